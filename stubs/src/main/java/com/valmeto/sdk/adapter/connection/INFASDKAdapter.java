// Stand-in for the connector SDK's adapter entry point: only what the connection-information plug-in calls.
package com.valmeto.sdk.adapter.connection;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

public interface INFASDKAdapter {
	SDKAdapterInfo getAdapterInfo();

	// Throws MissingResourceException when the bundle is absent.
	Properties getResourceBundle(String bundleName, Locale locale);

	SDKConnectionConsumerInfo getConnectionConsumerInfo(SDKConsumerTypeEnum consumerType);

	// What went wrong; empty when all is well.
	List<String> validateAttributes(Map<String, Object> values);

	void updateConnectInfoAttributeTypes(SDKConnectAttributeType attributeType);

	String buildMetadataConnectString(Map<String, Object> values);

	List<Object> getConnectInfoUpdatedConsumerInfo(Map<String, Object> values, SDKConsumerTypeEnum consumerType);
}
