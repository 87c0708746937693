// Stand-in for the platform's meta class property implementation: only what the connection-information plug-in calls.
package com.valmeto.imf.icore.impl;

import com.valmeto.imf.annotations.constraints.ConstraintsIPackage;
import com.valmeto.imf.annotations.constraints.impl.PersistenceImpl;
import com.valmeto.imf.icore.IClass;
import com.valmeto.imf.icore.IProperty;
import com.valmeto.imf.icore.IType;

import java.util.HashMap;
import java.util.Map;

public class IPropertyImpl implements IProperty {
	private final String name;
	private final IType type;
	private final Map<IClass, Object> annotations = new HashMap<IClass, Object>();
	private Object defaultValue;
	private boolean sensitive;
	private boolean mandatory;
	private int maxOccurs = 1;
	private int minLength = 0;
	private int maxLength = -1;
	private Object minValue;
	private Object maxValue;

	public IPropertyImpl(String name, IType type) {
		this.name = name;
		this.type = type;
	}

	public IPropertyImpl defaultValue(Object value) {
		defaultValue = value;
		return this;
	}

	public IPropertyImpl sensitive() {
		sensitive = true;
		return this;
	}

	public IPropertyImpl mandatory() {
		mandatory = true;
		return this;
	}

	public IPropertyImpl many() {
		maxOccurs = -1;
		return this;
	}

	public IPropertyImpl length(int min, int max) {
		minLength = min;
		maxLength = max;
		return this;
	}

	public IPropertyImpl range(int min, int max) {
		minValue = min;
		maxValue = max;
		return this;
	}

	// The column size, kept as the property's persistence annotation.
	public IPropertyImpl size(int size) {
		annotations.put(ConstraintsIPackage.I_INSTANCE.getPersistenceIClass(), new PersistenceImpl(size));
		return this;
	}

	public String getName() {
		return name;
	}

	public IType getType() {
		return type;
	}

	public Object getDefaultValue() {
		return defaultValue;
	}

	public boolean isSensitive() {
		return sensitive;
	}

	public boolean isMandatory() {
		return mandatory;
	}

	public int getMinOccurs() {
		return mandatory ? 1 : 0;
	}

	public int getMaxOccurs() {
		return maxOccurs;
	}

	public int getMinLength() {
		return minLength;
	}

	public int getMaxLength() {
		return maxLength;
	}

	public Object getMinValue() {
		return minValue;
	}

	public Object getMaxValue() {
		return maxValue;
	}

	public Object getAnnotation(IClass annotationClass) {
		return annotations.get(annotationClass);
	}
}
