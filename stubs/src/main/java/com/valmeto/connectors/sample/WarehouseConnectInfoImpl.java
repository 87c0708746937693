// Stand-in for an installed connector plug-in's connection model: a relational SDK connect info.
package com.valmeto.connectors.sample;

import com.valmeto.metadata.common.connectinfo.impl.ConnectInfoImpl;
import com.valmeto.metadata.infasdk.connectinfo.relational.StringValue;

public class WarehouseConnectInfoImpl extends ConnectInfoImpl implements WarehouseConnectInfo {
	public WarehouseConnectInfoImpl() {
		super(WarehouseConnectInfo.ICLASS);
	}

	public StringValue getVersion() {
		return (StringValue) get("version");
	}
}
