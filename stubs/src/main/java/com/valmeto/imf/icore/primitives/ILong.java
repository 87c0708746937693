// Stand-in for the platform's modelled long primitive: only what the connection-information plug-in calls.
package com.valmeto.imf.icore.primitives;

public interface ILong {
	Long getValue();
}
