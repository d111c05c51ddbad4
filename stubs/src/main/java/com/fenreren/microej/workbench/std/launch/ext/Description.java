package com.fenreren.microej.workbench.std.launch.ext;

/**
 * Stand-in for the SDK's launch workbench: the help text of a page or an option.
 */
public interface Description {

	/**
	 * @return the text of the description.
	 */
	String getText();
}
