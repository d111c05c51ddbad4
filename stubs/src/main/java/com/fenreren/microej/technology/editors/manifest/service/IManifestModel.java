package com.fenreren.microej.technology.editors.manifest.service;

import java.util.List;

/**
 * Stand-in for the SDK's manifest editor: the entries a manifest editor offers.
 */
public interface IManifestModel {

	/**
	 * What the editor proposes when completing an entry's value.
	 */
	enum ManifestValueAutoCompletionKind {
		/** Java type names. */
		JavaType,
		/** Nothing. */
		None
	}

	/**
	 * @return the entries, in the order the editor lists them.
	 */
	List<IManifestEntry> getEntries();
}
