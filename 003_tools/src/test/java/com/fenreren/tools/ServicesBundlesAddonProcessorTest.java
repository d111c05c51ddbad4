/*
 * Runs ServicesBundlesAddonProcessor on a temporary project where the resources folder and a
 * separate jar each hold a *.services.bundles file. It then reads the merged kernel file and its
 * resource list from the output folder. Each test starts from the layout built in createProject.
 * The kernel name comes from kernel.kf when that file is present, else KERNEL is used.
 */
package com.fenreren.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ej.tool.addon.AddonProcessor.ExecutionKind;
import ej.tool.addon.JavaProject;
import ej.tool.addon.Marker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ServicesBundlesAddonProcessorTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File project;
	private File resources;
	private File jar;
	private File output;

	@Before
	public void createProject() throws IOException {
		project = tmp.newFolder("project");
		resources = new File(project, "src/main/resources");
		// Two keys in the project's file; SharedActivator also appears in the jar, so the merge
		// must drop one copy.
		write(new File(resources, "app.services.bundles"), "com.example.AppActivator\ncom.example.SharedActivator\n");
		jar = new File(tmp.getRoot(), "net.jar");
		try (JarOutputStream stream = new JarOutputStream(new FileOutputStream(jar))) {
			// The jar holds its bundles file under META-INF, while the project keeps its own under
			// src/main/resources.
			stream.putNextEntry(new JarEntry("META-INF/net.services.bundles"));
			stream.write("com.example.SharedActivator\ncom.example.NetActivator\n".getBytes(StandardCharsets.UTF_8));
		}
		output = tmp.newFolder("output");
	}

	@Test
	public void writesTheKeysOfJarsAndResourceFoldersOnceInTheKernelFile() throws IOException {
		write(new File(resources, "kernel.kf"), "name=demoKernel\n");

		// An empty marker list means the run succeeded.
		assertEquals(0, run(jar).size());

		// The jar comes first on the classpath; the order of the keys within one file is not kept.
		List<String> keys = lines(new File(output, "properties/demoKernel.services.bundles"));
		// Trace: the jar adds SharedActivator and NetActivator in some order, and the project's
		// SharedActivator is already present. That leaves AppActivator as the third key, at index
		// 2.
		assertEquals("com.example.AppActivator", keys.get(2));
		keys.sort(null);
		// Three keys, not four: the duplicate is written once.
		assertEquals(Arrays.asList("com.example.AppActivator", "com.example.NetActivator", "com.example.SharedActivator"), keys);
		assertEquals(Arrays.asList("properties/demoKernel.services.bundles"),
				lines(new File(output, "demoKernel.generated.resources.list")));
	}

	@Test
	public void namesTheFileKernelWithoutKernelKf() throws IOException {
		run(jar);
		assertTrue(new File(output, "properties/KERNEL.services.bundles").isFile());
		assertTrue(new File(output, "KERNEL.generated.resources.list").isFile());
	}

	@Test
	public void deltaFilterAcceptsOnlyTheInputsOfTheKernelFile() {
		FilenameFilter filter = new ServicesBundlesAddonProcessor()
				.getDeltaFilter(new JavaProject(project, Collections.<File> emptyList()));
		// Accepted are the classpath file, kernel.kf, module.ivy and any name ending in
		// .services.bundles. A .kf of another name, or text after .services.bundles, is rejected.
		for (String name : new String[] { ".classpath", "kernel.kf", "module.ivy", "app.services.bundles" }) {
			assertTrue(name, filter.accept(project, name));
		}
		for (String name : new String[] { "app.kf", "Main.java", "app.services.bundles.txt", "classpath" }) {
			assertFalse(name, filter.accept(project, name));
		}
	}

	@Test
	public void unreadableJarGivesOneErrorMarker() throws IOException {
		File corrupt = new File(tmp.getRoot(), "corrupt.jar");
		// Plain text under a .jar name cannot be opened as a jar, which makes the processor fail
		// while writing the kernel file.
		write(corrupt, "not a jar");

		List<Marker> markers = run(corrupt);

		assertEquals(1, markers.size());
		assertEquals(Marker.MarkerLevel.Error, markers.get(0).getLevel());
		// No kernel.kf is written in this test, so the message names the default KERNEL file.
		assertEquals("Cannot create file KERNEL.services.bundles.", markers.get(0).getMessage());
	}

	private List<Marker> run(File... classpath) {
		return new ServicesBundlesAddonProcessor().execute(ExecutionKind.Full, new JavaProject(project, Arrays.asList(classpath)),
				Collections.emptyList(), output);
	}

	private static void write(File file, String content) throws IOException {
		// Creates missing parent folders, such as src/main/resources on the first write.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
	}

	private static List<String> lines(File file) throws IOException {
		return Files.readAllLines(file.toPath());
	}
}
