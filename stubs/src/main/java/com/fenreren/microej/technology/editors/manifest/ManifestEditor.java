package com.fenreren.microej.technology.editors.manifest;

import com.fenreren.microej.technology.editors.manifest.service.IManifestModel;

/**
 * Stand-in for the SDK's manifest editor: the IDE opens a subclass and asks it for the model of
 * the entries it offers.
 */
public abstract class ManifestEditor {

	/**
	 * @return the model of the entries this editor offers.
	 */
	public abstract IManifestModel getModel();
}
