package com.fenreren.tools.applicationpreprocessor.files.property;

import com.fenreren.tools.applicationpreprocessor.util.FileToolBox;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Utility class to read and write a property file.
 */
public class PropertyFile {

	// Properties
	protected Properties properties = new Properties();

	// Property file
	protected File propertyFile;

	/**
	 * Subclasses pass null and assign propertyFile before calling save().
	 */
	public PropertyFile(File file) {
		this.propertyFile = file;
	}

	/**
	 * Add a property to the file.
	 * 
	 * @param property
	 * @param value
	 */
	public void addProperty(String property, String value) {
		// Setting an existing key replaces its earlier value.
		this.properties.setProperty(property, value);
	}

	/**
	 * Get a property from the file.
	 * 
	 * @param property
	 */
	public String getProperty(String property) {
		return this.properties.getProperty(property);
	}

	/**
	 * Save the file.
	 * 
	 * @throws IOException
	 */
	public void save() throws IOException {
		// create directory if the parent folder doesn't exist
		FileToolBox.createDir(this.propertyFile.getParentFile());
		// The file is created first, then overwritten by the stream below.
		FileToolBox.createFile(this.propertyFile);

		// store data
		try (FileOutputStream fos = new FileOutputStream(this.propertyFile)) {
			// Properties escapes keys and values and writes a timestamp comment; entry order
			// follows hash order, not insertion order.
			this.properties.store(fos, null);
		}
	}

	/**
	 * Load a property file in the file.
	 */
	public void load(File file) throws IOException {
		try (FileInputStream fis = new FileInputStream(file)) {
			// Loaded entries merge into the current ones, overwriting keys they share.
			this.properties.load(fis);
		}
	}

}
