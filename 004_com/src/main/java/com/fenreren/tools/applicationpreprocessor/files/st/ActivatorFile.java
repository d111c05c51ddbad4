package com.fenreren.tools.applicationpreprocessor.files.st;

import com.fenreren.tools.applicationpreprocessor.Application;
import com.fenreren.tools.applicationpreprocessor.Constants;
import com.fenreren.tools.applicationpreprocessor.ManifestEntries;
import com.fenreren.tools.applicationpreprocessor.util.JavaFileToolBox;
import com.fenreren.tools.applicationpreprocessor.util.ManifestReader;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * OSGi bundle activator java file.
 * 
 */
public class ActivatorFile extends StringTemplateFile implements Callable<Void> {

	/**
	 * The StringTemplate property name used to retrieve the activator template
	 */
	private final static String TEMPLATE_PROPERTY = "activator";


	/**
	 * The string template keys
	 */
	private final static String STRING_TEMPLATE_ID_PACKAGENAME = "packageName";
	private final static String STRING_TEMPLATE_ID_CLASSNAME = "className";
	private final static String STRING_TEMPLATE_ID_ACTIVITIESCLASSESLIST = "activitiesClassesList";
	private final static String STRING_TEMPLATE_ID_ACTIVITIESNAMESLIST = "activitiesNamesList";
	private final static String STRING_TEMPLATE_ID_BACKGROUNDSERVICESCLASSESLIST = "backgroundServicesClassesList";
	private final static String STRING_TEMPLATE_ID_BACKGROUNDSERVICESNAMESLIST = "backgroundServicesNamesList";
	private final static String STRING_TEMPLATE_ID_LAUNCHERSCLASSESLIST = "launchersClassesList";
	private final static String STRING_TEMPLATE_ID_LAUNCHERSNAMESLIST = "launchersNamesList";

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
	public ActivatorFile(final ManifestReader manifest, final File dest) throws IllegalArgumentException {
		// Grab the coresponding string template group and template groups
		super(TEMPLATE_PROPERTY, null);
		this.manifest = manifest;
		this.destinationFolder = dest;
	}

	/**
	 * Generation is skipped when the manifest names an Application-EntryPoint, and also when it
	 * lists no activities, background services or launchers. Application-Id must be present in
	 * every other case, because its value names both the package and the class.
	 */
	@Override
	public Void call() throws IllegalArgumentException, IOException {

		// If we have an entry point class
		String applicationEntryPoint = manifest.getProperty(ManifestEntries.APPLICATION_ENTRYPOINT);
		if (applicationEntryPoint != null)
			return null;
		// If we have no activity, no services nor launchers, we do not create an activator
		String applicationId = manifest.getExistingProperty(ManifestEntries.APPLICATION_ID);
		String activatorClassName = JavaFileToolBox.formatJavaClassName(applicationId + Constants.ACTIVATOR_CLASS_NAME_SUFFIX);
		String activatorPackageName = Application.getGeneratedSourcesPackage(applicationId);
		String applicationActivities = manifest.getProperty("Application-Activities");
		String applicationBackgroundServices = manifest.getProperty("Application-BackgroundServices");
		String applicationLaunchers = manifest.getProperty("Application-Launchers");
		// Each property counts as present whenever it is not null. An empty value still reaches
		// the split and yields one empty element, so the activator is still generated.
		if (applicationActivities == null && applicationBackgroundServices == null && applicationLaunchers == null)
			return null;

		// build the arrays for template
		String[] activitiesClassesList = null;
		String[] activitiesNamesList = null;
		String[] backgroundServicesClassesList = null;
		String[] backgroundServicesNamesList = null;
		String[] launchersClassesList = null;
		String[] launchersNamesList = null;
		if (applicationActivities != null) {
			// Build the lists
			activitiesClassesList = splitStringList(applicationActivities);
			activitiesNamesList = new String[activitiesClassesList.length];
			for (int i = 0; i < activitiesNamesList.length; i++) {
				activitiesNamesList[i] = getActivatorAttributeName(activitiesClassesList[i]);
			}
		}
		if (applicationBackgroundServices != null) {
			// Build the lists
			backgroundServicesClassesList = splitStringList(applicationBackgroundServices);
			backgroundServicesNamesList = new String[backgroundServicesClassesList.length];
			for (int i = 0; i < backgroundServicesNamesList.length; i++) {
				backgroundServicesNamesList[i] = getActivatorAttributeName(backgroundServicesClassesList[i]);
			}
		}
		if (applicationLaunchers != null) {
			// Build the lists
			launchersClassesList = splitStringList(applicationLaunchers);
			launchersNamesList = new String[launchersClassesList.length];
			for (int i = 0; i < launchersNamesList.length; i++) {
				launchersNamesList[i] = getActivatorAttributeName(launchersClassesList[i]);
			}
		}
		// Absent kinds are passed as null instead of empty arrays, so the template receives no
		// value for those keys.
		replaceValue(STRING_TEMPLATE_ID_PACKAGENAME, activatorPackageName);
		replaceValue(STRING_TEMPLATE_ID_CLASSNAME, activatorClassName);
		replaceValue(STRING_TEMPLATE_ID_ACTIVITIESCLASSESLIST, activitiesClassesList);
		replaceValue(STRING_TEMPLATE_ID_ACTIVITIESNAMESLIST, activitiesNamesList);
		replaceValue(STRING_TEMPLATE_ID_BACKGROUNDSERVICESCLASSESLIST, backgroundServicesClassesList);
		replaceValue(STRING_TEMPLATE_ID_BACKGROUNDSERVICESNAMESLIST, backgroundServicesNamesList);
		replaceValue(STRING_TEMPLATE_ID_LAUNCHERSCLASSESLIST, launchersClassesList);
		replaceValue(STRING_TEMPLATE_ID_LAUNCHERSNAMESLIST, launchersNamesList);

		// The file to generate
		generatedFile = JavaFileToolBox.getJavaFile(destinationFolder, activatorPackageName, activatorClassName);
		save();
		return null;

	}

	/**
	 * Split the string based on comma separators
	 * 
	 * @param list
	 *            the comma separated list
	 * @return the extracted array of strings
	 */
	private String[] splitStringList(final String list) {
		// String.split with a plain comma drops trailing empty strings. For example, "a.B,c.D,"
		// gives two elements.
		return list.split(Constants.LIST_SEPARATOR);
	}

	/**
	 * Get the name to use in the activator declaration: the fully qualified class name with dots replaced by double
	 * underscores.
	 * 
	 * @param attributeFullyQualifiedClassName
	 *            the fully qualified class name
	 * @return the attribute name
	 */
	private String getActivatorAttributeName(final String attributeFullyQualifiedClassName) {
		// Every dot becomes two underscores, so "com.x.Foo" becomes "com__x__Foo".
		return attributeFullyQualifiedClassName.replace(Constants.PACKAGE_SEPARATOR, Constants.GENERATED_ATTRIBUTES_NAME_SEPARATOR);
	}
}
