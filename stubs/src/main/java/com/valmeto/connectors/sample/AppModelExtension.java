// Stand-in for an installed connector plug-in's own connection properties.
package com.valmeto.connectors.sample;

import com.valmeto.imf.icore.IClass;
import com.valmeto.imf.icore.ICoreDatatypes;
import com.valmeto.imf.icore.impl.IClassImpl;
import com.valmeto.imf.icore.impl.IEnumerationImpl;
import com.valmeto.imf.icore.impl.IPropertyImpl;
import com.valmeto.metadata.common.codepage.CodePage;
import com.valmeto.metadata.infasdk.connectinfo.common.sdkmodelextension.impl.SDKConnectInfoModelExtensionImpl;

public class AppModelExtension extends SDKConnectInfoModelExtensionImpl {
	public enum AuthType {
		BASIC, OAUTH
	}

	public static final IClass ICLASS = new IClassImpl(AppModelExtension.class, AppModelExtension::new,
			SDKConnectInfoModelExtensionImpl.ICLASS).add(
			new IPropertyImpl("serviceUrl", ICoreDatatypes.I_STRING).mandatory().length(1, 1000).size(1000),
			new IPropertyImpl("userName", ICoreDatatypes.I_STRING).mandatory().length(1, 128),
			new IPropertyImpl("password", ICoreDatatypes.I_STRING).mandatory().sensitive(),
			new IPropertyImpl("timeout", ICoreDatatypes.I_INTEGER).defaultValue(60).range(1, 600),
			new IPropertyImpl("authType", new IEnumerationImpl(AuthType.class)).defaultValue(AuthType.BASIC),
			new IPropertyImpl("codePage", CodePage.ICLASS));

	public AppModelExtension() {
		super(ICLASS);
	}
}
