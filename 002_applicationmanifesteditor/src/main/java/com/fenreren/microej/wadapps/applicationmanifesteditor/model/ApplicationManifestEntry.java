/*
 * Immutable holder for one header's name, HTML help text and completion kind; the constructor
 * stores the values as given, without null checks, and the getters return them unchanged.
 */
package com.fenreren.microej.wadapps.applicationmanifesteditor.model;

import com.fenreren.microej.technology.editors.manifest.service.IManifestEntry;
import com.fenreren.microej.technology.editors.manifest.service.IManifestModel;

/**
 * Basic implementation of {@link IManifestEntry} that contains headers of application manifest entries.
 *
 */
public class ApplicationManifestEntry implements IManifestEntry {

	private final String name;
	private final String description;
	/**
	 * Set by the model: JavaType for headers whose values name classes, None for free text.
	 */
	private final IManifestModel.ManifestValueAutoCompletionKind autoCompletionKind;

	public ApplicationManifestEntry(String name, String description, IManifestModel.ManifestValueAutoCompletionKind autoCompletionKind) {
		super();
		this.name = name;
		this.description = description;
		this.autoCompletionKind = autoCompletionKind;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public IManifestModel.ManifestValueAutoCompletionKind getAutoCompletionKind() {
		return autoCompletionKind;
	}
}
