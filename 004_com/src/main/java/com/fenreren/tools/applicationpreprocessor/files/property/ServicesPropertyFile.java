package com.fenreren.tools.applicationpreprocessor.files.property;

import com.fenreren.tools.applicationpreprocessor.Constants;
import com.fenreren.tools.applicationpreprocessor.ManifestEntries;
import com.fenreren.tools.applicationpreprocessor.util.ManifestReader;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Properties file storing the services declaration (service API to service
 * implementation).
 */
public final class ServicesPropertyFile extends PropertyFile implements Callable<Void> {

	private final ManifestReader manifest;
	private final Map<String, String> servicesDeclaration;
	private final File destinationFolder;

	/**
	 * Constructor.
	 * 
	 * @param manifest
	 *            the library manifest.
	 * @param servicesDeclaration
	 *            the map storing services declaration stored in the
	 *            META-INF/services folder.
	 * @param dest
	 *            the destination folder.
	 */
	public ServicesPropertyFile(ManifestReader manifest, Map<String, String> servicesDeclaration, File dest) {
		super(null);
		this.manifest = manifest;
		this.servicesDeclaration = servicesDeclaration;
		this.destinationFolder = dest;
	}

	@Override
	public Void call() throws IllegalArgumentException, IOException {

		// With a custom entry point no file is written at all, and Application-Id is not even
		// required.
		String applicationEntryPoint = this.manifest.getProperty(ManifestEntries.APPLICATION_ENTRYPOINT);

		// write properties only if user does not choose his own
		// executable class
		if (applicationEntryPoint != null) {
			return null;
		}

		// This is read only after the early return, so it is required only when a services file is
		// actually produced.
		String applicationId = this.manifest.getExistingProperty(ManifestEntries.APPLICATION_ID);

		// fill properties
		for (String service : this.servicesDeclaration.keySet()) {
			// The service name becomes the key and its implementation the value; for an empty map
			// an empty file is still saved.
			this.addProperty(service, this.servicesDeclaration.get(service));
		}

		// set destination file and write changes
		this.propertyFile = new File(this.destinationFolder, applicationId + Constants.SERVICES_PROPERTY_FILE_EXTENSION);
		this.save();

		return null;
	}
}
