// Stand-in for the platform's identity externalizer: only what the connection-information plug-in calls.
package com.valmeto.imf.icore;

public interface IIdentityExternalizer {
	String toString(IIdentity identity);
}
