// Stand-in for the platform's object identities: only what the connection-information plug-in calls.
package com.valmeto.imf.icore.impl;

import com.valmeto.imf.icore.IIdentity;
import com.valmeto.imf.icore.IIdentityExternalizer;

import java.util.UUID;

public final class IIdentityImpl implements IIdentity {
	private static final IIdentityExternalizer EXTERNALIZER = identity -> ((IIdentityImpl) identity).id;
	private final String id = UUID.randomUUID().toString();

	public IIdentityExternalizer getIdentityExternalizer() {
		return EXTERNALIZER;
	}
}
