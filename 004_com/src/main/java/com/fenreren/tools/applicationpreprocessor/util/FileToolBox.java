/*
 * Static file helpers: existence checks, line reading that strips comments, idempotent creation of
 * files and folders, recursive listing and recursive deletion by suffix. The methods are
 * independent apart from readFile, which relies on isValidFile.
 */
package com.fenreren.tools.applicationpreprocessor.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FileToolBox {

	private FileToolBox() {
		// Not accessible
	}

	/**
	 * True only for a non-null path that exists and is a regular file.
	 */
	public static boolean isValidFile(File file) {
		if (file != null && file.exists() && file.isFile()) {
			return true;
		}
		return false;
	}

	public static boolean isValidDirectory(File dir) {
		if (dir != null && dir.exists() && dir.isDirectory()) {
			return true;
		}
		return false;
	}
	
	/**
	 * Each line is trimmed before it is tested, so indented comments and whitespace-only lines are
	 * dropped too. The remaining lines are returned trimmed, in file order. FileReader decodes
	 * with the platform default charset.
	 */
	public static List<String> readFile(File file, String commentStart) throws IllegalArgumentException, IOException {
		if (!isValidFile(file)) {
			throw new IllegalArgumentException(String.format("'%s' is not a valid file.", file.getAbsolutePath()));
		}

		List<String> lines = new ArrayList<>();
		try (BufferedReader bufr = new BufferedReader(new FileReader(file))) {
			String line = bufr.readLine();
			while (line != null) {
				line = line.trim();
				if (!line.startsWith(commentStart) && !line.isEmpty()) {
					lines.add(line);
				}
				line = bufr.readLine();
			}
		}
		return lines;
	}
	
	/**
	 * An existing regular file counts as success and an existing directory throws; otherwise the
	 * result of createNewFile is returned.
	 */
	public static boolean createFile(File file) throws IllegalArgumentException, IOException {
		if (file.exists()) {
			if (file.isFile()) {
				return true;
			} else {
				throw new IllegalArgumentException(String.format("'%s' is a directory.", file.getAbsolutePath()));
			}
		} else {
			return file.createNewFile();
		}
	}
	
	/**
	 * Same contract for folders. mkdirs also creates missing parents and returns false on failure
	 * instead of throwing.
	 */
	public static boolean createDir(File dir) throws IllegalArgumentException, IOException {
		if (dir.exists()) {
			if (dir.isDirectory()) {
				return true;
			} else {
				throw new IllegalArgumentException(String.format("'%s' is a file.", dir.getAbsolutePath()));
			}
		} else {
			return dir.mkdirs();
		}
	}
	
	/**
	 * Depth-first: a directory's contents come before the directory itself. A missing path, or
	 * listFiles returning null, gives an empty list.
	 */
	public static List<File> listFiles(File basedir) {
		List<File> list = new ArrayList<>();
		if (basedir.exists()) {
			File[] files = basedir.listFiles();
			if (files == null) {
				return list;
			}
			for (File file : files) {
				if (file.isDirectory()) {
					list.addAll(listFiles(file));
				}
				list.add(file);
			}
		}
		return list;
	}
	
	/**
	 * Recursing before the test means matching entries inside a folder are deleted before the
	 * folder itself is tried. The suffix is compared against the absolute path, and any failed
	 * delete throws IOException and stops the walk.
	 */
	public static void deleteDirectoriesAndFiles(File basedir, String suffix) throws IOException {
		if (basedir.exists()) {
			File[] files = basedir.listFiles();
			if (files == null) {
				return;
			}
			for (File file : files) {
				if (file.isDirectory()) {
					deleteDirectoriesAndFiles(file, suffix);
				}
				if (file.getAbsolutePath().endsWith(suffix)) {
					if (!file.delete()) {
						throw new IOException(String.format("Cannot delete file '%s'.", file.getAbsolutePath()));
					}
				}
			}
		}
	}
}
