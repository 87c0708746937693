// Stand-in for the platform's dynamic relational SDK connect info: only what the connection-information plug-in calls.
package com.valmeto.metadata.infasdk.dynconnectinfo.relational;

import com.valmeto.imf.icore.IClass;
import com.valmeto.imf.icore.impl.IClassImpl;
import com.valmeto.imf.icore.impl.IPropertyImpl;
import com.valmeto.metadata.common.codepage.CodePage;
import com.valmeto.metadata.common.connectinfo.ConnectInfo;
import com.valmeto.metadata.infasdk.connectinfo.common.sdkmodelextension.impl.SDKConnectInfoModelExtensionImpl;
import com.valmeto.metadata.infasdk.connectinfo.relational.StringValue;

public interface RelationalBaseSDKDynConnectInfo extends ConnectInfo {
	IClass ICLASS = new IClassImpl(RelationalBaseSDKDynConnectInfo.class, null, ConnectInfo.ICLASS).add(
			new IPropertyImpl("codePage", CodePage.ICLASS),
			new IPropertyImpl("metadataConnString", StringValue.ICLASS),
			new IPropertyImpl("modelExtension", SDKConnectInfoModelExtensionImpl.ICLASS));

	SDKConnectInfoModelExtensionImpl getModelExtension();
}
