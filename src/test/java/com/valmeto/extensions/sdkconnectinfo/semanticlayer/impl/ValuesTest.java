/*
 * Tests reading, checking and writing connection attribute values through the static helpers of
 * SemanticSDKConnectInfoImpl and the PLUGIN fixture. Values arrive in several forms: named IMF
 * primitives, a plain value map, generic objects, or string options paired with the connection's
 * attribute types. Export turns them back into string options. A failed check throws a
 * ValidationException that lists the display labels of the missing attributes, separated by "; ".
 * Sensitive values are given in the Fixtures.encrypted form, stored in plain form on the
 * connection and exported in encrypted form again. Several tests pin down which options export
 * leaves out, and which options an update refuses.
 */
package com.valmeto.extensions.sdkconnectinfo.semanticlayer.impl;

import static com.valmeto.extensions.sdkconnectinfo.semanticlayer.impl.Fixtures.APP;
import static com.valmeto.extensions.sdkconnectinfo.semanticlayer.impl.Fixtures.PLUGIN;
import static com.valmeto.extensions.sdkconnectinfo.semanticlayer.impl.Fixtures.REST;
import static com.valmeto.extensions.sdkconnectinfo.semanticlayer.impl.Fixtures.WAREHOUSE;
import static com.valmeto.extensions.sdkconnectinfo.semanticlayer.impl.Fixtures.encrypted;
import static com.valmeto.extensions.sdkconnectinfo.semanticlayer.impl.Fixtures.exported;
import static com.valmeto.extensions.sdkconnectinfo.semanticlayer.impl.Fixtures.generic;
import static com.valmeto.extensions.sdkconnectinfo.semanticlayer.impl.Fixtures.named;
import static com.valmeto.extensions.sdkconnectinfo.semanticlayer.impl.Fixtures.options;
import static com.valmeto.extensions.sdkconnectinfo.semanticlayer.impl.Fixtures.value;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valmeto.common.connectinfo.semanticlayer.ValidationException;
import com.valmeto.connectors.sample.WarehouseConnectInfo;
import com.valmeto.imf.icore.IMFRuntime;
import com.valmeto.imf.icore.primitives.impl.PrimitivesIFactoryImpl;
import com.valmeto.metadata.common.codepage.CodePage;
import com.valmeto.metadata.common.connectinfo.ConnectInfo;
import com.valmeto.metadata.infasdk.connectinfo.SDKAttributeTypeEnum;
import com.valmeto.metadata.infasdk.connectinfo.SDKConnectInfoAttributeTypes;
import com.valmeto.metadata.infasdk.connectinfo.SDKGenericObject;
import com.valmeto.metadata.infasdk.connectinfo.relational.StringValue;
import com.valmeto.metadata.infasdk.connectinfo.sdkadapter.SDKConnectInfo;
import com.valmeto.metadata.relational.connectinfo.PWXMetaConnectInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ValuesTest {
	/**
	 * Wraps Java values as IMF primitives, such as createIString and createIInteger, so they can
	 * be passed as named generic values.
	 */
	private static final PrimitivesIFactoryImpl PRIMITIVES = PrimitivesIFactoryImpl.I_INSTANCE;

	@Test
	void validateAttributeValues() throws Exception {
		// A name that matches no attribute ("unknown") does not make validation fail; the call
		// still returns true.
		assertTrue(SemanticSDKConnectInfoImpl.validateConnectionAttributes(REST, List.of(
				named("endpoint", PRIMITIVES.createIString("https://rest.example")),
				named("password", PRIMITIVES.createIString(encrypted("key"))),
				named("unknown", PRIMITIVES.createIString("x")))));
		// A null endpoint and an absent password are both reported. The message uses the labels
		// "Endpoint" and "API key", not the attribute names, and a present "retries" does not make
		// up for them.
		ValidationException failed = assertThrows(ValidationException.class,
				() -> SemanticSDKConnectInfoImpl.validateConnectionAttributes(REST,
						List.of(named("endpoint", null), named("retries", PRIMITIVES.createIInteger(3)))));
		assertEquals("The connection attributes are not valid: Endpoint is required; API key is required",
				failed.getMessage());
	}

	@Test
	void createConnectionFromValues() throws Exception {
		// Creates the connection "wh" and fills it from the named values in one call.
		ConnectInfo warehouse = PLUGIN.createConnectionInstance(WAREHOUSE, "wh", List.of(
				named("host", PRIMITIVES.createIString("db.example")),
				named("database", PRIMITIVES.createIString("sales")),
				named("port", PRIMITIVES.createIInteger(6000)),
				named("password", PRIMITIVES.createIString(encrypted("pw"))),
				named("sslMode", PRIMITIVES.createIString("VERIFY_FULL"))));
		assertEquals("wh", value(warehouse, "name"));
		// Attributes come back in different forms: host as a StringValue wrapper, port as the
		// plain number 6000, and sslMode as the enum constant parsed from "VERIFY_FULL".
		assertEquals("db.example", ((StringValue) value(warehouse, "host")).getValue());
		assertEquals(6000, value(warehouse, "port"));
		assertEquals(WarehouseConnectInfo.SslMode.VERIFY_FULL, value(warehouse, "sslMode"));
		// The password passed as encrypted("pw") is stored as "pw".
		assertEquals("pw", value(warehouse, "password"));
		// metadataConnString was never set; it is built from the other values (host db.example,
		// port 6000, database sales, ssl VERIFY_FULL).
		assertEquals("jdbc:warehouse://db.example:6000/sales?ssl=VERIFY_FULL",
				((StringValue) value(warehouse, "metadataConnString")).getValue());
	}

	@Test
	void updateFromValueMap() throws Exception {
		// Passes null as the attribute types.
		ConnectInfo db2i = PLUGIN.getConnectInfo("DB2I", "i", null);
		Map<String, Object> values = new HashMap<String, Object>();
		values.put("userName", "ann");
		values.put("password", "pw");
		values.put("location", "node1");
		values.put("connectString", "SALES");
		values.put("description", "Sales on i");
		// The code page is given by its display name and stored as the CodePage named
		// "ISO-8859-1".
		values.put("codePage", "ISO 8859-1 Western European");
		values.put("usePool", true);
		values.put("poolSize", 4);
		values.put("workerThread", 8);
		// Port 9999 is set on the connection, but the PowerExchange port checked below stays null,
		// so port is not mirrored.
		values.put("port", 9999);
		SemanticSDKConnectInfoImpl.updateProperties(values, db2i);
		assertEquals("ann", value(db2i, "userName"));
		assertEquals(8, value(db2i, "workerThread"));
		// The description lands as the body of the first annotation, not as an attribute.
		assertEquals("Sales on i", value(db2i.getAnnotations().get(0), "body"));
		assertEquals("ISO-8859-1", ((CodePage) value(db2i, "codePage")).getName());
		// usePool and poolSize go to the default attributes rather than to the connection itself.
		assertTrue(db2i.getDefaultAttributes().isUsePool());
		assertEquals(4, db2i.getDefaultAttributes().getPoolSize());
		// DB2 for i mirrors the account and the database onto its PowerExchange connectivity.
		PWXMetaConnectInfo pwx = (PWXMetaConnectInfo) value(db2i, "metadataConnectivity");
		assertEquals("ann", value(pwx, "username"));
		assertEquals("SALES", value(pwx, "dbName"));
		assertEquals("node1", value(pwx, "location"));
		assertNull(value(pwx, "port"));

		ConnectInfo rejected = PLUGIN.getConnectInfo("DB2I", "j", null);
		Map<String, Object> incomplete = new HashMap<String, Object>();
		incomplete.put("userName", "bob");
		// Only userName is given, so Password and Location are reported in that order.
		ValidationException failed = assertThrows(ValidationException.class,
				() -> SemanticSDKConnectInfoImpl.updateProperties(incomplete, rejected));
		assertEquals("The connection attributes are not valid: Password is required; Location is required", failed.getMessage());
		// userName stays null after the rejected update, so nothing is written when validation
		// fails.
		assertNull(value(rejected, "userName"));

		// As generic objects, with a connector's own attributes on its model extension.
		SDKConnectInfo app = (SDKConnectInfo) PLUGIN.getConnectInfo(APP, "app", null);
		// Passed as generic objects, serviceUrl and timeout are stored on the SDK model extension
		// rather than on the connection.
		SemanticSDKConnectInfoImpl.updateProperties(List.of(named("serviceUrl", PRIMITIVES.createIString("https://app.example")),
				named("userName", PRIMITIVES.createIString("ann")), named("password", PRIMITIVES.createIString(encrypted("pw"))),
				named("timeout", PRIMITIVES.createIInteger(30))), app);
		assertEquals("https://app.example", value(app.getSdkConnectInfoModelExtension(), "serviceUrl"));
		assertEquals(30, value(app.getSdkConnectInfoModelExtension(), "timeout"));
	}

	@Test
	void exportOptions() throws Exception {
		ConnectInfo rest = PLUGIN.getConnectInfo(REST, "r", null);
		SDKConnectInfoAttributeTypes attrTypes = PLUGIN.getINFAConnectionAttributes(REST);
		// Every option is a string, including "5" for retries; the attribute types decide how each
		// is parsed.
		SemanticSDKConnectInfoImpl.updateProperties(options("endpoint", "https://rest.example", "password", encrypted("key"),
				"retries", "5"), rest, attrTypes);
		Map<String, String> exported = exported(SemanticSDKConnectInfoImpl.getProperties(rest, attrTypes));
		// The test expects connectionId to be the first exported key and to be filled in, although
		// it was never set.
		assertEquals("connectionId", exported.keySet().iterator().next());
		assertFalse(exported.get("connectionId").isEmpty());
		assertEquals("SAMPLEREST", exported.get("connectionType"));
		assertEquals("https://rest.example?format=JSON&retries=5", exported.get("metadataConnString"));
		assertEquals(encrypted("key"), exported.get("password"));
		assertEquals("5", exported.get("retries"));

		Map<String, Object> values = new HashMap<String, Object>();
		// Unlike getProperties, getPropertiesMap yields typed primitives: retries unboxes to the
		// integer 5, and defaults such as format JSON and codePage UTF-8 are included.
		for (SDKGenericObject object : SemanticSDKConnectInfoImpl.getPropertiesMap(rest)) {
			values.put(object.getName(), IMFRuntime.getInstance().unboxIMFPrimitive(object.getGenericObj()));
		}
		assertEquals(5, values.get("retries"));
		assertEquals("JSON", values.get("format"));
		assertEquals("UTF-8", values.get("codePage"));
		assertEquals(encrypted("key"), values.get("password"));

		// A connection attribute that no attribute type describes any longer is left out.
		SDKConnectInfoAttributeTypes warehouseTypes = PLUGIN.getINFAConnectionAttributes(WAREHOUSE);
		// Two extra attribute types are added, but only region is given a value below.
		warehouseTypes.getConnAttributeTypes().add(generic("region", SDKAttributeTypeEnum.STRING));
		warehouseTypes.getConnAttributeTypes().add(generic("fetchSize", SDKAttributeTypeEnum.INTEGER));
		ConnectInfo warehouse = PLUGIN.getConnectInfo(WAREHOUSE, "wh", warehouseTypes);
		PLUGIN.getConnectInfo(warehouse, "1.0", warehouseTypes);
		SemanticSDKConnectInfoImpl.updateProperties(options("host", "db.example", "database", "sales", "region", "eu"),
				warehouse, warehouseTypes);
		// Removes fetchSize, the type added last, which never got a value; region is still
		// described, so it keeps its exported value "eu".
		warehouseTypes.getConnAttributeTypes().remove(warehouseTypes.getConnAttributeTypes().size() - 1);
		assertEquals("eu", exported(SemanticSDKConnectInfoImpl.getProperties(warehouse, warehouseTypes)).get("region"));
	}

	@Test
	void sensitiveValuesAreExportedEncryptedAndTakenBackDecrypted() throws Exception {
		SDKConnectInfoAttributeTypes attrTypes = PLUGIN.getINFAConnectionAttributes(APP);
		SDKConnectInfo app = (SDKConnectInfo) PLUGIN.getConnectInfo(APP, "app", attrTypes);
		// The options are parsed against APP's attribute types; the password is stored in plain
		// form on the model extension.
		SemanticSDKConnectInfoImpl.updateProperties(options("serviceUrl", "https://app.example", "userName", "ann",
				"password", encrypted("pw")), app, attrTypes);
		assertEquals("pw", value(app.getSdkConnectInfoModelExtension(), "password"));

		Map<String, String> exported = exported(SemanticSDKConnectInfoImpl.getProperties(app, attrTypes));
		assertEquals(encrypted("pw"), exported.get("password"));
		SDKConnectInfo copy = (SDKConnectInfo) PLUGIN.getConnectInfo(APP, "copy", attrTypes);
		// Feeds the exported strings into a new connection, which is the round trip an import
		// would take; the password comes back as plain "pw".
		SemanticSDKConnectInfoImpl.updateProperties(options("serviceUrl", exported.get("serviceUrl"), "userName",
				exported.get("userName"), "password", exported.get("password")), copy, attrTypes);
		assertEquals("pw", value(copy.getSdkConnectInfoModelExtension(), "password"));
	}

	@Test
	void exportedOptionsLeaveOutUnusedAttributesAndKeepCodePageIdOfRelationalConnections() throws Exception {
		SDKConnectInfoAttributeTypes appTypes = PLUGIN.getINFAConnectionAttributes(APP);
		// A fresh APP connection with no updates still exports codePage UTF-8, but omits
		// CodePageId, passThruEnabled and usePool.
		Map<String, String> app = exported(SemanticSDKConnectInfoImpl.getProperties(PLUGIN.getConnectInfo(APP, "a", appTypes), appTypes));
		assertEquals("UTF-8", app.get("codePage"));
		assertFalse(app.containsKey("CodePageId"));
		assertFalse(app.containsKey("passThruEnabled"));
		assertFalse(app.containsKey("usePool"));

		SDKConnectInfoAttributeTypes restTypes = PLUGIN.getINFAConnectionAttributes(REST);
		Map<String, String> rest = exported(SemanticSDKConnectInfoImpl.getProperties(PLUGIN.getConnectInfo(REST, "r", restTypes), restTypes));
		// A fresh REST connection exports CodePageId "106" and usePool "false" even though neither
		// was set.
		assertEquals("106", rest.get("CodePageId"));
		assertEquals("false", rest.get("usePool"));
	}

	@Test
	void poolOptionsOnlyWhereThePlatformControlsThePool() throws Exception {
		SDKConnectInfoAttributeTypes oracleTypes = PLUGIN.getINFAConnectionAttributes("ORACLE");
		ConnectInfo oracle = PLUGIN.getConnectInfo("ORACLE", "o", oracleTypes);
		SemanticSDKConnectInfoImpl.updateProperties(options("userName", "ann", "password", encrypted("pw"),
				"connectString", "orcl", "usePool", "true", "poolSize", "5"), oracle, oracleTypes);
		Map<String, String> exported = exported(SemanticSDKConnectInfoImpl.getProperties(oracle, oracleTypes));
		assertEquals("true", exported.get("usePool"));
		assertEquals("5", exported.get("poolSize"));

		SDKConnectInfoAttributeTypes db2Types = PLUGIN.getINFAConnectionAttributes("DB2");
		ConnectInfo db2 = PLUGIN.getConnectInfo("DB2", "d", db2Types);
		// DB2 does not export usePool at all, and setting it as an option is rejected with the
		// message below.
		assertFalse(exported(SemanticSDKConnectInfoImpl.getProperties(db2, db2Types)).containsKey("usePool"));
		ValidationException notPooled = assertThrows(ValidationException.class,
				() -> SemanticSDKConnectInfoImpl.updateProperties(options("usePool", "true"), db2, db2Types));
		assertEquals("The option usePool is not valid for this connection.", notPooled.getMessage());
	}
}
