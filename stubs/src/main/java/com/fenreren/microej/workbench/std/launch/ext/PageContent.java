package com.fenreren.microej.workbench.std.launch.ext;

/**
 * Stand-in for the SDK's launch workbench: anything a page shows, a group or an option.
 */
public abstract class PageContent {

	/**
	 * @param propertyName
	 *            a property name.
	 * @return the option of this content that stores its value under the property name, or
	 *         <code>null</code>.
	 */
	public abstract Option getOption(String propertyName);
}
