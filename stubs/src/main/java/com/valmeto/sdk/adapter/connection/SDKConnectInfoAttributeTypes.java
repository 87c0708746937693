// Stand-in for the connector SDK's attribute types of a connection: only what the connection-information plug-in calls.
package com.valmeto.sdk.adapter.connection;

import java.util.ArrayList;
import java.util.List;

public class SDKConnectInfoAttributeTypes {
	private final List<SDKConnectAttributeType> connAttributeTypes = new ArrayList<SDKConnectAttributeType>();
	private String connectionMetaClass;

	public List<SDKConnectAttributeType> getConnAttributeTypes() {
		return connAttributeTypes;
	}

	public String getConnectionMetaClass() {
		return connectionMetaClass;
	}

	public void setConnectionMetaClass(String connectionMetaClass) {
		this.connectionMetaClass = connectionMetaClass;
	}
}
