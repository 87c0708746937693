// Stand-in for the platform's modelled string primitive: only what the connection-information plug-in calls.
package com.valmeto.imf.icore.primitives;

import com.valmeto.imf.icore.IClass;
import com.valmeto.imf.icore.ICoreDatatypes;
import com.valmeto.imf.icore.IProperty;
import com.valmeto.imf.icore.impl.IClassImpl;
import com.valmeto.imf.icore.impl.IPropertyImpl;
import com.valmeto.imf.icore.primitives.impl.IStringImpl;

public interface IString {
	interface Properties {
		IProperty VALUE = new IPropertyImpl("value", ICoreDatatypes.I_STRING);
	}

	IClass ICLASS = new IClassImpl(IString.class, IStringImpl::new, null).add(Properties.VALUE);

	String getValue();
}
