package com.fenreren.microej.workbench.std.launch.ext.validator;

/**
 * Stand-in for the SDK's launch workbench: checks that an option holds an unsigned integer. See
 * {@link OptionValidator}.
 */
public class UIntOptionValidator implements OptionValidator {

	/**
	 * @param label
	 *            the option's label, used in error messages.
	 */
	public UIntOptionValidator(String label) {
	}
}
