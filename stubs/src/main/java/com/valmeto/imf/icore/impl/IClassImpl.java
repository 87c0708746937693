// Stand-in for the platform's meta class implementation: only what the connection-information plug-in calls.
package com.valmeto.imf.icore.impl;

import com.valmeto.imf.icore.IClass;
import com.valmeto.imf.icore.IProperty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

public class IClassImpl implements IClass {
	private final String qualifiedName;
	private final IClass superClass;
	private final Supplier<Object> factory;
	private final List<IProperty> declared = new ArrayList<IProperty>();
	private boolean valueClass;

	// The qualified name is the modelled Java type's name; an abstract meta class has no factory.
	public IClassImpl(Class<?> type, Supplier<Object> factory, IClass superClass) {
		this.qualifiedName = type.getName();
		this.factory = factory;
		this.superClass = superClass;
	}

	public IClassImpl add(IProperty... properties) {
		declared.addAll(Arrays.asList(properties));
		return this;
	}

	public IClassImpl valueClass() {
		valueClass = true;
		return this;
	}

	public String getName() {
		return qualifiedName.substring(qualifiedName.lastIndexOf('.') + 1);
	}

	public boolean isClass() {
		return true;
	}

	public boolean isEnum() {
		return false;
	}

	public Object create() {
		return factory.get();
	}

	public String getQualifiedName() {
		return qualifiedName;
	}

	public boolean isValueClass() {
		return valueClass;
	}

	public IProperty getProperty(String name) {
		for (IProperty property : declared) {
			if (property.getName().equals(name)) {
				return property;
			}
		}
		return superClass == null ? null : superClass.getProperty(name);
	}

	// Inherited properties first, then the declared ones.
	public List<IProperty> getAllProperties() {
		List<IProperty> all = superClass == null ? new ArrayList<IProperty>()
				: new ArrayList<IProperty>(superClass.getAllProperties());
		all.addAll(declared);
		return all;
	}

	public List<IProperty> getAllProperties(boolean includeInherited) {
		return getAllProperties();
	}

	public List<IProperty> getDeclaredProperties() {
		return new ArrayList<IProperty>(declared);
	}
}
