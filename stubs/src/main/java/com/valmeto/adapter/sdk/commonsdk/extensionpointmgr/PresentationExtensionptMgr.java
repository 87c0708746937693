// Stand-in for the platform's adapter extension point: only what the connection-information plug-in calls.
package com.valmeto.adapter.sdk.commonsdk.extensionpointmgr;

import com.valmeto.sdk.adapter.connection.INFASDKAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public final class PresentationExtensionptMgr {
	private static final PresentationExtensionptMgr INSTANCE = new PresentationExtensionptMgr();
	private final Map<String, INFASDKAdapter> adapters = new ConcurrentHashMap<String, INFASDKAdapter>();

	public static PresentationExtensionptMgr getInstance() {
		return INSTANCE;
	}

	// One adapter a connection type, loaded on first use; null for a type without one.
	public INFASDKAdapter getAdapterImplementation(String connectionType) {
		return adapters.computeIfAbsent(connectionType,
				type -> (INFASDKAdapter) PluginRegistry.create(getAdapterClass(type), type, PluginRegistry.adapterSettings(type)));
	}

	public String getAdapterClass(String connectionType) {
		Properties settings = PluginRegistry.adapterSettings(connectionType);
		return settings == null ? null : settings.getProperty("class");
	}

	public List<String> getRegisteredAdapters() {
		List<String> types = new ArrayList<String>();
		for (String id : PluginRegistry.ids("adapter")) {
			types.add(PluginRegistry.settings("adapter", id).getProperty("type"));
		}
		return types;
	}
}
