package com.fenreren.tools.examples;

import com.fenreren.microej.technology.editors.manifest.service.IManifestEntry;
import com.fenreren.microej.wadapps.applicationmanifesteditor.ApplicationManifestDescriber;
import com.fenreren.microej.wadapps.applicationmanifesteditor.editor.ApplicationManifestEditor;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.runtime.content.IContentDescriber;

/**
 * Example IDE host of the application manifest editor: tells, for each file named on the command
 * line, whether it is an application manifest, then lists the entries the editor offers.
 */
public class ManifestExample {

	public static void main(String[] args) throws IOException {
		ApplicationManifestDescriber describer = new ApplicationManifestDescriber();
		for (String path : args) {
			try (InputStream contents = new FileInputStream(path)) {
				// The null description asks only for the verdict. Any result but VALID,
				// INDETERMINATE included, prints INVALID.
				boolean valid = describer.describe(contents, null) == IContentDescriber.VALID;
				System.out.println(path + ": " + (valid ? "VALID" : "INVALID"));
			}
		}
		// The entries are listed once, after all the files, from a new editor.
		for (IManifestEntry entry : new ApplicationManifestEditor().getModel().getEntries()) {
			System.out.println(entry.getName() + " (" + entry.getAutoCompletionKind() + ")");
		}
	}
}
