/*
 * Checks the Device and Deploy pages of the launch configuration. It covers how the extension
 * orders and parents them, when the Deploy page is visible, and how its options react to the
 * no-deployment checkbox or to a board support package description found on the class path.
 */
package com.fenreren.tools.deploy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenreren.microej.workbench.extension.Page;
import com.fenreren.microej.workbench.std.launch.ext.CheckBoxOption;
import com.fenreren.microej.workbench.std.launch.ext.Group;
import com.fenreren.microej.workbench.std.launch.ext.HiddenOption;
import com.fenreren.microej.workbench.std.launch.ext.PageContent;
import com.fenreren.microej.workbench.std.launch.ext.expr.Expression;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;

import org.junit.Test;

public class DeployPageTest {

	@Test
	public void extensionHandsTheDeployPageUnderTheDevicePage() {
		Page[] pages = new DeployExtension().getPages();

		assertEquals(null, pages[0].getParent());
		assertEquals("Device", pages[0].getName());
		// The Deploy page names its parent by the DevicePage class name, not by the displayed
		// name.
		assertEquals(DevicePage.class.getName(), pages[1].getParent());
		assertEquals("Deploy", pages[1].getName());
	}

	@Test
	public void deployPageIsHiddenUnderTheS3ConfigurationAndShownUnderAnother() {
		Expression visibility = new DeployPage().getVisibility();
		try {
			// Visibility is read from the vm.configuration system property each time evaluate
			// runs, so one expression gives both answers.
			System.setProperty("vm.configuration", "S3");
			assertFalse(visibility.evaluate());
			System.setProperty("vm.configuration", "S2");
			assertTrue(visibility.evaluate());
		} finally {
			// The property is cleared rather than restored, leaving it unset for later tests.
			System.clearProperty("vm.configuration");
		}
	}

	@Test
	public void standaloneContentSwitchesToTheCopyScriptWhenTheCheckboxIsCleared() {
		PageContent content = new DeployPage().getContent();
		// The checkbox stores no property of its own: it comes first in the group.
		CheckBoxOption noDeployment = (CheckBoxOption) ((Group) content).getChildren()[0];
		assertTrue(noDeployment.getSelection());
		assertEquals("noDeployment.xml", content.getOption("deploy.script").getOutputValue());
		assertFalse(content.getOption("deploy.copy.filename").isEnabled());

		// Clearing the checkbox changes the script and enables the file name on the same content
		// object, so the options are linked live.
		noDeployment.setSelection(false);

		assertEquals("deployInSpecificDir.xml", content.getOption("deploy.script").getOutputValue());
		assertTrue(content.getOption("deploy.copy.filename").isEnabled());
	}

	@Test
	public void boardSupportPackageContentHidesTheLibraryAndIncludeCopies() throws Exception {
		PageContent content = withBoardSupportPackage("deploy.bsp.available=true\ndeploy.bsp.javaapp.location=bsp/app\n");

		assertEquals("deployInBSP.xml", content.getOption("deploy.script").getOutputValue());
		CheckBoxOption copyApplication = (CheckBoxOption) content.getOption("deploy.bsp.microejapp");
		assertTrue(copyApplication.getSelection());
		assertFalse(content.getOption("deploy.dir.microejapp").isEnabled());
		for (String artifact : new String[] { "microejlib", "microejinc" }) {
			assertTrue(content.getOption("deploy.bsp." + artifact) instanceof HiddenOption);
			assertEquals("false", content.getOption("deploy.bsp." + artifact).getOutputValue());
			assertTrue(content.getOption("deploy.dir." + artifact).isEnabled());
		}
	}

	/**
	 * Puts the deployment capabilities on the class path, as a board support package does, while
	 * a Deploy page is built.
	 */
	private static PageContent withBoardSupportPackage(String capabilities) throws IOException, URISyntaxException {
		// The folder the test classes were loaded from. It is on the class path, so a file written
		// there can be found as a class path resource.
		File classPathFolder = new File(DeployPageTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		File file = new File(classPathFolder, "deployInBSP.properties");
		// The page reads the capabilities while getContent builds it, so the file only needs to
		// exist during that call.
		Files.write(file.toPath(), capabilities.getBytes("UTF-8"));
		try {
			return new DeployPage().getContent();
		} finally {
			// Deleted even on failure, so later tests build the page without board support package
			// capabilities.
			file.delete();
		}
	}
}
