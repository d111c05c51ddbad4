package com.fenreren.nls;

/**
 * Stand-in for the SDK's message loader: hands on to Eclipse's {@link org.eclipse.osgi.util.NLS},
 * which fills the public static String fields of a class from the properties file named after the
 * bundle.
 */
public class NLS {

	private NLS() {
	}

	/**
	 * @param bundleName
	 *            the fully qualified name of the properties file, without its extension.
	 * @param clazz
	 *            the class whose fields are filled.
	 */
	public static void initializeMessages(String bundleName, Class<?> clazz) {
		org.eclipse.osgi.util.NLS.initializeMessages(bundleName, clazz);
	}
}
