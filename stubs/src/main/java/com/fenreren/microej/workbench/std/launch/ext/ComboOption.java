package com.fenreren.microej.workbench.std.launch.ext;

/**
 * Stand-in for the SDK's launch workbench: a drop-down list; the value stored is the one at the
 * selected index. The stand-in shows no list, so the labels are not kept.
 */
public class ComboOption extends Option {

	private final String[] values;
	private int initialIndex;
	private int selectionIndex;

	/**
	 * @param label
	 *            the label.
	 * @param propertyName
	 *            the property the value is stored under.
	 * @param labels
	 *            the texts shown, one per value.
	 * @param values
	 *            the values stored.
	 */
	public ComboOption(StringLabel label, String propertyName, String[] labels, String[] values) {
		super(label.getText(), propertyName);
		this.values = values;
	}

	/**
	 * @param label
	 *            the label.
	 * @param propertyName
	 *            the property the value is stored under.
	 * @param values
	 *            the values, shown as they are.
	 */
	public ComboOption(StringLabel label, String propertyName, String[] values) {
		this(label, propertyName, values, values);
	}

	/**
	 * @param index
	 *            the index selected at first.
	 */
	public void setInitialValue(int index) {
		this.initialIndex = index;
		this.selectionIndex = index;
	}

	/**
	 * @return the selected index.
	 */
	public int getSelectionIndex() {
		return this.selectionIndex;
	}

	/**
	 * Selects an entry, as the user does, and tells the listeners.
	 *
	 * @param index
	 *            the index of the entry.
	 */
	public void setSelection(int index) {
		this.selectionIndex = index;
		fireChanged();
	}

	@Override
	public String getInitialValue() {
		return this.values[this.initialIndex];
	}

	@Override
	public String getOutputValue() {
		return this.values[this.selectionIndex];
	}
}
