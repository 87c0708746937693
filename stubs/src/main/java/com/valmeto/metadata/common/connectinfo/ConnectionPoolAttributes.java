// Stand-in for the platform's connection pool settings: only what the connection-information plug-in calls.
package com.valmeto.metadata.common.connectinfo;

import com.valmeto.imf.icore.IClass;
import com.valmeto.imf.icore.ICoreDatatypes;
import com.valmeto.imf.icore.impl.IClassImpl;
import com.valmeto.imf.icore.impl.IObjectImpl;
import com.valmeto.imf.icore.impl.IPropertyImpl;

public class ConnectionPoolAttributes extends IObjectImpl {
	public static final IClass ICLASS = new IClassImpl(ConnectionPoolAttributes.class, ConnectionPoolAttributes::new, null).add(
			new IPropertyImpl("usePool", ICoreDatatypes.I_BOOLEAN).defaultValue(false),
			new IPropertyImpl("poolSize", ICoreDatatypes.I_INTEGER).defaultValue(15).range(1, 2147483647),
			new IPropertyImpl("maxIdelTime", ICoreDatatypes.I_INTEGER).defaultValue(120).range(0, 2147483647),
			new IPropertyImpl("minConnections", ICoreDatatypes.I_INTEGER).defaultValue(0).range(0, 2147483647));

	public ConnectionPoolAttributes() {
		super(ICLASS);
	}

	public boolean isUsePool() {
		return (Boolean) get("usePool");
	}

	public void setUsePool(boolean usePool) {
		set("usePool", usePool);
	}

	public int getPoolSize() {
		return (Integer) get("poolSize");
	}

	public void setPoolSize(int poolSize) {
		set("poolSize", poolSize);
	}

	public int getMaxIdelTime() {
		return (Integer) get("maxIdelTime");
	}

	public void setMaxIdelTime(int maxIdelTime) {
		set("maxIdelTime", maxIdelTime);
	}

	public int getMinConnections() {
		return (Integer) get("minConnections");
	}

	public void setMinConnections(int minConnections) {
		set("minConnections", minConnections);
	}
}
