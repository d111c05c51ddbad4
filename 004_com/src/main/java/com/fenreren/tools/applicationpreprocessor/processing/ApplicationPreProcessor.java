/*
 * Prepares an application's generated sources and resources from its META-INF folder. The
 * constructor checks the three given folders, reads and checks the manifest, requires the
 * services, properties and certificates subfolders, and loads service declarations and bundle
 * names into fields, so any failure throws before an instance exists. call() then builds the
 * generators from that state and runs them in order. Each generator gets the shared manifest plus
 * the folders or data it needs, and most also share the service map and bundle list.
 */
package com.fenreren.tools.applicationpreprocessor.processing;

import com.fenreren.tools.applicationpreprocessor.Application;
import com.fenreren.tools.applicationpreprocessor.Constants;
import com.fenreren.tools.applicationpreprocessor.ManifestEntries;
import com.fenreren.tools.applicationpreprocessor.files.ApplicationPropertiesCopyFile;
import com.fenreren.tools.applicationpreprocessor.files.CertificateCopyFile;
import com.fenreren.tools.applicationpreprocessor.files.ServicesBundlesFile;
import com.fenreren.tools.applicationpreprocessor.files.property.ImmutablesListFile;
import com.fenreren.tools.applicationpreprocessor.files.property.KFPropertyFile;
import com.fenreren.tools.applicationpreprocessor.files.property.ResourcesListFile;
import com.fenreren.tools.applicationpreprocessor.files.property.ServicesPropertyFile;
import com.fenreren.tools.applicationpreprocessor.files.property.TypesListFile;
import com.fenreren.tools.applicationpreprocessor.files.st.ActivatorFile;
import com.fenreren.tools.applicationpreprocessor.files.st.KFEntryPointFile;
import com.fenreren.tools.applicationpreprocessor.files.st.StandaloneActivityFiles;
import com.fenreren.tools.applicationpreprocessor.files.st.StandaloneBackgroundServicesFile;
import com.fenreren.tools.applicationpreprocessor.files.st.StandaloneLauncherFile;
import com.fenreren.tools.applicationpreprocessor.files.st.StandaloneRegistryFile;
import com.fenreren.tools.applicationpreprocessor.util.FileToolBox;
import com.fenreren.tools.applicationpreprocessor.util.JavaFileToolBox;
import com.fenreren.tools.applicationpreprocessor.util.ManifestReader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ApplicationPreProcessor implements Callable<Void> {

	private static final String INVALID_DIRECTORY_TEMPLATE = "'%s' is not a valid directory.";
	private static final String INVALID_FILE_TEMPLATE = "'%s' is not a valid file.";

	/**
	 * Generators run by call(); empty after construction and filled only by populateSubActions.
	 */
	private final List<Callable<Void>> subActions;

	private final Logger logger;

	private final File metaInfDir;
	private final File generatedSourcesFolder;
	private final File generatedResourcesFolder;

	private final List<String> sources;
	private final List<String> dependencies;

	/**
	 * These four paths are set by processMetaInfFolder during construction.
	 */
	private File servicesFolder;
	private File propertiesFolder;
	private File certificatesFolder;
	private File applicationPropertiesFile;

	private ManifestReader manifest;

	/**
	 * Bundle names from the optional bundles file, one per non-blank, non-comment line; empty when
	 * the file is absent.
	 */
	private List<String> servicesBundles;
	/**
	 * Maps each service file name, a fully qualified name, to the single implementation line the
	 * file declares.
	 */
	private Map<String, String> servicesDeclaration;

	public ApplicationPreProcessor(File generatedSourcesFolder, File generatedResourcesFolder, File metaInfDir,
			List<String> sources, List<String> dependencies, Logger logger)
			throws IllegalArgumentException, IOException {
		// A null logger is replaced by one named after this class, so later log calls always have
		// a target.
		if (logger == null) {
			logger = Logger.getLogger(getClass().getCanonicalName());
		}
		this.logger = logger;

		// Folders are checked before any is stored or read; the first invalid one throws
		// IllegalArgumentException naming its absolute path.
		checkValidFolder(metaInfDir);
		checkValidFolder(generatedSourcesFolder);
		checkValidFolder(generatedResourcesFolder);

		this.metaInfDir = metaInfDir;
		this.generatedSourcesFolder = generatedSourcesFolder;
		this.generatedResourcesFolder = generatedResourcesFolder;

		this.sources = sources;
		this.dependencies = dependencies;

		// Reading META-INF here means an instance exists only once its manifest and subfolders
		// have passed these checks.
		processMetaInfFolder();

		subActions = new ArrayList<>();
	}

	public ApplicationPreProcessor(File generatedSourcesFolder, File generatedResourcesFolder, File metaInfDir,
			List<String> sources, List<String> dependencies) throws IllegalArgumentException, IOException {
		this(generatedSourcesFolder, generatedResourcesFolder, metaInfDir, sources, dependencies, null);
	}

	public Logger getLogger() {
		return logger;
	}

	/**
	 * Builds the generators from the state gathered at construction and runs them one by one in
	 * list order; an exception from one stops the rest and reaches the caller. Returns null as
	 * Callable<Void> requires.
	 */
	@Override
	public Void call() throws Exception {

		populateSubActions();

		for (Callable<Void> subAction : subActions) {
			subAction.call();
		}

		return null;
	}

	/**
	 * The order of additions is the run order: copies of application properties and certificates
	 * first, then property files, then Java source generators, then list files. Property outputs
	 * go into the properties subfolder of the generated resources folder, and Java sources into
	 * the generated sources folder.
	 */
	private void populateSubActions() {

		File destPropertiesFolder = new File(this.generatedResourcesFolder, Constants.PROPERTIES_FOLDER_NAME);

		subActions.add(new ApplicationPropertiesCopyFile(manifest, applicationPropertiesFile, destPropertiesFolder));
		subActions.add(new CertificateCopyFile(certificatesFolder, generatedResourcesFolder, manifest));
		subActions.add(new ServicesBundlesFile(manifest, servicesBundles, destPropertiesFolder));
		subActions.add(new ServicesPropertyFile(manifest, servicesDeclaration, destPropertiesFolder));
		subActions.add(new ActivatorFile(manifest, generatedSourcesFolder));
		subActions.add(new KFEntryPointFile(manifest, generatedSourcesFolder));
		subActions.add(new StandaloneActivityFiles(manifest, generatedSourcesFolder));
		subActions.add(new StandaloneLauncherFile(manifest, generatedSourcesFolder));
		subActions.add(new StandaloneBackgroundServicesFile(manifest, generatedSourcesFolder));
		subActions.add(new StandaloneRegistryFile(manifest, generatedSourcesFolder, servicesBundles));
		subActions.add(new KFPropertyFile(manifest, servicesDeclaration, servicesBundles, sources, dependencies, generatedResourcesFolder, logger));
		// The type, resource and immutable list generators are added only when this version check
		// on the manifest returns false.
		if (!Application.isMicroEJ3Version(manifest)) {
			subActions.add(new TypesListFile(manifest, servicesDeclaration, servicesBundles, sources, dependencies, generatedResourcesFolder, logger));
			subActions.add(new ResourcesListFile(manifest, servicesDeclaration, servicesBundles, sources, dependencies, generatedResourcesFolder, logger));
			subActions.add(new ImmutablesListFile(manifest, servicesDeclaration, servicesBundles, sources, dependencies, generatedResourcesFolder, logger));
		}
	}

	/**
	 * The manifest is read first because the entry checks depend on it. Only after the three
	 * subfolders are confirmed as directories are services, bundles and the application properties
	 * path filled in.
	 */
	private void processMetaInfFolder() throws IllegalArgumentException, IOException {
		// MANIFEST
		File manifestFile = new File(this.metaInfDir, Constants.MANIFEST_FILE_NAME);

		// A missing manifest is reported as an IllegalArgumentException with its absolute path,
		// not as an I/O error.
		if (!FileToolBox.isValidFile(manifestFile)) {
			throw new IllegalArgumentException(String.format(INVALID_FILE_TEMPLATE, manifestFile.getAbsolutePath()));
		}
		this.manifest = new ManifestReader(manifestFile);
		checkApplicationId();
		checkManifestEntries();

		// Service folder
		this.servicesFolder = new File(this.metaInfDir, Constants.SERVICES_FOLDER_NAME);

		// Property folder
		this.propertiesFolder = new File(this.metaInfDir, Constants.PROPERTIES_FOLDER_NAME);

		// Certificate folder
		this.certificatesFolder = new File(this.metaInfDir, Constants.CERTIFICATES_FOLDER_NAME);

		// Check valid folders
		checkValidFolder(this.servicesFolder);
		checkValidFolder(this.propertiesFolder);
		checkValidFolder(this.certificatesFolder);

		populateServices();
		populateServicesBundles();
		populateApplicationProperties();
	}

	/**
	 * getExistingProperty throws when the entry is missing; a present value must also pass
	 * isValidApplicationId, and the message shows both the required pattern and the given value.
	 */
	private void checkApplicationId() {
		String applicationId = this.manifest.getExistingProperty(ManifestEntries.APPLICATION_ID);
		if (!Application.isValidApplicationId(applicationId)) {
			throw new IllegalArgumentException(String.format("%s property must match %s (given value: '%s').",
					ManifestEntries.APPLICATION_ID, Constants.APPLICATION_ID_PATTERN.pattern(), applicationId));
		}
	}

	/**
	 * Required entries throw IllegalArgumentException when missing. The icons directory is
	 * optional, so its absence is caught and only logged as a warning.
	 */
	private void checkManifestEntries() {
		this.manifest.getExistingProperty(ManifestEntries.APPLICATION_ID);
		this.manifest.getExistingProperty(ManifestEntries.APPLICATION_VERSION);
		this.manifest.getExistingProperty("Application-PrintableName");
		try {
			this.manifest.getExistingProperty("Application-IconsDirectory");
		} catch (IllegalArgumentException e) {
			logger.log(Level.WARNING,
					String.format("'%s' is not set,  default icons will be used.", "Application-IconsDirectory"));
		}
	}

	/**
	 * Each regular file in the services folder is one declaration. Its name must be a valid fully
	 * qualified name, and its content, after blank and comment lines are dropped, must be exactly
	 * one line, which becomes the map value. Subfolders are skipped.
	 */
	private void populateServices() throws IOException {
		this.servicesDeclaration = new HashMap<>();
		for (File serviceFile : this.servicesFolder.listFiles()) {
			if (serviceFile.isFile()) {
				if (JavaFileToolBox.isValidFullyQualifiedName(serviceFile.getName())) {
					List<String> fileContent = FileToolBox.readFile(serviceFile, Constants.PROPERTY_FILES_COMMENT);
					// For example, a file with one comment line and two implementation lines gives
					// size 2 and fails, and a file holding only comments gives 0 and fails too.
					if (fileContent.size() != 1) {
						throw new IOException(String.format("'%s' must contain one service implementation declaration.",
								serviceFile.getAbsolutePath()));
					}
					this.servicesDeclaration.put(serviceFile.getName(), fileContent.get(0));
				} else if (!serviceFile.getName().startsWith(Constants.DOT)) {
					throw new IllegalArgumentException(
							String.format("'%s' is not a valid service file name.", serviceFile.getName()));
				} else {
					logger.warning(String.format("File '%s' starts with a '%s' and will be ignored",
							serviceFile.getAbsolutePath(), Constants.DOT));
				}
			}
		}
	}

	/**
	 * The bundles file is optional: when it is not a regular file, the list stays empty rather
	 * than null, so generators still receive a usable list.
	 */
	private void populateServicesBundles() throws IOException {
		this.servicesBundles = new ArrayList<>();
		File servicesBundlesFile = new File(this.propertiesFolder, Constants.SERVICES_BUNDLES_FILE_NAME);

		if (FileToolBox.isValidFile(servicesBundlesFile)) {
			List<String> fileContent = FileToolBox.readFile(servicesBundlesFile, Constants.PROPERTY_FILES_COMMENT);
			this.servicesBundles.addAll(fileContent);
		}
	}

	/**
	 * Only the path is computed here; whether the file exists is not checked.
	 */
	private void populateApplicationProperties() {
		this.applicationPropertiesFile = new File(this.propertiesFolder, Constants.APPLICATION_PROPERTIES_FILE_NAME);
	}

	private void checkValidFolder(File folder) throws IllegalArgumentException {
		if (!FileToolBox.isValidDirectory(folder)) {
			throw new IllegalArgumentException(String.format(INVALID_DIRECTORY_TEMPLATE, folder.getAbsolutePath()));
		}
	}
}
