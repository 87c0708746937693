// Stand-in for the platform's metadata adapter extension point: only what the connection-information plug-in calls.
package com.valmeto.adapter.sdk.relationalsdk.extensionpointmgr;

import com.valmeto.adapter.sdk.commonsdk.extensionpointmgr.PluginRegistry;
import com.valmeto.sdk.adapter.relational.metadata.MetadataAdapter;

import java.util.Properties;

public final class MetadataAdapterManager {
	private static final MetadataAdapterManager INSTANCE = new MetadataAdapterManager();

	public static MetadataAdapterManager getInstance() {
		return INSTANCE;
	}

	// Null for a type without a metadata adapter.
	public MetadataAdapter getAdapterImplementation(String connectionType) {
		return (MetadataAdapter) PluginRegistry.create(getAdapterClass(connectionType), connectionType,
				PluginRegistry.adapterSettings(connectionType));
	}

	public String getAdapterClass(String connectionType) {
		Properties settings = PluginRegistry.adapterSettings(connectionType);
		return settings == null ? null : settings.getProperty("metadataClass");
	}
}
