// Stand-in for the platform's generic large string attribute: only what the connection-information plug-in calls.
package com.valmeto.metadata.infasdk.connectinfo.common;

public class SDKConnectLargeStringAttribute extends SDKConnectBaseAttribute {
	private String attrValue;

	public String getAttrValue() {
		return attrValue;
	}

	public void setAttrValue(String attrValue) {
		this.attrValue = attrValue;
	}
}
