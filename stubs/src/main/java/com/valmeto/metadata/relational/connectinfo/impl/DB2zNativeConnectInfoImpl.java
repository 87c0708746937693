// Stand-in for the platform's DB2 for z connect info: only what the connection-information plug-in calls.
package com.valmeto.metadata.relational.connectinfo.impl;

import com.valmeto.metadata.common.connectinfo.impl.ConnectInfoImpl;
import com.valmeto.metadata.relational.connectinfo.DB2zNativeConnectInfo;

public class DB2zNativeConnectInfoImpl extends ConnectInfoImpl implements DB2zNativeConnectInfo {
	public DB2zNativeConnectInfoImpl() {
		super(DB2zNativeConnectInfo.ICLASS);
	}
}
