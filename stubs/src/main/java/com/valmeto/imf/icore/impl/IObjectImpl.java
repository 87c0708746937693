// Stand-in for the platform's modelled objects: each keeps its meta class and its property values.
package com.valmeto.imf.icore.impl;

import com.valmeto.imf.icore.IClass;
import com.valmeto.imf.icore.IIdentity;
import com.valmeto.imf.icore.IProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class IObjectImpl {
	private final IClass iClass;
	private final IIdentity identity;
	private final Map<String, Object> values = new HashMap<String, Object>();

	public IObjectImpl(IClass iClass) {
		this(iClass, null);
	}

	public IObjectImpl(IClass iClass, IIdentity identity) {
		this.iClass = iClass;
		this.identity = identity;
	}

	public IClass getIClass() {
		return iClass;
	}

	public IIdentity getIdentity() {
		return identity;
	}

	// The stored value, else the property's default; a many-valued property is a live list.
	public Object getValue(IProperty property) {
		if (property == null) {
			return null;
		}
		if (!values.containsKey(property.getName()) && property.getMaxOccurs() == -1) {
			values.put(property.getName(), new ArrayList<Object>());
		}
		return values.containsKey(property.getName()) ? values.get(property.getName()) : property.getDefaultValue();
	}

	public void setValue(IProperty property, Object value) {
		values.put(property.getName(), value);
	}

	protected Object get(String name) {
		return getValue(iClass.getProperty(name));
	}

	protected void set(String name, Object value) {
		setValue(iClass.getProperty(name), value);
	}
}
