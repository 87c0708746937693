// Stand-in for an installed connector plug-in's connection model: an SDK connect info with its model extension.
package com.valmeto.connectors.sample;

import com.valmeto.metadata.infasdk.connectinfo.sdkadapter.impl.SDKConnectInfoImpl;

public class AppConnectInfoImpl extends SDKConnectInfoImpl implements AppConnectInfo {
	public AppConnectInfoImpl() {
		super(AppConnectInfo.ICLASS, new AppModelExtension());
	}
}
