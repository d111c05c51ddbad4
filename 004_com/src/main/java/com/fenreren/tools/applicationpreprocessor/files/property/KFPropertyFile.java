package com.fenreren.tools.applicationpreprocessor.files.property;

import com.fenreren.tools.applicationpreprocessor.Application;
import com.fenreren.tools.applicationpreprocessor.Constants;
import com.fenreren.tools.applicationpreprocessor.KFEntries;
import com.fenreren.tools.applicationpreprocessor.ManifestEntries;
import com.fenreren.tools.applicationpreprocessor.util.FileToolBox;
import com.fenreren.tools.applicationpreprocessor.util.ManifestReader;
import com.fenreren.tools.applicationpreprocessor.util.StringToolBox;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Properties file storing the application parameters.
 * 
 * Some parameters are written depending on the version of the BSP format.
 */
public final class KFPropertyFile extends PropertyFile implements Callable<Void> {

	private final ManifestReader manifest;
	private final Map<String, String> servicesDeclaration;
	private final List<String> servicesBundles;
	private final List<String> sources;
	private final List<String> dependencies;
	private final File destinationFolder;
	private final Logger logger;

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
	public KFPropertyFile(ManifestReader manifest, Map<String, String> servicesDeclaration,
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

	@Override
	public Void call() throws IllegalArgumentException, IOException {

		// Application-Id and Application-Version must exist in the manifest, while the entry point
		// is optional and falls back to the generated class.
		String applicationId = this.manifest.getExistingProperty(ManifestEntries.APPLICATION_ID);
		String applicationVersion = this.manifest.getExistingProperty(ManifestEntries.APPLICATION_VERSION);
		String applicationEntryPoint = this.manifest.getProperty(ManifestEntries.APPLICATION_ENTRYPOINT);

		String entryPointClass = applicationEntryPoint;

		// if user does not choose his own executable class
		if (entryPointClass == null) {
			entryPointClass = Application.getGeneratedEntryPointFullyQualifiedName(applicationId);
		}

		this.addProperty(KFEntries.NAME, applicationId);
		this.addProperty(KFEntries.VERSION, applicationVersion);
		this.addProperty(KFEntries.ENTRYPOINT, entryPointClass);

		// write kf data
		Set<String> kfTypesSet = this.addKFTypes();

		// Required types, resources and immutables are written only for the MicroEJ3 format; other
		// formats get just name, version, entry point and types.
		if (Application.isMicroEJ3Version(this.manifest)) {
			// write kf required types
			this.addKFRequiredTypes(kfTypesSet);

			// write kf resources
			this.addKFResources();

			// write kf immutables
			this.addKFImmutables();
		}

		// set destination file and write changes
		this.propertyFile = new File(this.destinationFolder, applicationId + Constants.KF_PROPERTY_FILE_EXTENSION);
		this.save();

		return null;
	}

	/**
	 * add the types (packages) to the kf properties.
	 * 
	 * @return the kf type name list
	 * @throws IOException
	 */
	private Set<String> addKFTypes() throws IOException {

		String applicationId = this.manifest.getExistingProperty(ManifestEntries.APPLICATION_ID);
		String customApplicationTypes = this.manifest.getProperty("Application-Types");
		String applicationEntryPoint = this.manifest.getProperty(ManifestEntries.APPLICATION_ENTRYPOINT);
		String generatedSourcesPackage = Application.getGeneratedSourcesPackage(applicationId);

		// add microej-tmp types and sources of the project and dependencies
		Set<String> typesSet = new HashSet<String>();

		// if user does not choose his own executable class
		if (applicationEntryPoint == null) {
			// Without a custom entry point, the generated sources package is exported as a whole,
			// e.g. "pkg" becomes "pkg.*".
			typesSet.add(generatedSourcesPackage + '.' + Constants.WILDCARD);
		}

		// add sources packages
		typesSet.addAll(this.getTypesFromSources());

		// add dependencies packages
		typesSet.addAll(this.getTypesFromDependencies());

		if (customApplicationTypes != null) {
			// notify a deprecation warning since it is not necessary to fill this entry
			this.logger.log(Level.WARNING, String.format("'%s' entry is deprecated since it is automatically "
					+ "filled by the pre-processor.", "Application-Types"));

			// Fill with content of Application-Types entry
			for (String type : StringToolBox.getListElements(customApplicationTypes)) {
				// Manual entries are merged into the computed set, so duplicates of automatically
				// found packages collapse.
				typesSet.add(type.trim());
			}
		}

		this.addProperty(KFEntries.TYPES, StringToolBox.collectionToStringList(typesSet));
		return typesSet;
	}

	/**
	 * add the required types (API and implementations) to the kf properties.
	 * 
	 * @param typesSet
	 *            the types
	 * @return the kf required type name list
	 */
	private Set<String> addKFRequiredTypes(Set<String> typesSet) {
		String applicationId = this.manifest.getExistingProperty(ManifestEntries.APPLICATION_ID);
		String applicationActivities = this.manifest.getProperty("Application-Activities");
		String applicationBackgroundServices = this.manifest.getProperty("Application-BackgroundServices");
		String applicationLaunchers = this.manifest.getProperty("Application-Launchers");
		String customApplicationRequiredTypes = this.manifest.getProperty("Application-RequiredTypes");
		String applicationEntryPoint = this.manifest.getProperty(ManifestEntries.APPLICATION_ENTRYPOINT);
		String activatorClass = Application.getGeneratedActivatorFullyQualifiedName(applicationId);

		// add microej-tmp API of the project and dependencies
		Set<String> requiredTypesSet = new HashSet<String>();

		// if user does not choose his own executable class
		if (applicationEntryPoint == null) {
			// add generated Activator if needed
			if (applicationActivities != null || applicationBackgroundServices != null || applicationLaunchers != null) {
				requiredTypesSet.add(activatorClass);
			}

			// add Services implementations matching the application types
			for (String serviceImpl : this.servicesDeclaration.values()) {
				// Each application type is used as a pattern whose '*' stands for any characters,
				// so "a.b.*" matches any implementation whose name starts with "a.b.".
				for (String type : typesSet) {
					if (serviceImpl.matches(type.replace(Constants.PACKAGE_SEPARATOR, "\\.").replace(Constants.WILDCARD, ".*"))) {
						requiredTypesSet.add(serviceImpl);
					}
				}
			}
		}

		// add services bundles
		for (String activator : this.servicesBundles) {
			// Bundles are added whatever the entry point, unlike the activator and service
			// implementations above.
			requiredTypesSet.add(activator);
		}

		// Fill with content of Application-RequiredTypes entry
		if (customApplicationRequiredTypes != null) {
			for (String requiredType : StringToolBox.getListElements(customApplicationRequiredTypes)) {
				requiredTypesSet.add(requiredType.trim());
			}
		}

		// set required types property
		this.addProperty("requiredTypes", StringToolBox.collectionToStringList(requiredTypesSet));
		return requiredTypesSet;
	}

	/**
	 * add the resources to the kf properties.
	 * 
	 * @return the kf resource name list
	 */
	private Set<String> addKFResources() {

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
				resourcesSet.add(resource.trim());
			}
		}

		// Resources are joined with ':' rather than ',' for this property.
		String resourcesPropertyAsString = this.collectionToClasspath(resourcesSet);

		this.addProperty("resources", resourcesPropertyAsString);
		return resourcesSet;
	}

	/**
	 * add the immutables to the kf properties.
	 * 
	 * @return the immutables name list
	 */
	private Set<String> addKFImmutables() {

		// add property from manifest
		String applicationImmutables = this.manifest.getProperty("Application-Immutables");
		Set<String> immutablesSet = new HashSet<>();
		if (applicationImmutables != null) {
			for (String immutable : StringToolBox.getListElements(applicationImmutables)) {
				immutablesSet.add(immutable);
			}

			// The immutables property is written only when the manifest entry exists; otherwise
			// the key is absent rather than empty.
			String immutablesPropertyAsString = this.collectionToClasspath(immutablesSet);
			this.addProperty("immutables", immutablesPropertyAsString);
		}

		return immutablesSet;
	}

	/**
	 * Returns the types (packages) of all source files of all source folders.
	 * 
	 * @return the types (packages) of all source files of all source folders.
	 */
	private Set<String> getTypesFromSources() {

		// add types from all classes of all src folders
		Set<String> sourcesRequiredTypes = new HashSet<String>();
		for (String srcPath : this.sources) {
			File srcFolder = new File(srcPath);
			List<File> listFiles = FileToolBox.listFiles(new File(srcPath));
			for (File file : listFiles) {
				if (file.isFile()) {

					// get package
					File packageFolder = file.getParentFile();
					// don't add the package for root source folder (aka default package)
					if (srcFolder.equals(packageFolder)) {
						continue;
					}

					// Strips the source root plus its separator, e.g. root "/p/src" and folder
					// "/p/src/a/b" give "a/b", then "a.b". This assumes srcPath is written exactly
					// as the absolute path.
					String packageName = packageFolder.getAbsolutePath().substring(srcPath.length() + 1);
					packageName = packageName.replace(File.separator, Constants.PACKAGE_SEPARATOR);

					// exclude META-INF package
					if (!packageName.equals(Constants.META_INF_FOLDER_NAME)) {
						sourcesRequiredTypes.add(packageName + '.' + Constants.WILDCARD);
					}
				}
			}
		}
		return sourcesRequiredTypes;
	}

	/**
	 * Returns all types (packages) from all dependencies.
	 * 
	 * @return all types (packages) from all dependencies.
	 * @throws IOException
	 */
	private Set<String> getTypesFromDependencies() throws IOException {
		Set<String> dependenciesRequiredTypes = new HashSet<String>();
		for (String path : this.dependencies) {
			try (JarInputStream jarInputStream = new JarInputStream(new FileInputStream(path))) {
				JarEntry nextEntry = jarInputStream.getNextJarEntry();
				while (nextEntry != null) {
					String entryName = nextEntry.getName();

					// Directory entries end with '/' and are skipped; package names are derived
					// from file entries only.
					if (!entryName.endsWith(Constants.UNIX_PATH_SEPARATOR)) {
						int lastIndexOfSlash = entryName.lastIndexOf(Constants.UNIX_PATH_SEPARATOR);
						// Entries at the jar root have no slash and therefore no package, so they
						// are ignored.
						if (lastIndexOfSlash != -1) {
							String packageName = entryName.substring(0, lastIndexOfSlash).replace(Constants.UNIX_PATH_SEPARATOR, Constants.PACKAGE_SEPARATOR);
							// exclude META-INF package
							if (!packageName.equals(Constants.META_INF_FOLDER_NAME)) {
								dependenciesRequiredTypes.add(packageName + '.' + Constants.WILDCARD);
							}
						}
					}
					nextEntry = jarInputStream.getNextJarEntry();
				}
			}
		}
		return dependenciesRequiredTypes;
	}

	/**
	 * Gets the string representation of the specified collection using colon
	 * separator.
	 */
	private String collectionToClasspath(Collection<String> collection) {
		String collectionAsStringList = StringToolBox.collectionToStringList(collection);
		// Replaces each comma and any whitespace after it, e.g. "a, b" becomes "a:b".
		return collectionAsStringList.replaceAll(Constants.LIST_SEPARATOR + Constants.WHITESPACES_PATTERN_STRING, Constants.CLASSPATH_SEPARATOR); // Trailing spaces
	}
}
