/*
 * Drives ApplicationPreProcessorTask through an Ant project on a temporary application. The
 * application has a META-INF folder with a service declaration, a services.bundles file,
 * application properties and a certificate, plus a source folder and a one-class dependency jar.
 * Each test writes its own MANIFEST.MF and runs the task. It then reads back the generated Java
 * sources, the .kf file, the list files and the copied resources, or checks the BuildException
 * message. The generated sources are also compiled against stub types to prove they are valid
 * Java.
 */
package com.fenreren.tools.applicationpreprocessor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.hamcrest.CoreMatchers.containsString;

import com.fenreren.tools.applicationpreprocessor.ant.ApplicationPreProcessorTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.types.Path;
import org.apache.tools.ant.types.Reference;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ApplicationPreProcessorTaskTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File metaInf;
	private File sources;
	private File dependency;
	private File generatedSources;
	private File generatedResources;

	@Before
	public void createApplication() throws IOException {
		metaInf = tmp.newFolder("META-INF");
		// The comment line is skipped, leaving exactly one implementation; a second implementation
		// line fails the build.
		write(new File(metaInf, "services/com.example.Api"), "# implementation\ncom.example.ApiImpl\n");
		write(new File(metaInf, "properties/services.bundles"), "com.example.OtherActivator\n");
		write(new File(metaInf, "properties/application.properties"), "greeting=hello\n");
		write(new File(metaInf, "certificate/app.cert"), "certificate");
		sources = tmp.newFolder("src");
		write(new File(sources, "com/example/Main.java"), "package com.example; public class Main {}");
		dependency = new File(tmp.getRoot(), "dependency.jar");
		try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(dependency))) {
			// An empty class entry is enough for the dependency to contribute the org.lib package
			// to the kf types.
			jar.putNextEntry(new JarEntry("org/lib/A.class"));
		}
		generatedSources = tmp.newFolder("generated-sources");
		generatedResources = tmp.newFolder("generated-resources");
	}

	@Test
	public void writesEveryGeneratedFileWithTheManifestValues() throws Exception {
		writeManifest("Application-Activities: com.example.Main\n"
				+ "Application-Launchers: com.example.Launcher\n");
		runTask();

		File generatedPackage = new File(generatedSources, "__app1__/generated");
		assertThat(read(new File(generatedPackage, "App1Activator.java")),
				containsString("public final com.example.Main com__example__Main = new com.example.Main();"));
		assertThat(read(new File(generatedPackage, "App1EntryPoint.java")),
				containsString("public class App1EntryPoint implements ej.kf.FeatureEntryPoint"));
		String standalone = read(new File(generatedPackage, "MainStandalone.java"));
		assertThat(standalone, containsString("new App1EntryPoint().start();"));
		assertThat(standalone, containsString("new com.example.Main();"));
		assertTrue(new File(generatedPackage, "LauncherStandalone.java").isFile());
		// No background service is declared, so that standalone is not generated.
		assertFalse(new File(generatedPackage, "BackgroundServicesStandalone.java").exists());
		assertThat(read(new File(generatedPackage, "StandaloneRegistry.java")),
				containsString("\t\t\"com.example.OtherActivator\",\n\t\t\"__app1__.generated.App1Activator\",\n\t};"));
		assertCompiles(generatedPackage.listFiles());

		Properties kf = load("app1.kf");
		assertEquals("app1", kf.getProperty("name"));
		assertEquals("1.0.0", kf.getProperty("version"));
		assertEquals("__app1__.generated.App1EntryPoint", kf.getProperty("entryPoint"));
		// The type list holds the generated package, the source package and the package found in
		// the dependency jar, each as a wildcard. Their order is not kept, so both sides are
		// sorted.
		assertEquals(Arrays.asList("__app1__.generated.*", "com.example.*", "org.lib.*"),
				sorted(kf.getProperty("types").split(",")));
		// Without MicroEJ-Version 3 the required types go to app1.types.list instead, as the next
		// assertion reads.
		assertNull(kf.getProperty("requiredTypes"));

		assertEquals(Arrays.asList("__app1__.generated.App1Activator", "com.example.Api", "com.example.ApiImpl",
				"com.example.OtherActivator"), sorted(load("app1.types.list").stringPropertyNames()));
		assertEquals(Arrays.asList("properties/app1.application.system.properties", "properties/app1.services.bundles",
				"properties/app1.services.system.properties"), sorted(load("app1.resources.list").stringPropertyNames()));
		// With no Application-Immutables entry the immutables list is empty, but the file is still
		// written.
		assertTrue(load("app1.immutables.list").isEmpty());

		assertEquals("com.example.OtherActivator\n__app1__.generated.App1Activator\n",
				read(new File(generatedResources, "properties/app1.services.bundles")));
		// The services folder maps each interface name to its single implementation.
		assertEquals("com.example.ApiImpl", load("properties/app1.services.system.properties").getProperty("com.example.Api"));
		assertEquals("hello", load("properties/app1.application.system.properties").getProperty("greeting"));
		// The certificate is copied to the root of the generated resources, under the application
		// id.
		assertEquals("certificate", read(new File(generatedResources, "app1.cert")));
	}

	@Test
	public void writesOnlyTheBackgroundServicesStandaloneWithoutActivitiesNorLaunchers() throws Exception {
		writeManifest("Application-BackgroundServices: com.example.Service\n");
		runTask();

		File generatedPackage = new File(generatedSources, "__app1__/generated");
		assertEquals(Arrays.asList("App1Activator.java", "App1EntryPoint.java", "BackgroundServicesStandalone.java",
				"StandaloneRegistry.java"), sorted(generatedPackage.list()));
		assertCompiles(generatedPackage.listFiles());
	}

	@Test
	public void writesNoGeneratedSourceForAnApplicationEntryPoint() throws Exception {
		writeManifest("Application-EntryPoint: com.example.Main\nApplication-Activities: com.example.Main\n");
		runTask();

		// An explicit Application-EntryPoint replaces the whole generated package: no source is
		// written, the kf points at the given class and no services.bundles file appears.
		assertEquals(0, generatedSources.list().length);
		assertEquals("com.example.Main", load("app1.kf").getProperty("entryPoint"));
		assertFalse(new File(generatedResources, "properties/app1.services.bundles").exists());
	}

	@Test
	public void version3ManifestPutsRequiredTypesAndResourcesInTheKfAndWritesNoListFile() throws Exception {
		writeManifest("MicroEJ-Version: 3\nApplication-Activities: com.example.Main\n"
				+ "Application-Resources: images/logo.png\nApplication-Immutables: data/a.json,data/b.json\n");
		runTask();

		Properties kf = load("app1.kf");
		// The service implementation is required because it matches the type "com.example.*".
		assertEquals(Arrays.asList("__app1__.generated.App1Activator", "com.example.ApiImpl", "com.example.OtherActivator"),
				sorted(kf.getProperty("requiredTypes").split(",")));
		assertEquals(Arrays.asList("images/logo.png", "properties/app1.application.system.properties",
				"properties/app1.services.bundles", "properties/app1.services.system.properties"),
				sorted(kf.getProperty("resources").split(":")));
		assertEquals(Arrays.asList("data/a.json", "data/b.json"), sorted(kf.getProperty("immutables").split(":")));
		// Version 3 folds the lists into the kf, so none of the three list files is written.
		assertFalse(new File(generatedResources, "app1.types.list").exists());
		assertFalse(new File(generatedResources, "app1.resources.list").exists());
		assertFalse(new File(generatedResources, "app1.immutables.list").exists());
	}

	@Test
	public void invalidApplicationIdFailsTheBuild() throws Exception {
		writeManifest("Application-Id: my_app\n");
		// The underscore breaks the [a-zA-Z0-9]+ rule, so the id is rejected.
		assertBuildFails("Application-Id property must match [a-zA-Z0-9]+ (given value: 'my_app').");
	}

	@Test
	public void missingCertificateFailsTheBuild() throws Exception {
		writeManifest("");
		new File(metaInf, "certificate/app.cert").delete();
		assertBuildFails("certificate' can not be empty.");
	}

	@Test
	public void serviceFileWithTwoImplementationsFailsTheBuild() throws Exception {
		writeManifest("");
		write(new File(metaInf, "services/com.example.Api"), "com.example.ApiImpl\ncom.example.OtherImpl\n");
		assertBuildFails("com.example.Api' must contain one service implementation declaration.");
	}

	private void writeManifest(String entries) throws IOException {
		String manifest = "Manifest-Version: 1.0\n" + entries;
		// Application-Id app1 is added unless the test gives its own, so every default run writes
		// app1 files.
		if (!entries.contains("Application-Id")) {
			manifest += "Application-Id: app1\n";
		}
		// Version, printable name and icons directory are always appended after the test's
		// entries.
		write(new File(metaInf, "MANIFEST.MF"), manifest + "Application-Version: 1.0.0\n"
				+ "Application-PrintableName: App One\nApplication-IconsDirectory: icons\n");
	}

	private void runTask() {
		Project project = new Project();
		// init sets up the Ant project before the references are registered. The task then
		// resolves the source and dependency paths through these reference ids.
		project.init();
		project.addReference("sources", new Path(project, sources.getAbsolutePath()));
		project.addReference("dependencies", new Path(project, dependency.getAbsolutePath()));
		ApplicationPreProcessorTask task = new ApplicationPreProcessorTask();
		task.setProject(project);
		task.setMetaInfDir(metaInf);
		task.setGeneratedSourcesDir(generatedSources);
		task.setGeneratedResourcesDir(generatedResources);
		task.setSourcePathRef(new Reference(project, "sources"));
		task.setDependenciesPathRef(new Reference(project, "dependencies"));
		task.execute();
	}

	private void assertBuildFails(String message) {
		try {
			runTask();
			// fail throws an AssertionError, which the BuildException catch does not intercept, so
			// a build that passes still fails the test.
			fail("The build passed.");
		} catch (BuildException e) {
			// Only a fragment of the message is checked.
			assertThat(e.getMessage(), containsString(message));
		}
	}

	/**
	 * Compiles the generated sources with the application's classes and the kernel's entry point
	 * interface.
	 */
	private void assertCompiles(File[] generated) throws IOException {
		// newFolder fails if the folder already exists, so this helper can run only once per test.
		File api = tmp.newFolder("api");
		// Stub of the kernel interface that the generated entry point implements, with start and
		// stop.
		write(new File(api, "ej/kf/FeatureEntryPoint.java"), "package ej.kf; public interface FeatureEntryPoint { void start(); void stop(); }");
		List<String> arguments = new ArrayList<>(Arrays.asList("-d", tmp.newFolder("classes").getPath(), "-sourcepath",
				api.getPath() + File.pathSeparator + sources.getPath(), "-nowarn", "-XDsuppressNotes"));
		for (String className : new String[] { "Launcher", "Service" }) {
			// Adds the other classes named in the manifests besides Main, so they resolve on the
			// source path.
			write(new File(sources, "com/example/" + className + ".java"), "package com.example; public class " + className + " {}");
		}
		for (File file : generated) {
			arguments.add(file.getPath());
		}
		JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
		// The run returns 0 only when every generated file compiles; with the three streams null,
		// diagnostics go to the standard streams.
		assertEquals(0, compiler.run(null, null, null, arguments.toArray(new String[0])));
	}

	/**
	 * Properties also reads the .list files: each line becomes a key with an empty value, which is
	 * why the list checks compare key names.
	 */
	private Properties load(String path) throws IOException {
		Properties properties = new Properties();
		try (FileInputStream stream = new FileInputStream(new File(generatedResources, path))) {
			properties.load(stream);
		}
		return properties;
	}

	/**
	 * Copies the values and sorts them in natural order, so assertions ignore the order of
	 * generated output.
	 */
	private static List<String> sorted(Iterable<String> values) {
		List<String> list = new ArrayList<>();
		values.forEach(list::add);
		list.sort(null);
		return list;
	}

	private static List<String> sorted(String[] values) {
		return sorted(Arrays.asList(values));
	}

	/**
	 * Creates any missing parent folders before writing the UTF-8 bytes.
	 */
	static void write(File file, String content) throws IOException {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
	}

	static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}
}
