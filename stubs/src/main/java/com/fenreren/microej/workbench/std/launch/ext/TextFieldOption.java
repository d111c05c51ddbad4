package com.fenreren.microej.workbench.std.launch.ext;

import com.fenreren.microej.workbench.std.launch.ext.validator.OptionValidator;

/**
 * Stand-in for the SDK's launch workbench: a text field.
 */
public class TextFieldOption extends Option {

	private String initialValue;

	/**
	 * @param label
	 *            the label.
	 * @param propertyName
	 *            the property the value is stored under.
	 */
	public TextFieldOption(StringLabel label, String propertyName) {
		super(label.getText(), propertyName);
	}

	/**
	 * @param value
	 *            the text the field starts with.
	 */
	public void setInitialValue(String value) {
		this.initialValue = value;
	}

	/**
	 * @param validator
	 *            checks the text before launch; the stand-in shows no dialog, so it never runs it.
	 */
	public void setOptionValidator(OptionValidator validator) {
	}

	@Override
	public String getInitialValue() {
		return this.initialValue;
	}
}
