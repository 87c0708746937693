// Stand-in for an installed connector plug-in's own connection properties.
package com.valmeto.connectors.sample;

import com.valmeto.imf.icore.IClass;
import com.valmeto.imf.icore.ICoreDatatypes;
import com.valmeto.imf.icore.impl.IClassImpl;
import com.valmeto.imf.icore.impl.IEnumerationImpl;
import com.valmeto.imf.icore.impl.IPropertyImpl;
import com.valmeto.metadata.infasdk.connectinfo.common.sdkmodelextension.impl.SDKConnectInfoModelExtensionImpl;

public class RestModelExtension extends SDKConnectInfoModelExtensionImpl {
	public enum Format {
		JSON, XML
	}

	public static final IClass ICLASS = new IClassImpl(RestModelExtension.class, RestModelExtension::new,
			SDKConnectInfoModelExtensionImpl.ICLASS).add(
			new IPropertyImpl("endpoint", ICoreDatatypes.I_STRING).mandatory().length(1, 2000),
			new IPropertyImpl("password", ICoreDatatypes.I_STRING).mandatory().sensitive(),
			new IPropertyImpl("retries", ICoreDatatypes.I_INTEGER).defaultValue(3).range(0, 10),
			new IPropertyImpl("format", new IEnumerationImpl(Format.class)).defaultValue(Format.JSON));

	public RestModelExtension() {
		super(ICLASS);
	}
}
