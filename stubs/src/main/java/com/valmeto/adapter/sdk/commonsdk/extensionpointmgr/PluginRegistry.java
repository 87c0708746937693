// Stand-in for the platform's plug-in folders: reads the installed connection plug-ins and adapters once.
package com.valmeto.adapter.sdk.commonsdk.extensionpointmgr;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.TreeSet;

// Every registry file on the class path counts, each entry written as <kind>.<id>.<setting>=<value>.
public final class PluginRegistry {
	private static final String RESOURCE = "connector-plugins.properties";
	private static final Properties ENTRIES = load();

	private PluginRegistry() {
	}

	private static Properties load() {
		Properties entries = new Properties();
		try {
			Enumeration<URL> files = PluginRegistry.class.getClassLoader().getResources(RESOURCE);
			while (files.hasMoreElements()) {
				try (Reader reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
					entries.load(reader);
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return entries;
	}

	public static List<String> ids(String kind) {
		TreeSet<String> ids = new TreeSet<String>();
		for (String key : ENTRIES.stringPropertyNames()) {
			String[] parts = key.split("\\.", 3);
			if (parts.length == 3 && parts[0].equals(kind)) {
				ids.add(parts[1]);
			}
		}
		return new ArrayList<String>(ids);
	}

	// The settings of one entry; empty when nothing is registered under that id.
	public static Properties settings(String kind, String id) {
		Properties settings = new Properties();
		String prefix = kind + "." + id + ".";
		for (String key : ENTRIES.stringPropertyNames()) {
			if (key.startsWith(prefix)) {
				settings.setProperty(key.substring(prefix.length()), ENTRIES.getProperty(key));
			}
		}
		return settings;
	}

	// The settings of the adapter registered for a connection type, or null.
	public static Properties adapterSettings(String connectionType) {
		for (String id : ids("adapter")) {
			Properties settings = settings("adapter", id);
			if (connectionType.equals(settings.getProperty("type"))) {
				return settings;
			}
		}
		return null;
	}

	// A setting in the locale's language where the registry has one.
	public static String text(Properties settings, String key, Locale locale) {
		Locale language = locale == null ? Locale.getDefault() : locale;
		return settings.getProperty(key + "." + language.getLanguage(), settings.getProperty(key));
	}

	// Creates a connector class with its connection type and settings, or null when it cannot be loaded.
	public static Object create(String className, String connectionType, Properties settings) {
		if (className == null) {
			return null;
		}
		try {
			return Class.forName(className).getConstructor(String.class, Properties.class)
					.newInstance(connectionType, settings);
		} catch (ReflectiveOperationException e) {
			return null;
		}
	}
}
