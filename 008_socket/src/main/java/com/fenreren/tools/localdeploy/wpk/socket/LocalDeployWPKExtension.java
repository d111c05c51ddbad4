/*
 * Supplies the workbench with this extension's configuration pages: each call to getPages returns
 * a one-element array holding a new LocalDeployWPKPage.
 */
package com.fenreren.tools.localdeploy.wpk.socket;

import com.fenreren.microej.workbench.extension.Extension;
import com.fenreren.microej.workbench.extension.Page;

/**
 * Entry class for the extension.
 *
 */
@SuppressWarnings("javadoc")
public class LocalDeployWPKExtension implements Extension {

	@Override
	public Page[] getPages() {
		return new Page[] { new LocalDeployWPKPage() };
	}

}
