/*
 * Checks the first page the local deployment extension contributes, including its name, the
 * initial values of three options looked up by property name, and the label of the WPK file
 * option.
 */
package com.fenreren.tools.localdeploy.wpk.socket;

import static org.junit.Assert.assertEquals;

import com.fenreren.microej.workbench.extension.Page;
import com.fenreren.microej.workbench.std.launch.ext.PageContent;

import org.junit.Test;

public class LocalDeployWPKPageTest {

	@Test
	public void optionsKeepTheirPropertyNamesAndInitialValues() {
		// Index 0 fails with an array index error if the extension hands in no page.
		Page page = new LocalDeployWPKExtension().getPages()[0];
		assertEquals("Local deployment", page.getName());
		PageContent content = page.getContent();
		assertEquals("localhost", content.getOption("board.server.host").getInitialValue());
		// The port and the timeout are compared as strings because an option's initial value is a
		// String.
		assertEquals("4000", content.getOption("board.server.port").getInitialValue());
		assertEquals("60000", content.getOption("board.timeout").getInitialValue());
		assertEquals("WPK file:", content.getOption("local.deploy.wpk.file").getLabel());
	}
}
