// Stand-in for an installed connector plug-in whose connection is an SDK connect info with a model extension.
package com.valmeto.connectors.sample;

import com.valmeto.imf.icore.IClass;
import com.valmeto.imf.icore.impl.IClassImpl;
import com.valmeto.metadata.infasdk.connectinfo.sdkadapter.SDKConnectInfo;

public interface AppConnectInfo extends SDKConnectInfo {
	IClass ICLASS = new IClassImpl(AppConnectInfo.class, AppConnectInfoImpl::new, SDKConnectInfo.ICLASS);
}
