// Stand-in for the connector SDK's connection layout: only what the connection-information plug-in calls.
package com.valmeto.sdk.adapter.connection;

import java.util.ArrayList;
import java.util.List;

public class SDKConnectionConsumerInfo {
	private final List<SDKConnectionConsumerPage> pages = new ArrayList<SDKConnectionConsumerPage>();

	public List<SDKConnectionConsumerPage> getConnInfoConsumerPages() {
		return pages;
	}
}
