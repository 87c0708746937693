// Stand-in for the platform's enumeration literals: only what the connection-information plug-in calls.
package com.valmeto.imf.icore;

public interface IEnumerationLiteral {
	String getName();
}
