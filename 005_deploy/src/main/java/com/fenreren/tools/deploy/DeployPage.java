/*
 * Builds the Deploy page of the launch wizard, placed under DevicePage, whose options produce
 * deployment output properties such as the deploy script to run and the target file or
 * directories. When the object is built, it loads a properties resource from the classpath that
 * describes what the BSP can deploy, and turns a few of its keys into flags. getContent uses those
 * flags to choose one of two layouts: a checkbox with an optional copy target, or three groups for
 * the microejapp, microejlib and microejinc outputs. Hidden options carry values the user cannot
 * edit.
 */
package com.fenreren.tools.deploy;

import com.fenreren.microej.workbench.extension.Page;
import com.fenreren.microej.workbench.extension.PagesResolver;
import com.fenreren.microej.workbench.std.launch.ext.BrowseOption;
import com.fenreren.microej.workbench.std.launch.ext.CheckBoxOption;
import com.fenreren.microej.workbench.std.launch.ext.Description;
import com.fenreren.microej.workbench.std.launch.ext.Group;
import com.fenreren.microej.workbench.std.launch.ext.HiddenOption;
import com.fenreren.microej.workbench.std.launch.ext.LabelGroup;
import com.fenreren.microej.workbench.std.launch.ext.LabelOption;
import com.fenreren.microej.workbench.std.launch.ext.OptionChangedListener;
import com.fenreren.microej.workbench.std.launch.ext.PageContent;
import com.fenreren.microej.workbench.std.launch.ext.StringLabel;
import com.fenreren.microej.workbench.std.launch.ext.XHTMLDescription;
import com.fenreren.microej.workbench.std.launch.ext.expr.CheckBoxSelected;
import com.fenreren.microej.workbench.std.launch.ext.expr.Expression;
import com.fenreren.microej.workbench.std.launch.ext.expr.UnaryExpression;
import com.fenreren.microej.workbench.std.launch.ext.expr.VMConfiguration;
import com.fenreren.microej.workbench.std.launch.ext.validator.FileOptionValidator;

import java.io.InputStream;
import java.util.Properties;

/**
 * "Deploy" page integrated to MicroEJ SDK Launch wizard.
 */
public class DeployPage implements Page {

	// output properties ("dictionary") for pure JPF standalone sdk
	private static final String SCRIPT_PROPERTY = "deploy.script"; //$NON-NLS-1$
	private static final String SCRIPT_NO = "noDeployment.xml"; //$NON-NLS-1$
	private static final String SCRIPT_COPY = "deployInSpecificDir.xml"; //$NON-NLS-1$
	// output properties ("dictionary") for sdk integrated in the IDE
	private static final String SCRIPT_BSP = "deployInBSP.xml"; //$NON-NLS-1$

	// resource file that contains deployment capabilities of the current BSP
	private static final String DEPLOY_INPUT_PROPERTIES_FILE = "deployInBSP.properties"; //$NON-NLS-1$
	// deployment capabilities
	private static final String DEPLOY_INPUT_PROPERTY_IN_BSP = "deploy.bsp.available"; //$NON-NLS-1$
	/**
	 * Only the presence of this key is checked; its value is never read here.
	 */
	private static final String DEPLOY_INPUT_PROPERTY_AUGMENTCPROJECT = "deploy.bsp.javaapp.location"; //$NON-NLS-1$

	/**
	 * Each prefix is joined with a suffix below, e.g. "deploy.bsp." + "microejapp" gives
	 * "deploy.bsp.microejapp" for a checkbox and "deploy.dir.microejapp" for its directory.
	 */
	private static final String OUTPUT_PROPERTY_PREFIX_BSP = "deploy.bsp."; //$NON-NLS-1$
	private static final String OUTPUT_PROPERTY_PREFIX_DIR = "deploy.dir."; //$NON-NLS-1$

	private static final String OUTPUT_PROPERTY_SUFFIX_MICROEJAPP = "microejapp"; //$NON-NLS-1$
	private static final String OUTPUT_PROPERTY_SUFFIX_MICROEJLIB = "microejlib"; //$NON-NLS-1$
	private static final String OUTPUT_PROPERTY_SUFFIX_MICROEJINC = "microejinc";//$NON-NLS-1$

	// for JPF standalone sdk only
	private static final String DEPLOY_COPY_FILENAME = "deploy.copy.filename"; //$NON-NLS-1$

	// instance variables

	private final Properties deployProperties = newProperties();

	/**
	 * Field initializers run in declaration order, so these must stay after deployProperties;
	 * above it they would see null and all read false. A present key counts here even when its
	 * value is "false", e.g. "deploy.bsp.available= false" gives standaloneOrWIP true but
	 * deployInBSP false.
	 */
	private final boolean standaloneOrWIP = isPropertySet(DEPLOY_INPUT_PROPERTY_IN_BSP);
	private final boolean deployInBSP = getBooleanProperty(DEPLOY_INPUT_PROPERTY_IN_BSP);
	private final boolean augmentCProject = isPropertySet(DEPLOY_INPUT_PROPERTY_AUGMENTCPROJECT);

	@Override
	public String getParent() {
		return DevicePage.class.getName();
	}

	@Override
	public String getName() {
		return Messages.CategoryDeploy;
	}

	@Override
	public Description getDescription() {
		return new XHTMLDescription(Messages.DDCategoryDeploy);
	}

	@Override
	public PageContent getContent() {
		// A missing or unreadable properties resource leaves standaloneOrWIP false and selects the
		// standalone layout.
		return standaloneOrWIP ? getWIPContent() : getJPFStandaloneContent();
	}

	private PageContent getJPFStandaloneContent() {
		// The null property name means the checkbox writes nothing itself; its state reaches the
		// output only through the listener below, which updates the hidden script option.
		final CheckBoxOption defaultOption = new CheckBoxOption(new StringLabel(Messages.LabelDeployInApp), null);
		defaultOption.setDescription(new XHTMLDescription(Messages.DeployAppPageDescription));
		defaultOption.setInitialValue(true);
		// The initial SCRIPT_NO matches the checkbox's initial selection of true, so both initial
		// values must be changed together.
		final HiddenOption deployProperty = new HiddenOption("", SCRIPT_PROPERTY, SCRIPT_NO); //$NON-NLS-1$
		final BrowseOption browse = new BrowseOption(new StringLabel(Messages.DeployCopyBrowseLabel),
				DEPLOY_COPY_FILENAME, Messages.DeployBrowse, Messages.DeployCopyBrowseTitle, new String[] { "*.*" }); //$NON-NLS-1$

		defaultOption.addOptionChangedListener(new OptionChangedListener() {

			@Override
			public void changed() {
				// Checked means no deployment; unchecked selects the copy script, which uses
				// deploy.copy.filename.
				deployProperty.setOutputValue(defaultOption.getSelection() ? SCRIPT_NO : SCRIPT_COPY);
			}

		});

		// The target file need not exist yet, but an empty path is rejected.
		browse.fileMustExist(false);
		browse.emptyFileIsValid(false);
		browse.setInitialValue(""); //$NON-NLS-1$
		browse.setOptionValidator(new FileOptionValidator(Messages.DeployCopyBrowseLabel, true, false));
		// The file field is usable only while the no-deployment checkbox is cleared.
		browse.setEnableCondition(new UnaryExpression(UnaryExpression.NOT, new CheckBoxSelected(defaultOption)));

		browse.setDescription(new XHTMLDescription(Messages.DeployCopyPageDescription));

		final LabelGroup deployGroup = new LabelGroup(Messages.GroupDeploy, new PageContent[] { defaultOption, browse,
				deployProperty }, 1);

		return deployGroup;
	}

	private PageContent getWIPContent() {
		// In this layout the script is always the BSP one; only the per-output flags and
		// directories vary.
		final HiddenOption deployProperty = new HiddenOption("", SCRIPT_PROPERTY, SCRIPT_BSP); //$NON-NLS-1$

		// The app group gets a checkbox whenever deployInBSP holds, initially checked.
		final Group microejapp = copyPlatformFilesGetDirGroup(deployInBSP, true,
				Messages.CheckLabelMicroejappDeployInBSP, Messages.CheckDescMicroejappDeployInBSP,
				Messages.DirLabelMicroejappDeployInBSP, Messages.DirDescMicroejappDeployInBSP,
				OUTPUT_PROPERTY_SUFFIX_MICROEJAPP);

		// When augmentCProject is set, the lib and include groups get no checkbox and a fixed
		// "false" flag instead.
		final Group microejlib = copyPlatformFilesGetDirGroup(deployInBSP && !augmentCProject, false,
				Messages.CheckLabelMicroejlibDeployInBSP, Messages.CheckDescMicroejlibDeployInBSP,
				Messages.DirLabelMicroejlibDeployInBSP, Messages.DirDescMicroejlibDeployInBSP,
				OUTPUT_PROPERTY_SUFFIX_MICROEJLIB);

		final Group microejinc = copyPlatformFilesGetDirGroup(deployInBSP && !augmentCProject, false,
				Messages.CheckLabelMicroejincDeployInBSP, Messages.CheckDescMicroejincDeployInBSP,
				Messages.DirLabelMicroejincDeployInBSP, Messages.DirDescMicroejincDeployInBSP,
				OUTPUT_PROPERTY_SUFFIX_MICROEJINC);

		final LabelGroup deployGroupBSP = new LabelGroup(Messages.GroupDeploy,
				new PageContent[] { deployProperty, microejapp, microejlib, microejinc }, 1);

		return deployGroupBSP;
	}

	/**
	 * Returns a group made of a flag (a checkbox, or a hidden false value) followed by a label and
	 * a directory browser writing deploy.dir.<propSuffix>. With a checkbox, the label and browser
	 * are enabled only while it is cleared.
	 */
	private Group copyPlatformFilesGetDirGroup(boolean addCheck, boolean checkDefaultValue, String checkLabel,
			String checkDesc, String label, String desc, String propSuffix) {
		final LabelOption labelOption = new LabelOption(label);
		final BrowseOption browseOption = new BrowseOption(new StringLabel(""), OUTPUT_PROPERTY_PREFIX_DIR + propSuffix, //$NON-NLS-1$
				Messages.DeployBrowse, Messages.DeployBrowseDirTitle, null);
		final PageContent content;
		browseOption.fileMustExist(false);
		// Unlike the standalone file field, an empty directory is accepted here.
		browseOption.emptyFileIsValid(true);
		browseOption.setInitialValue(""); //$NON-NLS-1$
		browseOption.setOptionValidator(new FileOptionValidator(Messages.DeployBrowseDirLabel, false, true, false, false, true));
		browseOption.setDescription(new XHTMLDescription(desc));

		if (addCheck) {
			final CheckBoxOption optionCopy = new CheckBoxOption(new StringLabel(checkLabel), OUTPUT_PROPERTY_PREFIX_BSP
					+ propSuffix);
			optionCopy.setDescription(new XHTMLDescription(checkDesc));
			optionCopy.setInitialValue(checkDefaultValue);
			browseOption.setEnableCondition(new UnaryExpression(UnaryExpression.NOT, new CheckBoxSelected(optionCopy)));
			labelOption.setEnableCondition(new UnaryExpression(UnaryExpression.NOT, new CheckBoxSelected(optionCopy)));
			content = optionCopy;
		} else {
			// With no checkbox, no enable condition is set, so the directory field stays enabled.
			content = new HiddenOption("", OUTPUT_PROPERTY_PREFIX_BSP + propSuffix, Boolean.FALSE.toString()); //$NON-NLS-1$
		}

		return new Group(new PageContent[] { content, labelOption, browseOption }, 1);
	}

	@Override
	public void finalize(PagesResolver resolver) {
		// nothing to do
	}

	@Override
	public Expression getVisibility() {
		// The page is shown except when the VMConfiguration expression for S3 holds.
		return new UnaryExpression(UnaryExpression.NOT, new VMConfiguration(VMConfiguration.S3));
	}

	private Properties newProperties() {
		// If the resource is absent, the stream is null and load throws; the catch returns null.
		// try-with-resources skips closing a null resource.
		try (InputStream stream = getClass().getResourceAsStream("/" + DEPLOY_INPUT_PROPERTIES_FILE)) { //$NON-NLS-1$
			final Properties result = new Properties();
			result.load(stream);
			return result;
		} catch (final Exception ex) {
			return null;
		}
	}

	private boolean isPropertySet(String prop) {
		try {
			// A null deployProperties throws here and is caught, so the result is false.
			return deployProperties.getProperty(prop) != null;
		} catch (Exception ex) {
			return false;
		}
	}

	private boolean getBooleanProperty(String prop) {
		try {
			// A missing key makes trim() throw, which gives false; the match is exact after
			// trimming, so " true " is true and "TRUE" is false.
			return deployProperties.getProperty(prop).trim().equals("true");
		} catch (Exception ex) {
			return false;
		}
	}

}
