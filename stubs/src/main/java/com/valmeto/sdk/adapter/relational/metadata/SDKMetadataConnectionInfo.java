// Stand-in for the connector SDK's metadata connection description: the connection type it serves.
package com.valmeto.sdk.adapter.relational.metadata;

public class SDKMetadataConnectionInfo {
	private final String connectionType;

	public SDKMetadataConnectionInfo(String connectionType) {
		this.connectionType = connectionType;
	}

	public String getConnectionType() {
		return connectionType;
	}
}
