package com.fenreren.tools.applicationpreprocessor;

import com.fenreren.tools.applicationpreprocessor.util.JavaFileToolBox;
import com.fenreren.tools.applicationpreprocessor.util.ManifestReader;

import java.util.regex.Matcher;

/**
 * The Class Application.
 */
public class Application {

	/**
	 * Static helpers only; the private constructor keeps the class from being instantiated.
	 */
	private Application() {
	}

	/**
	 * Checks if the application ID is valid.
	 * 
	 * @param applicationId
	 *            the application ID to check.
	 * @return <code>true</code> for a valid application ID, <code>false</code> for an invalid application ID.
	 */
	public static boolean isValidApplicationId(String applicationId) {
		// The pattern allows only ASCII letters and digits, so '_' and '.' are rejected; the ID is
		// embedded in package names, class names and file names built below.
		Matcher matcher = Constants.APPLICATION_ID_PATTERN.matcher(applicationId);
		// matches() requires the whole string to fit, so an empty ID is invalid; a null ID throws
		// rather than returning false.
		return matcher.matches();
	}

	/**
	 * Returns the default path for the services property file.
	 * 
	 * @param applicationId
	 *            the application ID.
	 * @return the default path for the services property file.
	 */
	public static String getDefaultServicesPropertyFileLocation(String applicationId) {
		// For ID "app1" this gives "properties/app1.services.system.properties".
		return new StringBuilder(Constants.PROPERTIES_FOLDER_NAME)
				.append(Constants.UNIX_PATH_SEPARATOR)
				.append(applicationId)
				.append(Constants.SERVICES_PROPERTY_FILE_EXTENSION)
				.toString();
	}
	
	/**
	 * Returns the default path for the services bundles file.
	 * 
	 * @param applicationId
	 *            the application ID.
	 * @return the default path for the services bundles file.
	 */
	public static String getDefaultServicesBundlesFileLocation(String applicationId) {
		// For ID "app1" this gives "properties/app1.services.bundles".
		return new StringBuilder(Constants.PROPERTIES_FOLDER_NAME)
				.append(Constants.UNIX_PATH_SEPARATOR)
				.append(applicationId)
				.append(Constants.SERVICES_BUNDLES_FILE_EXTENSION)
				.toString();
	}

	/**
	 * Returns the default path for the application property file.
	 * 
	 * @param applicationId
	 *            the application ID.
	 * @return the default path for the application property file.
	 */
	public static String getDefaultApplicationPropertyFileLocation(String applicationId) {
		return new StringBuilder(Constants.PROPERTIES_FOLDER_NAME)
				.append(Constants.UNIX_PATH_SEPARATOR)
				.append(applicationId)
				.append(Constants.APPLICATION_PROPERTY_FILE_EXTENSION)
				.toString();
	}

	/**
	 * Returns the FQN of the generated package for the application.
	 * 
	 * @param applicationId
	 *            the application ID.
	 * @return the FQN of the generated package for the application.
	 */
	public static String getGeneratedSourcesPackage(String applicationId) {
		// With ID "app1" the template "__%s__%sgenerated" yields "__app1__.generated", a package
		// that cannot clash with user packages starting with a letter.
		return String.format(Constants.GENERATED_SOURCES_PACKAGE_TEMPLATE, applicationId, Constants.PACKAGE_SEPARATOR);
	}

	/**
	 * Returns the FQN of the generated activator for the application.
	 * 
	 * @param applicationId
	 *            the application ID.
	 * @return the FQN of the generated activator.
	 */
	public static String getGeneratedActivatorFullyQualifiedName(String applicationId) {
		// The activator class name is the ID plus "Activator", passed through formatJavaClassName
		// before being joined to the generated package.
		return JavaFileToolBox.getFullyQualifiedName(getGeneratedSourcesPackage(applicationId),
				JavaFileToolBox.formatJavaClassName(applicationId + Constants.ACTIVATOR_CLASS_NAME_SUFFIX));
	}

	/**
	 * Returns the FQN of the generated entry point for the application.
	 * 
	 * @param applicationId
	 *            the application ID.
	 * @return the FQN of the generated entry point.
	 */
	public static String getGeneratedEntryPointFullyQualifiedName(String applicationId) {
		return JavaFileToolBox.getFullyQualifiedName(getGeneratedSourcesPackage(applicationId),
				JavaFileToolBox.formatJavaClassName(applicationId + Constants.ENTRYPOINT_CLASS_NAME_SUFFIX));
	}

	/**
	 * Checks if the manifest follows the MicroEJ 3 format.
	 * 
	 * @param reader
	 *            the manifest reader.
	 * @return <code>true</code> if the manifest defines the "MicroEJ-Version" attribute and its value is 3,
	 *         <code>false</code> otherwise.
	 */
	public static boolean isMicroEJ3Version(ManifestReader reader) {
		return isMicroEJVersion(reader, 3);
	}

	/**
	 * Checks if the manifest uses the MicroEJ format for the requested version.
	 * 
	 * @param reader
	 *            the manifest reader.
	 * @param versionToCompare
	 *            the version to compare.
	 * @return <code>true</code> if the manifest uses the MicroEJ format of the requested version, <code>false</code>
	 *         otherwise.
	 */
	public static boolean isMicroEJVersion(ManifestReader reader, int versionToCompare) {
		// A missing attribute and any value other than the exact decimal string both count as a
		// mismatch; " 3" or "3.0" do not match 3.
		String version = reader.getProperty(ManifestEntries.MICROEJ_VERSION);
		if (version == null || !version.equals(Integer.toString(versionToCompare))) {
			return false;
		} else {
			return true;
		}
	}
}
