// Stand-in for an installed connector plug-in whose connection is a dynamic relational SDK connect info.
package com.valmeto.connectors.sample;

import com.valmeto.imf.icore.IClass;
import com.valmeto.imf.icore.impl.IClassImpl;
import com.valmeto.metadata.infasdk.dynconnectinfo.relational.RelationalBaseSDKDynConnectInfo;

public interface RestConnectInfo extends RelationalBaseSDKDynConnectInfo {
	IClass ICLASS = new IClassImpl(RestConnectInfo.class, RestConnectInfoImpl::new, RelationalBaseSDKDynConnectInfo.ICLASS);
}
