package com.fenreren.microej.workbench.std.launch.ext;

import com.fenreren.microej.workbench.std.launch.ext.expr.Expression;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the SDK's launch workbench: an option of a page. An option with a property name
 * stores its output value under that name in the launch configuration.
 */
public abstract class Option extends PageContent {

	private final String label;
	private final String propertyName;
	private final List<OptionChangedListener> listeners = new ArrayList<>();
	private Expression enableCondition;

	/**
	 * @param label
	 *            the label shown beside the option.
	 * @param propertyName
	 *            the property the value is stored under, or <code>null</code>.
	 */
	protected Option(String label, String propertyName) {
		this.label = label;
		this.propertyName = propertyName;
	}

	public String getLabel() {
		return this.label;
	}

	public String getPropertyName() {
		return this.propertyName;
	}

	@Override
	public Option getOption(String propertyName) {
		return propertyName.equals(this.propertyName) ? this : null;
	}

	/**
	 * @param description
	 *            the help text of the option; the stand-in shows no help, so it is not kept.
	 */
	public void setDescription(Description description) {
	}

	/**
	 * @param enableCondition
	 *            the condition for the option to be enabled.
	 */
	public void setEnableCondition(Expression enableCondition) {
		this.enableCondition = enableCondition;
	}

	/**
	 * @return whether the option is enabled: it has no enable condition or its condition holds.
	 */
	public boolean isEnabled() {
		return this.enableCondition == null || this.enableCondition.evaluate();
	}

	/**
	 * @param listener
	 *            told each time the user changes the option.
	 */
	public void addOptionChangedListener(OptionChangedListener listener) {
		this.listeners.add(listener);
	}

	/**
	 * Tells the listeners that the option changed.
	 */
	protected void fireChanged() {
		for (OptionChangedListener listener : this.listeners) {
			listener.changed();
		}
	}

	/**
	 * @return the value the option starts with, as stored, or <code>null</code> if it has none.
	 */
	public abstract String getInitialValue();

	/**
	 * @return the value stored in the launch configuration.
	 */
	public String getOutputValue() {
		return getInitialValue();
	}
}
