package com.fenreren.microej.workbench.std.launch.ext;

/**
 * Stand-in for the SDK's launch workbench: contents laid out in a grid of the given number of
 * columns.
 */
public class Group extends PageContent {

	private final PageContent[] children;
	private final int columns;

	/**
	 * @param children
	 *            the contents, in layout order.
	 * @param columns
	 *            the number of columns.
	 */
	public Group(PageContent[] children, int columns) {
		this.children = children;
		this.columns = columns;
	}

	public PageContent[] getChildren() {
		return this.children;
	}

	public int getColumns() {
		return this.columns;
	}

	@Override
	public Option getOption(String propertyName) {
		for (PageContent child : this.children) {
			Option option = child.getOption(propertyName);
			if (option != null) {
				return option;
			}
		}
		return null;
	}
}
