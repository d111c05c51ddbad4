/*
 * Runs ApplicationAddonProcessor on a temporary Eclipse-style project that has a .project file and
 * one source class. It checks the returned markers and what lands in the single output folder.
 * Without a manifest the processor only warns. A project whose .project names the workbench
 * builder is skipped without any marker.
 */
package ej.tool.addon.wadapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ej.tool.addon.AddonProcessor.ExecutionKind;
import ej.tool.addon.JavaProject;
import ej.tool.addon.Marker;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ApplicationAddonProcessorTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File project;
	private File output;

	@Before
	public void createProject() throws IOException {
		project = tmp.newFolder("project");
		output = tmp.newFolder("output");
		write(".project", "<projectDescription><name>project</name></projectDescription>");
		write("src/main/java/com/example/Main.java", "package com.example; public class Main {}");
	}

	@Test
	public void preProcessesTheProjectAndWarnsOfTheMissingIconsDirectory() throws IOException {
		write("META-INF/MANIFEST.MF", "Manifest-Version: 1.0\nApplication-Id: app1\nApplication-Version: 1.0.0\n"
				+ "Application-PrintableName: App One\nApplication-Activities: com.example.Main\n");
		// An empty services folder, an empty application.properties and a certificate give the
		// pre-processor the META-INF inputs it reads. The manifest leaves out
		// Application-IconsDirectory, which causes the single warning.
		new File(project, "META-INF/services").mkdirs();
		write("META-INF/properties/application.properties", "");
		write("META-INF/certificate/app.cert", "certificate");

		List<Marker> markers = run();

		assertEquals(1, markers.size());
		assertEquals(Marker.MarkerLevel.Warning, markers.get(0).getLevel());
		assertEquals("'Application-IconsDirectory' is not set,  default icons will be used.", markers.get(0).getMessage());
		// Generated sources and generated resources are both written under the same output folder.
		assertTrue(new File(output, "__app1__/generated/MainStandalone.java").isFile());
		assertTrue(new File(output, "properties/app1.services.bundles").isFile());
		assertTrue(new File(output, "app1.kf").isFile());
	}

	@Test
	public void warnsAndWritesNothingWithoutManifest() throws IOException {
		List<Marker> markers = run();

		assertEquals(1, markers.size());
		assertEquals(Marker.MarkerLevel.Warning, markers.get(0).getLevel());
		assertEquals("Missing file \"META-INF/MANIFEST.MF\"; Wadapps ADP skipped", markers.get(0).getMessage());
		// Nothing at all is written when the manifest is missing.
		assertEquals(0, output.list().length);
	}

	@Test
	public void skipsAProjectBuiltByTheFormerWorkbenchBuilder() throws IOException {
		// Overwrites the .project with the builder command. No manifest is written, yet even the
		// missing-manifest warning does not appear.
		write(".project", "<buildCommand><name>com.fenreren.microej.wadapps.workbench.wadappsWorkbenchBuilder</name></buildCommand>");
		assertEquals(0, run().size());
	}

	private List<Marker> run() {
		return new ApplicationAddonProcessor().execute(ExecutionKind.Full,
				new JavaProject(project, Collections.<File> emptyList()), Collections.emptyList(), output);
	}

	private void write(String path, String content) throws IOException {
		// Paths are relative to the project folder; parent folders are created as needed.
		File file = new File(project, path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
	}
}
