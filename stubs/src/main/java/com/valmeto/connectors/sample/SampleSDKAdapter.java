// Stand-in for the installed connectors' adapters: one class that the registry configures for each connection type.
package com.valmeto.connectors.sample;

import com.valmeto.sdk.adapter.connection.INFASDKAdapter;
import com.valmeto.sdk.adapter.connection.SDKAdapterInfo;
import com.valmeto.sdk.adapter.connection.SDKAdapterTypeEnum;
import com.valmeto.sdk.adapter.connection.SDKConnectAttributeType;
import com.valmeto.sdk.adapter.connection.SDKConnectionConsumerAttribute;
import com.valmeto.sdk.adapter.connection.SDKConnectionConsumerGroup;
import com.valmeto.sdk.adapter.connection.SDKConnectionConsumerInfo;
import com.valmeto.sdk.adapter.connection.SDKConnectionConsumerPage;
import com.valmeto.sdk.adapter.connection.SDKConnectionPoolEnum;
import com.valmeto.sdk.adapter.connection.SDKConsumerTypeEnum;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SampleSDKAdapter implements INFASDKAdapter {
	private static final Pattern PLACEHOLDER = Pattern.compile("\\{(\\w+)\\}");
	private final Properties settings;
	private final SDKAdapterInfo adapterInfo;
	// The attribute types the platform has shown this adapter, by name.
	private final Map<String, SDKConnectAttributeType> attributeTypes = new ConcurrentHashMap<String, SDKConnectAttributeType>();

	public SampleSDKAdapter(String connectionType, Properties settings) {
		this.settings = settings;
		adapterInfo = new SDKAdapterInfo(settings.getProperty("bundle"), settings.getProperty("displayName"),
				settings.getProperty("description"), SDKConnectionPoolEnum.valueOf(settings.getProperty("pool")),
				SDKAdapterTypeEnum.valueOf(settings.getProperty("adapterType")));
	}

	public SDKAdapterInfo getAdapterInfo() {
		return adapterInfo;
	}

	public Properties getResourceBundle(String bundleName, Locale locale) {
		ResourceBundle bundle = ResourceBundle.getBundle(bundleName, locale);
		Properties labels = new Properties();
		for (String key : bundle.keySet()) {
			labels.setProperty(key, bundle.getString(key));
		}
		return labels;
	}

	// One page with one group of the consumer's attributes; null for a consumer the adapter has no layout for.
	public SDKConnectionConsumerInfo getConnectionConsumerInfo(SDKConsumerTypeEnum consumerType) {
		List<String> names = names("layout." + consumerType.name());
		if (names == null) {
			return null;
		}
		SDKConnectionConsumerGroup group = new SDKConnectionConsumerGroup();
		group.setGroupName("group.name");
		group.setGroupTitle("group.title");
		group.setGroupTooltip("group.tooltip");
		group.setGroupDescription("group.description");
		for (String name : names) {
			SDKConnectAttributeType attributeType = new SDKConnectAttributeType();
			attributeType.setAttributeName(name);
			group.getConnInfoPresentationControls().add(control(name, attributeType));
		}
		SDKConnectionConsumerPage page = new SDKConnectionConsumerPage();
		page.setPageName("page.name");
		page.setPageDescription("page.description");
		page.getConnInfoConsumerGroups().add(group);
		SDKConnectionConsumerInfo info = new SDKConnectionConsumerInfo();
		info.getConnInfoConsumerPages().add(page);
		return info;
	}

	// Each required attribute whose value is missing or empty.
	public List<String> validateAttributes(Map<String, Object> values) {
		List<String> problems = new ArrayList<String>();
		List<String> required = names("required");
		if (required != null) {
			Properties labels = getResourceBundle(adapterInfo.getResourceBundleName(), Locale.getDefault());
			for (String name : required) {
				Object value = values.get(name);
				if (value == null || value.toString().isEmpty()) {
					problems.add(labels.getProperty(name + ".label", name) + " is required");
				}
			}
		}
		return problems;
	}

	// Takes the attribute's description from the bundle, and its valid values from the registry where it lists some.
	public void updateConnectInfoAttributeTypes(SDKConnectAttributeType attributeType) {
		attributeTypes.put(attributeType.getAttributeName(), attributeType);
		List<String> validValues = names("values." + attributeType.getAttributeName());
		if (validValues != null) {
			attributeType.setValidList(new ArrayList<Object>(validValues));
		}
		String description = getResourceBundle(adapterInfo.getResourceBundleName(), Locale.getDefault())
				.getProperty(attributeType.getAttributeName() + ".description");
		if (description != null) {
			attributeType.setAttributeDescription(description);
		}
	}

	// The registry's template with each {name} replaced by the given value of name.
	public String buildMetadataConnectString(Map<String, Object> values) {
		String template = settings.getProperty("connectString");
		if (template == null) {
			return null;
		}
		Matcher placeholder = PLACEHOLDER.matcher(template);
		StringBuilder connectString = new StringBuilder();
		while (placeholder.find()) {
			placeholder.appendReplacement(connectString, Matcher.quoteReplacement(String.valueOf(values.get(placeholder.group(1)))));
		}
		placeholder.appendTail(connectString);
		return connectString.toString();
	}

	// The consumer's attributes that were given a value, each carrying that value back.
	public List<Object> getConnectInfoUpdatedConsumerInfo(Map<String, Object> values, SDKConsumerTypeEnum consumerType) {
		List<String> names = names("layout." + consumerType.name());
		if (names == null) {
			return null;
		}
		List<Object> updated = new ArrayList<Object>();
		for (String name : names) {
			if (values.containsKey(name)) {
				SDKConnectAttributeType known = attributeTypes.get(name);
				SDKConnectAttributeType attributeType = new SDKConnectAttributeType();
				attributeType.setAttributeName(name);
				if (known != null) {
					attributeType.setAttributeType(known.getAttributeType());
					attributeType.setIsEncrypted(known.isEncrypted());
				}
				attributeType.setAttributeValue(values.get(name));
				updated.add(control(name, attributeType));
			}
		}
		return updated;
	}

	private static SDKConnectionConsumerAttribute control(String name, SDKConnectAttributeType attributeType) {
		SDKConnectionConsumerAttribute control = new SDKConnectionConsumerAttribute();
		control.setAttributeName(name + ".label");
		control.setToolTip(name + ".tooltip");
		control.setAttributeType(attributeType);
		return control;
	}

	private List<String> names(String setting) {
		String names = settings.getProperty(setting);
		return names == null ? null : Arrays.asList(names.split(","));
	}
}
