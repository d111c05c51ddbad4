package com.fenreren.microej.workbench.std.launch.ext;

/**
 * Stand-in for the SDK's launch workbench: the plain text label of an option.
 */
public class StringLabel {

	private final String text;

	/**
	 * @param text
	 *            the label text.
	 */
	public StringLabel(String text) {
		this.text = text;
	}

	/**
	 * @return the label text.
	 */
	public String getText() {
		return this.text;
	}
}
