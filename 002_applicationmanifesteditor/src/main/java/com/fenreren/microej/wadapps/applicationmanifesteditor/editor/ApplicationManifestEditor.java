/*
 * Ties the generic manifest editor to the application header set by supplying its model.
 */
package com.fenreren.microej.wadapps.applicationmanifesteditor.editor;

import com.fenreren.microej.technology.editors.manifest.ManifestEditor;
import com.fenreren.microej.technology.editors.manifest.service.IManifestModel;
import com.fenreren.microej.wadapps.applicationmanifesteditor.model.ApplicationManifestModel;

/**
 * Raw Editor to edit application manifest
 *
 */
public class ApplicationManifestEditor extends ManifestEditor {

	/**
	 * Each call builds a new model with its own entry list.
	 */
	@Override
	public IManifestModel getModel() {
		return new ApplicationManifestModel();
	}

}
