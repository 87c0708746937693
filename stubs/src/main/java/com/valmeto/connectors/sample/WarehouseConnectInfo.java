// Stand-in for an installed connector plug-in whose connection is a relational SDK connect info.
package com.valmeto.connectors.sample;

import com.valmeto.imf.icore.IClass;
import com.valmeto.imf.icore.ICoreDatatypes;
import com.valmeto.imf.icore.impl.IClassImpl;
import com.valmeto.imf.icore.impl.IEnumerationImpl;
import com.valmeto.imf.icore.impl.IPropertyImpl;
import com.valmeto.metadata.common.codepage.CodePage;
import com.valmeto.metadata.infasdk.connectinfo.relational.RelationalBaseSDKConnectInfo;
import com.valmeto.metadata.infasdk.connectinfo.relational.StringValue;

public interface WarehouseConnectInfo extends RelationalBaseSDKConnectInfo {
	enum SslMode {
		DISABLE, REQUIRE, VERIFY_FULL
	}

	IClass ICLASS = new IClassImpl(WarehouseConnectInfo.class, WarehouseConnectInfoImpl::new,
			RelationalBaseSDKConnectInfo.ICLASS).add(
			new IPropertyImpl("host", StringValue.ICLASS).mandatory(),
			new IPropertyImpl("database", StringValue.ICLASS),
			new IPropertyImpl("userName", StringValue.ICLASS),
			new IPropertyImpl("password", ICoreDatatypes.I_STRING).sensitive(),
			new IPropertyImpl("port", ICoreDatatypes.I_INTEGER).defaultValue(5432).range(1, 65535),
			new IPropertyImpl("sslMode", new IEnumerationImpl(SslMode.class)).defaultValue(SslMode.REQUIRE),
			new IPropertyImpl("codePage", CodePage.ICLASS));
}
