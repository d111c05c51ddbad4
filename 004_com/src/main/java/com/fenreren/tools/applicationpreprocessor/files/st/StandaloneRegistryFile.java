package com.fenreren.tools.applicationpreprocessor.files.st;

import com.fenreren.tools.applicationpreprocessor.Application;
import com.fenreren.tools.applicationpreprocessor.ManifestEntries;
import com.fenreren.tools.applicationpreprocessor.util.FileToolBox;
import com.fenreren.tools.applicationpreprocessor.util.JavaFileToolBox;
import com.fenreren.tools.applicationpreprocessor.util.ManifestReader;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

public class StandaloneRegistryFile extends StringTemplateFile implements Callable<Void> {

	/**
	 * The StringTemplate property name used to retrieve the standalone registry template
	 */
	private final static String TEMPLATE_PROPERTY = "standalone.registry";

	/**
	 * The string template keys
	 */
	private final static String STRING_TEMPLATE_ID_PACKAGENAME = "packageName";
	private final static String STRING_TEMPLATE_ID_ACTIVATORSLIST = "activatorsList";

	/**
	 * The manifest reader of the jar application being packaged.
	 */
	private final ManifestReader manifest;

	/**
	 * The folder where the generated java file will be saved.
	 */
	private final File destinationFolder;

	/**
	 * The list of all bundle activators to call (used in launchers)
	 */
	private final List<String> servicesBundles;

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
	 * @param servicesBundles
	 *            the bundle activators to register. Must not be null.
	 * 
	 * @throws IllegalArgumentException
	 *             if destinationFolder is not a valid directory or the template system properties are not found.
	 */
	public StandaloneRegistryFile(final ManifestReader manifest, final File dest, final List<String> servicesBundles)
			throws IllegalArgumentException {
		super(TEMPLATE_PROPERTY, null);

		if (!FileToolBox.isValidDirectory(dest)) {
			throw new IllegalArgumentException(
					String.format("'%s' is not a valid directory.", dest.getAbsolutePath()));
		}

		this.manifest = manifest;
		this.destinationFolder = dest;
		this.servicesBundles = servicesBundles;
	}

	/**
	 * This writes StandaloneRegistry, which lists each activator as a quoted string literal
	 * followed by a comma and a newline. For example, "a.B" becomes "a.B",\n. The caller's bundles
	 * come first and the generated activator comes last.
	 */
	@Override
	public Void call() throws IllegalArgumentException, IOException {

		// If we have an entry point class
		String applicationEntryPoint = manifest.getProperty(ManifestEntries.APPLICATION_ENTRYPOINT);
		if (applicationEntryPoint != null)
			return null;

		StringBuilder servicesListBuilder = new StringBuilder();
		for (String serviceBundle : servicesBundles) {
			servicesListBuilder.append("\"").append(serviceBundle).append("\",\n");
		}

		String applicationId = manifest.getExistingProperty(ManifestEntries.APPLICATION_ID);

		String applicationActivities = manifest.getProperty("Application-Activities");
		String applicationBackgroundServices = manifest.getProperty("Application-BackgroundServices");
		String applicationLaunchers = manifest.getProperty("Application-Launchers");

		// The generated activator exists only if there are activities, services or launchers
		if (applicationActivities != null || applicationBackgroundServices != null || applicationLaunchers != null) {
			servicesListBuilder.append("\"").append(Application.getGeneratedActivatorFullyQualifiedName(applicationId))
					.append("\",\n");
		}

		// Retrieve the generated sources package
		String standalonePackageName = Application.getGeneratedSourcesPackage(applicationId);

		replaceValue(STRING_TEMPLATE_ID_PACKAGENAME, standalonePackageName);
		// The builder is passed as it is, not converted to a String, so the template renders it
		// with its toString.
		replaceValue(STRING_TEMPLATE_ID_ACTIVATORSLIST, servicesListBuilder);

		// Save the registry file
		generatedFile = JavaFileToolBox.getJavaFile(destinationFolder, standalonePackageName, "StandaloneRegistry");
		save();

		return null;

	}
}
