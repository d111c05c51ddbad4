package com.fenreren.tools.applicationpreprocessor.files;

import com.fenreren.tools.applicationpreprocessor.util.FileToolBox;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * This class represents a list of {@link File} to copy at a given location.
 * <p>
 * This tool adds :
 * <ul>
 * <li>A constructor with a single file parameter (source file), to simply copy the specified file.</li>
 * <li>A simple method to declare a file to copy.</li>
 * <li>The implementation of the copy of all the stored files.</li>
 * </ul>
 * </p>
 * 
 * 
 */
public class CopyFiles {
	/** The list of file to copy. */
	protected final List<File> filesToCopy;
	/** The destination folder in which copy files. */
	protected final File destinationFolder;

	/**
	 * Instantiates a new copy files,
	 * 
	 * @param dest
	 *            the destination folder.
	 */
	public CopyFiles(File dest) {
		// The destination folder is not checked here; it is created lazily when copying.
		this.destinationFolder = dest;
		this.filesToCopy = new ArrayList<>();
	}

	/**
	 * Instantiates a new copy file.
	 * 
	 * @param source
	 *            the file to copy.
	 * @param dest
	 *            the destination folder in which {@link CopyFiles#copyFiles()} methods will copy the stored files.
	 * @throws IllegalArgumentException
	 *             if the given source is not a valid file.
	 */
	public CopyFiles(File source, File dest) throws IllegalArgumentException {
		this(dest);
		// The source is validated before being stored, so filesToCopy only ever holds files that
		// passed isValidFile when added.
		checkValidFile(source);
		addFileToCopyList(source);
	}

	/**
	 * Add a file to copy.
	 * 
	 * @param file
	 *            the file to add.
	 * @throws IllegalArgumentException
	 *             if one of the source is not a valid file.
	 */
	public void addFileToCopyList(File file) throws IllegalArgumentException {
		checkValidFile(file);
		this.filesToCopy.add(file);
	}

	/**
	 * Copy the list of files to the destination folder.
	 * 
	 * @throws IOException
	 *             if the copy fails.
	 */
	public void copyFiles() throws IOException {
		// create destination folder if doesn't exists
		FileToolBox.createDir(this.destinationFolder);
		// copy each stored file
		for (File file : this.filesToCopy) {
			// Entries removed or replaced by a directory since they were added are skipped instead
			// of failing.
			if (file.isFile()) {
				// The file keeps its own name; two sources with the same name overwrite each
				// other, the later one winning.
				copyFile(file, new File(this.destinationFolder, file.getName()));
			}
		}
	}

	/**
	 * Copy a file to a destination file.
	 * 
	 * @param source
	 *            the source to copy.
	 * @param destination
	 *            the destination file.
	 * @throws IOException
	 *             if the copy fails.
	 */
	protected void copyFile(File source, File destination) throws IOException {
		// create destination folder if not exists
		FileToolBox.createDir(destination.getParentFile());
		// create destination file if doesn't exists
		FileToolBox.createFile(destination);
		// Opening the stream truncates any existing destination, so the copy fully replaces
		// earlier content.
		try (FileOutputStream fos = new FileOutputStream(destination)) {
			Files.copy(FileSystems.getDefault()
					.getPath(source.getAbsolutePath()), fos);
		}
	}

	/**
	 * Raises IllegalArgumentException naming the absolute path of the rejected file.
	 */
	private void checkValidFile(File file) throws IllegalArgumentException {
		if (!FileToolBox.isValidFile(file)) {
			throw new IllegalArgumentException(String.format("'%s' is not a valid file.", file.getAbsolutePath()));
		}
	}
}
