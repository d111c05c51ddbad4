package com.fenreren.tools.runtimeapigenerator.javaparser.model;

import com.github.javaparser.ParseException;
import com.fenreren.tools.runtimeapigenerator.Constants;
import com.fenreren.tools.runtimeapigenerator.util.FileToolBox;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Represents the content of a folder containing Java source files.<br>
 * This folder may contain - or not - other folders, which are browsed recursively.
 */
public class JavaSourceFolder {

	/**
	 * Directories are accepted so the listing can descend into sub-folders; only files ending in
	 * ".java" are kept otherwise.
	 */
	public final static FileFilter JAVA_FILE_FILTER = new FileFilter() {
		/* (non-Javadoc)
		 * @see java.io.FileFilter#accept(java.io.File)
		 */
		@Override
		public boolean accept(File pathname) {
			// Accept folders (for recursive build)
			if (pathname.isDirectory()) {
				return true;
			}

			// Accept extension ".java"
			// else ignore (e.g. package.html, xxx.jsp, ...)
			return pathname.getAbsolutePath().endsWith(Constants.JAVA_SOURCE_FILE_EXTENSION);
		}
	};

	/** The list of types and their corresponding source file. There is no inner types in this list, just top-level types.*/
	private final Map<String, JavaFile> typesMapping;
	/** The list of source files declaring no type. */
	private final List<JavaFile> sourceFilesWithoutType;
	/** The folder that contains the supplied set of Java source files. */
	private final File sourceFolder;

	/**
	 * Creates a new sources folder representation, binding each parsed Java file to the declared type it contains.
	 * 
	 * @param folder The folder that contains the Java sources files that shall be used.
	 * @throws IllegalArgumentException If the given file is not a valid folder.
	 * @throws ParseException If a syntax error has been encountered.
	 * @throws IOException If something went wrong while parsing the supplied Java source files.
	 */
	public JavaSourceFolder(File folder) throws IllegalArgumentException, ParseException, IOException {
		if (!FileToolBox.isValidDirectory(folder)) {
			throw new IllegalArgumentException(String.format("'%s' is not a valid folder.", folder.getAbsolutePath()));
		}
		this.sourceFolder = folder;
		this.typesMapping = new HashMap<String, JavaFile>();
		this.sourceFilesWithoutType = new ArrayList<JavaFile>();

		// Every listed file is parsed here, so one syntax error anywhere aborts building the whole
		// folder.
		List<File> javaSourceFiles = FileToolBox.listFiles(sourceFolder, JAVA_FILE_FILTER);
		for (File javaSourceFile : javaSourceFiles) {
			JavaFile javaFile = new JavaFile(javaSourceFile);
			List<String> typeNames = javaFile.getTypeNames();

			// A file declaring several top-level types is mapped once per type name, all entries
			// pointing to the same JavaFile.
			if (typeNames.size() > 0) {
				// One or several types are declared in this source file
				for (String typeName : typeNames) {
					// If two files declare the same fully qualified type, the later one replaces
					// the earlier and the earlier file is lost from getJavaFiles.
					typesMapping.put(typeName, javaFile);
				}
			} else {
				sourceFilesWithoutType.add(javaFile);
			}
		}
	}

	/**
	 * Gets the list of {@link JavaFile} independent objects in this folder.
	 * 
	 * @return The supplied files list.
	 */
	public List<JavaFile> getJavaFiles() {
		List<JavaFile> allJavaFiles = new ArrayList<JavaFile>();
		// A file mapped under several type names is added once per name, so the returned list can
		// hold duplicates.
		allJavaFiles.addAll(typesMapping.values());
		allJavaFiles.addAll(sourceFilesWithoutType);
		return allJavaFiles;
	}
	
	/**
	 * Gets the Java file that contains the declaration of the supplied type.
	 * 
	 * @param fullyQualifiedTypeName The fully qualified name of the type that is searched for (as returned by {@link JavaFile#getTypeNames()}).
	 * @return The found Java file, or <code>null</code> if the file could not be found.
	 */
	public JavaFile getJavaFile(String fullyQualifiedTypeName) {
		// Only top-level fully qualified names match; nested type names return null.
		return typesMapping.get(fullyQualifiedTypeName);
	}
}
