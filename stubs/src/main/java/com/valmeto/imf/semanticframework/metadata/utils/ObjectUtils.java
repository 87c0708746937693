// Stand-in for the platform's modelled object access: only what the connection-information plug-in calls.
package com.valmeto.imf.semanticframework.metadata.utils;

import com.valmeto.imf.icore.IClass;
import com.valmeto.imf.icore.IProperty;
import com.valmeto.imf.icore.impl.IObjectImpl;

public final class ObjectUtils {
	private ObjectUtils() {
	}

	public static IClass getMetaClass(Object object) {
		return ((IObjectImpl) object).getIClass();
	}

	public static Object getPropertyValue(Object object, IProperty property) {
		return ((IObjectImpl) object).getValue(property);
	}

	public static void setPropertyValue(Object object, IProperty property, Object value) {
		((IObjectImpl) object).setValue(property, value);
	}
}
