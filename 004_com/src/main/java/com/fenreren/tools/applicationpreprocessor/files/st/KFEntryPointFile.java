package com.fenreren.tools.applicationpreprocessor.files.st;

import com.fenreren.tools.applicationpreprocessor.Application;
import com.fenreren.tools.applicationpreprocessor.Constants;
import com.fenreren.tools.applicationpreprocessor.ManifestEntries;
import com.fenreren.tools.applicationpreprocessor.util.JavaFileToolBox;
import com.fenreren.tools.applicationpreprocessor.util.ManifestReader;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

public class KFEntryPointFile extends StringTemplateFile implements Callable<Void> {

	/**
	 * The StringTemplate property name used to retrieve the entry point template
	 */
	private final static String TEMPLATE_PROPERTY = "kf.entrypoint";

	/**
	 * The string template keys
	 */
	private final static String STRING_TEMPLATE_ID_PACKAGENAME = "packageName";
	private final static String STRING_TEMPLATE_ID_CLASSNAME = "className";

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
	 *            application id.
	 * 
	 * @throws IllegalArgumentException
	 *             if the template system properties are not found.
	 */
	public KFEntryPointFile(final ManifestReader manifest, final File dest) throws IllegalArgumentException {
		// Grab the coresponding string template group and template groups
		super(TEMPLATE_PROPERTY, null);
		this.manifest = manifest;
		this.destinationFolder = dest;
	}

	/**
	 * Nothing is produced when an Application-EntryPoint is declared. Otherwise this writes a
	 * class named from the application id plus "EntryPoint" into the generated sources package.
	 */
	@Override
	public Void call() throws IllegalArgumentException, IOException {

		// If we have an entry point class
		String applicationEntryPoint = manifest.getProperty(ManifestEntries.APPLICATION_ENTRYPOINT);
		if (applicationEntryPoint != null)
			return null;

		// Get entry point package name
		String applicationId = manifest.getExistingProperty(ManifestEntries.APPLICATION_ID);
		String entryPointPackage = Application.getGeneratedSourcesPackage(applicationId);

		// Generate an entry point class name
		String entryPointClassName = JavaFileToolBox.formatJavaClassName(applicationId + Constants.ENTRYPOINT_CLASS_NAME_SUFFIX);

		// Set the identifiers
		replaceValue(STRING_TEMPLATE_ID_PACKAGENAME, entryPointPackage);
		replaceValue(STRING_TEMPLATE_ID_CLASSNAME, entryPointClassName);

		// Generate the file
		generatedFile = JavaFileToolBox.getJavaFile(destinationFolder, entryPointPackage, entryPointClassName);
		save();
		return null;
	}
}
