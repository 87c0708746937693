// Stand-in for the connector SDK's layout control: only what the connection-information plug-in calls.
package com.valmeto.sdk.adapter.connection;

public class SDKConnectionConsumerAttribute {
	private String attributeName;
	private String toolTip;
	private SDKConnectAttributeType attributeType;

	public String getAttributeName() {
		return attributeName;
	}

	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}

	public String getToolTip() {
		return toolTip;
	}

	public void setToolTip(String toolTip) {
		this.toolTip = toolTip;
	}

	public SDKConnectAttributeType getAttributeType() {
		return attributeType;
	}

	public void setAttributeType(SDKConnectAttributeType attributeType) {
		this.attributeType = attributeType;
	}
}
