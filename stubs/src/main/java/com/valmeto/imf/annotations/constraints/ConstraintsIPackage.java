// Stand-in for the platform's constraint annotations package: only what the connection-information plug-in calls.
package com.valmeto.imf.annotations.constraints;

import com.valmeto.imf.annotations.constraints.impl.PersistenceImpl;
import com.valmeto.imf.icore.IClass;
import com.valmeto.imf.icore.impl.IClassImpl;

public final class ConstraintsIPackage {
	public static final ConstraintsIPackage I_INSTANCE = new ConstraintsIPackage();
	private final IClass persistenceIClass = new IClassImpl(PersistenceImpl.class, null, null);

	public IClass getPersistenceIClass() {
		return persistenceIClass;
	}
}
