// Stand-in for the platform's modelled primitives: a boxed value.
package com.valmeto.imf.icore.impl;

public abstract class IPrimitiveImpl<T> {
	protected T value;

	protected IPrimitiveImpl(T value) {
		this.value = value;
	}

	public T getValue() {
		return value;
	}
}
