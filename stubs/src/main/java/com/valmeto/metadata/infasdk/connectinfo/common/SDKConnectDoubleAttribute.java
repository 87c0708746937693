// Stand-in for the platform's generic double attribute: only what the connection-information plug-in calls.
package com.valmeto.metadata.infasdk.connectinfo.common;

public class SDKConnectDoubleAttribute extends SDKConnectBaseAttribute {
	private double attrValue;

	public double getAttrValue() {
		return attrValue;
	}

	public void setAttrValue(double attrValue) {
		this.attrValue = attrValue;
	}
}
