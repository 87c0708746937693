// Stand-in for the platform's generic integer attribute: only what the connection-information plug-in calls.
package com.valmeto.metadata.infasdk.connectinfo.common;

public class SDKConnectIntAttribute extends SDKConnectBaseAttribute {
	private int attrValue;

	public int getAttrValue() {
		return attrValue;
	}

	public void setAttrValue(int attrValue) {
		this.attrValue = attrValue;
	}
}
