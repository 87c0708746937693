// Stand-in for the platform's modelled boolean primitive: only what the connection-information plug-in calls.
package com.valmeto.imf.icore.primitives;

public interface IBoolean {
	Boolean getValue();
}
