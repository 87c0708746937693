// Stand-in for the platform's persistence annotation: a property's column size.
package com.valmeto.imf.annotations.constraints.impl;

public class PersistenceImpl {
	private final int size;

	public PersistenceImpl(int size) {
		this.size = size;
	}

	public int getSize() {
		return size;
	}
}
