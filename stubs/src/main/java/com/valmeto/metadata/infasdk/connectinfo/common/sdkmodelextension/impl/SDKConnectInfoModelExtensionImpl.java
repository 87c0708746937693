// Stand-in for the platform's SDK model extension: the modelled base of a connector's own properties.
package com.valmeto.metadata.infasdk.connectinfo.common.sdkmodelextension.impl;

import com.valmeto.imf.icore.IClass;
import com.valmeto.imf.icore.impl.IClassImpl;
import com.valmeto.imf.icore.impl.IObjectImpl;

public abstract class SDKConnectInfoModelExtensionImpl extends IObjectImpl {
	public static final IClass ICLASS = new IClassImpl(SDKConnectInfoModelExtensionImpl.class, null, null);

	protected SDKConnectInfoModelExtensionImpl(IClass iClass) {
		super(iClass);
	}
}
