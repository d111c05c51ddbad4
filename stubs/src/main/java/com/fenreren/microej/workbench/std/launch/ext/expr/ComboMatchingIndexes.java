package com.fenreren.microej.workbench.std.launch.ext.expr;

import com.fenreren.microej.workbench.std.launch.ext.ComboOption;

/**
 * Stand-in for the SDK's launch workbench: holds while a drop-down list has one of the given
 * indexes selected.
 */
public class ComboMatchingIndexes implements Expression {

	private final ComboOption option;
	private final int[] indexes;

	/**
	 * @param option
	 *            the drop-down list.
	 * @param indexes
	 *            the indexes for which the condition holds.
	 */
	public ComboMatchingIndexes(ComboOption option, int[] indexes) {
		this.option = option;
		this.indexes = indexes;
	}

	@Override
	public boolean evaluate() {
		int selection = this.option.getSelectionIndex();
		for (int index : this.indexes) {
			if (index == selection) {
				return true;
			}
		}
		return false;
	}
}
