// Stand-in for the connector SDK's adapter description: only what the connection-information plug-in calls.
package com.valmeto.sdk.adapter.connection;

public class SDKAdapterInfo {
	private final String resourceBundleName;
	private final String connectionDisplayName;
	private final String connectionTypeDesc;
	private final SDKConnectionPoolEnum connectionPoolType;
	private final SDKAdapterTypeEnum adapterType;

	public SDKAdapterInfo(String resourceBundleName, String connectionDisplayName, String connectionTypeDesc,
			SDKConnectionPoolEnum connectionPoolType, SDKAdapterTypeEnum adapterType) {
		this.resourceBundleName = resourceBundleName;
		this.connectionDisplayName = connectionDisplayName;
		this.connectionTypeDesc = connectionTypeDesc;
		this.connectionPoolType = connectionPoolType;
		this.adapterType = adapterType;
	}

	public String getResourceBundleName() {
		return resourceBundleName;
	}

	public String getConnectionDisplayName() {
		return connectionDisplayName;
	}

	public String getConnectionTypeDesc() {
		return connectionTypeDesc;
	}

	public SDKConnectionPoolEnum getConnectionPoolType() {
		return connectionPoolType;
	}

	public SDKAdapterTypeEnum getAdapterType() {
		return adapterType;
	}
}
