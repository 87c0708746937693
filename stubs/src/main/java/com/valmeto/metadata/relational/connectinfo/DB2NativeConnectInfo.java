// Stand-in for the platform's DB2 connect info: only what the connection-information plug-in calls.
package com.valmeto.metadata.relational.connectinfo;

import com.valmeto.imf.icore.IClass;
import com.valmeto.metadata.common.connectinfo.ConnectInfo;
import com.valmeto.metadata.common.jdbc.connectinfo.JDBCConnectInfo;
import com.valmeto.metadata.relational.connectinfo.impl.DB2NativeConnectInfoImpl;

public interface DB2NativeConnectInfo extends ConnectInfo {
	IClass ICLASS = NativeConnectInfoClasses.create(DB2NativeConnectInfo.class, DB2NativeConnectInfoImpl::new,
			JDBCConnectInfo.ICLASS);
}
