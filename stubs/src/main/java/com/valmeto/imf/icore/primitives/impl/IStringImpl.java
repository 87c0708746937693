// Stand-in for the platform's modelled string primitive: only what the connection-information plug-in calls.
package com.valmeto.imf.icore.primitives.impl;

import com.valmeto.imf.icore.impl.IPrimitiveImpl;
import com.valmeto.imf.icore.primitives.IString;

public class IStringImpl extends IPrimitiveImpl<String> implements IString {
	public IStringImpl() {
		super(null);
	}

	public void setValue(String value) {
		this.value = value;
	}
}
