package com.fenreren.microej.workbench.std.launch.ext.validator;

/**
 * Stand-in for the SDK's launch workbench: checks that an option names a suitable file or
 * folder. See {@link OptionValidator}.
 */
public class FileOptionValidator implements OptionValidator {

	/**
	 * @param label
	 *            the option's label, used in error messages.
	 * @param flags
	 *            the checks to apply.
	 */
	public FileOptionValidator(String label, boolean... flags) {
	}
}
