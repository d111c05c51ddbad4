/*
 * Holds four entry keys (name, version, entryPoint and types) as string constants, so code using
 * them shares one spelling.
 */
package com.fenreren.tools.applicationpreprocessor;

/**
 * KF entries constants.
 */
public interface KFEntries {

	public static final String NAME       = "name";
	public static final String VERSION    = "version";
	public static final String ENTRYPOINT = "entryPoint";
	public static final String TYPES      = "types";
}
