package com.fenreren.tools.esptool;

import com.fenreren.microej.workbench.extension.Page;
import com.fenreren.microej.workbench.extension.PagesResolver;
import com.fenreren.microej.workbench.std.launch.ext.BrowseOption;
import com.fenreren.microej.workbench.std.launch.ext.ComboOption;
import com.fenreren.microej.workbench.std.launch.ext.Description;
import com.fenreren.microej.workbench.std.launch.ext.Group;
import com.fenreren.microej.workbench.std.launch.ext.LabelGroup;
import com.fenreren.microej.workbench.std.launch.ext.PageContent;
import com.fenreren.microej.workbench.std.launch.ext.StringLabel;
import com.fenreren.microej.workbench.std.launch.ext.TextFieldOption;
import com.fenreren.microej.workbench.std.launch.ext.XHTMLDescription;
import com.fenreren.microej.workbench.std.launch.ext.expr.ComboMatchingIndexes;
import com.fenreren.microej.workbench.std.launch.ext.expr.Expression;

//!cond doc-noapi
/**
 * This class is used to add the configuration options for ESPTOOL.
 */
public class EspToolPage implements Page {

	/** The property name for application file */
	private static final String PROPERTY_APP_FILE = "application.file";

	/** The property name for ESPTOOL installation directory */
	private static final String PROPERTY_ESPTOOL_DIR = "esptool.installation.dir";

	/** The default value for ESPTOOL installation directory */
	private static final String DEFAULT_ESPTOOL_DIR = "[project-location]/Drivers/esp-idf/components/esptool_py/esptool";

	/** The property name for ESP32 chip */
	private static final String PROPERTY_ESP_CHIP = "esp.flash.chip";

	/** The property name for Flash SPI mode */
	private static final String PROPERTY_ESP_FLASH_SPI_MODE = "esp.flash.spi.mode";

	/** The property name for Flash SPI size */
	private static final String PROPERTY_ESP_FLASH_SPI_SIZE = "esp.flash.spi.size";

	/** The property name for Flash SPI speed */
	private static final String PROPERTY_ESP_FLASH_SPEED = "esp.flash.spi.speed";
	
	/** The property name for serial port on script is running */
	private static final String PROPERTY_ESP_FLASH_PORT = "esp.flash.port";
	
	/** The property name for Flash SPI baudrate */
	private static final String PROPERTY_ESP_FLASH_BAUDRATE = "esp.flash.baudrate";

	/** The property name for the target */
	private static final String PROPERTY_TARGET = "deploy.target";

	/** The default value for serial port on script is running */
	private static final String DEFAULT_ESP_FLASH_PORT = "COM1";

	/** The esp32 chip name */
	private static final String ESP32 = "esp32";

	/** The name of the FLASH SPI mode QIO */
	private static final String FLASH_SPI_MODE_QIO = "qio";

	/** The name of the FLASH SPI mode QOUT */
	private static final String FLASH_SPI_MODE_QOUT = "qout";

	/** The name of the FLASH SPI mode DIO */
	private static final String FLASH_SPI_MODE_DIO = "dio";

	/** The name of the FLASH SPI mode DOUT */
	private static final String FLASH_SPI_MODE_DOUT = "dout";
	
	/** The name of the FLASH SPI speed */
	private static final String FLASH_SPI_SPEED_20MHz = "20";

	/** The name of the FLASH SPI speed */
	private static final String FLASH_SPI_SPEED_26MHz = "26";

	/** The name of the FLASH SPI speed */
	private static final String FLASH_SPI_SPEED_40MHz = "40";

	/** The name of the FLASH SPI speed */
	private static final String FLASH_SPI_SPEED_80MHz = "80";
	
	/** The name of the BaudRate */
	private static final String FLASH_BAUD_115200 = "115200";

	/** The name of the BaudRate */
	private static final String FLASH_BAUD_230400 = "230400";

	/** The name of the BaudRate */
	private static final String FLASH_BAUD_921600 = "921600";

	/** The name of the BaudRate */
	private static final String FLASH_BAUD_1152000 = "1152000";
	
	/** The name of the FLASH SIZE */
	private static final String FLASH_SPI_SIZE_1MB = "1";

	/** The name of the FLASH SIZE */
	private static final String FLASH_SPI_SIZE_2MB = "2";

	/** The name of the FLASH SIZE */
	private static final String FLASH_SPI_SIZE_4MB = "4";

	/** The name of the FLASH SIZE */
	private static final String FLASH_SPI_SIZE_8MB = "8";

	/** The name of the FLASH SIZE */
	private static final String FLASH_SPI_SIZE_16MB = "16";

	/** the translation strings for the target */
	private static final String[] TARGET_STRINGS = { "Flash & reset", "Flash only", "Reset only"};

	/** The value for the target */
	private static final String[] TARGET_VALUES= { "all", "flash", "reset"};

	/** The target combo option */
	private ComboOption target;

	/**
	 * No parent page is named.
	 */
	public String getParent() {
		return null;
	}

	/**
	 * @see com.fenreren.microej.workbench.extension.Page#getName()
	 */
	public String getName() {
		// The page title comes from the NLS bundle that Messages loads.
		return Messages.CategoryEspTool;
	}

	/**
	 * @see com.fenreren.microej.workbench.extension.Page#getDescription()
	 */
	public Description getDescription() {
		return new XHTMLDescription(Messages.DDCategoryEspTool);
	}

	/**
	 * @see com.fenreren.microej.workbench.extension.Page#getContent()
	 */
	public PageContent getContent() {
		// Order matters: getTargetGroup must run before getAppGroup, which reads the target field
		// for its enable condition. Array elements are evaluated left to right, so swapping them
		// would hand a null target to ComboMatchingIndexes.
		return new Group(new PageContent[] { getTargetGroup(), getAppGroup(), getEspToolSettingsGroup(),
				getFlashSettingsGroup() }, 1);
	}

	/**
	 * @return The target {@link Group} instance
	 */
	private Group getTargetGroup() {

		// Target option
		target = new ComboOption(new StringLabel(Messages.LabelTarget), PROPERTY_TARGET, TARGET_STRINGS, TARGET_VALUES);
		// TARGET_STRINGS and TARGET_VALUES pair up by index, so both arrays must keep the same
		// length and order: index 0 stores "all", 1 "flash" and 2 "reset".
		target.setDescription(new XHTMLDescription(Messages.DDTarget));
		
		// Every group here passes a trailing 1, except the flash settings group, which passes 2.
		Group result = new LabelGroup(Messages.GroupTarget, new PageContent[] { target }, 1);
		return result;
	}

	/**
	 * @return The application {@link Group} instance
	 */
	private Group getAppGroup() {

		// Application .out file
		BrowseOption app = new BrowseOption(new StringLabel(Messages.LabelApplication), //
				PROPERTY_APP_FILE, Messages.FolderBrowse, Messages.LabelApplication, //
				new String[] { "*.out", "*.elf", "*.*" });
		// The enable condition below uses indexes 0 and 1, meaning "all" and "flash", so the file
		// is disabled for "reset". Reordering TARGET_VALUES silently changes this.
		app.setDescription(new XHTMLDescription(Messages.DDApplication));
		// enable only if target is 'all' or 'flash'
		app.setEnableCondition(new ComboMatchingIndexes(target, new int[] { 0, 1 }));

		Group result = new LabelGroup(Messages.LabelApplicationGroup, new PageContent[] { app }, 1);
		return result;
	}

	/**
	 * @return The ESPTOOL settings {@link Group} instance.
	 */
	private Group getEspToolSettingsGroup() {

		// ESPTOOL installation directory option
		BrowseOption esptoolDir = new BrowseOption(new StringLabel(Messages.LabelEspToolDir),
				PROPERTY_ESPTOOL_DIR, Messages.FolderBrowse, Messages.LabelEspToolDir, null);
		// The "[project-location]" token is stored as typed; nothing on this page substitutes it.
		esptoolDir.setInitialValue(DEFAULT_ESPTOOL_DIR);
		esptoolDir.setDescription(new XHTMLDescription(Messages.DDEspToolDir));
		
		Group result = new LabelGroup(Messages.GroupEspTool, new PageContent[] { esptoolDir }, 1);
		return result;
	}

	/**
	 * @return The flash settings {@link Group} instance.
	 */
	private Group getFlashSettingsGroup() {

		// ESP Chip combo option
		ComboOption chip = new ComboOption(new StringLabel(Messages.LabelEspChip), PROPERTY_ESP_CHIP,
				new String[] { ESP32 });
		// Initial values are indexes into each combo's array, not values; here 0 selects "esp32",
		// the only entry.
		chip.setInitialValue(0);
		chip.setDescription(new XHTMLDescription(Messages.DDEspChip));

		// ESP Chip SPI Flash mode combo option
		ComboOption flashSpiMode = new ComboOption(new StringLabel(Messages.LabelEspFlashSpiMode),
				PROPERTY_ESP_FLASH_SPI_MODE, new String[] {FLASH_SPI_MODE_QIO, FLASH_SPI_MODE_QOUT, FLASH_SPI_MODE_DIO, FLASH_SPI_MODE_DOUT});
		// Index 2 selects "dio", so inserting or moving a mode shifts the default.
		flashSpiMode.setInitialValue(2);
		flashSpiMode.setDescription(new XHTMLDescription(Messages.DDEspFlashSpiMode));

		// ESP Chip SPI Flash size combo options
		ComboOption flashSpiSize = new ComboOption(new StringLabel(Messages.LabelEspFlashSpiSize),
				PROPERTY_ESP_FLASH_SPI_SIZE, new String[] { FLASH_SPI_SIZE_1MB, FLASH_SPI_SIZE_2MB, FLASH_SPI_SIZE_4MB, FLASH_SPI_SIZE_8MB, FLASH_SPI_SIZE_16MB });
		// Index 2 selects "4" (4 MB).
		flashSpiSize.setInitialValue(2);
		flashSpiSize.setDescription(new XHTMLDescription(Messages.DDEspFlashSpiSize));

		// ESP Chip SPI Flash speeds options
		ComboOption flashSpiSpeed = new ComboOption(new StringLabel(Messages.LabelEspFlashSpiSpeed),
				PROPERTY_ESP_FLASH_SPEED, new String[] { FLASH_SPI_SPEED_20MHz, FLASH_SPI_SPEED_26MHz, FLASH_SPI_SPEED_40MHz, FLASH_SPI_SPEED_80MHz });
		// Index 2 selects "40" (40 MHz).
		flashSpiSpeed.setInitialValue(2);
		flashSpiSpeed.setDescription(new XHTMLDescription(Messages.DDEspFlashSpiSpeed));

		// ESP Chip Serial port option by default
		TextFieldOption espFlashPort = new TextFieldOption(new StringLabel(
				Messages.LabelEspFlashPort),PROPERTY_ESP_FLASH_PORT);
		// This is free text with no check against existing ports; the saved value is whatever the
		// user types, starting from "COM1".
		espFlashPort.setInitialValue(DEFAULT_ESP_FLASH_PORT);
		espFlashPort.setDescription(new XHTMLDescription(Messages.DDEspFlashPort));

		// ESP Chip flashing baudrate options
		ComboOption flashBaudrate = new ComboOption(new StringLabel(Messages.LabelEspFlashBaudrate),
				PROPERTY_ESP_FLASH_BAUDRATE, new String[] {FLASH_BAUD_115200, FLASH_BAUD_230400, FLASH_BAUD_921600, FLASH_BAUD_1152000});
		// Index 3 selects "1152000", the last and fastest entry.
		flashBaudrate.setInitialValue(3);
		flashBaudrate.setDescription(new XHTMLDescription(Messages.DDEspFlashBaudrate));

		
		// group
		Group result = new LabelGroup(Messages.GroupFlashSettings, new PageContent[] { chip, flashSpiMode,
				flashSpiSize, espFlashPort, flashSpiSpeed, flashBaudrate }, 2);
		return result;
	}

	/**
	 * This takes a PagesResolver, so it overloads rather than overrides Object.finalize(), and the
	 * garbage collector never calls it.
	 */
	public void finalize(PagesResolver resolver) {
		// nothing to do
	}

	/**
	 * @see com.fenreren.microej.workbench.extension.Page#getVisibility()
	 */
	public Expression getVisibility() {
		// No visibility expression is given; this page sets no condition on being shown.
		return null;
	}
}
//!endcond
