/*
 * Holds manifest attribute names as string constants in hyphenated, capitalised header form, such
 * as Manifest-Version and Application-Id, so each lookup uses one exact, case-matching spelling.
 */
package com.fenreren.tools.applicationpreprocessor;

/**
 * Manifest entries constants.
 */
public interface ManifestEntries {

	public static final String MANIFEST_VERSION      = "Manifest-Version";
	public static final String APPLICATION_ID        = "Application-Id";
	public static final String APPLICATION_VERSION   = "Application-Version";
	public static final String APPLICATION_ENTRYPOINT = "Application-EntryPoint";
	public static final String MICROEJ_VERSION       = "MicroEJ-Version";

}
