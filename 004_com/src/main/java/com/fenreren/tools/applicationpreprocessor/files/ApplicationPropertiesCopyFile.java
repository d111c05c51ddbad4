package com.fenreren.tools.applicationpreprocessor.files;

import com.fenreren.tools.applicationpreprocessor.ManifestEntries;
import com.fenreren.tools.applicationpreprocessor.util.FileToolBox;
import com.fenreren.tools.applicationpreprocessor.util.ManifestReader;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * This class is used to copy the application property file at the given destination folder.
 * <p>
 * Validates that the application property file exists and copy it to the "properties" folder named with application ID to avoid conflict
 * when acting with multiple application for a given suite.
 * 
 * </p>
 */
public class ApplicationPropertiesCopyFile extends CopyFiles implements Callable<Void> {

	/**
	 * The name of the application properties final file.
	 */
	private static final String APPLICATION_PROPERTIES_TEMPLATE_NAME = "%s.application.system.properties";

	/**
	 * The manifest.
	 */
	private final ManifestReader manifest;

	/**
	 * The application properties file.
	 */
	private final File applicationPropertiesFile;

	/**
	 * Instantiates a new the application properties file.
	 * 
	 * @param manifest
	 *            the manifest.
	 * @param applicationPropertiesFile
	 *            the application properties file.
	 * @param destinationFolder
	 *            the application dependencies folder.
	 * @throws IllegalArgumentException
	 *             if the given file is not valid.
	 */
	public ApplicationPropertiesCopyFile(ManifestReader manifest, File applicationPropertiesFile,
			File destinationFolder) throws IllegalArgumentException {
		super(destinationFolder);
		// The source file is checked at construction so an invalid file fails before any copy is
		// attempted.
		if (!FileToolBox.isValidFile(applicationPropertiesFile)) {
			throw new IllegalArgumentException(
					String.format("'%s' is not a valid file.", applicationPropertiesFile.getAbsolutePath()));
		}
		this.manifest = manifest;
		this.applicationPropertiesFile = applicationPropertiesFile;
	}

	/**
	 * The "Application-Id" attribute is required here; getExistingProperty is used so a missing ID
	 * is not silently written as "null".
	 */
	@Override
	public Void call() throws IllegalArgumentException, IOException {
		// Get the application name.
		String applicationId = this.manifest.getExistingProperty(ManifestEntries.APPLICATION_ID);

		// Copy the application properties file, renamed with the application ID.
		copyFile(this.applicationPropertiesFile,
				new File(destinationFolder, String.format(APPLICATION_PROPERTIES_TEMPLATE_NAME, applicationId)));
		// Callable needs a value; nothing meaningful is returned.
		return null;
	}
}
