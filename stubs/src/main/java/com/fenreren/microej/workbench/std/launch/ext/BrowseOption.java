package com.fenreren.microej.workbench.std.launch.ext;

/**
 * Stand-in for the SDK's launch workbench: a text field holding a path, with a button that opens
 * a file or folder dialog. The stand-in opens no dialog, so the dialog settings are not kept.
 */
public class BrowseOption extends TextFieldOption {

	/**
	 * @param label
	 *            the label.
	 * @param propertyName
	 *            the property the path is stored under.
	 * @param browseLabel
	 *            the text of the button.
	 * @param dialogTitle
	 *            the title of the dialog.
	 * @param filters
	 *            the file name patterns the dialog offers, or <code>null</code> to choose a folder.
	 */
	public BrowseOption(StringLabel label, String propertyName, String browseLabel, String dialogTitle,
			String[] filters) {
		super(label, propertyName);
	}

	/**
	 * @param mustExist
	 *            whether the dialog only accepts existing files.
	 */
	public void fileMustExist(boolean mustExist) {
	}

	/**
	 * @param valid
	 *            whether an empty path is accepted.
	 */
	public void emptyFileIsValid(boolean valid) {
	}
}
