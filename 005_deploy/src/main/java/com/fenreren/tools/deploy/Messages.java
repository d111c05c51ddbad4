/*
 * Holds the user-visible strings used by the deploy pages as public static fields. The static
 * block passes the bundle name and this class to NLS.initializeMessages, and that call is the only
 * source of the field values.
 */
package com.fenreren.tools.deploy;

import com.fenreren.nls.NLS;

/**
 * Plugin messages.
 */
public class Messages {

	/**
	 * The bundle name comes from the fully qualified class name, so moving or renaming the class
	 * changes which bundle is looked up.
	 */
	public static final String BUNDLE_NAME = Messages.class.getName();

	/**
	 * These fields have no initializer and are set only through the NLS call in the static block.
	 */
	public static String CategoryDevice;
	public static String DDCategoryDevice;
	public static String CategoryDeploy;
	public static String GroupDeploy;
	public static String DDCategoryDeploy;

	public static String DeployBrowse;
	public static String DeployBrowseDirLabel;
	public static String DeployBrowseDirTitle;

	public static String CheckLabelMicroejappDeployInBSP;
	public static String CheckDescMicroejappDeployInBSP;
	public static String DirLabelMicroejappDeployInBSP;
	public static String DirDescMicroejappDeployInBSP;
	public static String CheckLabelMicroejlibDeployInBSP;
	public static String CheckDescMicroejlibDeployInBSP;
	public static String DirLabelMicroejlibDeployInBSP;
	public static String DirDescMicroejlibDeployInBSP;
	public static String CheckLabelMicroejincDeployInBSP;
	public static String CheckDescMicroejincDeployInBSP;
	public static String DirLabelMicroejincDeployInBSP;
	public static String DirDescMicroejincDeployInBSP;
	
	public static String LabelDeployInApp;
	public static String DeployAppPageDescription;
	
	public static String DeployCopyBrowseLabel;
	public static String DeployCopyBrowseTitle;
	public static String DeployCopyPageDescription;
	
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

}
