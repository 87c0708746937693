// Stand-in for the connector SDK's layout group: only what the connection-information plug-in calls.
package com.valmeto.sdk.adapter.connection;

import java.util.ArrayList;
import java.util.List;

public class SDKConnectionConsumerGroup {
	private final List<SDKConnectionConsumerAttribute> controls = new ArrayList<SDKConnectionConsumerAttribute>();
	private String groupName;
	private String groupTitle;
	private String groupTooltip;
	private String groupDescription;

	public List<SDKConnectionConsumerAttribute> getConnInfoPresentationControls() {
		return controls;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getGroupTitle() {
		return groupTitle;
	}

	public void setGroupTitle(String groupTitle) {
		this.groupTitle = groupTitle;
	}

	public String getGroupToolTip() {
		return groupTooltip;
	}

	public void setGroupTooltip(String groupTooltip) {
		this.groupTooltip = groupTooltip;
	}

	public String getGroupDescription() {
		return groupDescription;
	}

	public void setGroupDescription(String groupDescription) {
		this.groupDescription = groupDescription;
	}
}
