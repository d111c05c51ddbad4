/*
 * Holds the text strings used by the esptool launch page. The public static String fields start
 * out null and are filled when the static block calls NLS.initializeMessages, passing the class's
 * own name as the bundle name.
 */
package com.fenreren.tools.esptool;

import com.fenreren.nls.NLS;

/**
 * Common computed collection of NLS messages.
 */
@SuppressWarnings("javadoc")
public class Messages {
	
	/**
	 * @nls
	 */
	public static final String BUNDLE_NAME = Messages.class.getName();

	// PAGES BEGIN
	public static String CategoryEspTool;
	/**
	 * Fields prefixed DD are wrapped in XHTMLDescription by EspToolPage, so they hold description
	 * text rather than plain labels.
	 */
	public static String DDCategoryEspTool;
	
	public static String GroupTarget;
	public static String LabelTarget;
	public static String DDTarget;
	
	public static String GroupEspTool;
	public static String GroupFlashSettings;

	public static String LabelEspToolDir;
	public static String DDEspToolDir;

	public static String LabelApplicationGroup;
	public static String LabelApplication;
	public static String DDApplication;

	public static String LabelEspFlashSpiMode;
	public static String DDEspFlashSpiMode;

	public static String LabelEspFlashSpiSize;
	public static String DDEspFlashSpiSize;

	public static String LabelEspFlashBaudrate;
	public static String DDEspFlashBaudrate;

	public static String LabelEspFlashSpiSpeed;
	public static String DDEspFlashSpiSpeed;
	
	public static String LabelEspFlashPort;
	public static String DDEspFlashPort;
	
	public static String LabelEspChip;
	public static String DDEspChip;

	/**
	 * Shared by both BrowseOption instances in EspToolPage.
	 */
	public static String FolderBrowse;

	/**
	 * Initializes the Messages class.
	 */
	static {
		// Java runs this block the first time any field is read, so EspToolPage's reads always see
		// the loaded values.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
