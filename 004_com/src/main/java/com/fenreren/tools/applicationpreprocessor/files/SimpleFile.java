package com.fenreren.tools.applicationpreprocessor.files;

import com.fenreren.tools.applicationpreprocessor.util.FileToolBox;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * This class represents a simple file.
 * 
 */
public class SimpleFile {
	/** An end line step. */
	private final static byte[] END_LINE_AS_BYTE = "\n".getBytes();

	/** The content of the resources file. */
	protected final List<String> content;
	/** The file in which the content is saved. */
	protected File destinationFile;

	/**
	 * Instantiates a new simple file.
	 * 
	 * @param dest
	 *            the destination file.
	 */
	public SimpleFile(File dest) {
		// A null destination is allowed here, but it must be set before save() is called.
		this.destinationFile = dest;
		this.content = new ArrayList<>();
	}

	/**
	 * Adds a content.
	 * 
	 * @param line
	 *            the content to add.
	 */
	public void addContent(String line) {
		this.content.add(line);
	}

	/**
	 * Save all contents in the destination file.
	 * 
	 * @throws IOException
	 *             if an {@link IOException} occurs.
	 */
	public void save() throws IOException {
		// create destination folder if not exists
		FileToolBox.createDir(this.destinationFile.getParentFile());
		// create destination file if doesn't exists
		FileToolBox.createFile(this.destinationFile);
		// Existing content is truncated; each saved line ends with '\n', so the file ends with a
		// newline when not empty.
		try (FileOutputStream fos = new FileOutputStream(this.destinationFile)) {
			for (String line : this.content) {
				// getBytes() uses the platform default charset, so non-ASCII content depends on
				// the machine running the build.
				fos.write(line.getBytes());
				fos.write(END_LINE_AS_BYTE);
			}
		}
	}
}
