package com.fenreren.tools.applicationpreprocessor.files.property;

import com.fenreren.tools.applicationpreprocessor.ManifestEntries;
import com.fenreren.tools.applicationpreprocessor.util.ManifestReader;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.logging.Logger;

/**
 * Abstract class for list files
 */
public abstract class MicroEJ4ListFiles extends PropertyFile implements Callable<Void> {

	/**
	 * Shared inputs for the list files; subclasses read them in computeProperties().
	 */
	final protected ManifestReader manifest;
	final protected Map<String, String> servicesDeclaration;
	final protected List<String> servicesBundles;
	final protected List<String> sources;
	final protected List<String> dependencies;
	final protected File destinationFolder;
	final protected Logger logger;

	public MicroEJ4ListFiles(ManifestReader manifest, Map<String, String> servicesDeclaration,
			List<String> servicesBundles, List<String> sources, List<String> dependencies, File dest, Logger logger) {
		super(null);
		this.manifest = manifest;
		this.servicesDeclaration = servicesDeclaration;
		this.servicesBundles = servicesBundles;
		this.sources = sources;
		this.dependencies = dependencies;
		this.destinationFolder = dest;
		this.logger = logger;
	}

	/**
	 * Final so every list file follows the same order: compute keys, then resolve the file name,
	 * then save.
	 */
	@Override
	public final Void call() throws IllegalArgumentException, IOException {

		// Compute property file content
		Set<String> properties = this.computeProperties();
		for (String type : properties) {
			// Each entry is written as a key with an empty value, so the output is a plain list of
			// names in Properties syntax.
			this.addProperty(type, "");
		}

		// Throws if Application-Id is absent, and only after the properties have been computed.
		String applicationId = this.manifest.getExistingProperty(ManifestEntries.APPLICATION_ID);

		// set destination file and write changes
		this.propertyFile = new File(this.destinationFolder, applicationId + getExtension());
		this.save();

		return null;
	}

	/**
	 * Returns the extension of the generated file.
	 * 
	 * @return the extension of the generated file.
	 */
	protected abstract String getExtension();

	/**
	 * Computes the property file content.
	 * 
	 * @return the property file content.
	 * @throws IOException
	 *             if an input of the file cannot be read.
	 */
	protected abstract Set<String> computeProperties() throws IOException;
}
