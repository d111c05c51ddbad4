package com.fenreren.tools.applicationpreprocessor.files.property;

import com.fenreren.tools.applicationpreprocessor.Constants;
import com.fenreren.tools.applicationpreprocessor.util.FileToolBox;
import com.fenreren.tools.applicationpreprocessor.util.ManifestReader;

import ej.tool.addon.util.Message;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * An application property file describes an application. Such file is located
 * in the folder META-INF/properties and has the name &lt;appName&gt;.properties.
 *
 */
public final class ApplicationPropertiesFile extends MicroEJ4ListFiles implements Callable<Void> {

	// Inputs
	private final File applicationPropertiesFile;

	/**
	 * Creates an application property file creator.
	 *
	 * @param manifest
	 *            the manifest reader
	 * @param applicationPropertiesFile
	 *            the application properties file to read
	 * @param dest
	 *            the output property file
	 * @param logger
	 *            the logger used to report errors
	 */
	public ApplicationPropertiesFile(ManifestReader manifest, File applicationPropertiesFile, File dest,
			Logger logger) {
		super(manifest, null, null, null, null, dest, logger);
		this.applicationPropertiesFile = applicationPropertiesFile;
	}

	@Override
	protected Set<String> computeProperties() throws IOException {
		// A missing or invalid file is not an error: nothing is added and an empty file is still
		// written.
		if (!FileToolBox.isValidFile(applicationPropertiesFile)) {
			return Collections.emptySet();
		}
		Properties applicationProperties = new Properties();
		// load a properties file
		try (FileInputStream fis = new FileInputStream(applicationPropertiesFile)) {
			applicationProperties.load(fis);
			Message.debug("properties " + applicationProperties.size());
			for (Object property : applicationProperties.keySet()) {
				Message.debug("property: " + property);
				// Properties are added directly here with their values, so the empty set returned
				// below adds no extra keys in call().
				addProperty((String) property, applicationProperties.getProperty((String) property));
			}
		} catch (IOException e) {
			// Logged before rethrowing so the cause is visible even if the caller only reports the
			// exception.
			logger.log(Level.SEVERE, "Unable to read application system properties.", e);
			throw e;
		}
		return Collections.emptySet();
	}

	@Override
	protected String getExtension() {
		return Constants.APPLICATION_PROPERTY_FILE_EXTENSION;
	}

}
