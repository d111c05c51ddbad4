package com.fenreren.tools.applicationpreprocessor.files.st;

import com.fenreren.tools.applicationpreprocessor.exception.ResourceNotFoundException;
import com.fenreren.tools.applicationpreprocessor.util.FileToolBox;
import com.fenreren.tools.applicationpreprocessor.util.SystemPropertiesLoader;

import java.io.File;
import java.io.IOException;

import org.stringtemplate.v4.ST;
import org.stringtemplate.v4.STGroup;
import org.stringtemplate.v4.STGroupFile;
import org.stringtemplate.v4.StringRenderer;

public class StringTemplateFile {

	/**
	 * The path to the properties file loaded when this class is initialized
	 */
	private static final String PROPERTIES_TEMPLATES_SYSTEM_PROPERTIES = "/properties/templates.system.properties";

	/**
	 * The property suffix for the string template group name
	 */
	private static final String TEMPLATE_GROUP_PROPERTY_SUFFIX = ".group";

	static {
		// Loads the required system properties.
		try {
			SystemPropertiesLoader.loadProperties(PROPERTIES_TEMPLATES_SYSTEM_PROPERTIES);
		} catch (IOException e) {
			throw new ResourceNotFoundException(e);
		}
	}

	/**
	 * The string template file location
	 */
	protected String stringTemplateFile;

	/**
	 * Stringtemplate handling
	 */
	protected ST template;

	/**
	 * The generated java source file destination
	 */
	protected File generatedFile;

	/**
	 * Public default constructor.
	 * <p>
	 * The destination file may be null and be set later by a derived class.
	 * </p>
	 * 
	 * @param templateProperty
	 *            the property name that will be used to retrieve the template file location and template group name.
	 *            Must not be null.
	 * @param file
	 *            the destination file. May be null.
	 * @throws IllegalArgumentException
	 *             if the template system properties are not found.
	 */
	public StringTemplateFile(String templateProperty, File file) throws IllegalArgumentException {
		// Just retrieve the file location
		generatedFile = file;
		// Each template key needs two system properties: the key itself, which gives the group
		// file path, and key + ".group", which gives the template name. For example, "activator"
		// and "activator.group".
		stringTemplateFile = getSystemProperty(templateProperty);

		// Retrieve the template group
		String stringTemplateGroupProperty = templateProperty + TEMPLATE_GROUP_PROPERTY_SUFFIX;
		String stringTemplateGroup = getSystemProperty(stringTemplateGroupProperty);

		// Create a group from a file and register a renderer for Strings
		STGroup stGroup = new STGroupFile(stringTemplateFile);
		// String values in the template can then use format options through StringRenderer.
		stGroup.registerRenderer(String.class, new StringRenderer());
		template = stGroup.getInstanceOf(stringTemplateGroup);

	}

	/**
	 * Generic method to remove and replace a value in the template.
	 * 
	 * @param key
	 *            the key identifying the value to replace in the template. Must not be null.
	 * 
	 * @param value
	 *            the value to use to replace the associated key. May be null.
	 */
	public void replaceValue(String key, Object value) {
		template.remove(key);
		template.add(key, value);
	}

	/**
	 * Used to write the template to file.
	 * 
	 * @throws IOException
	 *             if the file cannot be written.
	 */
	public void save() throws IOException {
		FileToolBox.createDir(generatedFile.getParentFile());
		FileToolBox.createFile(generatedFile);
		template.write(generatedFile, null);
	}

	/**
	 * Get the location of the generated file.
	 * 
	 * @return the file location, or null if it has not been set yet.
	 */
	public File getFileDestination() {
		return generatedFile;
	}

	/**
	 * Get the value of the system property with the given name.
	 * 
	 * @param property
	 *            the system property name. Must not be null.
	 * 
	 * @return the value of the system property. Never null.
	 * 
	 * @throws IllegalArgumentException
	 *             if the system property is not set.
	 */
	protected String getSystemProperty(String property) throws IllegalArgumentException {
		String value = System.getProperty(property);

		// Don't allow value to be null.
		if (value == null) {
			throw new IllegalArgumentException(String.format("System property '%s' not found.", property));
		}

		return value;
	}
}
