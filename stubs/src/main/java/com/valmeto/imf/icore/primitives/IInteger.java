// Stand-in for the platform's modelled integer primitive: only what the connection-information plug-in calls.
package com.valmeto.imf.icore.primitives;

public interface IInteger {
	Integer getValue();
}
