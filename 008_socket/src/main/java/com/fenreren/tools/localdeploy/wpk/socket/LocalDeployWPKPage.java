/*
 * Builds the local-deploy launch page from two labelled groups. The first is a browse field for
 * picking a .wpk file, and the second holds text fields for the board server host, port and
 * timeout. getContent puts the WPK group before the socket group, and each option is bound to one
 * of the property-key constants below.
 */
package com.fenreren.tools.localdeploy.wpk.socket;

import com.fenreren.microej.workbench.extension.Page;
import com.fenreren.microej.workbench.extension.PagesResolver;
import com.fenreren.microej.workbench.std.launch.ext.BrowseOption;
import com.fenreren.microej.workbench.std.launch.ext.Description;
import com.fenreren.microej.workbench.std.launch.ext.Group;
import com.fenreren.microej.workbench.std.launch.ext.LabelGroup;
import com.fenreren.microej.workbench.std.launch.ext.LabelOption;
import com.fenreren.microej.workbench.std.launch.ext.PageContent;
import com.fenreren.microej.workbench.std.launch.ext.StringLabel;
import com.fenreren.microej.workbench.std.launch.ext.TextFieldOption;
import com.fenreren.microej.workbench.std.launch.ext.expr.Expression;
import com.fenreren.microej.workbench.std.launch.ext.validator.UIntOptionValidator;

/**
 * Page for the extension.
 *
 */
@SuppressWarnings("javadoc")
public class LocalDeployWPKPage implements Page {
	
	/**
	 * Only files with this extension are offered, through the "*.wpk" pattern built in
	 * getWPKGroup.
	 */
	private static String WPK_FILE_EXTENSION = ".wpk"; //$NON-NLS-1$
	/**
	 * These property keys are handed to the options, so each key names one setting entered on this
	 * page.
	 */
	private static String PROPERTY_WPK_FILE = "local.deploy.wpk.file"; //$NON-NLS-1$
	private static String PROPERTY_BOARD_SERVER_HOST = "board.server.host"; //$NON-NLS-1$
	private static String PROPERTY_BOARD_SERVER_PORT = "board.server.port"; //$NON-NLS-1$
	private static String PROPERTY_BOARD_TIMEOUT = "board.timeout"; //$NON-NLS-1$
	
	@Override
	public String getParent() {
		return null;
	}

	@Override
	public String getName() {
		return Messages.CATEGORY_LOCAL_DEPLOY;
	}

	@Override
	public Description getDescription() {
		return null;
	}

	@Override
	public PageContent getContent() {
		
		// Array order sets the order of the groups: the WPK file first, then the board connection
		// settings.
		PageContent[] content = new PageContent[] { getWPKGroup(), getLocalDeploySocketGroup() };
		return new Group(content, 1);
	}

	private PageContent getWPKGroup() {
		
		// Browse: locate the WPK file
		BrowseOption browseWpkOption = new BrowseOption(new StringLabel(Messages.WPK_FILE), PROPERTY_WPK_FILE,
				Messages.BROWSE, Messages.BROWSE_WPK_FILE, new String[] { "*" + WPK_FILE_EXTENSION });
		
		// Generate Label Group
		PageContent[] pageContents = new PageContent[] { browseWpkOption };		
		return new LabelGroup(Messages.CATEGORY_WPK, pageContents, 2);
	}
		

	private PageContent getLocalDeploySocketGroup() {

		// Host
		LabelOption hostLabelOption = new LabelOption(Messages.BOARD_HOST);			
		// The field gets an empty StringLabel because the LabelOption just before it supplies the
		// visible caption; the port and timeout pairs follow the same pattern.
		TextFieldOption hostTextOption = new TextFieldOption(new StringLabel(""), PROPERTY_BOARD_SERVER_HOST); //$NON-NLS-1$
		// The default points at a board server on the local machine.
		hostTextOption.setInitialValue("localhost"); //$NON-NLS-1$
		
		// Port
		LabelOption portLabelOption = new LabelOption(Messages.BOARD_PORT);
		TextFieldOption portTextOption = new TextFieldOption(new StringLabel(""), PROPERTY_BOARD_SERVER_PORT); //$NON-NLS-1$
		// The validator is named with the BOARD_PORT message, so the port field is checked by
		// UIntOptionValidator; the default 4000 is a plain number.
		portTextOption.setOptionValidator(new UIntOptionValidator(Messages.BOARD_PORT));
		portTextOption.setInitialValue("4000"); //$NON-NLS-1$
		
		// Timeout
		LabelOption timeoutLabelOption = new LabelOption(Messages.BOARD_TIMEOUT);
		TextFieldOption timeoutTextOption = new TextFieldOption(new StringLabel(""), PROPERTY_BOARD_TIMEOUT); //$NON-NLS-1$
		timeoutTextOption.setOptionValidator(new UIntOptionValidator(Messages.BOARD_TIMEOUT));
		// The timeout default of 60000 goes through the same kind of validator as the port, under
		// the BOARD_TIMEOUT message.
		timeoutTextOption.setInitialValue("60000"); //$NON-NLS-1$
		
		// Generate Label Group
		PageContent[] pageContents = new PageContent[] { hostLabelOption, hostTextOption, portLabelOption, portTextOption, timeoutLabelOption, timeoutTextOption };		
		return new LabelGroup(Messages.CATEGORY_LOCAL_DEPLOY, pageContents, 2);
	}

	@Override
	public Expression getVisibility() {
		// A null expression means no visibility condition is attached to this page.
		return null;
	}
	
	@Override
	public void finalize(PagesResolver resolver) {
		// NOTHING
	}
	
}
