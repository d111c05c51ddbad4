package com.fenreren.microej.workbench.std.launch.ext;

/**
 * Stand-in for the SDK's launch workbench: a group shown under a title.
 */
public class LabelGroup extends Group {

	private final String label;

	/**
	 * @param label
	 *            the title.
	 * @param children
	 *            the contents, in layout order.
	 * @param columns
	 *            the number of columns.
	 */
	public LabelGroup(String label, PageContent[] children, int columns) {
		super(children, columns);
		this.label = label;
	}

	public String getLabel() {
		return this.label;
	}
}
