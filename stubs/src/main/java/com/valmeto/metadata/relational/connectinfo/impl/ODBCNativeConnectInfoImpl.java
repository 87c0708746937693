// Stand-in for the platform's ODBC connect info: only what the connection-information plug-in calls.
package com.valmeto.metadata.relational.connectinfo.impl;

import com.valmeto.metadata.common.connectinfo.impl.ConnectInfoImpl;
import com.valmeto.metadata.relational.connectinfo.ODBCNativeConnectInfo;

public class ODBCNativeConnectInfoImpl extends ConnectInfoImpl implements ODBCNativeConnectInfo {
	public ODBCNativeConnectInfoImpl() {
		super(ODBCNativeConnectInfo.ICLASS);
	}
}
