// Stand-in for the platform's connection categories: only what the connection-information plug-in calls.
package com.valmeto.adapter.sdk.commonsdk.extensionpointmgr;

public class ConnectionCategory {
	private final String name;

	public ConnectionCategory(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
