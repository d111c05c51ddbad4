/*
 * Exposes a single page, a fresh JLinkPage created on every getPages call.
 */
package com.fenreren.tools.seggerJLink;

import com.fenreren.microej.workbench.extension.Extension;
import com.fenreren.microej.workbench.extension.Page;

public class JLinkExtension implements Extension {

	@Override
	public Page[] getPages() {
		return new Page[] { new JLinkPage() };
	}

}
