// Stand-in for the platform's native connect info meta classes: the properties the six built-in types share.
package com.valmeto.metadata.relational.connectinfo;

import com.valmeto.imf.icore.IClass;
import com.valmeto.imf.icore.ICoreDatatypes;
import com.valmeto.imf.icore.IProperty;
import com.valmeto.imf.icore.impl.IClassImpl;
import com.valmeto.imf.icore.impl.IPropertyImpl;
import com.valmeto.metadata.common.codepage.CodePage;
import com.valmeto.metadata.common.connectinfo.ConnectInfo;

import java.util.function.Supplier;

final class NativeConnectInfoClasses {
	private NativeConnectInfoClasses() {
	}

	// The shared properties, then the type's own, then its metadata connectivity.
	static IClass create(Class<?> type, Supplier<Object> factory, IClass metadataConnectivity, IProperty... own) {
		return new IClassImpl(type, factory, ConnectInfo.ICLASS).add(
				new IPropertyImpl("userName", ICoreDatatypes.I_STRING).mandatory().length(1, 128),
				new IPropertyImpl("password", ICoreDatatypes.I_STRING).mandatory().sensitive(),
				new IPropertyImpl("connectString", ICoreDatatypes.I_STRING).mandatory().size(1000),
				new IPropertyImpl("codePage", CodePage.ICLASS),
				new IPropertyImpl("environmentSQL", ICoreDatatypes.I_STRING).size(8000),
				new IPropertyImpl("transactionSQL", ICoreDatatypes.I_STRING).size(8000))
				.add(own)
				.add(new IPropertyImpl("metadataConnectivity", metadataConnectivity));
	}
}
