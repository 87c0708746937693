// Stand-in for the platform's generic long attribute: only what the connection-information plug-in calls.
package com.valmeto.metadata.infasdk.connectinfo.common;

public class SDKConnectLongAttribute extends SDKConnectBaseAttribute {
	private long attrValue;

	public long getAttrValue() {
		return attrValue;
	}

	public void setAttrValue(long attrValue) {
		this.attrValue = attrValue;
	}
}
