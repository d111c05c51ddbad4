/*
 * Holds the page's display strings as static fields. NLS.initializeMessages, which receives this
 * class's own name as the bundle name, is called when the class is first initialized.
 */
package com.fenreren.tools.seggerJLink;

import com.fenreren.nls.NLS;

public class Messages {

	public static final String BUNDLE_NAME = Messages.class.getName();

	public static String CategoryJLink;
	public static String DDCategoryJLink;
	public static String LabelApplicationGroup;
	public static String LabelApplication;
	public static String DDApplication;
	public static String GroupJLink;
	public static String LabelJLink;
	public static String DDJLink;
	public static String FolderBrowse;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

}
