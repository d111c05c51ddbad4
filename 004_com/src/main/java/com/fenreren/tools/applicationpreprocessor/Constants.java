package com.fenreren.tools.applicationpreprocessor;

import java.util.regex.Pattern;

/**
 * The Interface Constants.
 */
public interface Constants {

	// GENERIC
	/** dot */
	public static final String DOT = ".";
	/** * */
	public static final String WILDCARD = "*";
	/** # */
	public final static String PROPERTY_FILES_COMMENT = "#";

	// FOLDER/FILE
	/** / */
	public final static String UNIX_PATH_SEPARATOR = "/";
	/** . (unicode for period) */
	public final static String PACKAGE_SEPARATOR = "\u002e";
	/** : */
	public final static String CLASSPATH_SEPARATOR = ":";
	/** , */
	public final static String LIST_SEPARATOR = ",";
	/** __ */
	public static final String GENERATED_ATTRIBUTES_NAME_SEPARATOR = "__";

	// GENERATED SOURCES & ACTIVATORS & STANDALONES
	/** Activator */
	public final static String ACTIVATOR_CLASS_NAME_SUFFIX = "Activator";
	/** EntryPoint */
	public final static String ENTRYPOINT_CLASS_NAME_SUFFIX = "EntryPoint";
	/** Standalone */
	public static final String STANDALONE_CLASS_NAME_SUFFIX = "Standalone";

	// FILE EXTENSIONS
	/** .cert */
	public final static String X509_CERTIFICATE_FILE_EXTENSION = ".cert";
	/** .services.system.properties */
	public final static String SERVICES_PROPERTY_FILE_EXTENSION = ".services.system.properties";
	/** .system.properties */
	public final static String SYSTEM_PROPERTY_FILE_EXTENSION = ".system.properties";
	/** .services.bundles */
	public final static String SERVICES_BUNDLES_FILE_EXTENSION = ".services.bundles";
	/** .application.system.properties */
	public final static String APPLICATION_PROPERTY_FILE_EXTENSION = ".application.system.properties";
	/** .kf */
	public final static String KF_PROPERTY_FILE_EXTENSION = ".kf";
	/** .types.list */
	public static final String TYPES_LIST_FILE_EXTENSION = ".types.list";
	/** .resources.list */
	public static final String RESOURCES_LIST_FILE_EXTENSION = ".resources.list";
	/** .immutables.list */
	public static final String IMMUTABLES_LIST_FILE_EXTENSION = ".immutables.list";
	/** .java */
	public static final String JAVA_FILE_EXTENSION = ".java";
	/** .jar */
	public static final String JAR_FILE_EXTENSION = ".jar";

	// REGISTRY
	/** ej.components.registry.BundleRegistry */
	public final static String REGISTRY_SERVICE_NAME = "ej.components.registry.BundleRegistry";
	/** ej.components.registry.impl.FileRegistry */
	public final static String REGISTRY_SERVICE_IMPL = "ej.components.registry.impl.FileRegistry";
	/** ej.components.registry.impl.FileRegistry.file */
	public final static String REGISTRY_SERVICE_ACTIVATORS_DECLARATION = REGISTRY_SERVICE_IMPL + DOT + "file";

	// FOLDERS
	/** META-INF */
	public static final String META_INF_FOLDER_NAME = "META-INF";
	/** properties */
	public static final String PROPERTIES_FOLDER_NAME = "properties";
	/** services */
	public final static String SERVICES_FOLDER_NAME = "services";
	/** certificate */
	public final static String CERTIFICATES_FOLDER_NAME = "certificate";

	// FILES
	/** MANIFEST.MF */
	public static final String MANIFEST_FILE_NAME = "MANIFEST.MF";
	/** services.bundles */
	public static final String SERVICES_BUNDLES_FILE_NAME = "services.bundles";
	/** application.properties */
	public static final String APPLICATION_PROPERTIES_FILE_NAME = "application.properties";

	/** __%s__%sgenerated */
	public final static String GENERATED_SOURCES_PACKAGE_TEMPLATE = "__%s__%sgenerated";

	// PATTERN & REGEX
	/** [a-zA-Z0-9]+ (application ID CANNOT contains '_' or '.') */
	public final static Pattern APPLICATION_ID_PATTERN = Pattern.compile("[a-zA-Z0-9]+");
	/** whitespaces pattern */
	public final static String WHITESPACES_PATTERN_STRING = "\\s*";
	/** package or class name pattern */
	public final static String PACKAGE_OR_CLASS_NAME_PATTERN = "[a-zA-Z_$][a-zA-Z0-9_$]*";
	/** FQN pattern */
	public final static String FULLY_QUALIFIED_CLASS_NAME_PATTERN = "([a-zA-Z_$][a-zA-Z0-9_$]*\\" + PACKAGE_SEPARATOR
			+ ")*" + PACKAGE_OR_CLASS_NAME_PATTERN;

	// MISC
	/** BackgroundServicesStandalone */
	public final static String GENERATED_BACKGROUND_SERVICES_FILE_NAME = "BackgroundServicesStandalone";
}
