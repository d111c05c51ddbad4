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

public class StandaloneActivityFiles extends StringTemplateFile implements Callable<Void> {

	/**
	 * The StringTemplate property name used to retrieve the standalone activity template
	 */
	private final static String TEMPLATE_PROPERTY = "standalone.activity";

	/**
	 * The string template keys
	 */
	private final static String STRING_TEMPLATE_ID_PACKAGENAME = "packageName";
	private final static String STRING_TEMPLATE_ID_CLASSNAME = "className";
	private final static String STRING_TEMPLATE_ID_ENTRYPOINTCLASSNAME = "entryPointClassName";
	private final static String STRING_TEMPLATE_ID_ACTIVITYCLASSNAME = "activityClassName";
	private final static String STRING_TEMPLATE_ID_ACTIVITYFULLYQUALIFIEDCLASSNAME = "activityFullyQualifiedClassName";

	/**
	 * The manifest reader of the jar application being packaged.
	 */
	private final ManifestReader manifest;

	/**
	 * The folder where the generated java files will be saved.
	 */
	private final File destinationFolder;

	/**
	 * Public default constructor associating a manifest reader for calls to {@link #replaceValue(String, Object)}.
	 * 
	 * @param manifest
	 *            the manifest reader to use. Must not be null.
	 * 
	 * @param dest
	 *            the destination folder. The file names are generated in {@link #call()} because they depend on the
	 *            application id. Must be a valid directory, meaning it must be non null, exists and must be a
	 *            directory.
	 * 
	 * @throws IllegalArgumentException
	 *             if destinationFolder is not a valid directory or the template system properties are not found.
	 */
	public StandaloneActivityFiles(final ManifestReader manifest, final File dest) throws IllegalArgumentException {
		super(TEMPLATE_PROPERTY, null);

		if (!FileToolBox.isValidDirectory(dest)) {
			throw new IllegalArgumentException(
					String.format("'%s' is not a valid directory.", dest.getAbsolutePath()));
		}

		this.manifest = manifest;
		this.destinationFolder = dest;
	}

	/**
	 * One standalone class is written per listed activity. The single template instance is reused
	 * each time, with its values replaced before every save.
	 */
	@Override
	public Void call() throws IllegalArgumentException, IOException {

		// If we have an entry point class
		String applicationEntryPoint = manifest.getProperty(ManifestEntries.APPLICATION_ENTRYPOINT);
		if (applicationEntryPoint != null)
			return null;
		// if we have no activities we do not generate standalone activities
		String applicationId = manifest.getExistingProperty(ManifestEntries.APPLICATION_ID);
		String applicationActivities = manifest.getProperty("Application-Activities");

		if (applicationActivities != null) {
			String[] activitiesList = applicationActivities.split(Constants.LIST_SEPARATOR);

			// Retrieve application entry point
			String entryPointClassName = JavaFileToolBox.formatJavaClassName(applicationId + Constants.ENTRYPOINT_CLASS_NAME_SUFFIX);

			for (String fullyQualifiedActivity : activitiesList) {
				// Entries are trimmed here, unlike in the activator lists, so spaces after commas
				// do not reach the class names.
				fullyQualifiedActivity = fullyQualifiedActivity.trim();

				String activityClass = JavaFileToolBox.getClassName(fullyQualifiedActivity);
				String standaloneClassName = JavaFileToolBox.formatJavaClassName(activityClass + Constants.STANDALONE_CLASS_NAME_SUFFIX);
				String standalonePackageName = Application.getGeneratedSourcesPackage(applicationId);
				// A failure while setting values is printed and the loop continues. The file is
				// then saved with whatever values the template still holds from the previous
				// iteration.
				try {
					replaceValue(STRING_TEMPLATE_ID_PACKAGENAME, standalonePackageName);
					replaceValue(STRING_TEMPLATE_ID_CLASSNAME, standaloneClassName);
					replaceValue(STRING_TEMPLATE_ID_ENTRYPOINTCLASSNAME, entryPointClassName);
					replaceValue(STRING_TEMPLATE_ID_ACTIVITYCLASSNAME, activityClass);
					replaceValue(STRING_TEMPLATE_ID_ACTIVITYFULLYQUALIFIEDCLASSNAME, fullyQualifiedActivity);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Save the standalone activity file
				generatedFile = JavaFileToolBox.getJavaFile(destinationFolder, standalonePackageName, standaloneClassName);
				save();
			}
		}

		return null;

	}
}
