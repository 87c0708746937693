// Stand-in for the platform's connection categories: only what the connection-information plug-in calls.
package com.valmeto.adapter.sdk.commonsdk.extensionpointmgr;

public class ConnectionCategory {
	private final String id;
	private final String name;

	public ConnectionCategory(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
