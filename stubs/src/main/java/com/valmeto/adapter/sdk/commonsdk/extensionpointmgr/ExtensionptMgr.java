// Stand-in for the platform's connection extension point: only what the connection-information plug-in calls.
package com.valmeto.adapter.sdk.commonsdk.extensionpointmgr;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

public final class ExtensionptMgr {
	private static final ExtensionptMgr INSTANCE = new ExtensionptMgr();

	public static ExtensionptMgr getInstance() {
		return INSTANCE;
	}

	public List<String> getRegisteredConnectionsIDs() {
		return PluginRegistry.ids("connection");
	}

	public ConnectionInfo getConnectionInfo(String id) {
		return getConnectionInfo(id, null);
	}

	public List<ConnectionInfo> getRegisteredConnectionInfos() {
		return getRegisteredConnectionInfos(null);
	}

	public List<ConnectionInfo> getRegisteredConnectionInfos(Locale locale) {
		List<ConnectionInfo> infos = new ArrayList<ConnectionInfo>();
		for (String id : getRegisteredConnectionsIDs()) {
			infos.add(getConnectionInfo(id, locale));
		}
		return infos;
	}

	// A null locale means the default locale.
	public ConnectionCategory getCategoryInfo(String id, Locale locale) {
		Properties settings = PluginRegistry.settings("category", id);
		return settings.isEmpty() ? null : new ConnectionCategory(PluginRegistry.text(settings, "name", locale));
	}

	// A new model object of the plug-in, or null when it has none that can be created.
	public Object loadConnectionModel(String id) {
		String model = PluginRegistry.settings("connection", id).getProperty("model");
		if (model == null) {
			return null;
		}
		try {
			return Class.forName(model).getConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			return null;
		}
	}

	private ConnectionInfo getConnectionInfo(String id, Locale locale) {
		Properties settings = PluginRegistry.settings("connection", id);
		if (settings.isEmpty()) {
			return null;
		}
		ConnectionInfo info = new ConnectionInfo();
		info.setShortName(settings.getProperty("shortName"));
		info.setDisplayName(PluginRegistry.text(settings, "displayName", locale));
		info.setDescription(PluginRegistry.text(settings, "description", locale));
		info.setCategoryId(settings.getProperty("categoryId"));
		info.setCategory(getCategoryInfo(info.getCategoryId(), locale));
		info.setVendorId(settings.getProperty("vendorId"));
		info.setVendorName(settings.getProperty("vendorName"));
		info.setMetaClass(settings.getProperty("metaClass"));
		return info;
	}
}
