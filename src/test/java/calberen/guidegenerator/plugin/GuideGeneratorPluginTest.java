/*
 * Applies the java plugin and this plugin to an in-memory project, then points the guideGenerator
 * extension at calberen.guidegenerator. That extension is the generateGuide task itself. The test
 * runs the task directly and checks the order of text in the resulting PDF.
 */
package calberen.guidegenerator.plugin;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.gradle.api.Project;
import org.gradle.testfixtures.ProjectBuilder;
import org.junit.jupiter.api.Test;

class GuideGeneratorPluginTest {

    @Test
    void generatesThisProjectsGuideLowestOrderFirst() throws Exception {
        Project project = ProjectBuilder.builder().build();
        project.getPluginManager().apply("java");
        project.getPluginManager().apply("io.github.exampleuser.guide-generator");
        // This module's compiled classes are added as a file dependency, so they land on the main
        // runtime classpath that the task scans.
        project.getDependencies().add("implementation", project.files(new File("target/classes").getAbsolutePath()));
        ((GenerateGuideTask) project.getExtensions().getByName("guideGenerator"))
                .setBasePackage("calberen.guidegenerator");
        ((GenerateGuideTask) project.getTasks().getByName("generateGuide")).generate();
        try (PDDocument pdf = PDDocument.load(new File(project.getBuildDir(), "guide/generated-guide.pdf"))) {
            // (?s) lets .* cross line breaks, so the check only needs the first phrase somewhere
            // before the second.
            assertTrue(new PDFTextStripper().getText(pdf)
                    .matches("(?s).*Guide Generator plugin.*The Documentation annotation.*"));
        }
    }
}
