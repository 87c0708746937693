// Stand-in for the platform's small string value class (up to 256 characters): only what the connection-information plug-in calls.
package com.valmeto.metadata.infasdk.connectinfo.relational;

import com.valmeto.imf.icore.IClass;
import com.valmeto.imf.icore.ICoreDatatypes;
import com.valmeto.imf.icore.impl.IClassImpl;
import com.valmeto.imf.icore.impl.IPropertyImpl;

public final class SmallString extends StringValue {
	public static final IClass ICLASS = new IClassImpl(SmallString.class, SmallString::new, StringValue.ICLASS).valueClass().add(
			new IPropertyImpl("value", ICoreDatatypes.I_STRING).length(0, 256));

	public SmallString() {
		super(ICLASS);
	}
}
