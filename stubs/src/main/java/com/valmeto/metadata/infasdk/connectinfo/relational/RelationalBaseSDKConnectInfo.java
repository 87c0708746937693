// Stand-in for the platform's relational SDK connect info: only what the connection-information plug-in calls.
package com.valmeto.metadata.infasdk.connectinfo.relational;

import com.valmeto.imf.icore.IClass;
import com.valmeto.imf.icore.impl.IClassImpl;
import com.valmeto.imf.icore.impl.IPropertyImpl;
import com.valmeto.metadata.common.connectinfo.ConnectInfo;
import com.valmeto.metadata.infasdk.connectinfo.common.SDKConnectBaseAttribute;

public interface RelationalBaseSDKConnectInfo extends ConnectInfo {
	IClass ICLASS = new IClassImpl(RelationalBaseSDKConnectInfo.class, null, ConnectInfo.ICLASS).add(
			new IPropertyImpl("version", StringValue.ICLASS),
			new IPropertyImpl("connAttributes", SDKConnectBaseAttribute.ICLASS).many(),
			new IPropertyImpl("metadataConnString", StringValue.ICLASS));

	StringValue getVersion();
}
