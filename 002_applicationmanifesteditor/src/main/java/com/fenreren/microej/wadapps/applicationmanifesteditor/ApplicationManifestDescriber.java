package com.fenreren.microej.wadapps.applicationmanifesteditor;

import com.fenreren.tools.applicationpreprocessor.ManifestEntries;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Scanner;

import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.content.IContentDescriber;
import org.eclipse.core.runtime.content.IContentDescription;

/**
 * This class is used by Eclipse to detect application manifest file.
 *
 */
public class ApplicationManifestDescriber implements IContentDescriber {

	@Override
	public int describe(InputStream contents, IContentDescription description) throws IOException {
		// Closing the scanner also closes the contents stream passed in by the caller.
		try (Scanner scanner = new Scanner(contents)) {
			// use an end of string as scanner delimiter
			scanner.useDelimiter("\\A");
			// get the whole content
			final String input = scanner.hasNext() ? scanner.next() : "";

			// Only public fields are listed; any value found anywhere in the text, even inside a
			// comment or another value, makes the file VALID on the first match.
			for (Field field : ManifestEntries.class.getFields()) {
				String value = null;
				try {
					// A static field is read by passing null; a non-String public field would
					// throw ClassCastException, which is not caught here.
					value = (String) field.get(null);
				} catch (IllegalArgumentException | IllegalAccessException e) {
					e.printStackTrace();
				}
				// As the Manifest-Version is a common way of finding for manifest, the describer shoudn't rat
				// exclusively on it to detect application manifest file
				if (value != null && !value.equals(ManifestEntries.MANIFEST_VERSION)) {
					// If an entry is inside, it is a probably a Feature manifest.
					if (input.contains(value)) {
						return VALID;
					}
				}
			}
		}
		// Also reached for empty input, since the empty string contains no entry name.
		return INVALID;
	}

	@Override
	public QualifiedName[] getSupportedOptions() {
		// No options, so the description argument is never filled in.
		return null;
	}
}
