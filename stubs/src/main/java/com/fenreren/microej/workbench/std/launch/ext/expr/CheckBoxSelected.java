package com.fenreren.microej.workbench.std.launch.ext.expr;

import com.fenreren.microej.workbench.std.launch.ext.CheckBoxOption;

/**
 * Stand-in for the SDK's launch workbench: holds while a checkbox is checked.
 */
public class CheckBoxSelected implements Expression {

	private final CheckBoxOption option;

	/**
	 * @param option
	 *            the checkbox.
	 */
	public CheckBoxSelected(CheckBoxOption option) {
		this.option = option;
	}

	@Override
	public boolean evaluate() {
		return this.option.getSelection();
	}
}
