package com.fenreren.tools.deploy;

import com.fenreren.microej.workbench.extension.Extension;
import com.fenreren.microej.workbench.extension.Page;

/**
 * This class is used to add the "Device" page and its "Deploy" page into the Run/Debug
 * configuration page.
 */
public class DeployExtension implements Extension {

	/**
	 * @see Extension#getPages()
	 */
	public Page[] getPages() {
		// The parent comes first, so the workbench knows it when DeployPage names it.
		return new Page[] { new DevicePage(), new DeployPage() };
	}
}
