package com.fenreren.tools.applicationpreprocessor.files;

import com.fenreren.tools.applicationpreprocessor.Application;
import com.fenreren.tools.applicationpreprocessor.Constants;
import com.fenreren.tools.applicationpreprocessor.ManifestEntries;
import com.fenreren.tools.applicationpreprocessor.util.ManifestReader;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The Class ServicesBundlesFile.
 */
public final class ServicesBundlesFile extends SimpleFile implements Callable<Void> {

	/** The manifest. */
	private final ManifestReader manifest;

	/** The services bundles. */
	private final List<String> servicesBundles;
	
	/** The destination folder in which the file will be stored. */
	private final File destinationFolder;
	
	/**
	 * Instantiates a new services bundles file.
	 * 
	 * @param manifest
	 *            the manifest.
	 * @param servicesBundles
	 *            the services bundles.
	 * @param dest
	 *            the destination folder in which the file will be stored.
	 */
	public ServicesBundlesFile(ManifestReader manifest, List<String> servicesBundles, File dest) {
		// No destination is known yet; it depends on the Application-Id and is set in call()
		// before save().
		super(null);
		this.manifest = manifest;
		this.servicesBundles = servicesBundles;
		this.destinationFolder = dest;
	}

	@Override
	public Void call() throws IllegalArgumentException, IOException {

		// Retrieve the application entry point.
		String applicationEntryPoint = this.manifest.getProperty(ManifestEntries.APPLICATION_ENTRYPOINT);
		// An application with its own entry point gets no services bundles file at all, not even
		// one with only the given services.
		if (applicationEntryPoint != null) {
			// Nothing to do, the application contains an entry point, returns.
			return null;
		}
		String applicationId = this.manifest.getExistingProperty(ManifestEntries.APPLICATION_ID);

		// Retrieve the standalone definitions
		String applicationActivities = this.manifest.getProperty("Application-Activities");
		String applicationBackgroundServices = this.manifest.getProperty("Application-BackgroundServices");
		String applicationLaunchers = this.manifest.getProperty("Application-Launchers");

		// Add the given services.
		if (this.servicesBundles.size() > 0) {
			// Some services have been defined, adds them to the file.
			for (String activator : this.servicesBundles) {
				// Each given service is written on its own line, in list order, before the
				// generated activator.
				addContent(activator);
			}
		}

		// If some standalone components are defined, adds the application activator.
		if (applicationActivities != null || applicationBackgroundServices != null || applicationLaunchers != null) {
			// The generated activator is added only when at least one standalone attribute is
			// present, giving for ID "app1" a line "__app1__.generated.App1Activator"-style FQN.
			addContent(Application.getGeneratedActivatorFullyQualifiedName(applicationId));
		}
		
		// The file is written even when no line was added, leaving an empty file.
		this.destinationFile = new File(destinationFolder, applicationId + Constants.SERVICES_BUNDLES_FILE_EXTENSION);
		save();
		
		return null;
	}
}
