package com.fenreren.tools.applicationpreprocessor.files.st;

import com.fenreren.tools.applicationpreprocessor.Application;
import com.fenreren.tools.applicationpreprocessor.Constants;
import com.fenreren.tools.applicationpreprocessor.ManifestEntries;
import com.fenreren.tools.applicationpreprocessor.util.FileToolBox;
import com.fenreren.tools.applicationpreprocessor.util.JavaFileToolBox;
import com.fenreren.tools.applicationpreprocessor.util.ManifestReader;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

public class StandaloneLauncherFile extends StringTemplateFile implements Callable<Void> {

	/**
	 * The StringTemplate property name used to retrieve the standalone launcher template
	 */
	private final static String TEMPLATE_PROPERTY = "standalone.launcher";

	/**
	 * The string template keys
	 */
	private final static String STRING_TEMPLATE_ID_PACKAGENAME = "packageName";
	private final static String STRING_TEMPLATE_ID_CLASSNAME = "className";
	private final static String STRING_TEMPLATE_ID_ENTRYPOINTCLASSNAME = "entryPointClassName";

	/**
	 * The manifest reader of the jar application being packaged.
	 */
	private final ManifestReader manifest;

	/**
	 * The folder where the generated java file will be saved.
	 */
	private final File destinationFolder;

	/**
	 * Public default constructor associating a manifest reader for calls to {@link #replaceValue(String, Object)}.
	 * 
	 * @param manifest
	 *            the manifest reader to use. Must not be null.
	 * 
	 * @param dest
	 *            the destination folder. The file name is generated in {@link #call()} because it depends on the
	 *            application id. Must be a valid directory, meaning it must be non null, exists and must be a
	 *            directory.
	 * 
	 * @throws IllegalArgumentException
	 *             if destinationFolder is not a valid directory or the template system properties are not found.
	 */
	public StandaloneLauncherFile(final ManifestReader manifest, final File dest) throws IllegalArgumentException {
		super(TEMPLATE_PROPERTY, null);

		if (!FileToolBox.isValidDirectory(dest)) {
			throw new IllegalArgumentException(
					String.format("'%s' is not a valid directory.", dest.getAbsolutePath()));
		}

		this.manifest = manifest;
		this.destinationFolder = dest;
	}

	/**
	 * Only the first launcher gets a standalone class. The others are ignored here, although the
	 * activator still lists all of them.
	 */
	@Override
	public Void call() throws IllegalArgumentException, IOException {

		// If we have an entry point class
		String applicationEntryPoint = manifest.getProperty(ManifestEntries.APPLICATION_ENTRYPOINT);
		if (applicationEntryPoint != null)
			return null;
		// if we have no launchers we do not generate a standalone launcher
		String applicationId = manifest.getExistingProperty(ManifestEntries.APPLICATION_ID);
		String applicationLaunchers = manifest.getProperty("Application-Launchers");
		if (applicationLaunchers != null) {
			String[] launchersList = applicationLaunchers.split(Constants.LIST_SEPARATOR);

			// Retrieve application entry point
			String entryPointClassName = JavaFileToolBox.formatJavaClassName(applicationId + Constants.ENTRYPOINT_CLASS_NAME_SUFFIX);
			// Only the first launcher gets a standalone class
			String fullyQualifiedLauncher = launchersList[0].trim();
			String launcherClass = JavaFileToolBox.getClassName(fullyQualifiedLauncher);
			String standaloneClassName = JavaFileToolBox.formatJavaClassName(launcherClass + Constants.STANDALONE_CLASS_NAME_SUFFIX);
			String standalonePackageName = Application.getGeneratedSourcesPackage(applicationId);
			replaceValue(STRING_TEMPLATE_ID_PACKAGENAME, standalonePackageName);
			replaceValue(STRING_TEMPLATE_ID_CLASSNAME, standaloneClassName);
			replaceValue(STRING_TEMPLATE_ID_ENTRYPOINTCLASSNAME, entryPointClassName);

			// Save the launcher file
			generatedFile = JavaFileToolBox.getJavaFile(destinationFolder, standalonePackageName, standaloneClassName);
			save();
		}

		return null;

	}
}
