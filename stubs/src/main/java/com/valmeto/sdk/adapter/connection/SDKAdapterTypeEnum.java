// Stand-in for the connector SDK's adapter types: only what the connection-information plug-in calls.
package com.valmeto.sdk.adapter.connection;

public enum SDKAdapterTypeEnum {
	RELATIONAL, ENTERPRISE_APP, NON_RELATIONAL
}
