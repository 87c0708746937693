// Stand-in for the platform's core datatype objects: only what the connection-information plug-in calls.
package com.valmeto.imf.icore.impl;

import com.valmeto.imf.icore.IType;

public final class IDatatypeImpl implements IType {
	private final String name;

	public IDatatypeImpl(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean isClass() {
		return false;
	}

	public boolean isEnum() {
		return false;
	}
}
