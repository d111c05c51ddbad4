package ej.tool.addon;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the SDK's add-on engine: a project folder laid out with {@code src/main/java} and
 * {@code src/main/resources}, its classpath and its ivy module file {@code module.ivy}.
 */
public class JavaProject {

	private static final String IVY_MODULE_FILE_NAME = "module.ivy";

	private final File projectFolder;
	private final List<File> classpath;

	/**
	 * @param projectFolder
	 *            the project folder.
	 * @param classpath
	 *            the classpath entries (jars or folders) of the project.
	 */
	public JavaProject(File projectFolder, List<File> classpath) {
		this.projectFolder = projectFolder;
		this.classpath = classpath;
	}

	/**
	 * @return the project folder.
	 */
	public File getProjectFolder() {
		return this.projectFolder;
	}

	/**
	 * @return a new list of the classpath entries, which the caller may change.
	 */
	public List<File> getClasspath() {
		return new ArrayList<>(this.classpath);
	}

	/**
	 * @return the ivy module file of the project.
	 */
	public File getIvyModule() {
		return new File(this.projectFolder, IVY_MODULE_FILE_NAME);
	}

	/**
	 * @param kinds
	 *            the kinds of folder wanted.
	 * @return the existing folders of these kinds, in the order of the kinds.
	 */
	public List<File> getFolders(FolderKind... kinds) {
		List<File> folders = new ArrayList<>();
		for (FolderKind kind : kinds) {
			File folder = new File(this.projectFolder, kind.getPath());
			if (folder.isDirectory()) {
				folders.add(folder);
			}
		}
		return folders;
	}
}
