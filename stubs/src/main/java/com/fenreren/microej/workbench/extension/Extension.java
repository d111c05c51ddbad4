package com.fenreren.microej.workbench.extension;

/**
 * Stand-in for the SDK's launch workbench: a plug-in that contributes pages to the launch
 * configuration dialog.
 */
public interface Extension {

	/**
	 * @return the pages this extension contributes.
	 */
	Page[] getPages();
}
