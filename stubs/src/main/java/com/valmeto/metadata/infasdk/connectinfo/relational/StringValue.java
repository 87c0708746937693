// Stand-in for the platform's string value classes: only what the connection-information plug-in calls.
package com.valmeto.metadata.infasdk.connectinfo.relational;

import com.valmeto.imf.icore.IClass;
import com.valmeto.imf.icore.impl.IClassImpl;
import com.valmeto.imf.icore.impl.IObjectImpl;

public abstract class StringValue extends IObjectImpl {
	public static final IClass ICLASS = new IClassImpl(StringValue.class, null, null).valueClass();

	protected StringValue(IClass iClass) {
		super(iClass);
	}

	public String getValue() {
		return (String) get("value");
	}

	public void setValue(String value) {
		set("value", value);
	}
}
