/*
 * String helpers for splitting and joining class and package names, plus creation of a source file
 * under the folder path that matches its package. Splitting uses Constants.PACKAGE_SEPARATOR, and
 * name validation uses a pattern compiled once.
 */
package com.fenreren.tools.applicationpreprocessor.util;

import com.fenreren.tools.applicationpreprocessor.Constants;

import java.io.File;
import java.io.IOException;
import java.util.regex.Pattern;

public class JavaFileToolBox {

	private static final Pattern JAVA_CLASS_NAME_PATTERN = Pattern
			.compile(Constants.FULLY_QUALIFIED_CLASS_NAME_PATTERN);

	private JavaFileToolBox() {
		// Not accessible
	}

	/**
	 * Upper-cases only the first character, so "launcher" becomes "Launcher". An empty name is
	 * returned as is, because substring(0, 1) would throw on it.
	 */
	public static String formatJavaClassName(String clazz) {
		if (clazz.isEmpty()) {
			return clazz;
		}
		return new StringBuilder(clazz.substring(0, 1).toUpperCase()).append(clazz.substring(1)).toString();
	}

	public static String getFullyQualifiedName(String packageName, String clazz) {
		return new StringBuilder(String.valueOf(packageName)).append(Constants.PACKAGE_SEPARATOR).append(clazz).toString();
	}

	/**
	 * Returns the text after the last separator; with no separator, lastIndexOf gives -1, so the
	 * whole name is returned.
	 */
	public static String getClassName(String fullyQualifiedName) {
		return fullyQualifiedName.substring(fullyQualifiedName.lastIndexOf(Constants.PACKAGE_SEPARATOR) + 1,
				fullyQualifiedName.length());
	}

	/**
	 * Returns the text before the last separator, or an empty string when the name has no
	 * separator.
	 */
	public static String getPackageFromFullClassName(String fullClassName) {
		if (fullClassName.isEmpty()) {
			return fullClassName;
		}

		int separatorIndex = fullClassName.lastIndexOf(Constants.PACKAGE_SEPARATOR);

		if (separatorIndex == -1) {
			return "";
		} else {
			return fullClassName.substring(0, fullClassName.lastIndexOf(Constants.PACKAGE_SEPARATOR));
		}
	}

	/**
	 * Package separators become path separators to form directory/package path/class name plus
	 * extension. When that path is not already a regular file, its parent folders and an empty
	 * file are created, and any failure becomes an IOException that keeps the cause. An existing
	 * file is returned untouched.
	 */
	public static File getJavaFile(File directory, String packageName, String clazz)
			throws IOException, IllegalArgumentException {
		if (clazz.isEmpty()) {
			throw new IllegalArgumentException("The class name cannot be empty.");
		}
		clazz = clazz.concat(Constants.JAVA_FILE_EXTENSION);

		String packageAsDir = packageName.replace(Constants.PACKAGE_SEPARATOR, File.separator);
		File source = new File(new StringBuilder(directory.getAbsolutePath()).append(File.separator).append(packageAsDir)
				.append(File.separator).append(clazz).toString());

		if (!FileToolBox.isValidFile(source)) {
			try {
				FileToolBox.createDir(source.getParentFile());
				FileToolBox.createFile(source);
			} catch (Exception e) {
				throw new IOException(String.format("Cannot create source file %s in directory %s.",
						getFullyQualifiedName(packageName, clazz), directory.getAbsolutePath()), e);
			}
		}
		return source;
	}

	/**
	 * Uses matches(), so the whole name must fit the pattern; a partial match fails.
	 */
	public static boolean isValidFullyQualifiedName(String name) {
		return JAVA_CLASS_NAME_PATTERN.matcher(name).matches();
	}
}
