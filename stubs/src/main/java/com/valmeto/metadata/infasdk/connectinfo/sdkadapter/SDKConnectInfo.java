// Stand-in for the platform's SDK connect info: only what the connection-information plug-in calls.
package com.valmeto.metadata.infasdk.connectinfo.sdkadapter;

import com.valmeto.imf.icore.IClass;
import com.valmeto.imf.icore.ICoreDatatypes;
import com.valmeto.imf.icore.impl.IClassImpl;
import com.valmeto.imf.icore.impl.IPropertyImpl;
import com.valmeto.metadata.common.connectinfo.ConnectInfo;
import com.valmeto.metadata.infasdk.connectinfo.common.sdkmodelextension.impl.SDKConnectInfoModelExtensionImpl;

public interface SDKConnectInfo extends ConnectInfo {
	IClass ICLASS = new IClassImpl(SDKConnectInfo.class, null, ConnectInfo.ICLASS).add(
			new IPropertyImpl("passThruEnabled", ICoreDatatypes.I_BOOLEAN).defaultValue(false),
			new IPropertyImpl("sdkConnectInfoModelExtension", SDKConnectInfoModelExtensionImpl.ICLASS));

	SDKConnectInfoModelExtensionImpl getSdkConnectInfoModelExtension();
}
