package com.fenreren.microej.workbench.std.launch.ext;

/**
 * Stand-in for the SDK's launch workbench: a value stored in the launch configuration without
 * being shown.
 */
public class HiddenOption extends Option {

	private final String initialValue;
	private String outputValue;

	/**
	 * @param label
	 *            the label.
	 * @param propertyName
	 *            the property the value is stored under.
	 * @param value
	 *            the value.
	 */
	public HiddenOption(String label, String propertyName, String value) {
		super(label, propertyName);
		this.initialValue = value;
		this.outputValue = value;
	}

	/**
	 * @param value
	 *            the value now stored.
	 */
	public void setOutputValue(String value) {
		this.outputValue = value;
	}

	@Override
	public String getInitialValue() {
		return this.initialValue;
	}

	@Override
	public String getOutputValue() {
		return this.outputValue;
	}
}
