// Stand-in for the platform's generic connection attributes: only what the connection-information plug-in calls.
package com.valmeto.metadata.infasdk.connectinfo.common;

import com.valmeto.imf.icore.IClass;
import com.valmeto.imf.icore.impl.IClassImpl;

public abstract class SDKConnectBaseAttribute {
	public static final IClass ICLASS = new IClassImpl(SDKConnectBaseAttribute.class, null, null);
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
