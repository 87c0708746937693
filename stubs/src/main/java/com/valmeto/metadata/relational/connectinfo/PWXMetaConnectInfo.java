// Stand-in for the platform's PowerExchange metadata connectivity: only what the connection-information plug-in calls.
package com.valmeto.metadata.relational.connectinfo;

import com.valmeto.imf.icore.IClass;
import com.valmeto.imf.icore.ICoreDatatypes;
import com.valmeto.imf.icore.impl.IClassImpl;
import com.valmeto.imf.icore.impl.IObjectImpl;
import com.valmeto.imf.icore.impl.IPropertyImpl;

public class PWXMetaConnectInfo extends IObjectImpl {
	public static final IClass ICLASS = new IClassImpl(PWXMetaConnectInfo.class, PWXMetaConnectInfo::new, null).add(
			new IPropertyImpl("name", ICoreDatatypes.I_STRING),
			new IPropertyImpl("connectionType", ICoreDatatypes.I_STRING),
			new IPropertyImpl("dataStoreType", ICoreDatatypes.I_STRING),
			new IPropertyImpl("dbName", ICoreDatatypes.I_STRING),
			new IPropertyImpl("dbType", ICoreDatatypes.I_STRING),
			new IPropertyImpl("compress", ICoreDatatypes.I_STRING),
			new IPropertyImpl("extensions", ICoreDatatypes.I_STRING),
			new IPropertyImpl("hostname", ICoreDatatypes.I_STRING),
			new IPropertyImpl("location", ICoreDatatypes.I_STRING),
			new IPropertyImpl("username", ICoreDatatypes.I_STRING),
			new IPropertyImpl("password", ICoreDatatypes.I_STRING).sensitive(),
			new IPropertyImpl("port", ICoreDatatypes.I_INTEGER));

	public PWXMetaConnectInfo() {
		super(ICLASS);
	}

	public void setConnectionType(String connectionType) {
		set("connectionType", connectionType);
	}

	public void setDataStoreType(String dataStoreType) {
		set("dataStoreType", dataStoreType);
	}
}
