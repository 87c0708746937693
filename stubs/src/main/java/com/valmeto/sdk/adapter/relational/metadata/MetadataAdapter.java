// Stand-in for the connector SDK's metadata adapter: only what the connection-information plug-in calls.
package com.valmeto.sdk.adapter.relational.metadata;

public interface MetadataAdapter {
	SDKMetadataConnectionInfo getMetadataConnectionInfo();
}
