package com.fenreren.tools.examples;

import com.fenreren.microej.workbench.extension.Extension;
import com.fenreren.microej.workbench.extension.Page;
import com.fenreren.microej.workbench.std.launch.ext.Group;
import com.fenreren.microej.workbench.std.launch.ext.LabelGroup;
import com.fenreren.microej.workbench.std.launch.ext.Option;
import com.fenreren.microej.workbench.std.launch.ext.PageContent;
import com.fenreren.microej.workbench.std.launch.ext.expr.Expression;
import com.fenreren.microej.workbench.std.launch.ext.expr.VMConfiguration;

/**
 * Example launch workbench host: for each extension class named on the command line, prints each
 * page it hands in, with its parent, name, description, whether it is shown under the launch's VM
 * configuration (system property {@code vm.configuration}) and content: each option's label,
 * property name, initial value and whether it is enabled.
 */
public class WorkbenchHost {

	public static void main(String[] args) throws Exception {
		for (String extensionClass : args) {
			// Each named class needs an accessible no-argument constructor.
			Extension extension = (Extension) Class.forName(extensionClass).getDeclaredConstructor().newInstance();
			for (Page page : extension.getPages()) {
				System.out.println("page \"" + page.getName() + "\" under " + page.getParent());
				if (page.getDescription() != null) {
					System.out.println("  description: " + page.getDescription().getText());
				}
				Expression visibility = page.getVisibility();
				// Without a visibility condition the page is always shown, and no line is printed
				// for it.
				if (visibility != null) {
					System.out.println("  " + (visibility.evaluate() ? "shown" : "hidden") + " under VM configuration "
							+ System.getProperty(VMConfiguration.LAUNCH_CONFIGURATION_PROPERTY, "(none)"));
				}
				print(page.getContent(), "  ");
			}
		}
	}

	private static void print(PageContent content, String indent) {
		// Groups recurse with two more spaces per level. Content that is neither Group nor Option,
		// null included, prints nothing.
		if (content instanceof Group) {
			Group group = (Group) content;
			String label = group instanceof LabelGroup ? " \"" + ((LabelGroup) group).getLabel() + "\"" : "";
			System.out.println(indent + "group" + label + " in " + group.getColumns() + " column(s)");
			for (PageContent child : group.getChildren()) {
				print(child, indent + "  ");
			}
		} else if (content instanceof Option) {
			Option option = (Option) content;
			// An option with no property name prints only its label and class.
			String property = option.getPropertyName() == null ? "" : " " + option.getPropertyName() + "=" + option.getInitialValue();
			System.out.println(indent + option.getClass().getSimpleName() + " \"" + option.getLabel() + "\"" + property
					+ (option.isEnabled() ? "" : " (disabled)"));
		}
	}
}
