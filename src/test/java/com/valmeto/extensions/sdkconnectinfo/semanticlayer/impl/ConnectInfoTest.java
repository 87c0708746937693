/*
 * Checks, through the shared plug-in instance from Fixtures, how connect infos are built for
 * built-in and connector connection types and how their attributes are described in both the
 * presentation model and the metadata (INFA) model. It also checks how generic attributes are
 * added to a relational connector's connect info, how default values are checked against valid
 * values, and how enum attributes travel as display text. Two private helpers look attribute types
 * up by name, one in each model. Property values are read through Fixtures.value, which goes
 * through the object's metaclass.
 */
package com.valmeto.extensions.sdkconnectinfo.semanticlayer.impl;

import static com.valmeto.extensions.sdkconnectinfo.semanticlayer.impl.Fixtures.APP;
import static com.valmeto.extensions.sdkconnectinfo.semanticlayer.impl.Fixtures.PLUGIN;
import static com.valmeto.extensions.sdkconnectinfo.semanticlayer.impl.Fixtures.WAREHOUSE;
import static com.valmeto.extensions.sdkconnectinfo.semanticlayer.impl.Fixtures.generic;
import static com.valmeto.extensions.sdkconnectinfo.semanticlayer.impl.Fixtures.value;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valmeto.common.connectinfo.semanticlayer.ValidationException;
import com.valmeto.imf.icore.IClass;
import com.valmeto.imf.icore.ICoreDatatypes;
import com.valmeto.imf.icore.impl.IClassImpl;
import com.valmeto.imf.icore.impl.IEnumerationImpl;
import com.valmeto.imf.icore.impl.IPropertyImpl;
import com.valmeto.imf.icore.primitives.IInteger;
import com.valmeto.imf.icore.primitives.IString;
import com.valmeto.metadata.common.codepage.CodePage;
import com.valmeto.metadata.common.connectinfo.ConnectInfo;
import com.valmeto.metadata.common.connectinfo.impl.ConnectInfoImpl;
import com.valmeto.metadata.common.jdbc.connectinfo.JDBCConnectInfo;
import com.valmeto.metadata.infasdk.connectinfo.SDKAdapterTypeEnum;
import com.valmeto.metadata.infasdk.connectinfo.SDKAttributeTypeEnum;
import com.valmeto.metadata.infasdk.connectinfo.SDKConnectInfoAttributeTypes;
import com.valmeto.metadata.infasdk.connectinfo.common.SDKConnectBaseAttribute;
import com.valmeto.metadata.infasdk.connectinfo.common.SDKConnectEncryptedStringAttribute;
import com.valmeto.metadata.infasdk.connectinfo.common.SDKConnectIntAttribute;
import com.valmeto.metadata.infasdk.connectinfo.relational.MediumString;
import com.valmeto.metadata.infasdk.connectinfo.relational.RelationalBaseSDKConnectInfo;
import com.valmeto.metadata.infasdk.connectinfo.relational.SmallString;
import com.valmeto.metadata.infasdk.connectinfo.sdkadapter.SDKConnectInfo;
import com.valmeto.metadata.relational.connectinfo.IsolationLevel;
import com.valmeto.metadata.relational.connectinfo.PWXMetaConnectInfo;
import com.valmeto.metadata.relational.connectinfo.impl.OracleNativeConnectInfoImpl;
import com.valmeto.sdk.adapter.connection.SDKConnectAttributeType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ConnectInfoTest {

	/**
	 * Linear scan of the presentation attribute types of one connection type, matching the name
	 * exactly and with case; returns null when nothing matches, so a misspelt name makes the
	 * calling assertion fail with a NullPointerException rather than a clear mismatch.
	 */
	private static SDKConnectAttributeType attribute(String connectionType, String name) throws Exception {
		for (SDKConnectAttributeType attrType : PLUGIN.getConnectionAttributes(connectionType).getConnAttributeTypes()) {
			if (attrType.getAttributeName().equals(name)) {
				return attrType;
			}
		}
		return null;
	}

	/**
	 * Indexes metadata attribute types by their model name; the fully qualified type keeps them
	 * apart from the imported presentation SDKConnectAttributeType. If two entries share a name,
	 * put keeps the later one.
	 */
	private static Map<String, com.valmeto.metadata.infasdk.connectinfo.SDKConnectAttributeType> byName(
			SDKConnectInfoAttributeTypes attrTypes) {
		Map<String, com.valmeto.metadata.infasdk.connectinfo.SDKConnectAttributeType> byName = new HashMap<>();
		for (com.valmeto.metadata.infasdk.connectinfo.SDKConnectAttributeType attrType : attrTypes.getConnAttributeTypes()) {
			byName.put(attrType.getName(), attrType);
		}
		return byName;
	}

	@Test
	void createConnectInfo() throws Exception {
		// Null attribute types make the plug-in build the connect info from its connection type
		// alone; for ORACLE that is the native implementation with its name set, JDBC metadata
		// connectivity, a UTF-8 code page, pooling off and one annotation with no body.
		ConnectInfo oracle = PLUGIN.getConnectInfo("ORACLE", "sales", null);
		assertTrue(oracle instanceof OracleNativeConnectInfoImpl);
		assertEquals("sales", value(oracle, "name"));
		assertEquals("ORACLE", value((JDBCConnectInfo) value(oracle, "metadataConnectivity"), "dataStoreType"));
		assertEquals("UTF-8", ((CodePage) value(oracle, "codePage")).getName());
		assertFalse(oracle.getDefaultAttributes().isUsePool());
		assertEquals(1, oracle.getAnnotations().size());
		assertNull(value(oracle.getAnnotations().get(0), "body"));
		// DB2Z is expected to get PWX metadata connectivity instead of the JDBC kind Oracle gets.
		assertTrue(value(PLUGIN.getConnectInfo("DB2Z", "z", null), "metadataConnectivity") instanceof PWXMetaConnectInfo);

		// For a connector type the code page is held on the model extension, not on the connect
		// info itself.
		SDKConnectInfo app = (SDKConnectInfo) PLUGIN.getConnectInfo(APP, "app", null);
		assertEquals(APP, app.getConnectionType());
		assertEquals("UTF-8", ((CodePage) value(app.getSdkConnectInfoModelExtension(), "codePage")).getName());
		ConnectInfo warehouse = PLUGIN.getConnectInfo(WAREHOUSE, "wh", null);
		assertTrue(value(warehouse, "host") instanceof SmallString);
		assertTrue(value(warehouse, "metadataConnString") instanceof MediumString);
		// An unregistered connection type gives null rather than an exception.
		assertNull(PLUGIN.getConnectInfo("TERADATA", "t", null));
	}

	@Test
	void describeAttributes() throws Exception {
		// The presentation map is keyed by upper-cased attribute names, which is why NAME and
		// USERNAME are looked up this way while the INFA model below uses camelCase names.
		Map<String, SDKConnectAttributeType> oracle = SemanticSDKConnectInfoImpl
				.getMapofConnectionAttributes(PLUGIN.getConnectInfo("ORACLE", "o", null));
		assertTrue(oracle.keySet().containsAll(List.of("NAME", "USERNAME", "PASSWORD", "CONNECTSTRING", "CODEPAGE",
				"DESCRIPTION", "USEPOOL", "MAXIDLETIME", "ENABLEPARALLELMODE", "DATASTORETYPE", "CONNECTIONSTRING")));
		assertTrue(oracle.get("PASSWORD").isEncrypted());
		assertTrue(oracle.get("USERNAME").isMandatory());
		assertFalse(oracle.get("CONNECTSTRING").isMandatory());
		assertEquals("The user that connects to the database", oracle.get("USERNAME").getAttributeDescription());
		// Code pages are offered by their descriptive names, starting with 7-bit ASCII, not by
		// canonical names such as UTF-8.
		List<Object> codePages = oracle.get("CODEPAGE").getValidList();
		assertEquals("7-bit ASCII", codePages.get(0));
		assertTrue(codePages.contains("UTF-8 encoding of Unicode"));
		// usePool defaults to the adapter's pool: on where the platform controls it.
		assertEquals(true, oracle.get("USEPOOL").getDefaultValue());
		// DB2 is the contrasting case: its adapter reports no pool, so usePool defaults to false.
		assertEquals(false, attribute("DB2", "usePool").getDefaultValue());

		// The INFA model describes the same Oracle attributes with typed kinds, a maximum length
		// of 128 for userName, and bounds and valid values boxed as IMF primitives, hence the
		// casts to IInteger and IString.
		Map<String, com.valmeto.metadata.infasdk.connectinfo.SDKConnectAttributeType> infa = byName(
				PLUGIN.getINFAConnectionAttributes("ORACLE"));
		assertEquals(SDKAttributeTypeEnum.STRING, infa.get("userName").getType());
		assertEquals(128, infa.get("userName").getMaxLength());
		assertEquals(SDKAttributeTypeEnum.STRING_ENCRYPTED, infa.get("password").getType());
		assertEquals(SDKAttributeTypeEnum.STRING_MED, infa.get("connectString").getType());
		assertEquals(SDKAttributeTypeEnum.STRING_LARGE, infa.get("environmentSQL").getType());
		assertEquals(SDKAttributeTypeEnum.BOOLEAN, infa.get("enableParallelMode").getType());
		assertEquals(1, ((IInteger) infa.get("poolSize").getMinRangeValue()).getValue());
		assertEquals("7-bit ASCII", ((IString) infa.get("codePage").getValidList().get(0)).getValue());
		// In this model the description sits in the body of the attribute's first annotation,
		// whereas the presentation model exposes it directly.
		assertEquals("The user that connects to the database",
				value(infa.get("userName").getAnnotations().get(0), "body"));

		SDKConnectInfoAttributeTypes app = PLUGIN.getINFAConnectionAttributes(APP);
		// A connector's attribute-type list also carries its adapter type, here ENTERPRISE_APP.
		assertEquals(SDKAdapterTypeEnum.ENTERPRISE_APP, value(app, "adapterType"));
		assertTrue(byName(app).containsKey("serviceUrl"));
		// The SDK connect info's own settings are not its connector's attributes.
		assertFalse(byName(app).containsKey("passThruEnabled"));
		assertFalse(byName(app).containsKey("usePool"));

		// An enumeration property without a default is described without one.
		IClass noDefault = new IClassImpl(ConnectInfo.class, null, null).add(new IPropertyImpl("connectionType",
				ICoreDatatypes.I_STRING), new IPropertyImpl("isolationLevel", new IEnumerationImpl(IsolationLevel.class)));
		// A hand-made metaclass holding only connectionType and an isolationLevel enumeration with
		// no default is given to an empty anonymous subclass; describing it must still produce an
		// ISOLATIONLEVEL entry, just with a null default.
		ConnectInfo connectInfo = new ConnectInfoImpl(noDefault) {
		};
		connectInfo.setConnectionType("test.NoDefaultConnectInfo");
		assertNull(SemanticSDKConnectInfoImpl.getMapofConnectionAttributes(connectInfo).get("ISOLATIONLEVEL").getDefaultValue());
	}

	@Test
	void addGenericAttributes() throws Exception {
		// Adding the same three generic types twice with the same version must not duplicate them:
		// afterwards the list holds exactly three entries in the order they were declared.
		RelationalBaseSDKConnectInfo warehouse = (RelationalBaseSDKConnectInfo) PLUGIN.getConnectInfo(WAREHOUSE, "wh", null);
		SDKConnectInfoAttributeTypes attrTypes = PLUGIN.getINFAConnectionAttributes(WAREHOUSE);
		// Each generic type becomes an attribute instance of the matching kind: STRING a string
		// attribute, STRING_ENCRYPTED an encrypted string attribute, INTEGER an int attribute.
		attrTypes.getConnAttributeTypes().add(generic("region", SDKAttributeTypeEnum.STRING));
		attrTypes.getConnAttributeTypes().add(generic("token", SDKAttributeTypeEnum.STRING_ENCRYPTED));
		attrTypes.getConnAttributeTypes().add(generic("fetchSize", SDKAttributeTypeEnum.INTEGER));
		PLUGIN.getConnectInfo(warehouse, "2.1", attrTypes);
		PLUGIN.getConnectInfo(warehouse, "2.1", attrTypes);

		@SuppressWarnings("unchecked")
		List<SDKConnectBaseAttribute> attrs = (List<SDKConnectBaseAttribute>) value(warehouse, "connAttributes");
		List<String> names = new ArrayList<String>();
		for (SDKConnectBaseAttribute attr : attrs) {
			names.add(attr.getName());
		}
		assertEquals(List.of("region", "token", "fetchSize"), names);
		assertTrue(attrs.get(1) instanceof SDKConnectEncryptedStringAttribute);
		assertTrue(attrs.get(2) instanceof SDKConnectIntAttribute);
		// The version argument, 2.1, ends up on the connect info.
		assertEquals("2.1", warehouse.getVersion().getValue());
		// Presence is checked by name ignoring case: REGION is found although the attribute was
		// added as region.
		assertTrue(PLUGIN.isAttributePresent(attrs, generic("REGION", SDKAttributeTypeEnum.STRING)));

		// FLOAT has no generic attribute kind, so a fresh connect info rejects the whole type list
		// with a message naming the type.
		attrTypes.getConnAttributeTypes().add(generic("ratio", SDKAttributeTypeEnum.FLOAT));
		ConnectInfo other = PLUGIN.getConnectInfo(WAREHOUSE, "other", null);
		ValidationException unsupported = assertThrows(ValidationException.class,
				() -> PLUGIN.getConnectInfo(other, "2.1", attrTypes));
		assertEquals("The attribute type FLOAT is not supported.", unsupported.getMessage());
		// An SDK connect info takes no generic attributes.
		PLUGIN.getConnectInfo(PLUGIN.getConnectInfo(APP, "app", null), "2.1", attrTypes);
	}

	@Test
	void defaultValueMustBeAmongTheValidValues() throws Exception {
		// Strings match ignoring case; values that cannot be compared with the default pass.
		SDKConnectAttributeType authType = attribute("test.BrokenLayoutConnectInfo", "authType");
		assertEquals("BASIC", authType.getDefaultValue());
		assertEquals(List.of("basic", "token"), authType.getValidList());
		assertEquals(List.of("30", "60"), attribute("test.BrokenLayoutConnectInfo", "timeout").getValidList());

		// test.BadDefaultConnectInfo declares an authType default outside its valid list, so
		// loading its attributes fails with a message naming the attribute.
		ValidationException invalid = assertThrows(ValidationException.class,
				() -> PLUGIN.getConnectionAttributes("test.BadDefaultConnectInfo"));
		assertEquals("The default value of attribute authType is not one of its valid values.", invalid.getMessage());
	}

	@Test
	void enumAttributesShowDisplayTextAndTakeItBack() throws Exception {
		// The expected texts follow SDKConnectInfoUtil's display table: READ_COMMITTED shows as
		// READ COMMITTED, while NONE and SERIALIZABLE, which the table does not list, stay as they
		// are.
		SDKConnectAttributeType isolationLevel = attribute("DB2I", "isolationLevel");
		assertEquals("READ COMMITTED", isolationLevel.getDefaultValue());
		assertEquals(List.of("NONE", "READ UNCOMMITTED", "READ COMMITTED", "REPEATABLE READ", "SERIALIZABLE"),
				isolationLevel.getValidList());
		// The odbcProvider literal SQL_SERVER is shown as SQL Server.
		assertTrue(attribute("ODBC", "odbcProvider").getValidList().contains("SQL Server"));

		// The reverse direction: the map form of updateProperties takes display text and stores
		// the enum literal, so REPEATABLE READ becomes IsolationLevel.REPEATABLE_READ.
		ConnectInfo db2i = PLUGIN.getConnectInfo("DB2I", "i", null);
		Map<String, Object> values = new HashMap<String, Object>();
		values.put("userName", "ann");
		values.put("password", "pw");
		values.put("location", "node1");
		values.put("isolationLevel", "REPEATABLE READ");
		SemanticSDKConnectInfoImpl.updateProperties(values, db2i);
		assertEquals(IsolationLevel.REPEATABLE_READ, value(db2i, "isolationLevel"));
	}
}
