package com.fenreren.microej.workbench.std.launch.ext;

/**
 * Stand-in for the SDK's launch workbench: a checkbox, stored as <code>true</code> or
 * <code>false</code>.
 */
public class CheckBoxOption extends Option {

	private boolean initialValue;
	private boolean selection;

	/**
	 * @param label
	 *            the label.
	 * @param propertyName
	 *            the property the value is stored under, or <code>null</code>.
	 */
	public CheckBoxOption(StringLabel label, String propertyName) {
		super(label.getText(), propertyName);
	}

	/**
	 * @param value
	 *            the state the checkbox starts in.
	 */
	public void setInitialValue(boolean value) {
		this.initialValue = value;
		this.selection = value;
	}

	/**
	 * @return whether the checkbox is checked.
	 */
	public boolean getSelection() {
		return this.selection;
	}

	/**
	 * Checks or clears the checkbox, as the user does, and tells the listeners.
	 *
	 * @param selection
	 *            the new state.
	 */
	public void setSelection(boolean selection) {
		this.selection = selection;
		fireChanged();
	}

	@Override
	public String getInitialValue() {
		return Boolean.toString(this.initialValue);
	}

	@Override
	public String getOutputValue() {
		return Boolean.toString(this.selection);
	}
}
