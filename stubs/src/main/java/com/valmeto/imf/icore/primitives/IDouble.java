// Stand-in for the platform's modelled double primitive: only what the connection-information plug-in calls.
package com.valmeto.imf.icore.primitives;

public interface IDouble {
	Double getValue();
}
