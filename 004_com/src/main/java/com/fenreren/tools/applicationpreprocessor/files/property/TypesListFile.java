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
 * Properties file storing the types of the application.
 */
public final class TypesListFile extends MicroEJ4ListFiles implements Callable<Void> {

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
	public TypesListFile(ManifestReader manifest, Map<String, String> servicesDeclaration,
			List<String> servicesBundles, List<String> sources, List<String> dependencies, File dest, Logger logger) {
		super(manifest, servicesDeclaration, servicesBundles, sources, dependencies, dest, logger);
	}

	@Override
	protected Set<String> computeProperties() {
		String applicationId = this.manifest.getExistingProperty(ManifestEntries.APPLICATION_ID);
		String applicationActivities = this.manifest.getProperty("Application-Activities");
		String applicationBackgroundServices = this.manifest.getProperty("Application-BackgroundServices");
		String applicationLaunchers = this.manifest.getProperty("Application-Launchers");
		String customApplicationRequiredTypes = this.manifest.getProperty("Application-RequiredTypes");
		String applicationEntryPoint = this.manifest.getProperty(ManifestEntries.APPLICATION_ENTRYPOINT);
		// This is computed even when unused, which still requires Application-Id to exist.
		String activatorClass = Application.getGeneratedActivatorFullyQualifiedName(applicationId);

		// add microej-tmp API of the project and dependencies
		Set<String> requiredTypesSet = new HashSet<String>();

		// if user does not choose his own executable class
		if (applicationEntryPoint == null) {
			// add generated Activator if needed
			if (applicationActivities != null || applicationBackgroundServices != null || applicationLaunchers != null) {
				requiredTypesSet.add(activatorClass);
			}

			// add Services API and implementations
			for (String serviceAPI : this.servicesDeclaration.keySet()) {
				requiredTypesSet.add(serviceAPI);
				requiredTypesSet.add(this.servicesDeclaration.get(serviceAPI));
			}
		}

		// add services bundles
		for (String activator : this.servicesBundles) {
			// toString() of each bundle entry is used as the type name, whatever the entry point.
			requiredTypesSet.add(activator);
		}

		// Fill with content of Application-RequiredTypes entry
		if (customApplicationRequiredTypes != null) {
			for (String requiredType : StringToolBox.getListElements(customApplicationRequiredTypes)) {
				// Trimmed, so entries separated by spaces after commas don't produce distinct
				// keys.
				requiredTypesSet.add(requiredType.trim());
			}
		}

		return requiredTypesSet;
	}

	@Override
	protected String getExtension() {
		return Constants.TYPES_LIST_FILE_EXTENSION;
	}

}
