package ej.tool.addon;

/**
 * Stand-in for the SDK's add-on engine: the kinds of folder of a project.
 */
public enum FolderKind {
	/** Java source folders ({@code src/main/java}). */
	MainJava("src/main/java"),
	/** Resource folders ({@code src/main/resources}). */
	MainResources("src/main/resources");

	private final String path;

	FolderKind(String path) {
		this.path = path;
	}

	/**
	 * @return the folder's path relative to the project folder.
	 */
	public String getPath() {
		return this.path;
	}
}
