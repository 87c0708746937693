// Stand-in for the platform's enumeration types, over a Java enum: only what the connection-information plug-in calls.
package com.valmeto.imf.icore.impl;

import com.valmeto.imf.icore.IEnumerationLiteral;
import com.valmeto.imf.icore.IType;

import java.util.ArrayList;
import java.util.List;

public class IEnumerationImpl implements IType {
	private final Class<? extends Enum<?>> enumClass;

	public IEnumerationImpl(Class<? extends Enum<?>> enumClass) {
		this.enumClass = enumClass;
	}

	public String getName() {
		return enumClass.getSimpleName();
	}

	public String getQualifiedName() {
		return enumClass.getName();
	}

	public List<IEnumerationLiteral> getLiterals() {
		List<IEnumerationLiteral> literals = new ArrayList<IEnumerationLiteral>();
		for (Enum<?> constant : enumClass.getEnumConstants()) {
			literals.add(constant::name);
		}
		return literals;
	}

	public boolean isClass() {
		return false;
	}

	public boolean isEnum() {
		return true;
	}
}
