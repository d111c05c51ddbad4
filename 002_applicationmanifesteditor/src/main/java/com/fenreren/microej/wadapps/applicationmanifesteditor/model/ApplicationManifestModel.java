/*
 * Supplies the fixed set of application manifest headers that the manifest editor model exposes.
 * The constructor creates the list and fills it once. getEntries then returns that same mutable
 * list, so a caller that adds or removes entries changes this model. Each entry pairs a header
 * name with HTML help text and a completion kind.
 */
package com.fenreren.microej.wadapps.applicationmanifesteditor.model;

import com.fenreren.microej.technology.editors.manifest.service.IManifestEntry;
import com.fenreren.microej.technology.editors.manifest.service.IManifestModel;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is a {@link IManifestModel} designed for application manifest entries.
 *
 */
public class ApplicationManifestModel implements IManifestModel {

	/**
	 * Built once per instance and never replaced, though its contents stay open to change through
	 * getEntries.
	 */
	private final List<IManifestEntry> entries;
	public ApplicationManifestModel() {
		entries = new ArrayList<>();
		// Must follow the list creation above, since fillEntries adds to this field.
		fillEntries();
	}
	@Override
	public List<IManifestEntry> getEntries() {
		// Returns the live list rather than a copy; after construction it holds the thirteen
		// headers added by fillEntries, unless a caller alters it.
		return entries;
	}

	/**
	 * Fill the model entries with application manifest entries.
	 */
	private void fillEntries() {
		// Headers are added in alphabetical order of name, which is also the order getEntries
		// returns. The five headers whose values name classes use JavaType completion; the rest
		// use None.
		entries.add(new ApplicationManifestEntry("Application-Activities", "<p>(optional) Coma separated list of fully qualified names of application activities.</p>", ManifestValueAutoCompletionKind.JavaType)); //$NON-NLS-1$
		entries.add(new ApplicationManifestEntry("Application-BackgroundServices", "<p>(optional) Coma separated list of fully qualified names of application background services.</p>", ManifestValueAutoCompletionKind.JavaType)); //$NON-NLS-1$
		entries.add(new ApplicationManifestEntry("Application-Description", "<p>(optional) Short text describing the application.</p>", ManifestValueAutoCompletionKind.None)); //$NON-NLS-1$
		entries.add(new ApplicationManifestEntry("Application-EntryPoint", "<p>(optional) The fully qualified name of the class that implements <code>ej.kf.FeatureEntryPoint</code>.</p>", ManifestValueAutoCompletionKind.JavaType)); //$NON-NLS-1$
		entries.add(new ApplicationManifestEntry("Application-IconsDirectory", "<p>(optional) Relative path to the directory containing application icons.</p> <p>This directory must be in a source folder.</p>", ManifestValueAutoCompletionKind.None)); //$NON-NLS-1$
		// The mandatory or optional marks live only in the help text; nothing in this model checks
		// that a header is present.
		entries.add(new ApplicationManifestEntry("Application-Id", "<p>(mandatory) The unique application identifier.</p>", ManifestValueAutoCompletionKind.None)); //$NON-NLS-1$
		entries.add(new ApplicationManifestEntry("Application-Immutables", "<p>(optional) Coma separated list of paths to [B-ON] immutable files owned by the Feature.</p> <p>[B-ON] immutable file is defined by a <code>/</code> separated path relative to application classpath.</p>" ,ManifestValueAutoCompletionKind.None)); //$NON-NLS-1$
		entries.add(new ApplicationManifestEntry("Application-Launchers", "<p>(optional) The fully qualified name of the launcher class of the application.</p>", ManifestValueAutoCompletionKind.JavaType)); //$NON-NLS-1$
		entries.add(new ApplicationManifestEntry("Application-PrintableName", "<p>(mandatory) The application printable name.</p>", ManifestValueAutoCompletionKind.None)); //$NON-NLS-1$
		entries.add(new ApplicationManifestEntry("Application-RequiredTypes", "<p>(optional) Comma separated list of fully qualified names of required types.</p> <p>Types that may be dynamically loaded using <code>Class.forName()</code>.</p>", ManifestValueAutoCompletionKind.JavaType)); //$NON-NLS-1$
		entries.add(new ApplicationManifestEntry("Application-Resources", "<p>(optional) Coma separated list of resource names owned by the application.</p> <p>Resource name is defined by <code>Class.getResourceAsStream(String)</code>.</p>",ManifestValueAutoCompletionKind.None)); //$NON-NLS-1$
		entries.add(new ApplicationManifestEntry("Application-Version", "<p>(mandatory) Application version, as <code>x.y.z</code> (with <code>x</code>, <code>y</code> and <code>z</code> positive integers).</p>",ManifestValueAutoCompletionKind.None)); //$NON-NLS-1$
		// Manifest-Version sits alongside the application headers in the same list; its help text
		// requires the exact value 1.0.
		entries.add(new ApplicationManifestEntry("Manifest-Version", "<p>(mandatory) Manifest Version. Must be exactly <code>1.0</code>.</p>", ManifestValueAutoCompletionKind.None)); //$NON-NLS-1$
	}
}
