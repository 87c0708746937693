// Stand-in for the platform's SDK connect info: only what the connection-information plug-in calls.
package com.valmeto.metadata.infasdk.connectinfo.sdkadapter.impl;

import com.valmeto.imf.icore.IClass;
import com.valmeto.metadata.common.connectinfo.impl.ConnectInfoImpl;
import com.valmeto.metadata.infasdk.connectinfo.common.sdkmodelextension.impl.SDKConnectInfoModelExtensionImpl;
import com.valmeto.metadata.infasdk.connectinfo.sdkadapter.SDKConnectInfo;

public class SDKConnectInfoImpl extends ConnectInfoImpl implements SDKConnectInfo {
	protected SDKConnectInfoImpl(IClass iClass, SDKConnectInfoModelExtensionImpl extension) {
		super(iClass);
		set("sdkConnectInfoModelExtension", extension);
	}

	public SDKConnectInfoModelExtensionImpl getSdkConnectInfoModelExtension() {
		return (SDKConnectInfoModelExtensionImpl) get("sdkConnectInfoModelExtension");
	}
}
