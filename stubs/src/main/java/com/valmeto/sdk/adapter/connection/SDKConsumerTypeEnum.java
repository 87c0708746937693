// Stand-in for the connector SDK's consumers of a connection layout: only what the connection-information plug-in calls.
package com.valmeto.sdk.adapter.connection;

public enum SDKConsumerTypeEnum {
	DEVELOPER_TOOL, ADMIN_CONSOLE
}
