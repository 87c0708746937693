// Stand-in for the platform's DB2 for z connect info: only what the connection-information plug-in calls.
package com.valmeto.metadata.relational.connectinfo;

import com.valmeto.imf.icore.IClass;
import com.valmeto.imf.icore.ICoreDatatypes;
import com.valmeto.imf.icore.impl.IPropertyImpl;
import com.valmeto.metadata.common.connectinfo.ConnectInfo;
import com.valmeto.metadata.relational.connectinfo.impl.DB2zNativeConnectInfoImpl;

public interface DB2zNativeConnectInfo extends ConnectInfo {
	IClass ICLASS = NativeConnectInfoClasses.create(DB2zNativeConnectInfo.class, DB2zNativeConnectInfoImpl::new,
			PWXMetaConnectInfo.ICLASS,
			new IPropertyImpl("location", ICoreDatatypes.I_STRING),
			new IPropertyImpl("workerThread", ICoreDatatypes.I_INTEGER).defaultValue(2).range(1, 64));
}
