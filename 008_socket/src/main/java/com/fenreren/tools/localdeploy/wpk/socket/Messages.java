/*
 * Holds the localized labels and group titles for the page. When Messages is first loaded, the
 * static block has NLS fill these fields from a bundle named after this class.
 */
package com.fenreren.tools.localdeploy.wpk.socket;

import com.fenreren.nls.NLS;

public class Messages {
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(Messages.class.getName(), Messages.class);
	}
	
	public static String CATEGORY_LOCAL_DEPLOY;

	public static String BROWSE;
	public static String BROWSE_WPK_FILE;
	public static String WPK_FILE;

	public static String CATEGORY_WPK;
	
	public static String BOARD_HOST;
	public static String BOARD_PORT;
	public static String BOARD_TIMEOUT;
	
}
