// Stand-in for the platform's metadata framework types: only what the connection-information plug-in calls.
package com.valmeto.imf.icore;

public interface IType {
	String getName();

	boolean isClass();

	boolean isEnum();
}
