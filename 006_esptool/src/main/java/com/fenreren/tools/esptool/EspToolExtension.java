package com.fenreren.tools.esptool;

import com.fenreren.microej.workbench.extension.Extension;
import com.fenreren.microej.workbench.extension.Page;

//!cond doc-noapi
/**
 * This class is used to add "Esptool" page into the ESP32 Run/Debug configuration page.
 */
public class EspToolExtension implements Extension {

	/**
	 * @see Extension#getPages()
	 */
	public Page[] getPages() {
		// Builds a new EspToolPage on each call, and each page keeps its own target combo.
		return new Page[] {
				new EspToolPage()
		};
	}
}
//!endcond
