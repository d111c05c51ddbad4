package com.fenreren.microej.workbench.std.launch.ext;

/**
 * Stand-in for the SDK's launch workbench: a text shown on a page, with no value.
 */
public class LabelOption extends Option {

	/**
	 * @param label
	 *            the text.
	 */
	public LabelOption(String label) {
		super(label, null);
	}

	@Override
	public String getInitialValue() {
		return null;
	}
}
