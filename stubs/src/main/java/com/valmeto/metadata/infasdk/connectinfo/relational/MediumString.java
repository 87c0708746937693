// Stand-in for the platform's medium string value class (up to 4000 characters): only what the connection-information plug-in calls.
package com.valmeto.metadata.infasdk.connectinfo.relational;

import com.valmeto.imf.icore.IClass;
import com.valmeto.imf.icore.ICoreDatatypes;
import com.valmeto.imf.icore.impl.IClassImpl;
import com.valmeto.imf.icore.impl.IPropertyImpl;

public final class MediumString extends StringValue {
	public static final IClass ICLASS = new IClassImpl(MediumString.class, MediumString::new, StringValue.ICLASS).valueClass().add(
			new IPropertyImpl("value", ICoreDatatypes.I_STRING).length(0, 4000));

	public MediumString() {
		super(ICLASS);
	}
}
