/*
 * Static helpers for checking, recursively listing, creating and writing files and directories;
 * the private constructor prevents instances.
 */
package com.fenreren.tools.runtimeapigenerator.util;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FileToolBox {

	private FileToolBox() {
	}

	public static boolean isValidFile(File file) {
		boolean result = false;
		if ((file != null) && (file.exists()) && file.isFile()) {
			result = true;
		}
		return result;
	}

	public static boolean isValidDirectory(File dir) {
		boolean result = false;
		if ((dir != null) && (dir.exists()) && dir.isDirectory()) {
			result = true;
		}
		return result;
	}

	/**
	 * Recurses into subdirectories and returns only non-directory entries. The filter is applied
	 * to directories too, so a filter that rejects a directory stops descent into it.
	 */
	public static List<File> listFiles(File folder, FileFilter filter) {
		if (!isValidDirectory(folder)) { throw new IllegalArgumentException(String.format("'%s' is not a valid folder.", folder.getAbsolutePath())); }
		List<File> listedFiles = new ArrayList<>();

		for (File file : folder.listFiles(filter)) {
			if (file.isDirectory()) {
				listedFiles.addAll(listFiles(file, filter));
			} else {
				listedFiles.add(file);
			}
		}

		return listedFiles;
	}

	/**
	 * Returns true when a regular file already exists, throws when the path is a directory, and
	 * otherwise creates an empty file.
	 */
	public static boolean createFile(File file) throws IllegalArgumentException, IOException {
		if (file.exists()) {
			if (file.isFile()) { return true; }
			throw new IllegalArgumentException(String.format("'%s' is a directory.", file.getAbsolutePath()));
		}
		return file.createNewFile();
	}

	public static boolean createDir(File dir) throws IllegalArgumentException, IOException {
		if (dir.exists()) {
			if (dir.isDirectory()) { return true; }
			throw new IllegalArgumentException(String.format("'%s' is a file.", dir.getAbsolutePath()));
		}
		return dir.mkdirs();
	}

	public static void writeToFile(File file, String content) throws IOException {
		try (FileOutputStream fos = new FileOutputStream(file)) {
			// The string is encoded with the platform default charset, and opening the stream
			// truncates any earlier content.
			fos.write(content.getBytes());
			fos.flush();
		}
	}
}
