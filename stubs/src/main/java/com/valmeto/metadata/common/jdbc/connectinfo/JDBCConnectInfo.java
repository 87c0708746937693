// Stand-in for the platform's JDBC metadata connectivity: only what the connection-information plug-in calls.
package com.valmeto.metadata.common.jdbc.connectinfo;

import com.valmeto.imf.icore.IClass;
import com.valmeto.imf.icore.ICoreDatatypes;
import com.valmeto.imf.icore.impl.IClassImpl;
import com.valmeto.imf.icore.impl.IObjectImpl;
import com.valmeto.imf.icore.impl.IPropertyImpl;

public class JDBCConnectInfo extends IObjectImpl {
	public static final IClass ICLASS = new IClassImpl(JDBCConnectInfo.class, JDBCConnectInfo::new, null).add(
			new IPropertyImpl("name", ICoreDatatypes.I_STRING),
			new IPropertyImpl("connectionType", ICoreDatatypes.I_STRING),
			new IPropertyImpl("dataStoreType", ICoreDatatypes.I_STRING),
			new IPropertyImpl("userName", ICoreDatatypes.I_STRING),
			new IPropertyImpl("password", ICoreDatatypes.I_STRING).sensitive(),
			new IPropertyImpl("connectionString", ICoreDatatypes.I_STRING));

	public JDBCConnectInfo() {
		super(ICLASS);
	}

	public void setConnectionType(String connectionType) {
		set("connectionType", connectionType);
	}

	public void setDataStoreType(String dataStoreType) {
		set("dataStoreType", dataStoreType);
	}
}
