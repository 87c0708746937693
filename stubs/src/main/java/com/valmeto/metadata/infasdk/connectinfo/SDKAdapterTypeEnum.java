// Stand-in for the platform's modelled adapter types: only what the connection-information plug-in calls.
package com.valmeto.metadata.infasdk.connectinfo;

public enum SDKAdapterTypeEnum {
	RELATIONAL, ENTERPRISE_APP, NON_RELATIONAL, NONE
}
