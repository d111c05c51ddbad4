package com.fenreren.tools.deploy;

import com.fenreren.microej.workbench.extension.Page;
import com.fenreren.microej.workbench.extension.PagesResolver;
import com.fenreren.microej.workbench.std.launch.ext.Description;
import com.fenreren.microej.workbench.std.launch.ext.PageContent;
import com.fenreren.microej.workbench.std.launch.ext.XHTMLDescription;
import com.fenreren.microej.workbench.std.launch.ext.expr.Expression;

/**
 * "Device" page integrated to the SDK's launch wizard: the parent of the device pages, such as
 * {@link DeployPage}. It holds no option itself.
 */
public class DevicePage implements Page {

	@Override
	public String getParent() {
		// A null parent makes this a top-level page. DeployPage names this class as its parent.
		return null;
	}

	@Override
	public String getName() {
		return Messages.CategoryDevice;
	}

	@Override
	public Description getDescription() {
		return new XHTMLDescription(Messages.DDCategoryDevice);
	}

	@Override
	public PageContent getContent() {
		// There is no content because the page only groups child pages.
		return null;
	}

	@Override
	public void finalize(PagesResolver resolver) {
		// nothing to do
	}

	@Override
	public Expression getVisibility() {
		return null;
	}

}
