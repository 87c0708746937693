// Stand-in for the platform's modelled character primitive: only what the connection-information plug-in calls.
package com.valmeto.imf.icore.primitives;

public interface ICharacter {
	Character getValue();
}
