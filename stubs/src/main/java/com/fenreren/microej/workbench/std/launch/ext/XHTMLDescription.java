package com.fenreren.microej.workbench.std.launch.ext;

/**
 * Stand-in for the SDK's launch workbench: a description written in XHTML.
 */
public class XHTMLDescription implements Description {

	private final String xhtml;

	/**
	 * @param xhtml
	 *            the XHTML text.
	 */
	public XHTMLDescription(String xhtml) {
		this.xhtml = xhtml;
	}

	@Override
	public String getText() {
		return this.xhtml;
	}
}
