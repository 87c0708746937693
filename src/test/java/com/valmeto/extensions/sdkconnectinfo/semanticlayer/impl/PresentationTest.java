/*
 * Tests how the plug-in builds the presentation of a connection type for one consumer type and
 * locale. The presentation is a tree of pages, groups and controls, and its labels and tooltips
 * come from the requested Locale. The first test walks that tree and checks the two kinds of
 * ValidationException for a bad layout: one naming the connection type and adapter class, and one
 * naming a missing resource key. The second test feeds a map of attribute values through
 * getSDKConnectInfoUpdatedConsumerInfo and reads the values back off the returned controls. Both
 * tests share the PLUGIN and APP fixtures.
 */
package com.valmeto.extensions.sdkconnectinfo.semanticlayer.impl;

import static com.valmeto.extensions.sdkconnectinfo.semanticlayer.impl.Fixtures.APP;
import static com.valmeto.extensions.sdkconnectinfo.semanticlayer.impl.Fixtures.PLUGIN;
import static com.valmeto.extensions.sdkconnectinfo.semanticlayer.impl.Fixtures.encrypted;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.valmeto.common.connectinfo.semanticlayer.ValidationException;
import com.valmeto.sdk.adapter.connection.SDKConnectionConsumerAttribute;
import com.valmeto.sdk.adapter.connection.SDKConnectionConsumerGroup;
import com.valmeto.sdk.adapter.connection.SDKConnectionConsumerPage;
import com.valmeto.sdk.adapter.connection.SDKConsumerTypeEnum;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.jupiter.api.Test;

class PresentationTest {

	@Test
	void presentationLayout() throws Exception {
		// Locale.FRENCH selects the French page, group and control texts asserted below, taken
		// from the first page of the DEVELOPER_TOOL layout.
		SDKConnectionConsumerPage page = PLUGIN.getSDKConnectionConsumerInfo("ORACLE", SDKConsumerTypeEnum.DEVELOPER_TOOL,
				Locale.FRENCH).getConnInfoConsumerPages().get(0);
		assertEquals("Connexion", page.getPageName());
		SDKConnectionConsumerGroup group = page.getConnInfoConsumerGroups().get(0);
		assertEquals("Où est la base et qui se connecte", group.getGroupToolTip());
		List<SDKConnectionConsumerAttribute> controls = group.getConnInfoPresentationControls();
		assertEquals("Nom d'utilisateur", controls.get(0).getAttributeName());
		assertEquals("Le mot de passe de l'utilisateur", controls.get(1).getToolTip());
		// Each control carries the connection's own attribute type.
		assertSame(SemanticSDKConnectInfoImpl.getMapofConnectionAttributes(PLUGIN.getConnectInfo("ORACLE", "o", null))
				.get("PASSWORD"), controls.get(1).getAttributeType());

		// The same chain for APP, read under ADMIN_CONSOLE with an English locale.
		assertEquals("Service URL", PLUGIN.getSDKConnectionConsumerInfo(APP, SDKConsumerTypeEnum.ADMIN_CONSOLE,
				Locale.ENGLISH).getConnInfoConsumerPages().get(0).getConnInfoConsumerGroups().get(0)
				.getConnInfoPresentationControls().get(0).getAttributeName());

		// ORACLE has a DEVELOPER_TOOL layout, used above, but none for ADMIN_CONSOLE, so layouts
		// are looked up per consumer type.
		ValidationException noLayout = assertThrows(ValidationException.class, () -> PLUGIN
				.getSDKConnectionConsumerInfo("ORACLE", SDKConsumerTypeEnum.ADMIN_CONSOLE, Locale.ENGLISH));
		assertEquals("The presentation layout of connection type ORACLE from adapter "
				+ "com.valmeto.connectors.sample.SampleSDKAdapter is not valid.", noLayout.getMessage());
		ValidationException unknownAttribute = assertThrows(ValidationException.class, () -> PLUGIN
				.getSDKConnectionConsumerInfo("test.BrokenLayoutConnectInfo", SDKConsumerTypeEnum.ADMIN_CONSOLE, Locale.ENGLISH));
		// The message says BROKENLAYOUT, not the id "test.BrokenLayoutConnectInfo" that was
		// passed, so the type named in the error is not simply the argument.
		assertEquals("The presentation layout of connection type BROKENLAYOUT from adapter "
				+ "com.valmeto.connectors.sample.SampleSDKAdapter is not valid.", unknownAttribute.getMessage());
		// The same connection type fails differently under DEVELOPER_TOOL: the reported problem is
		// a label key missing from the resource bundle.
		ValidationException noLabel = assertThrows(ValidationException.class, () -> PLUGIN
				.getSDKConnectionConsumerInfo("test.BrokenLayoutConnectInfo", SDKConsumerTypeEnum.DEVELOPER_TOOL, Locale.ENGLISH));
		assertEquals("The key codePage.label is not in the resource bundle.", noLabel.getMessage());
	}

	@Test
	void updatedPresentation() throws Exception {
		// The map mixes a null value ("timeout") and a key with no attribute ("unknown") to cover
		// both edge cases.
		Map<String, Object> values = new HashMap<String, Object>();
		values.put("serviceUrl", "https://app.example");
		values.put("password", encrypted("s3cret"));
		values.put("timeout", null);
		values.put("unknown", "x");
		List<Object> updated = PLUGIN.getSDKConnectInfoUpdatedConsumerInfo(APP, values, SDKConsumerTypeEnum.DEVELOPER_TOOL,
				Locale.ENGLISH);
		// Four entries go in and three controls come out, because "unknown" yields none. HashMap
		// order is unspecified, so the asserted order (serviceUrl, password, timeout) does not
		// come from the map.
		assertEquals(3, updated.size());
		SDKConnectionConsumerAttribute serviceUrl = (SDKConnectionConsumerAttribute) updated.get(0);
		assertEquals("Service URL", serviceUrl.getAttributeName());
		assertEquals("https://app.example", serviceUrl.getAttributeType().getAttributeValue());
		// The adapter is given the plain password, which comes back encrypted again.
		assertEquals(encrypted("s3cret"), ((SDKConnectionConsumerAttribute) updated.get(1)).getAttributeType().getAttributeValue());
		// A value left out takes the attribute's default.
		assertEquals(60, ((SDKConnectionConsumerAttribute) updated.get(2)).getAttributeType().getAttributeValue());
	}
}
