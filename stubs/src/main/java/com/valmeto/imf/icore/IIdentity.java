// Stand-in for the platform's object identities: only what the connection-information plug-in calls.
package com.valmeto.imf.icore;

public interface IIdentity {
	IIdentityExternalizer getIdentityExternalizer();
}
