/*
 * Scans the main source set's runtime classpath for package-info classes under basePackage that
 * carry @Documentation, reads each one's Markdown text and order, and writes the texts, sorted by
 * order and joined by newlines, as one PDF under build/guide. setBasePackage must be called before
 * the task runs, because generate reads the field when it starts the scan. ClassGraph only finds
 * the annotated packages, while a class loader over the same URLs supplies the annotation values.
 */
package calberen.guidegenerator.plugin;

import calberen.guidegenerator.annotation.Documentation;
import calberen.guidegenerator.annotation.DocumentationEntity;
import com.vladsch.flexmark.html.HtmlRenderer;
import com.vladsch.flexmark.parser.Parser;
import com.vladsch.flexmark.pdf.converter.PdfConverterExtension;
import com.vladsch.flexmark.util.data.MutableDataSet;
import io.github.classgraph.ClassGraph;
import io.github.classgraph.PackageInfo;
import io.github.classgraph.ScanResult;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import org.gradle.api.DefaultTask;
import org.gradle.api.tasks.SourceSetContainer;
import org.gradle.api.tasks.TaskAction;

/**
 * Joins the @Documentation of the packages under the base package, lowest order first, into one PDF.
 */
public class GenerateGuideTask extends DefaultTask {

    private String basePackage;

    public void setBasePackage(String basePackage) {
        this.basePackage = basePackage;
    }

    @TaskAction
    public void generate() throws Exception {
        List<DocumentationEntity> entities = new ArrayList<>();
        // The scan uses the project's main runtime classpath instead of the plugin's own, so it
        // sees the project's compiled classes and dependencies, and the loader is built from those
        // same URLs.
        try (ScanResult scan = new ClassGraph().enableAnnotationInfo().acceptPackages(basePackage)
                .overrideClasspath(((SourceSetContainer) getProject().property("sourceSets"))
                        .getByName("main").getRuntimeClasspath().getFiles()).scan();
             URLClassLoader loader = new URLClassLoader(scan.getClasspathURLs().toArray(new URL[0]),
                     getClass().getClassLoader())) {
            for (PackageInfo packageInfo : scan.getPackageInfo()) {
                if (packageInfo.hasAnnotation(Documentation.class.getName())) {
                    // The package-info class is loaded by name to get the annotation instance. The
                    // loader's parent is the task's class loader, which lets Documentation resolve
                    // to the type that getAnnotation asks for.
                    Documentation documentation = loader.loadClass(packageInfo.getName() + ".package-info")
                            .getAnnotation(Documentation.class);
                    entities.add(DocumentationEntity.builder().documentation(documentation.documentation())
                            .order(documentation.order()).build());
                }
            }
        }
        // Sorting is stable, so packages with equal order keep scan order; orders 2, 1, 1 come out
        // as 1, 1, 2.
        String markdown = entities.stream().sorted(Comparator.comparingInt(DocumentationEntity::getOrder))
                .map(DocumentationEntity::getDocumentation).collect(Collectors.joining("\n"));
        File pdf = new File(getProject().getBuildDir(), "guide/generated-guide.pdf");
        // mkdirs creates build/guide when it is missing, because the export writes straight to
        // that file path.
        pdf.getParentFile().mkdirs();
        // Markdown is parsed and rendered to HTML with default options, then converted to PDF.
        PdfConverterExtension.exportToPdf(pdf.getPath(),
                HtmlRenderer.builder().build().render(Parser.builder().build().parse(markdown)), "", new MutableDataSet());
    }
}
