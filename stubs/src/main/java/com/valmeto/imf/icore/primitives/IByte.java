// Stand-in for the platform's modelled byte primitive: only what the connection-information plug-in calls.
package com.valmeto.imf.icore.primitives;

public interface IByte {
	Byte getValue();
}
