/*
 * Checks two parts of the application manifest editor: the content describer that decides whether
 * a file is an application manifest, and the editor model's list of known entries with their
 * auto-completion kinds.
 */
package com.fenreren.microej.wadapps.applicationmanifesteditor;

import static org.junit.Assert.assertEquals;

import com.fenreren.microej.technology.editors.manifest.service.IManifestEntry;
import com.fenreren.microej.technology.editors.manifest.service.IManifestModel.ManifestValueAutoCompletionKind;
import com.fenreren.microej.wadapps.applicationmanifesteditor.editor.ApplicationManifestEditor;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.content.IContentDescriber;
import org.junit.Test;

public class ApplicationManifestEditorTest {

	@Test
	public void describerTellsAnApplicationManifestFromOtherFiles() throws IOException {
		assertEquals(IContentDescriber.VALID, describe("Manifest-Version: 1.0\nApplication-Id: hello\n"));
		// A manifest with standard entries but no Application- entry is rejected, and so is an
		// empty file.
		assertEquals(IContentDescriber.INVALID, describe("Manifest-Version: 1.0\nCreated-By: 17\n"));
		assertEquals(IContentDescriber.INVALID, describe(""));
	}

	@Test
	public void editorModelListsEachApplicationEntryOnceInOrder() {
		List<String> names = new ArrayList<>();
		List<String> javaTypeEntries = new ArrayList<>();
		for (IManifestEntry entry : new ApplicationManifestEditor().getModel().getEntries()) {
			names.add(entry.getName());
			if (entry.getAutoCompletionKind() == ManifestValueAutoCompletionKind.JavaType) {
				javaTypeEntries.add(entry.getName());
			}
		}
		// Entries come back sorted by name, each once, which puts Manifest-Version after every
		// Application- entry.
		assertEquals(Arrays.asList("Application-Activities", "Application-BackgroundServices", "Application-Description",
				"Application-EntryPoint", "Application-IconsDirectory", "Application-Id", "Application-Immutables",
				"Application-Launchers", "Application-PrintableName", "Application-RequiredTypes", "Application-Resources",
				"Application-Version", "Manifest-Version"), names);
		// Only these five entries complete as Java types; the others, such as Application-Version,
		// use another kind.
		assertEquals(Arrays.asList("Application-Activities", "Application-BackgroundServices", "Application-EntryPoint",
				"Application-Launchers", "Application-RequiredTypes"), javaTypeEntries);
	}

	private static int describe(String contents) throws IOException {
		// The contents are encoded as UTF-8 and the description argument is null, so the describer
		// only reports validity and fills in no description.
		return new ApplicationManifestDescriber().describe(new ByteArrayInputStream(contents.getBytes(StandardCharsets.UTF_8)), null);
	}
}
