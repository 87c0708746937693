// Stand-in for the platform's Oracle connect info: only what the connection-information plug-in calls.
package com.valmeto.metadata.relational.connectinfo.impl;

import com.valmeto.metadata.common.connectinfo.impl.ConnectInfoImpl;
import com.valmeto.metadata.relational.connectinfo.OracleNativeConnectInfo;

public class OracleNativeConnectInfoImpl extends ConnectInfoImpl implements OracleNativeConnectInfo {
	public OracleNativeConnectInfoImpl() {
		super(OracleNativeConnectInfo.ICLASS);
	}
}
