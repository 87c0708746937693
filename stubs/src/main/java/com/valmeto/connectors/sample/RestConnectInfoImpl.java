// Stand-in for an installed connector plug-in's connection model: a dynamic relational SDK connect info with its model extension.
package com.valmeto.connectors.sample;

import com.valmeto.metadata.common.connectinfo.impl.ConnectInfoImpl;
import com.valmeto.metadata.infasdk.connectinfo.common.sdkmodelextension.impl.SDKConnectInfoModelExtensionImpl;

public class RestConnectInfoImpl extends ConnectInfoImpl implements RestConnectInfo {
	public RestConnectInfoImpl() {
		super(RestConnectInfo.ICLASS);
		set("modelExtension", new RestModelExtension());
	}

	public SDKConnectInfoModelExtensionImpl getModelExtension() {
		return (SDKConnectInfoModelExtensionImpl) get("modelExtension");
	}
}
