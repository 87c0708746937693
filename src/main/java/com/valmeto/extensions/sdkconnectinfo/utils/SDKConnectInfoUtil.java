package com.valmeto.extensions.sdkconnectinfo.utils;

import com.valmeto.imf.icore.ICoreDatatypes;
import com.valmeto.imf.icore.IMFRuntime;
import com.valmeto.imf.icore.IProperty;
import com.valmeto.imf.icore.impl.IEncryptionProviderImpl;
import com.valmeto.imf.icore.primitives.IString;
import com.valmeto.imf.icore.primitives.impl.PrimitivesIFactoryImpl;
import com.valmeto.imf.semanticframework.metadata.utils.IClassUtils;
import com.valmeto.imf.semanticframework.metadata.utils.ObjectUtils;
import com.valmeto.metadata.common.codepage.CodePage;
import com.valmeto.metadata.common.connectinfo.ConnectInfo;
import com.valmeto.metadata.common.connectinfo.ConnectionPoolAttributes;
import com.valmeto.metadata.infasdk.connectinfo.ConnectinfoIFactory;
import com.valmeto.metadata.infasdk.connectinfo.SDKGenericObject;
import com.valmeto.metadata.infasdk.connectinfo.relational.StringValue;
import com.valmeto.metadata.infasdk.connectinfo.sdkadapter.SDKConnectInfo;
import com.valmeto.metadata.infasdk.dynconnectinfo.relational.RelationalBaseSDKDynConnectInfo;
import com.valmeto.sdk.adapter.connection.INFASDKAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Helpers of the semantic layer's connection information: the display text of enum literals, the
 * adapter's validation message, and the values of a connection as the platform hands them over.
 */
public class SDKConnectInfoUtil {

	/**
	 * Enum literals of quoteChar, odbcProvider, encryptionType and isolationLevel, each with the
	 * text shown for it. Literals not listed are shown as they are.
	 */
	private static final String[][] ENUM_DISPLAY_STRINGS = {
		{ "DOUBLE_QUOTE", "\"" }, { "SINGLE_QUOTE", "'" },
		{ "SQL_SERVER", "SQL Server" },
		{ "TLS_1_2", "TLS 1.2" }, { "TLS_1_3", "TLS 1.3" },
		{ "READ_UNCOMMITTED", "READ UNCOMMITTED" }, { "READ_COMMITTED", "READ COMMITTED" },
		{ "REPEATABLE_READ", "REPEATABLE READ" } };

	public static String mapEnumToDisplayString(String enumString) {
		for (String[] enumDisplay : ENUM_DISPLAY_STRINGS) {
			if (enumDisplay[0].equals(enumString)) {
				return enumDisplay[1];
			}
		}
		return enumString;
	}

	public static String mapDisplayStringToEnum(String displayString) {
		for (String[] enumDisplay : ENUM_DISPLAY_STRINGS) {
			if (enumDisplay[1].equals(displayString)) {
				return enumDisplay[0];
			}
		}
		return displayString;
	}

	/**
	 * Joins the problems the adapter reported into one message, or returns null when it reported
	 * none.
	 */
	public static String formatErrorMesg(INFASDKAdapter sdkConnect, List<String> errors, String connectionType) {
		if (errors == null || errors.isEmpty()) {
			return null;
		}
		return String.join("; ", errors);
	}

	/**
	 * The attribute values of the connection and of its model extension, each boxed as an IMF
	 * primitive.
	 */
	public static List<SDKGenericObject> getPropertiesMap(ConnectInfo connectInfo) {
		PrimitivesIFactoryImpl factory = PrimitivesIFactoryImpl.I_INSTANCE;
		List<SDKGenericObject> values = new ArrayList<SDKGenericObject>();
		for (Map.Entry<String, Object> entry : getPropertiesList(connectInfo).entrySet()) {
			Object value = entry.getValue();
			SDKGenericObject genericObject = ConnectinfoIFactory.I_INSTANCE.createSDKGenericObject();
			genericObject.setName(entry.getKey());
			if (value instanceof Integer) {
				genericObject.setGenericObj(factory.createIInteger((Integer) value));
			} else if (value instanceof Boolean) {
				genericObject.setGenericObj(factory.createIBoolean((Boolean) value));
			} else if (value instanceof Long) {
				genericObject.setGenericObj(factory.createILong((Long) value));
			} else if (value instanceof Double) {
				genericObject.setGenericObj(factory.createIDouble((Double) value));
			} else if (value instanceof Float) {
				genericObject.setGenericObj(factory.createIFloat((Float) value));
			} else if (value instanceof Short) {
				genericObject.setGenericObj(factory.createIShort((Short) value));
			} else if (value instanceof Character) {
				genericObject.setGenericObj(factory.createICharacter((Character) value));
			} else if (value instanceof Byte) {
				genericObject.setGenericObj(factory.createIByte((Byte) value));
			} else if (value != null) {
				genericObject.setGenericObj(factory.createIString((String) value));
			}
			values.add(genericObject);
		}
		return values;
	}

	/**
	 * The attribute values of the connection and of its model extension by name: enum values as
	 * their text, string value holders and code pages as their strings, and the value of a
	 * sensitive string encrypted, as the platform hands it over.
	 */
	public static Map<String, Object> getPropertiesList(ConnectInfo connectInfo) {
		Map<String, Object> values = new HashMap<String, Object>();
		addValues(connectInfo, ObjectUtils.getMetaClass(connectInfo).getAllProperties(), values);
		if (connectInfo instanceof SDKConnectInfo) {
			Object extension = ((SDKConnectInfo) connectInfo).getSdkConnectInfoModelExtension();
			addValues(extension, ObjectUtils.getMetaClass(extension).getAllProperties(), values);
		} else if (connectInfo instanceof RelationalBaseSDKDynConnectInfo) {
			Object extension = ((RelationalBaseSDKDynConnectInfo) connectInfo).getModelExtension();
			addValues(extension, ObjectUtils.getMetaClass(extension).getDeclaredProperties(), values);
		}
		return values;
	}

	private static void addValues(Object owner, List<IProperty> properties, Map<String, Object> values) {
		for (IProperty prop : properties) {
			Object value = ObjectUtils.getPropertyValue(owner, prop);
			if (IClassUtils.isPrimitive(prop)) {
				if (value != null && prop.isSensitive() && prop.getType() == ICoreDatatypes.I_STRING) {
					value = encrypt((String) value);
				}
				values.put(prop.getName(), value);
			} else if (IClassUtils.isEnumeration(prop)) {
				values.put(prop.getName(), value == null ? null : value.toString());
			} else if (value instanceof StringValue) {
				values.put(prop.getName(), ((StringValue) value).getValue());
			} else if (value instanceof CodePage) {
				values.put(prop.getName(), ((CodePage) value).getName());
			} else if (value instanceof ConnectionPoolAttributes) {
				ConnectionPoolAttributes pool = (ConnectionPoolAttributes) value;
				values.put("usePool", pool.isUsePool());
				values.put("poolSize", pool.getPoolSize());
				values.put("maxIdleTime", pool.getMaxIdelTime());
				values.put("minConnections", pool.getMinConnections());
			}
		}
	}

	/**
	 * Encrypts with the provider registered with IMFRuntime, registering the default one first when
	 * there is none.
	 */
	private static String encrypt(String value) {
		IMFRuntime.IEncryptionProvider encryptionProvider = IMFRuntime.getInstance().getEncryptionProvider();
		if (encryptionProvider == null) {
			encryptionProvider = new IEncryptionProviderImpl();
			IMFRuntime.getInstance().registerEncryptionProvider(encryptionProvider);
		}
		return encryptionProvider.encrypt(value, IString.Properties.VALUE, null);
	}
}
