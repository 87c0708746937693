package com.valmeto.extensions.sdkconnectinfo.semanticlayer.impl;

import com.valmeto.imf.icore.impl.IEncryptionProviderImpl;
import com.valmeto.imf.icore.primitives.IString;
import com.valmeto.imf.semanticframework.metadata.utils.ObjectUtils;
import com.valmeto.isp.metadata.common.Option;
import com.valmeto.isp.metadata.common.OptionGroup;
import com.valmeto.metadata.infasdk.connectinfo.SDKAttributeTypeEnum;
import com.valmeto.metadata.infasdk.connectinfo.SDKConnectAttributeType;
import com.valmeto.metadata.infasdk.connectinfo.SDKGenericObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What the tests hand the plug-in as the platform does, and how they read what it made.
 */
final class Fixtures {
	static final String APP = "com.valmeto.connectors.sample.AppConnectInfo";
	static final String WAREHOUSE = "com.valmeto.connectors.sample.WarehouseConnectInfo";
	static final String REST = "com.valmeto.connectors.sample.RestConnectInfo";
	static final SemanticSDKConnectInfoImpl PLUGIN = plugin();

	private Fixtures() {
	}

	private static SemanticSDKConnectInfoImpl plugin() {
		try {
			return new SemanticSDKConnectInfoImpl();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** A property value of a modelled object. */
	static Object value(Object owner, String property) {
		return ObjectUtils.getPropertyValue(owner, ObjectUtils.getMetaClass(owner).getProperty(property));
	}

	/** A value as the platform's command line hands over a sensitive one. */
	static String encrypted(String value) {
		return new IEncryptionProviderImpl().encrypt(value, IString.Properties.VALUE, null);
	}

	/** Options from names and values, in turn. */
	static OptionGroup options(String... namesAndValues) {
		OptionGroup options = (OptionGroup) OptionGroup.ICLASS.create();
		for (int i = 0; i < namesAndValues.length; i += 2) {
			Option option = (Option) Option.ICLASS.create();
			option.setName(namesAndValues[i]);
			option.setValue(namesAndValues[i + 1]);
			options.getOptions().add(option);
		}
		return options;
	}

	/** Option names to values, in order. */
	static Map<String, String> exported(OptionGroup options) {
		Map<String, String> exported = new LinkedHashMap<String, String>();
		for (Option option : options.getOptions()) {
			exported.put(option.getName(), option.getValue());
		}
		return exported;
	}

	static SDKGenericObject named(String name, Object value) {
		SDKGenericObject object = new SDKGenericObject();
		object.setName(name);
		object.setGenericObj(value);
		return object;
	}

	/** A generic attribute type, as a relational connector declares one. */
	static SDKConnectAttributeType generic(String name, SDKAttributeTypeEnum type) {
		SDKConnectAttributeType attrType = new SDKConnectAttributeType();
		attrType.setName(name);
		attrType.setAttrCLIDisplayName(name);
		attrType.setType(type);
		attrType.setGenericAttr(true);
		return attrType;
	}
}
