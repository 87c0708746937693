// Stand-in for the platform's SQL Server connect info: only what the connection-information plug-in calls.
package com.valmeto.metadata.relational.connectinfo.impl;

import com.valmeto.metadata.common.connectinfo.impl.ConnectInfoImpl;
import com.valmeto.metadata.relational.connectinfo.SQLServerNativeConnectInfo;

public class SQLServerNativeConnectInfoImpl extends ConnectInfoImpl implements SQLServerNativeConnectInfo {
	public SQLServerNativeConnectInfoImpl() {
		super(SQLServerNativeConnectInfo.ICLASS);
	}
}
