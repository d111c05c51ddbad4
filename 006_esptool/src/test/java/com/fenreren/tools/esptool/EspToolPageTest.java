/*
 * Checks the Esptool launch page: the deploy target combo controls whether the application file is
 * enabled, and the flash settings start from fixed defaults.
 */
package com.fenreren.tools.esptool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenreren.microej.workbench.extension.Page;
import com.fenreren.microej.workbench.std.launch.ext.ComboOption;
import com.fenreren.microej.workbench.std.launch.ext.PageContent;

import org.junit.Test;

public class EspToolPageTest {

	@Test
	public void applicationFileIsDisabledWhenTheTargetIsResetOnly() {
		Page page = new EspToolExtension().getPages()[0];
		assertEquals("Esptool", page.getName());
		PageContent content = page.getContent();
		ComboOption target = (ComboOption) content.getOption("deploy.target");
		assertEquals("all", target.getOutputValue());
		assertTrue(content.getOption("application.file").isEnabled());

		// Index 2 selects the reset target, and with it the application file option becomes
		// disabled on the same content.
		target.setSelection(2);

		assertEquals("reset", target.getOutputValue());
		assertFalse(content.getOption("application.file").isEnabled());
	}

	@Test
	public void flashSettingsStartAtTheirDefaultsAndOfferQout() {
		// The page is built directly here, without going through the extension.
		PageContent content = new EspToolPage().getContent();
		assertEquals("dio", content.getOption("esp.flash.spi.mode").getInitialValue());
		assertEquals("4", content.getOption("esp.flash.spi.size").getInitialValue());
		assertEquals("40", content.getOption("esp.flash.spi.speed").getInitialValue());
		assertEquals("1152000", content.getOption("esp.flash.baudrate").getInitialValue());
		assertEquals("COM1", content.getOption("esp.flash.port").getInitialValue());

		ComboOption mode = (ComboOption) content.getOption("esp.flash.spi.mode");
		// Index 1 of the SPI mode combo outputs qout, while the initial value is dio.
		mode.setSelection(1);
		assertEquals("qout", mode.getOutputValue());
	}
}
