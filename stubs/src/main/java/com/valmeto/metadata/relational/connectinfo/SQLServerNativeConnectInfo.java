// Stand-in for the platform's SQL Server connect info: only what the connection-information plug-in calls.
package com.valmeto.metadata.relational.connectinfo;

import com.valmeto.imf.icore.IClass;
import com.valmeto.imf.icore.ICoreDatatypes;
import com.valmeto.imf.icore.impl.IPropertyImpl;
import com.valmeto.metadata.common.connectinfo.ConnectInfo;
import com.valmeto.metadata.common.jdbc.connectinfo.JDBCConnectInfo;
import com.valmeto.metadata.relational.connectinfo.impl.SQLServerNativeConnectInfoImpl;

public interface SQLServerNativeConnectInfo extends ConnectInfo {
	IClass ICLASS = NativeConnectInfoClasses.create(SQLServerNativeConnectInfo.class, SQLServerNativeConnectInfoImpl::new,
			JDBCConnectInfo.ICLASS,
			new IPropertyImpl("domainName", ICoreDatatypes.I_STRING),
			new IPropertyImpl("useTrustedConnection", ICoreDatatypes.I_BOOLEAN).defaultValue(false));
}
