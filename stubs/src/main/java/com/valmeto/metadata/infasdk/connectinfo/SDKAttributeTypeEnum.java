// Stand-in for the platform's modelled attribute types: only what the connection-information plug-in calls.
package com.valmeto.metadata.infasdk.connectinfo;

public enum SDKAttributeTypeEnum {
	STRING, STRING_MED, STRING_LARGE, STRING_ENCRYPTED, INTEGER, BOOLEAN, DOUBLE, LONG, FLOAT, SHORT, CHARACTER, BYTE, NONE
}
