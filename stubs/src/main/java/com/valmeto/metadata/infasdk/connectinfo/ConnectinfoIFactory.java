// Stand-in for the platform's factory of modelled attribute types: only what the connection-information plug-in calls.
package com.valmeto.metadata.infasdk.connectinfo;

public final class ConnectinfoIFactory {
	public static final ConnectinfoIFactory I_INSTANCE = new ConnectinfoIFactory();

	public SDKConnectInfoAttributeTypes createSDKConnectInfoAttributeTypes() {
		return new SDKConnectInfoAttributeTypes();
	}

	public SDKConnectAttributeType createSDKConnectAttributeType() {
		return new SDKConnectAttributeType();
	}

	public SDKGenericObject createSDKGenericObject() {
		return new SDKGenericObject();
	}
}
