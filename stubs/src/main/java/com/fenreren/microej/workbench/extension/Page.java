package com.fenreren.microej.workbench.extension;

import com.fenreren.microej.workbench.std.launch.ext.Description;
import com.fenreren.microej.workbench.std.launch.ext.PageContent;
import com.fenreren.microej.workbench.std.launch.ext.expr.Expression;

/**
 * Stand-in for the SDK's launch workbench: one page of the launch configuration dialog.
 */
public interface Page {

	/**
	 * @return the class name of the page this one is shown under, or <code>null</code> for a top
	 *         level page.
	 */
	String getParent();

	/**
	 * @return the page name.
	 */
	String getName();

	/**
	 * @return the page description, or <code>null</code>.
	 */
	Description getDescription();

	/**
	 * @return the content of the page, or <code>null</code> for a page that only holds others.
	 */
	PageContent getContent();

	/**
	 * Called once every page is created.
	 *
	 * @param resolver
	 *            gives access to the other pages.
	 */
	void finalize(PagesResolver resolver);

	/**
	 * @return the condition for the page to be shown, or <code>null</code> to show it always.
	 */
	Expression getVisibility();
}
