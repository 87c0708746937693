// Stand-in for the platform's large string value class (up to 32000 characters): only what the connection-information plug-in calls.
package com.valmeto.metadata.infasdk.connectinfo.relational;

import com.valmeto.imf.icore.IClass;
import com.valmeto.imf.icore.ICoreDatatypes;
import com.valmeto.imf.icore.impl.IClassImpl;
import com.valmeto.imf.icore.impl.IPropertyImpl;

public final class LargeString extends StringValue {
	public static final IClass ICLASS = new IClassImpl(LargeString.class, LargeString::new, StringValue.ICLASS).valueClass().add(
			new IPropertyImpl("value", ICoreDatatypes.I_STRING).length(0, 32000));

	public LargeString() {
		super(ICLASS);
	}
}
