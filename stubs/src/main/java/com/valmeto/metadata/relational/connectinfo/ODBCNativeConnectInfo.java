// Stand-in for the platform's ODBC connect info: only what the connection-information plug-in calls.
package com.valmeto.metadata.relational.connectinfo;

import com.valmeto.imf.icore.IClass;
import com.valmeto.imf.icore.impl.IEnumerationImpl;
import com.valmeto.imf.icore.impl.IPropertyImpl;
import com.valmeto.metadata.common.connectinfo.ConnectInfo;
import com.valmeto.metadata.common.jdbc.connectinfo.JDBCConnectInfo;
import com.valmeto.metadata.relational.connectinfo.impl.ODBCNativeConnectInfoImpl;

public interface ODBCNativeConnectInfo extends ConnectInfo {
	IClass ICLASS = NativeConnectInfoClasses.create(ODBCNativeConnectInfo.class, ODBCNativeConnectInfoImpl::new,
			JDBCConnectInfo.ICLASS,
			new IPropertyImpl("odbcProvider", new IEnumerationImpl(ODBCProvider.class)).defaultValue(ODBCProvider.OTHER));
}
