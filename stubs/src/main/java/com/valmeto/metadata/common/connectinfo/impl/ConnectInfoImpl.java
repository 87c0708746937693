// Stand-in for the platform's connect info base: a modelled object with an identity from its creation.
package com.valmeto.metadata.common.connectinfo.impl;

import com.valmeto.imf.icore.IClass;
import com.valmeto.imf.icore.impl.IIdentityImpl;
import com.valmeto.imf.icore.impl.IObjectImpl;
import com.valmeto.metadata.common.connectinfo.ConnectInfo;
import com.valmeto.metadata.common.connectinfo.ConnectionPoolAttributes;
import com.valmeto.metadata.common.core.Annotation;

import java.util.List;

public abstract class ConnectInfoImpl extends IObjectImpl implements ConnectInfo {
	protected ConnectInfoImpl(IClass iClass) {
		super(iClass, new IIdentityImpl());
	}

	public String getConnectionType() {
		return (String) get("connectionType");
	}

	public void setConnectionType(String connectionType) {
		set("connectionType", connectionType);
	}

	public void setName(String name) {
		set("name", name);
	}

	public ConnectionPoolAttributes getDefaultAttributes() {
		return (ConnectionPoolAttributes) get("defaultAttributes");
	}

	public void setDefaultAttributes(ConnectionPoolAttributes defaultAttributes) {
		set("defaultAttributes", defaultAttributes);
	}

	@SuppressWarnings("unchecked")
	public List<Annotation> getAnnotations() {
		return (List<Annotation>) get("annotations");
	}
}
