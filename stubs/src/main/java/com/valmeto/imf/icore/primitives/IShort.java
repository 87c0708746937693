// Stand-in for the platform's modelled short primitive: only what the connection-information plug-in calls.
package com.valmeto.imf.icore.primitives;

public interface IShort {
	Short getValue();
}
