// Stand-in for the connector SDK's connection pool kinds: only what the connection-information plug-in calls.
package com.valmeto.sdk.adapter.connection;

public enum SDKConnectionPoolEnum {
	NONE, PLATFORM_CONTROLLED
}
