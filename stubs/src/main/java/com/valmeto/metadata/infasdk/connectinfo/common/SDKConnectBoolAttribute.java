// Stand-in for the platform's generic boolean attribute: only what the connection-information plug-in calls.
package com.valmeto.metadata.infasdk.connectinfo.common;

public class SDKConnectBoolAttribute extends SDKConnectBaseAttribute {
	private boolean attrValue;

	public boolean isAttrValue() {
		return attrValue;
	}

	public void setAttrValue(boolean attrValue) {
		this.attrValue = attrValue;
	}
}
