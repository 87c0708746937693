// Stand-in for the installed connectors' metadata adapters: one class that the registry names for each connection type.
package com.valmeto.connectors.sample;

import com.valmeto.sdk.adapter.relational.metadata.MetadataAdapter;
import com.valmeto.sdk.adapter.relational.metadata.SDKMetadataConnectionInfo;

import java.util.Properties;

public class SampleMetadataAdapter implements MetadataAdapter {
	private final String connectionType;

	public SampleMetadataAdapter(String connectionType, Properties settings) {
		this.connectionType = connectionType;
	}

	public SDKMetadataConnectionInfo getMetadataConnectionInfo() {
		return new SDKMetadataConnectionInfo(connectionType);
	}
}
