/*
 * Wraps a java.util.jar.Manifest read from a file or a stream and answers lookups on its main
 * attributes only. getProperty returns null for absent entries, and getExistingProperty turns that
 * null into an IllegalArgumentException, which callers use for required entries.
 */
package com.fenreren.tools.applicationpreprocessor.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

public final class ManifestReader {
	private Manifest manifest;

	public ManifestReader(File manifest) throws IllegalArgumentException, IOException {
		read(manifest);
	}

	public ManifestReader(InputStream is) throws IOException {
		read(is);
	}

	/**
	 * An invalid path throws before any stream is opened, and try-with-resources closes the file
	 * stream after parsing.
	 */
	protected void read(File manifest) throws IllegalArgumentException, IOException {
		if (!FileToolBox.isValidFile(manifest)) {
			throw new IllegalArgumentException(String.format("'%s' is not a valid file.", manifest.getAbsolutePath()));
		}

		try (InputStream fis = new FileInputStream(manifest)) {
			read(fis);
		}
	}

	protected void read(InputStream is) throws IllegalArgumentException, IOException {
		this.manifest = new Manifest();
		this.manifest.read(is);
	}

	/**
	 * Attributes matches entry names case-insensitively.
	 */
	public String getProperty(String entry) {
		Attributes attributes = this.manifest.getMainAttributes();
		if (attributes != null) {
			return attributes.getValue(entry);
		} else {
			return null;
		}
	}

	public String getExistingProperty(String entry) throws IllegalArgumentException {
		String value = getProperty(entry);
		if (value == null) {
			throw new IllegalArgumentException(String.format("Property '%s' does not exist.", entry));
		}
		return value;
	}
}
