// Stand-in for the platform's description annotation: only what the connection-information plug-in calls.
package com.valmeto.metadata.common.description.impl;

import com.valmeto.imf.icore.impl.IObjectImpl;
import com.valmeto.metadata.common.description.Description;

public class DescriptionImpl extends IObjectImpl implements Description {
	public DescriptionImpl() {
		super(Description.ICLASS);
	}

	public void setBody(String body) {
		set("body", body);
	}
}
