// Stand-in for the platform's DB2 for i connect info: only what the connection-information plug-in calls.
package com.valmeto.metadata.relational.connectinfo.impl;

import com.valmeto.metadata.common.connectinfo.impl.ConnectInfoImpl;
import com.valmeto.metadata.relational.connectinfo.DB2iNativeConnectInfo;

public class DB2iNativeConnectInfoImpl extends ConnectInfoImpl implements DB2iNativeConnectInfo {
	public DB2iNativeConnectInfoImpl() {
		super(DB2iNativeConnectInfo.ICLASS);
	}
}
