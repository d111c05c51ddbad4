/*
 * Runs the Ant source-shrinking task end to end in a temporary folder. Each test writes its kernel
 * API XML into the api folder and runs the task through runTask. It then reads the output tree or
 * checks the BuildException message. The sources folder, API folder and output folder are fields
 * shared between the setup and the tests.
 */
package com.fenreren.tools.runtimeapigenerator.ant;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.types.FileSet;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JavaSourcesShrinkerTaskTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File sources;
	private File api;
	private File output;

	/**
	 * Runs before each test, so every test starts from the same three source files.
	 */
	@Before
	public void createSources() throws IOException {
		sources = tmp.newFolder("src");
		write(new File(sources, "p/Shape.java"), "package p;\n"
				+ "public class Shape<T extends Number> {\n"
				+ "  /** The largest size. */\n"
				+ "  public static final int MAX = 1;\n"
				+ "  public int cache;\n"
				+ "  public Shape() {}\n"
				+ "  public Shape(String name) {}\n"
				+ "  public void scale(T factor) {}\n"
				+ "  public void scale(int factor) {}\n"
				+ "  public <E> void fill(java.util.List<E> items, E... extra) {}\n"
				+ "  public void clear() {}\n"
				+ "}\n");
		write(new File(sources, "p/Kind.java"), "package p;\npublic @interface Kind {\n  String value();\n  int rank();\n}\n");
		write(new File(sources, "q/Hidden.java"), "package q;\npublic class Hidden {}\n");
		api = tmp.newFolder("api");
		output = tmp.newFolder("output");
	}

	@Test
	public void keepsExactlyTheDeclarationsTheApiNames() throws IOException {
		// Worked matches: scale(java.lang.Number) picks scale(T factor) because T's bound is
		// Number. fill(java.util.List,java.lang.Object[]) picks fill(List<E>, E...) because an
		// unbounded E becomes Object and varargs become an array. Shape(java.lang.String) names a
		// constructor.
		write(new File(api, "kernel.xml"), "<require>\n"
				+ "  <type name=\"p.Shape\"/>\n"
				+ "  <field name=\"p.Shape.MAX\"/>\n"
				+ "  <method name=\"p.Shape.Shape(java.lang.String)\"/>\n"
				+ "  <method name=\"p.Shape.scale(java.lang.Number)\"/>\n"
				+ "  <method name=\"p.Shape.fill(java.util.List,java.lang.Object[])\"/>\n"
				+ "  <type name=\"p.Kind\"/>\n"
				+ "  <method name=\"p.Kind.value()\"/>\n"
				+ "</require>\n");
		runTask();

		String shape = read(new File(output, "p/Shape.java"));
		assertThat(shape, containsString("public static final int MAX = 1;"));
		// A limit of -1 keeps trailing empty pieces, so one occurrence gives 2 pieces and a
		// duplicated comment would give 3.
		assertEquals("the Javadoc comment is written once", 2, shape.split("The largest size", -1).length);
		assertThat(shape, containsString("public Shape(String name)"));
		assertThat(shape, containsString("public void scale(T factor)"));
		assertThat(shape, containsString("public <E> void fill(java.util.List<E> items, E... extra)"));
		// The string "public Shape()" is not found inside "public Shape(String name)", so removing
		// the no-argument constructor can be tested by substring.
		for (String removed : new String[] { "cache", "public Shape()", "scale(int factor)", "clear" }) {
			assertThat(shape, not(containsString(removed)));
		}
		String kind = read(new File(output, "p/Kind.java"));
		assertThat(kind, containsString("String value();"));
		assertThat(kind, not(containsString("rank")));
		// The API names nothing in package q, so no q folder may be written.
		assertFalse(new File(output, "q").exists());
	}

	@Test
	public void apiFileWithAnotherRootFailsTheBuild() throws IOException {
		File file = new File(api, "kernel.xml");
		write(file, "<api><type name=\"p.Shape\"/></api>");
		// The expected text is the parser's IllegalArgumentException message, so the task must
		// pass that message on unchanged in the BuildException.
		assertBuildFails(String.format("'%s' is not a kernel API file: its root is 'api', not 'require'.", file.getAbsolutePath()));
	}

	@Test
	public void missingSourcesFolderFailsTheBuild() throws IOException {
		// An empty require root is a valid API file, so only the sources folder can make this run
		// fail.
		write(new File(api, "kernel.xml"), "<require/>");
		// The folder is reassigned after setup and never created.
		sources = new File(tmp.getRoot(), "missing");
		assertBuildFails(String.format("'%s' is not a valid folder.", sources.getAbsolutePath()));
	}

	private void runTask() {
		Project project = new Project();
		// init sets up the Ant core types before the task and file set are attached to the
		// project.
		project.init();
		JavaSourcesShrinkerTask task = new JavaSourcesShrinkerTask();
		task.setProject(project);
		task.setSourcesFolder(sources);
		task.setOutputFolder(output);
		FileSet apiFiles = new FileSet();
		apiFiles.setProject(project);
		// With no include patterns the file set takes every file under the API folder.
		apiFiles.setDir(api);
		task.add(apiFiles);
		task.execute();
	}

	private void assertBuildFails(String message) {
		try {
			runTask();
			// fail throws an AssertionError, which is not a BuildException, so a passing build is
			// not swallowed by the catch.
			fail("The build passed.");
		} catch (BuildException e) {
			assertEquals(message, e.getMessage());
		}
	}

	private static void write(File file, String content) throws IOException {
		// Creates package subfolders such as p/ before writing.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
	}

	private static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}
}
