package calberen.guidegenerator.plugin;

import org.gradle.api.Plugin;
import org.gradle.api.Project;

/**
 * Adds the generateGuide task, run after classes, and the guideGenerator block that configures it.
 */
public class GuideGeneratorPlugin implements Plugin<Project> {

    @Override
    public void apply(Project project) {
        project.getExtensions().add("guideGenerator",
                project.getTasks().create("generateGuide", GenerateGuideTask.class).dependsOn("classes"));
    }
}
