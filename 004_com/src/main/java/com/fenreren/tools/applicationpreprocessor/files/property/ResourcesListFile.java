package com.fenreren.tools.applicationpreprocessor.files.property;

import com.fenreren.tools.applicationpreprocessor.Application;
import com.fenreren.tools.applicationpreprocessor.Constants;
import com.fenreren.tools.applicationpreprocessor.ManifestEntries;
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
 * Properties file storing the application resources:
 * <ul>
 * <li><code>Application-Resources</code> entry of the manifest</li>
 * </ul>
 */
public final class ResourcesListFile extends MicroEJ4ListFiles implements Callable<Void> {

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
	public ResourcesListFile(ManifestReader manifest, Map<String, String> servicesDeclaration,
			List<String> servicesBundles, List<String> sources, List<String> dependencies, File dest, Logger logger) {
		super(manifest, servicesDeclaration, servicesBundles, sources, dependencies, dest, logger);
	}

	@Override
	protected Set<String> computeProperties() {

		// This mirrors KFPropertyFile.addKFResources but returns keys instead of a ':'-joined
		// value; keep the two in sync.
		String applicationId = this.manifest.getExistingProperty(ManifestEntries.APPLICATION_ID);
		String applicationResources = this.manifest.getProperty("Application-Resources");
		String applicationEntryPoint = this.manifest.getProperty(ManifestEntries.APPLICATION_ENTRYPOINT);

		// add property from Application-Resources
		Set<String> resourcesSet = new HashSet<String>();

		// if user does not choose his own executable class
		if (applicationEntryPoint == null) {
			// add services bundles file
			resourcesSet.add(Application.getDefaultServicesBundlesFileLocation(applicationId));

			// add services properties file
			resourcesSet.add(Application.getDefaultServicesPropertyFileLocation(applicationId));
		}

		// add Application property file
		resourcesSet.add(Application.getDefaultApplicationPropertyFileLocation(applicationId));

		// Fill with content of Application-Resources entry
		if (applicationResources != null) {
			for (String resource : StringToolBox.getListElements(applicationResources)) {
				// Entries are trimmed, so " a.txt" and "a.txt" count as a single resource.
				resourcesSet.add(resource.trim());
			}
		}

		return resourcesSet;
	}

	@Override
	protected String getExtension() {
		// The output file name is the Application-Id followed by this suffix.
		return Constants.RESOURCES_LIST_FILE_EXTENSION;
	}
}
