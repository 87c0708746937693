// Stand-in for the connector SDK's layout page: only what the connection-information plug-in calls.
package com.valmeto.sdk.adapter.connection;

import java.util.ArrayList;
import java.util.List;

public class SDKConnectionConsumerPage {
	private final List<SDKConnectionConsumerGroup> groups = new ArrayList<SDKConnectionConsumerGroup>();
	private String pageName;
	private String pageDescription;

	public List<SDKConnectionConsumerGroup> getConnInfoConsumerGroups() {
		return groups;
	}

	public String getPageName() {
		return pageName;
	}

	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

	public String getPageDescription() {
		return pageDescription;
	}

	public void setPageDescription(String pageDescription) {
		this.pageDescription = pageDescription;
	}
}
