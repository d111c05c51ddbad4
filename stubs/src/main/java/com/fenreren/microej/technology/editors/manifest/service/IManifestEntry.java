package com.fenreren.microej.technology.editors.manifest.service;

/**
 * Stand-in for the SDK's manifest editor: one manifest entry the editor offers.
 */
public interface IManifestEntry {

	/**
	 * @return the entry name.
	 */
	String getName();

	/**
	 * @return the XHTML description of the entry.
	 */
	String getDescription();

	/**
	 * @return what to propose when completing the entry's value.
	 */
	IManifestModel.ManifestValueAutoCompletionKind getAutoCompletionKind();
}
