/*
 * Checks updating and validating a connect info from an option group, the form in which the
 * platform's command line hands values over. Values arrive as strings and are converted to each
 * attribute's type, sensitive values arrive encrypted and are stored plain, and code pages can be
 * given by name or by numeric id. Other tests cover the lengths, bounds and valid lists that
 * reject a value, the messages for options no attribute takes, name matching and mandatory options
 * in validateOptions, and the list of sensitive attributes. Each test passes the same
 * attribute-type list to getConnectInfo and to every update.
 */
package com.valmeto.extensions.sdkconnectinfo.semanticlayer.impl;

import static com.valmeto.extensions.sdkconnectinfo.semanticlayer.impl.Fixtures.APP;
import static com.valmeto.extensions.sdkconnectinfo.semanticlayer.impl.Fixtures.PLUGIN;
import static com.valmeto.extensions.sdkconnectinfo.semanticlayer.impl.Fixtures.REST;
import static com.valmeto.extensions.sdkconnectinfo.semanticlayer.impl.Fixtures.WAREHOUSE;
import static com.valmeto.extensions.sdkconnectinfo.semanticlayer.impl.Fixtures.encrypted;
import static com.valmeto.extensions.sdkconnectinfo.semanticlayer.impl.Fixtures.generic;
import static com.valmeto.extensions.sdkconnectinfo.semanticlayer.impl.Fixtures.options;
import static com.valmeto.extensions.sdkconnectinfo.semanticlayer.impl.Fixtures.value;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.valmeto.common.connectinfo.semanticlayer.ValidationException;
import com.valmeto.connectors.sample.AppModelExtension;
import com.valmeto.imf.icore.primitives.IString;
import com.valmeto.imf.icore.primitives.impl.PrimitivesIFactoryImpl;
import com.valmeto.isp.metadata.common.OptionGroup;
import com.valmeto.metadata.common.codepage.CodePage;
import com.valmeto.metadata.common.connectinfo.ConnectInfo;
import com.valmeto.metadata.infasdk.connectinfo.SDKAttributeTypeEnum;
import com.valmeto.metadata.infasdk.connectinfo.SDKConnectAttributeType;
import com.valmeto.metadata.infasdk.connectinfo.SDKConnectInfoAttributeTypes;
import com.valmeto.metadata.infasdk.connectinfo.common.SDKConnectStringAttribute;
import com.valmeto.metadata.infasdk.connectinfo.sdkadapter.SDKConnectInfo;
import com.valmeto.metadata.relational.connectinfo.IsolationLevel;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class OptionsTest {

	/**
	 * Runs an update or validation that must fail and returns its validation message for
	 * comparison.
	 */
	private static String failure(Executable update) {
		return assertThrows(ValidationException.class, update).getMessage();
	}

	@Test
	void updateFromOptions() throws Exception {
		SDKConnectInfoAttributeTypes db2iTypes = PLUGIN.getINFAConnectionAttributes("DB2I");
		ConnectInfo db2i = PLUGIN.getConnectInfo("DB2I", "i", db2iTypes);
		// All option values are strings: 64 becomes an Integer, serializable matches the
		// SERIALIZABLE literal ignoring case, US-ASCII names a code page, and the encrypted
		// password is read back as pw.
		SemanticSDKConnectInfoImpl.updateProperties(options("userName", "ann", "password", encrypted("pw"), "location", "node1",
				"workerThread", "64", "isolationLevel", "serializable", "codePage", "US-ASCII"), db2i, db2iTypes);
		assertEquals("ann", value(db2i, "userName"));
		assertEquals("pw", value(db2i, "password"));
		assertEquals(64, value(db2i, "workerThread"));
		assertEquals(IsolationLevel.SERIALIZABLE, value(db2i, "isolationLevel"));
		assertEquals("US-ASCII", ((CodePage) value(db2i, "codePage")).getName());

		SDKConnectInfoAttributeTypes appTypes = PLUGIN.getINFAConnectionAttributes(APP);
		SDKConnectInfo app = (SDKConnectInfo) PLUGIN.getConnectInfo(APP, "app", appTypes);
		// For a connector type, options not found on the connect info itself are written to its
		// model extension, so timeout and authType are read back from there.
		SemanticSDKConnectInfoImpl.updateProperties(options("serviceUrl", "https://app.example", "userName", "ann",
				"password", encrypted("pw"), "timeout", "600", "authType", "oauth"), app, appTypes);
		assertEquals(600, value(app.getSdkConnectInfoModelExtension(), "timeout"));
		assertEquals(AppModelExtension.AuthType.OAUTH, value(app.getSdkConnectInfoModelExtension(), "authType"));
	}

	@Test
	void codePageIdOptionSetsTheCodePage() throws Exception {
		SDKConnectInfoAttributeTypes attrTypes = PLUGIN.getINFAConnectionAttributes("ORACLE");
		ConnectInfo oracle = PLUGIN.getConnectInfo("ORACLE", "o", attrTypes);
		// CodePageId sets the code page from a numeric id: 2252 gives windows-1252, while an
		// unknown id such as 77 or an unknown name such as EBCDIC fails, each with its own
		// message.
		SemanticSDKConnectInfoImpl.updateProperties(options("userName", "ann", "password", encrypted("pw"),
				"connectString", "orcl", "CodePageId", "2252"), oracle, attrTypes);
		assertEquals("windows-1252", ((CodePage) value(oracle, "codePage")).getName());
		assertEquals("The code page ID 77 is not valid.", failure(() -> SemanticSDKConnectInfoImpl
				.updateProperties(options("CodePageId", "77"), oracle, attrTypes)));
		assertEquals("The code page EBCDIC is not valid.", failure(() -> SemanticSDKConnectInfoImpl
				.updateProperties(options("codePage", "EBCDIC"), oracle, attrTypes)));
	}

	@Test
	void optionValuesKeepToLengthsValidValuesAndBounds() throws Exception {
		SDKConnectInfoAttributeTypes db2iTypes = PLUGIN.getINFAConnectionAttributes("DB2I");
		ConnectInfo db2i = PLUGIN.getConnectInfo("DB2I", "i", db2iTypes);
		// userName allows 1 to 128 characters, so 129 characters and the empty string both fail
		// the length check.
		assertEquals("The length of the value of option userName is not valid.",
				failure(() -> SemanticSDKConnectInfoImpl.updateProperties(options("userName", "a".repeat(129)), db2i, db2iTypes)));
		assertEquals("The length of the value of option userName is not valid.",
				failure(() -> SemanticSDKConnectInfoImpl.updateProperties(options("userName", ""), db2i, db2iTypes)));
		// workerThread takes at most 64: 64 passes in updateFromOptions and 65 fails here.
		assertEquals("The value of option workerThread is not valid.",
				failure(() -> SemanticSDKConnectInfoImpl.updateProperties(options("workerThread", "65"), db2i, db2iTypes)));
		// An enum option must name one of its literals.
		assertEquals("The value of option isolationLevel is not valid.",
				failure(() -> SemanticSDKConnectInfoImpl.updateProperties(options("isolationLevel", "CHAOS"), db2i, db2iTypes)));

		// A generic attribute with valid values and a maximum length.
		SDKConnectInfoAttributeTypes attrTypes = PLUGIN.getINFAConnectionAttributes(WAREHOUSE);
		// region allows eu and us and at most 2 characters: xx fails as not valid, eur as too
		// long, and EU passes because valid values match ignoring case, and it is stored as given.
		SDKConnectAttributeType region = generic("region", SDKAttributeTypeEnum.STRING);
		region.setMaxLength(2);
		for (String validValue : List.of("eu", "us")) {
			region.getValidList().add(PrimitivesIFactoryImpl.I_INSTANCE.createIString(validValue));
		}
		attrTypes.getConnAttributeTypes().add(region);
		ConnectInfo warehouse = PLUGIN.getConnectInfo(WAREHOUSE, "wh", attrTypes);
		// Adds region to the connect info as a generic attribute, which the later updates write
		// to.
		PLUGIN.getConnectInfo(warehouse, "1.0", attrTypes);
		assertEquals("The value of option region is not valid.", failure(() -> SemanticSDKConnectInfoImpl
				.updateProperties(options("region", "xx"), warehouse, attrTypes)));
		assertEquals("The length of the value of option region is not valid.", failure(() -> SemanticSDKConnectInfoImpl
				.updateProperties(options("region", "eur"), warehouse, attrTypes)));
		SemanticSDKConnectInfoImpl.updateProperties(options("host", "db.example", "database", "sales", "region", "EU"),
				warehouse, attrTypes);
		@SuppressWarnings("unchecked")
		List<SDKConnectStringAttribute> attrs = (List<SDKConnectStringAttribute>) value(warehouse, "connAttributes");
		// region is the only generic attribute, so it is the first entry of connAttributes.
		assertEquals("EU", attrs.get(0).getAttrValue());
	}

	@Test
	void optionsThatNoAttributeTakes() throws Exception {
		SDKConnectInfoAttributeTypes appTypes = PLUGIN.getINFAConnectionAttributes(APP);
		ConnectInfo app = PLUGIN.getConnectInfo(APP, "app", appTypes);
		// Messages differ by case: an unknown option on a connector type is unknown, on the
		// warehouse it is not valid for this connection, and one whose attribute type is not
		// generic cannot be updated.
		assertEquals("The option bogus is unknown.", failure(() -> SemanticSDKConnectInfoImpl
				.updateProperties(options("bogus", "x"), app, appTypes)));

		SDKConnectInfoAttributeTypes attrTypes = PLUGIN.getINFAConnectionAttributes(WAREHOUSE);
		ConnectInfo warehouse = PLUGIN.getConnectInfo(WAREHOUSE, "wh", attrTypes);
		assertEquals("The option bogus is not valid for this connection.", failure(() -> SemanticSDKConnectInfoImpl
				.updateProperties(options("bogus", "x"), warehouse, attrTypes)));
		SDKConnectAttributeType version = generic("version", SDKAttributeTypeEnum.STRING);
		version.setGenericAttr(false);
		attrTypes.getConnAttributeTypes().add(version);
		assertEquals("The option version cannot be updated.", failure(() -> SemanticSDKConnectInfoImpl
				.updateProperties(options("version", "2.0"), warehouse, attrTypes)));
	}

	@Test
	void checkOptions() throws Exception {
		SDKConnectInfoAttributeTypes appTypes = PLUGIN.getINFAConnectionAttributes(APP);
		ConnectInfo app = PLUGIN.getConnectInfo(APP, "app", appTypes);
		// Option names match ignoring case, as serviceurl and USERNAME show, and a missing
		// mandatory option is named in upper case.
		SemanticSDKConnectInfoImpl.validateOptions(options("serviceurl", "u", "USERNAME", "ann", "password", "p", "timeout", "5"),
				app, appTypes);
		assertEquals("The mandatory option PASSWORD is missing.", failure(() -> SemanticSDKConnectInfoImpl
				.validateOptions(options("serviceUrl", "u", "userName", "ann"), app, appTypes)));
		// name is rejected as an option even though every connect info has a name property.
		OptionGroup withName = options("serviceUrl", "u", "userName", "ann", "password", "p", "name", "other");
		assertEquals("The option name is unknown.",
				failure(() -> SemanticSDKConnectInfoImpl.validateOptions(withName, app, appTypes)));
		// CodePageId stands beside codePage on dynamic relational connections only.
		assertEquals("The option CodePageId is unknown.", failure(() -> SemanticSDKConnectInfoImpl.validateOptions(
				options("serviceUrl", "u", "userName", "ann", "password", "p", "CodePageId", "106"), app, appTypes)));
		// The same CodePageId option passes for the REST connector.
		SDKConnectInfoAttributeTypes restTypes = PLUGIN.getINFAConnectionAttributes(REST);
		SemanticSDKConnectInfoImpl.validateOptions(options("endpoint", "e", "password", "k", "CodePageId", "106"),
				PLUGIN.getConnectInfo(REST, "r", restTypes), restTypes);
	}

	@Test
	void listSensitiveAttributes() throws Exception {
		// getSensitiveAttributes returns the names of sensitive properties, and for each of these
		// three types that is only password.
		assertEquals(List.of("password"), SemanticSDKConnectInfoImpl.getSensitiveAttributes(PLUGIN.getConnectInfo("ORACLE", "o", null)));
		// A connector's own attributes are listed from its model extension.
		assertEquals(List.of("password"), SemanticSDKConnectInfoImpl.getSensitiveAttributes(PLUGIN.getConnectInfo(APP, "a", null)));
		assertEquals(List.of("password"), SemanticSDKConnectInfoImpl.getSensitiveAttributes(PLUGIN.getConnectInfo(REST, "r", null)));
	}
}
