/*
 * Copies every entry of a classpath properties resource into the JVM system properties. Keys and
 * values are trimmed, and an existing system property with the same name is overwritten.
 */
package com.fenreren.tools.applicationpreprocessor.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;

public class SystemPropertiesLoader {

	private SystemPropertiesLoader() {
		// not accessible
	}

	public static void loadProperties(String path) throws IOException {
		// Class.getResourceAsStream resolves the path relative to this class's package unless it
		// starts with '/'.
		try (InputStream is = SystemPropertiesLoader.class.getResourceAsStream(path)) {
			Properties properties = new Properties();
			properties.load(is);
			
			Enumeration<Object> propertiesKeys = properties.keys();
			while (propertiesKeys.hasMoreElements()) {
				String key = ((String) propertiesKeys.nextElement()).trim();
				String value = properties.getProperty(key).trim();
				System.setProperty(key, value);
			}
		}
	}
}
