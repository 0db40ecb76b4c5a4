package calberen.guidegenerator.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Takes two arguments:
 * - documentation (takes the specific section of the documentation in Markdown format)
 * - order (Order of the section of the documentation, defaults to 0)
 */
@Target(ElementType.PACKAGE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Documentation {

    /**
     * Has no default, so every annotated package must supply its own Markdown text.
     */
    String documentation();

    int order() default 0;
}
