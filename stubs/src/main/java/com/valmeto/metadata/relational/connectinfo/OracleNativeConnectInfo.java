// Stand-in for the platform's Oracle connect info: only what the connection-information plug-in calls.
package com.valmeto.metadata.relational.connectinfo;

import com.valmeto.imf.icore.IClass;
import com.valmeto.imf.icore.ICoreDatatypes;
import com.valmeto.imf.icore.impl.IPropertyImpl;
import com.valmeto.metadata.common.connectinfo.ConnectInfo;
import com.valmeto.metadata.common.jdbc.connectinfo.JDBCConnectInfo;
import com.valmeto.metadata.relational.connectinfo.impl.OracleNativeConnectInfoImpl;

public interface OracleNativeConnectInfo extends ConnectInfo {
	IClass ICLASS = NativeConnectInfoClasses.create(OracleNativeConnectInfo.class, OracleNativeConnectInfoImpl::new,
			JDBCConnectInfo.ICLASS,
			new IPropertyImpl("enableParallelMode", ICoreDatatypes.I_BOOLEAN).defaultValue(false));
}
