/*
 * Builds a launch settings page with two labelled groups: one browses for the application file and
 * the other for the JLink installation directory. Each group wraps one BrowseOption that is keyed
 * by a property name and carries an XHTML description. All visible text comes from the static
 * fields of Messages, so that class must be initialized before any of these methods run.
 */
package com.fenreren.tools.seggerJLink;

import com.fenreren.microej.workbench.extension.Page;
import com.fenreren.microej.workbench.extension.PagesResolver;
import com.fenreren.microej.workbench.std.launch.ext.BrowseOption;
import com.fenreren.microej.workbench.std.launch.ext.Description;
import com.fenreren.microej.workbench.std.launch.ext.Group;
import com.fenreren.microej.workbench.std.launch.ext.LabelGroup;
import com.fenreren.microej.workbench.std.launch.ext.PageContent;
import com.fenreren.microej.workbench.std.launch.ext.StringLabel;
import com.fenreren.microej.workbench.std.launch.ext.XHTMLDescription;
import com.fenreren.microej.workbench.std.launch.ext.expr.Expression;

public class JLinkPage implements Page {
	/**
	 * Keys passed to the two BrowseOption constructors that identify each option's value.
	 */
	private static final String PROPERTY_APP_FILE 	= "application.file";
	private static final String PROPERTY_JLINK 		= "jlink.installation.dir";
	
	/**
	 * Pre-filled value for the installation directory option only; the application option gets
	 * none.
	 */
	private static final String DEFAULT_JLINK 		= "C:\\Program Files (x86)\\SEGGER\\JLink_V490e";

	@Override
	public String getParent() {
		return null;
	}

	@Override
	public String getName() {
		return Messages.CategoryJLink;
	}

	@Override
	public Description getDescription() {
		return new XHTMLDescription(Messages.DDCategoryJLink);
	}

	@Override
	public PageContent getContent() {

		return new Group(new PageContent[] { getAppGroup(), getGDBGroup() }, 1);
	}

	private Group getAppGroup() {
		BrowseOption app = new BrowseOption(
				new StringLabel(Messages.LabelApplication), PROPERTY_APP_FILE,
				Messages.FolderBrowse, Messages.LabelApplication, new String[]{"*.out","*.x","*.*"});
		app.setDescription(new XHTMLDescription(Messages.DDApplication));
		return new LabelGroup(Messages.LabelApplicationGroup, new PageContent[] { app }, 1);
	}

	private Group getGDBGroup(){
		BrowseOption jlink = new BrowseOption(new StringLabel(Messages.LabelJLink),
				PROPERTY_JLINK, Messages.FolderBrowse, Messages.LabelJLink, null);
		jlink.setInitialValue(DEFAULT_JLINK);
		jlink.setDescription(new XHTMLDescription(Messages.DDJLink));
		return new LabelGroup(Messages.GroupJLink,
				new PageContent[] { jlink }, 1);
	}

	@Override
	public Expression getVisibility() {
		return null;
	}

	@Override
	public void finalize(PagesResolver resolver) {
	}

}
