/*
 * Pairs a Markdown documentation section with its order; Lombok generates getters and a builder.
 */
package calberen.guidegenerator.annotation;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class DocumentationEntity {

    private String documentation;
    private int order;
}
