// Stand-in for the platform's factory of generic connection attributes: only what the connection-information plug-in calls.
package com.valmeto.metadata.infasdk.connectinfo.common;

public final class CommonIFactory {
	public static final CommonIFactory I_INSTANCE = new CommonIFactory();

	public SDKConnectStringAttribute createSDKConnectStringAttribute() {
		return new SDKConnectStringAttribute();
	}

	public SDKConnectMidStringAttribute createSDKConnectMidStringAttribute() {
		return new SDKConnectMidStringAttribute();
	}

	public SDKConnectLargeStringAttribute createSDKConnectLargeStringAttribute() {
		return new SDKConnectLargeStringAttribute();
	}

	public SDKConnectEncryptedStringAttribute createSDKConnectEncryptedStringAttribute() {
		return new SDKConnectEncryptedStringAttribute();
	}

	public SDKConnectIntAttribute createSDKConnectIntAttribute() {
		return new SDKConnectIntAttribute();
	}

	public SDKConnectBoolAttribute createSDKConnectBoolAttribute() {
		return new SDKConnectBoolAttribute();
	}

	public SDKConnectDoubleAttribute createSDKConnectDoubleAttribute() {
		return new SDKConnectDoubleAttribute();
	}

	public SDKConnectLongAttribute createSDKConnectLongAttribute() {
		return new SDKConnectLongAttribute();
	}
}
