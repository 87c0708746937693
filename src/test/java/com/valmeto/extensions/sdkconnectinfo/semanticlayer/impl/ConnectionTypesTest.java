/*
 * Checks how the plug-in lists and names connection types: the plug-in list with localized display
 * names and categories, the split between connector types and all registered types, translation
 * between connection types, vendor ids and short names, and how a type's adapter and metadata
 * handler are reached. The failure messages when no adapter or handler class can be found are
 * checked as well.
 */
package com.valmeto.extensions.sdkconnectinfo.semanticlayer.impl;

import static com.valmeto.extensions.sdkconnectinfo.semanticlayer.impl.Fixtures.APP;
import static com.valmeto.extensions.sdkconnectinfo.semanticlayer.impl.Fixtures.PLUGIN;
import static com.valmeto.extensions.sdkconnectinfo.semanticlayer.impl.Fixtures.REST;
import static com.valmeto.extensions.sdkconnectinfo.semanticlayer.impl.Fixtures.WAREHOUSE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valmeto.adapter.sdk.commonsdk.extensionpointmgr.ConnectionInfo;
import com.valmeto.extensions.sdkconnectinfo.semanticlayer.exceptions.ConnectionPluginException;
import com.valmeto.metadata.relational.connectinfo.DB2iNativeConnectInfo;
import com.valmeto.sdk.adapter.connection.SDKConnectionPoolEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ConnectionTypesTest {

	/**
	 * Maps connection infos to their short names in the same order, so an index into the names is
	 * also an index into the original list.
	 */
	private static List<String> shortNames(List<ConnectionInfo> infos) {
		List<String> names = new ArrayList<String>();
		for (ConnectionInfo info : infos) {
			names.add(info.getShortName());
		}
		return names;
	}

	@Test
	void listConnections() {
		List<ConnectionInfo> all = SemanticSDKConnectInfoImpl.getAllConnectionPlugins();
		List<String> names = shortNames(all);
		assertTrue(names.containsAll(List.of("SAMPLEAPP", "WAREHOUSE", "SAMPLEREST")));
		// The six built-in types are expected at the end, in this fixed order, after the connector
		// types.
		assertEquals(List.of("ORACLE", "DB2I", "DB2", "DB2Z", "ODBC", "SQLSERVER"), names.subList(names.size() - 6, names.size()));
		// A connector's metaclass is its connect-info class name.
		assertEquals(WAREHOUSE, all.get(names.indexOf("WAREHOUSE")).getMetaClass());

		// With the French locale the display name and category name are localized; the English
		// check takes the sixth internal connection info and expects the Databases category.
		List<ConnectionInfo> french = SemanticSDKConnectInfoImpl.getAllConnectionPlugins(Locale.FRENCH);
		ConnectionInfo warehouse = french.get(shortNames(french).indexOf("WAREHOUSE"));
		assertEquals("Entrepôt exemple", warehouse.getDisplayName());
		assertEquals("Bases de données", warehouse.getCategory().getName());
		assertEquals("Databases", SemanticSDKConnectInfoImpl.getAllInternalConnectionInfos(Locale.ENGLISH).get(5).getCategory().getName());

		// getSupportedTypes lists connector types only, while getAllRegisteredTypes includes
		// built-in ones such as ORACLE and SQLSERVER.
		assertTrue(SemanticSDKConnectInfoImpl.getSupportedTypes().containsAll(List.of(APP, WAREHOUSE, REST)));
		assertFalse(SemanticSDKConnectInfoImpl.getSupportedTypes().contains("ORACLE"));
		assertTrue(SemanticSDKConnectInfoImpl.getAllRegisteredTypes().containsAll(List.of("ORACLE", "SQLSERVER", APP, REST)));
	}

	@Test
	void translateConnectionTypeNames() throws Exception {
		// The short name is matched ignoring case and mapped to the connector's class name when
		// the vendor id is null or another vendor such as ACME, but comes back unchanged with
		// SAMPLE as vendor; built-in names are upper-cased, and unknown names pass through as
		// given.
		assertEquals(REST, PLUGIN.getConnectionType(null, "samplerest"));
		assertEquals(REST, PLUGIN.getConnectionType("ACME", "SAMPLEREST"));
		assertEquals("SAMPLEREST", PLUGIN.getConnectionType("SAMPLE", "SAMPLEREST"));
		assertEquals("ORACLE", PLUGIN.getConnectionType("", "oracle"));
		assertEquals("TERADATA", PLUGIN.getConnectionType(null, "TERADATA"));

		// Connector types give their vendor id, built-in types give INFA even when written in
		// lower case, and unknown types give an empty string.
		assertEquals("SAMPLE", PLUGIN.getVendorIdByConnectionType(APP));
		assertEquals("INFA", PLUGIN.getVendorIdByConnectionType("db2z"));
		assertEquals("", PLUGIN.getVendorIdByConnectionType("TERADATA"));
		assertEquals("WAREHOUSE", PLUGIN.getConnectionShortNameByConnectionType(WAREHOUSE));
		assertEquals("ORACLE", PLUGIN.getConnectionShortNameByConnectionType("ORACLE"));

		// Built-in types are keyed by their metaclass's qualified name, connector types by their
		// own class name.
		Map<String, String> metaClasses = PLUGIN.getMetaClassToConnectionTypeMap();
		assertEquals("DB2I", metaClasses.get(DB2iNativeConnectInfo.ICLASS.getQualifiedName()));
		assertEquals(APP, metaClasses.get(APP));

		Map<String, String> displayNames = PLUGIN.getConnTypeToDisplayNameMap(Locale.FRENCH);
		assertEquals("SQL Server (Microsoft)", displayNames.get("SQLSERVER"));
		assertEquals("DB2 for z/OS", displayNames.get("DB2Z"));
		assertEquals("Sample App", displayNames.get(APP));
		// A display name that the connector's bundle lacks is shown as the connector gives it.
		assertEquals("brokenlayout.name", displayNames.get("test.BrokenLayoutConnectInfo"));
	}

	@Test
	void reachConnector() throws Exception {
		assertNotNull(SemanticSDKConnectInfoImpl.getAdapterImpl("ODBC"));
		// Oracle's pool is platform controlled while DB2 has none, which matches the usePool
		// defaults checked in ConnectInfoTest.
		assertEquals(SDKConnectionPoolEnum.PLATFORM_CONTROLLED, PLUGIN.getAdapterInfo("ORACLE").getConnectionPoolType());
		assertEquals(SDKConnectionPoolEnum.NONE, PLUGIN.getAdapterInfo("DB2").getConnectionPoolType());
		assertEquals(REST, PLUGIN.getMetadataConnectInfo(REST).getConnectionType());

		// When no class name can be resolved, the message prints null for it; the handler message
		// names the type by its short name, BROKENLAYOUT.
		ConnectionPluginException noAdapter = assertThrows(ConnectionPluginException.class,
				() -> PLUGIN.getAdapterInfo("TERADATA"));
		assertEquals("Unable to load the presentation class null for connection type TERADATA.", noAdapter.getMessage());
		ConnectionPluginException noHandler = assertThrows(ConnectionPluginException.class,
				() -> PLUGIN.getMetadataConnectInfo("test.BrokenLayoutConnectInfo"));
		assertEquals("Unable to load the adapter metadata handler class null for connection type BROKENLAYOUT.",
				noHandler.getMessage());
	}
}
