// Stand-in for the platform's meta class helpers: only what the connection-information plug-in calls.
package com.valmeto.imf.semanticframework.metadata.utils;

import com.valmeto.imf.icore.IProperty;
import com.valmeto.imf.icore.impl.IDatatypeImpl;

public final class IClassUtils {
	private IClassUtils() {
	}

	public static boolean isPrimitive(IProperty property) {
		return property.getType() instanceof IDatatypeImpl;
	}

	public static boolean isEnumeration(IProperty property) {
		return property.getType().isEnum();
	}
}
