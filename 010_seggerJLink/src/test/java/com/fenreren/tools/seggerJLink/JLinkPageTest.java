/*
 * Checks the J-Link page's name, the default installation folder of its option, and the
 * application file label.
 */
package com.fenreren.tools.seggerJLink;

import static org.junit.Assert.assertEquals;

import com.fenreren.microej.workbench.extension.Page;
import com.fenreren.microej.workbench.std.launch.ext.PageContent;

import org.junit.Test;

public class JLinkPageTest {

	@Test
	public void installationFolderStartsAtItsDefault() {
		Page page = new JLinkExtension().getPages()[0];
		assertEquals("J-Link", page.getName());
		PageContent content = page.getContent();
		// The doubled backslashes escape single backslashes in a Windows path.
		assertEquals("C:\\Program Files (x86)\\SEGGER\\JLink_V490e", content.getOption("jlink.installation.dir").getInitialValue());
		assertEquals("Application file:", content.getOption("application.file").getLabel());
	}
}
