// Stand-in for the connector SDK's attribute types: only what the connection-information plug-in calls.
package com.valmeto.sdk.adapter.connection;

public enum SDKAttributeTypeEnum {
	STRING, INTEGER, FLOAT, DOUBLE, LONG, SHORT, CHARACTER, BOOLEAN, BYTE, NONE
}
