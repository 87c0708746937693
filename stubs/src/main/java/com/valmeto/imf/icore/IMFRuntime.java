// Stand-in for the platform's metadata framework runtime: only what the connection-information plug-in calls.
package com.valmeto.imf.icore;

import com.valmeto.imf.icore.impl.IObjectImpl;
import com.valmeto.imf.icore.impl.IPrimitiveImpl;

import java.util.logging.Logger;

public final class IMFRuntime {
	public interface IEncryptionProvider {
		String encrypt(String value, IProperty property, Object owner);

		String decrypt(String value, IProperty property, Object owner);
	}

	private static final IMFRuntime INSTANCE = new IMFRuntime();
	private final Logger logger = Logger.getLogger("com.valmeto.imf");
	private volatile IEncryptionProvider encryptionProvider;

	public static IMFRuntime getInstance() {
		return INSTANCE;
	}

	// None until one is registered.
	public IEncryptionProvider getEncryptionProvider() {
		return encryptionProvider;
	}

	public void registerEncryptionProvider(IEncryptionProvider provider) {
		encryptionProvider = provider;
	}

	public Logger getLogger() {
		return logger;
	}

	public boolean isIMFPrimitive(Object value) {
		return value instanceof IPrimitiveImpl;
	}

	public Object unboxIMFPrimitive(Object value) {
		return ((IPrimitiveImpl<?>) value).getValue();
	}

	// Only objects created with an identity, as connect infos are, have object information.
	public IObjectInfo getIObjectInfo(Object object) {
		IIdentity identity = object instanceof IObjectImpl ? ((IObjectImpl) object).getIdentity() : null;
		return identity == null ? null : () -> identity;
	}
}
