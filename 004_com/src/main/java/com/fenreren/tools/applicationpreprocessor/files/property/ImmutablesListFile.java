package com.fenreren.tools.applicationpreprocessor.files.property;

import com.fenreren.tools.applicationpreprocessor.Constants;
import com.fenreren.tools.applicationpreprocessor.util.ManifestReader;
import com.fenreren.tools.applicationpreprocessor.util.StringToolBox;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.logging.Logger;

/**
 * Properties file storing the application extra immutables types:
 * <ul>
 * <li><code>Application-Immutables</code> entry of the manifest</li>
 * </ul>
 */
public final class ImmutablesListFile extends MicroEJ4ListFiles implements Callable<Void> {

	/**
	 * Constructor.
	 * 
	 * @param manifest
	 *            the library manifest.
	 * @param servicesDeclaration
	 *            the map storing services declaration stored in the
	 *            META-INF/services folder.
	 * @param servicesBundles
	 *            the list storing the services bundles of the dependencies.
	 * @param sources
	 *            the list storing the src path of the application.
	 * @param dependencies
	 *            the list storing the absolute path of the dependencies of the
	 *            project to add on the Application classpath.
	 * @param dest
	 *            the destination folder.
	 * @param logger
	 *            the logger
	 */
	public ImmutablesListFile(ManifestReader manifest, Map<String, String> servicesDeclaration,
			List<String> servicesBundles, List<String> sources, List<String> dependencies, File dest, Logger logger) {
		super(manifest, servicesDeclaration, servicesBundles, sources, dependencies, dest, logger);
	}

	@Override
	protected Set<String> computeProperties() {

		// add property from manifest
		String applicationImmutables = manifest.getProperty("Application-Immutables");
		Set<String> immutablesSet = new HashSet<>();
		// A missing Application-Immutables entry yields an empty set, so the list file is still
		// written, just with no keys.
		if (applicationImmutables != null) {
			for (String immutable : StringToolBox.getListElements(applicationImmutables)) {
				// Elements are not trimmed here, unlike the resources and types lists, so
				// surrounding spaces become part of the key.
				immutablesSet.add(immutable);
			}
		}
		return immutablesSet;
	}

	@Override
	protected String getExtension() {
		// Appended to the Application-Id to name the output file, e.g. an id "app" gives
		// "app.immutables.list".
		return Constants.IMMUTABLES_LIST_FILE_EXTENSION;
	}
}
