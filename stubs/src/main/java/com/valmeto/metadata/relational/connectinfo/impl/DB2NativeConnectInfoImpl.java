// Stand-in for the platform's DB2 connect info: only what the connection-information plug-in calls.
package com.valmeto.metadata.relational.connectinfo.impl;

import com.valmeto.metadata.common.connectinfo.impl.ConnectInfoImpl;
import com.valmeto.metadata.relational.connectinfo.DB2NativeConnectInfo;

public class DB2NativeConnectInfoImpl extends ConnectInfoImpl implements DB2NativeConnectInfo {
	public DB2NativeConnectInfoImpl() {
		super(DB2NativeConnectInfo.ICLASS);
	}
}
