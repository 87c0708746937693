// Stand-in for the platform's modelled float primitive: only what the connection-information plug-in calls.
package com.valmeto.imf.icore.primitives;

public interface IFloat {
	Float getValue();
}
