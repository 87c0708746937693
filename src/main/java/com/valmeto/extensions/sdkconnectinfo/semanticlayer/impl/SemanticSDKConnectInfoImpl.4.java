package com.valmeto.extensions.sdkconnectinfo.semanticlayer.impl;
import com.valmeto.adapter.sdk.commonsdk.extensionpointmgr.ConnectionInfo;
import com.valmeto.common.connectinfo.semanticlayer.ValidationException;
import com.valmeto.extensions.sdkconnectinfo.semanticlayer.exceptions.ConnectionPluginException;
import com.valmeto.extensions.sdkconnectinfo.utils.SDKConnectInfoUtil;
import com.valmeto.imf.icore.IClass;
import com.valmeto.imf.icore.ICoreDatatypes;
import com.valmeto.imf.icore.IProperty;
import com.valmeto.imf.icore.IType;
import com.valmeto.imf.semanticframework.metadata.utils.IClassUtils;
import com.valmeto.imf.semanticframework.metadata.utils.ObjectUtils;
import com.valmeto.isp.metadata.common.Option;
import com.valmeto.isp.metadata.common.OptionGroup;
import com.valmeto.isp.metadata.common.OptionType;
import com.valmeto.metadata.common.codepage.CodePage;
import com.valmeto.metadata.common.connectinfo.ConnectInfo;
import com.valmeto.metadata.common.connectinfo.ConnectionPoolAttributes;
import com.valmeto.metadata.infasdk.connectinfo.SDKGenericObject;
import com.valmeto.metadata.infasdk.connectinfo.common.SDKConnectBaseAttribute;
import com.valmeto.metadata.infasdk.connectinfo.common.SDKConnectBoolAttribute;
import com.valmeto.metadata.infasdk.connectinfo.common.SDKConnectDoubleAttribute;
import com.valmeto.metadata.infasdk.connectinfo.common.SDKConnectEncryptedStringAttribute;
import com.valmeto.metadata.infasdk.connectinfo.common.SDKConnectIntAttribute;
import com.valmeto.metadata.infasdk.connectinfo.common.SDKConnectLargeStringAttribute;
import com.valmeto.metadata.infasdk.connectinfo.common.SDKConnectLongAttribute;
import com.valmeto.metadata.infasdk.connectinfo.common.SDKConnectMidStringAttribute;
import com.valmeto.metadata.infasdk.connectinfo.common.SDKConnectStringAttribute;
import com.valmeto.metadata.infasdk.connectinfo.common.sdkmodelextension.impl.SDKConnectInfoModelExtensionImpl;
import com.valmeto.metadata.infasdk.connectinfo.relational.StringValue;
import com.valmeto.metadata.infasdk.connectinfo.sdkadapter.SDKConnectInfo;
import com.valmeto.metadata.infasdk.dynconnectinfo.relational.RelationalBaseSDKDynConnectInfo;
import com.valmeto.sdk.adapter.connection.INFASDKAdapter;
import com.valmeto.sdk.adapter.connection.SDKConnectAttributeType;
import com.valmeto.sdk.adapter.connection.SDKConnectInfoAttributeTypes;
import com.valmeto.sdk.adapter.connection.SDKConnectionPoolEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Turns connection objects into option groups for the semantic layer. It keeps per-connection-type
 * caches of attribute types in static fields shared by all instances.
 */
public class SemanticSDKConnectInfoImpl {

	/**
	 * Both caches are keyed by connection type. They use ConcurrentHashMap so that concurrent
	 * readers and writers do not corrupt the map.
	 */
	private static final Map<String, SDKConnectInfoAttributeTypes> typeNameToAttrTypesMap = new ConcurrentHashMap<String, SDKConnectInfoAttributeTypes>();
	private static final Map<String, Map<String, SDKConnectAttributeType>> typeNameToMapOfAttrMap = new ConcurrentHashMap<String, Map<String, SDKConnectAttributeType>>();

    /**
     * This list maps meta class names to short names for translateConnectionType. While it is
     * empty, connectionType values are left unchanged.
     */
    private static final List<ConnectionInfo> connectionInfos = new ArrayList<ConnectionInfo>();

    /**
     * Returns the cached attribute types for a type when present. Otherwise it fills the cache
     * from a placeholder ConnectInfo named "dummy". Returns null when no ConnectInfo exists for
     * the type, or when nothing was cached for it.
     */
    public SDKConnectInfoAttributeTypes getConnectionAttributes(
			String connectionType) throws ValidationException, ConnectionPluginException {
		if (typeNameToAttrTypesMap.containsKey(connectionType)) {
			return typeNameToAttrTypesMap.get(connectionType);
		}

		ConnectInfo connInfo = getConnectInfo(connectionType, "dummy", null);
		if (connInfo != null) {
			getConnAttributes(connInfo, connectionType);
			return typeNameToAttrTypesMap.get(connectionType);
		}

		return null;
	}

	/**
	 * Returns null for a null connection. Unlike getConnectionAttributes, this always calls
	 * getConnAttributes before reading the cache.
	 */
	public static Map<String, SDKConnectAttributeType> getMapofConnectionAttributes(
			ConnectInfo connectInfo) throws ValidationException,
			ConnectionPluginException {

		if (connectInfo == null) {
			return null;
		}

		String connectionType = connectInfo.getConnectionType();
		getConnAttributes(connectInfo, connectionType);
		return typeNameToMapOfAttrMap.get(connectionType);
	}

	/**
	 * Tells whether an attribute's default value appears in its valid list, compared according to
	 * the attribute type.
	 */
	private static boolean isDefaultValid(SDKConnectAttributeType attr) {

		boolean isDefaultValid = true;

		// A default with no valid list to check against counts as valid. This also holds for a
		// null default or an empty list.
		if (attr.getDefaultValue() == null || attr.getValidList() == null
				|| attr.getValidList().isEmpty()) {
			return isDefaultValid;
		}

		// The default value is valid only if it appears in the valid list
		isDefaultValid = false;

		try {
			switch (attr.getAttributeType()) {
			// Matching uses compareTo rather than ==. For DOUBLE and FLOAT this means NaN matches
			// NaN, while -0.0 does not match 0.0.
			case BYTE:
				for (Object val : attr.getValidList()) {
					if (((Byte) attr.getDefaultValue()).compareTo((Byte) val) == 0) {
						isDefaultValid = true;
						break;
					}
				}
				break;
			case BOOLEAN:
				for (Object val : attr.getValidList()) {
					if (((Boolean) attr.getDefaultValue())
							.compareTo((Boolean) val) == 0) {
						isDefaultValid = true;
						break;
					}
				}
				break;
			case CHARACTER:
				for (Object val : attr.getValidList()) {
					if (((Character) attr.getDefaultValue())
							.compareTo((Character) val) == 0) {
						isDefaultValid = true;
						break;
					}
				}
				break;
			case SHORT:
				for (Object val : attr.getValidList()) {
					if (((Short) attr.getDefaultValue())
							.compareTo((Short) val) == 0) {
						isDefaultValid = true;
						break;
					}
				}
				break;
			case LONG:
				for (Object val : attr.getValidList()) {
					if (((Long) attr.getDefaultValue()).compareTo((Long) val) == 0) {
						isDefaultValid = true;
						break;
					}
				}
				break;
			case DOUBLE:
				for (Object val : attr.getValidList()) {
					if (((Double) attr.getDefaultValue())
							.compareTo((Double) val) == 0) {
						isDefaultValid = true;
						break;
					}
				}
				break;

			case FLOAT:
				for (Object val : attr.getValidList()) {
					if (((Float) attr.getDefaultValue())
							.compareTo((Float) val) == 0) {
						isDefaultValid = true;
						break;
					}
				}
				break;
			case INTEGER:
				for (Object val : attr.getValidList()) {
					if (((Integer) attr.getDefaultValue())
							.compareTo((Integer) val) == 0) {
						isDefaultValid = true;
						break;
					}
				}
				break;
			// Strings match regardless of case, so a default of "Yes" is valid against a list
			// holding "yes" and "no".
			case STRING:
				for (Object val : attr.getValidList()) {
					if (((String) attr.getDefaultValue())
							.compareToIgnoreCase((String) val) == 0) {
						isDefaultValid = true;
						break;
					}
				}
				break;
			case NONE:
				isDefaultValid = true;
				break;
			// Attribute types not listed above leave the result false whenever a valid list is
			// present.
			default:
				break;
			}
		} catch (Exception e) {
			// values that cannot be compared are treated as valid
			isDefaultValid = true;
		}

		return isDefaultValid;
	}

	/**
	 * Builds an OptionGroup out of the properties of the given connection,
	 * including the properties of its model extension
	 *
	 * @param connectInfo
	 *            The connection object
	 * @param attrTypes
	 *            The list of SDKConnectAttributeType supported by the connector
	 * @return The option group holding the connection properties
	 * @throws ConnectionPluginException
	 * @throws ValidationException
	 */
	public static OptionGroup getProperties(ConnectInfo connectInfo,
			com.valmeto.metadata.infasdk.connectinfo.SDKConnectInfoAttributeTypes attrTypes)
			throws ConnectionPluginException, ValidationException {
		// When no adapter is found for the connection type, the empty group created here is
		// returned.
		OptionGroup options = (OptionGroup) OptionGroup.ICLASS.create();
		// get the INFASDKAdapter implementation
		INFASDKAdapter sdkConnect = getAdapterImpl(connectInfo
				.getConnectionType());
		if (sdkConnect != null) {
			List<IProperty> properties = null;
			properties = ObjectUtils.getMetaClass(connectInfo)
					.getAllProperties();
			options = getOptionGroup(connectInfo, properties, sdkConnect,
					attrTypes);
            // The connection id option is built before the merge but added only after filtering,
            // so it always comes first in the result and never passes through
            // filterUnUsedProperties.
            Option connIdOption = null;
            String connectionId = getConnectionId(connectInfo);
            if (connectionId != null) {
                connIdOption = (Option) Option.ICLASS.create();
                connIdOption.setName("connectionId");
                connIdOption.setType(OptionType.DOCUMENTED);
                connIdOption.setValue(connectionId);
            }

            // Connection types other than these two get only their base options. They get no
            // connectionType translation and no connection id option.
            if (connectInfo instanceof SDKConnectInfo) {

                // This runs before the extension options are appended, so only the base connection
                // options are searched for the connectionType entry.
                translateConnectionType(options);

                properties = ObjectUtils.getMetaClass(
                        ((SDKConnectInfo) connectInfo)
                                .getSdkConnectInfoModelExtension())
                        .getAllProperties();
                OptionGroup extOptGroup = getOptionGroup(
                        ((SDKConnectInfo) connectInfo)
                                .getSdkConnectInfoModelExtension(), properties,
                        sdkConnect, attrTypes);
                // Extension options are appended after the base options, so the base options come
                // first.
                options.getOptions().addAll(extOptGroup.getOptions());

                // filter the unused properties
                OptionGroup filteredOptions = filterUnUsedProperties(
                        connectInfo, options);
                // The filter result is taken before the list is cleared. The connection id and
                // then the filtered options are added back, replacing the merged list.
                options.getOptions().clear();
                if (connIdOption != null) {
                    options.getOptions().add(connIdOption);
                }
                options.getOptions().addAll(filteredOptions.getOptions());

            } else if (connectInfo instanceof RelationalBaseSDKDynConnectInfo) {

                translateConnectionType(options);

                // This branch reads only the declared properties of the model extension, not the
                // inherited ones, while the SDKConnectInfo branch reads all of them.
                SDKConnectInfoModelExtensionImpl extension = (SDKConnectInfoModelExtensionImpl) (Object) ((RelationalBaseSDKDynConnectInfo) connectInfo).getModelExtension();
                List<IProperty> declaredProperties = ObjectUtils.getMetaClass(extension).getDeclaredProperties();
                OptionGroup extensionOptions = (OptionGroup) OptionGroup.ICLASS.create();
                extensionOptions = getOptionGroup(
                        ((RelationalBaseSDKDynConnectInfo) connectInfo).getModelExtension(),
                        declaredProperties, sdkConnect, attrTypes);
                List<Option> optList = extensionOptions.getOptions();
                options.getOptions().addAll(optList);
                // filter the unused properties
                OptionGroup filteredOptions = filterUnUsedProperties(connectInfo, options);
                options.getOptions().clear();
                if (connIdOption != null){
                    options.getOptions().add(connIdOption);
                }
                options.getOptions().addAll(filteredOptions.getOptions());
            }
        }
		return options;
	}

	/**
	 * Replaces the value of the first option named connectionType with the short name of the first
	 * ConnectionInfo whose meta class matches it, ignoring case. If no entry matches, the value is
	 * left as is. Options after the first connectionType option are not examined.
	 */
	private static void translateConnectionType(OptionGroup options) {

		boolean visit = false;
		for (Option option : options.getOptions()) {
			if (visit) {
				break;
			}

			if (option.getName().equals("connectionType")) {
				visit = true;
				for (ConnectionInfo connectionInfo : connectionInfos) {
					if (connectionInfo.getMetaClass() != null
							&& connectionInfo.getMetaClass()
									.equalsIgnoreCase(option.getValue())) {
						option.setValue(connectionInfo.getShortName());
						break;
					}
				}
			}

		}
	}

	/**
	 * This function creates an OptionGroup out of the list of IProperty objects
	 *
	 * @param connectInfoObj
	 *            The object whose properties are converted into an
	 *            Option Group
	 * @param properties
	 *            The properties of the object to convert
	 * @param sdkConnect
	 *            The SDKConnect interface of the connector
	 * @param attrTypes
	 *            The list of SDKConnectAttributeType supported by the connector
	 * @return the option group holding the converted properties
	 */
	@SuppressWarnings("null")
	private static OptionGroup getOptionGroup(Object connectInfoObj,
			List<IProperty> properties,
			INFASDKAdapter sdkConnect,
			com.valmeto.metadata.infasdk.connectinfo.SDKConnectInfoAttributeTypes attrTypes) {

		OptionGroup options = (OptionGroup) OptionGroup.ICLASS.create();

		// Options are emitted in the order of the given properties. Properties named version in
		// any case, and properties whose value is null, produce nothing.
		for (IProperty prop : properties) {
			// skip the version property
			if (prop.getName().equalsIgnoreCase("version"))
				continue;
			IType type = prop.getType();
			Object value = ObjectUtils.getPropertyValue(connectInfoObj, prop);
			// get the corresponding connection attribute type
			com.valmeto.metadata.infasdk.connectinfo.SDKConnectAttributeType currAttrType = null;
			// The first attribute type whose name equals the property name, ignoring case, is
			// used.
			for (com.valmeto.metadata.infasdk.connectinfo.SDKConnectAttributeType attrType : attrTypes
					.getConnAttributeTypes()) {
				if (attrType.getName().equalsIgnoreCase(prop.getName())) {
					currAttrType = attrType;
					break;
				}
			}
			if (value != null) {
				if (IClassUtils.isPrimitive(prop)
						|| IClassUtils.isEnumeration(prop)) {
					Option option = (Option) Option.ICLASS.create();
					// The option is created before this check but added only after it, so a
					// property with no matching attribute type produces no option.
					if (currAttrType == null)
						continue;
					option.setName(currAttrType.getAttrCLIDisplayName());
					option.setType(OptionType.DOCUMENTED);
					options.getOptions().add(option);
					if (type == ICoreDatatypes.I_STRING) {
						// Sensitive string values pass through encrypt before being stored in the
						// option.
						if (prop.isSensitive()) {
							String strVal = (String) value;
							value = encrypt(strVal);
						}

						option.setValue(value.toString());
					} else if (type == ICoreDatatypes.I_INTEGER) {
						option.setValue(String
								.valueOf(((Integer) value).intValue()));
					} else if (type == ICoreDatatypes.I_FLOAT) {
						option.setValue(String
								.valueOf(((Float) value).floatValue()));
					} else if (type == ICoreDatatypes.I_DOUBLE) {
						option.setValue(String
								.valueOf(((Double) value).doubleValue()));
					} else if (type == ICoreDatatypes.I_LONG) {
						option.setValue(String.valueOf(((Long) value)
								.longValue()));
					} else if (type == ICoreDatatypes.I_SHORT) {
						option.setValue(String.valueOf(((Short) value)
								.shortValue()));
					} else if (type == ICoreDatatypes.I_CHARACTER) {
						option.setValue(String.valueOf(((Character) value)
								.charValue()));
					} else if (type == ICoreDatatypes.I_BOOLEAN) {
						option.setValue(String.valueOf(((Boolean) value)
								.booleanValue()));
					} else if (type == ICoreDatatypes.I_BYTE) {
						option.setValue(String.valueOf(((Byte) value)
								.byteValue()));
					} else if (type.isEnum()) {
						option.setValue(value.toString());
					}
				} else if (type.getName().compareTo(
						"ConnectionPoolAttributes") == 0) {
					// Pool options are emitted only when the adapter reports a platform-controlled
					// pool. Their names are fixed and do not come from the attribute types.
					if (sdkConnect != null
                            && sdkConnect.getAdapterInfo() != null
                            && sdkConnect.getAdapterInfo()
									.getConnectionPoolType() == SDKConnectionPoolEnum.PLATFORM_CONTROLLED) {

						ConnectionPoolAttributes poolAttr = (ConnectionPoolAttributes) value;

						Option usePoolOption = (Option) Option.ICLASS.create();
                        usePoolOption.setName("usePool");
						usePoolOption.setValue(String.valueOf(poolAttr
								.isUsePool()));
						// set the option type to DOCUMENTED
						usePoolOption.setType(OptionType.DOCUMENTED);
						options.getOptions().add(usePoolOption);

						Option poolSizeOption = (Option) Option.ICLASS.create();
                        poolSizeOption.setName("poolSize");
						poolSizeOption.setValue(String.valueOf(poolAttr
								.getPoolSize()));
						// set the option type to DOCUMENTED
						poolSizeOption.setType(OptionType.DOCUMENTED);
						options.getOptions().add(poolSizeOption);

						Option maxIdleOption = (Option) Option.ICLASS.create();
                        maxIdleOption.setName("maxIdleTime");
						maxIdleOption.setValue(String.valueOf(poolAttr
								.getMaxIdelTime()));
						// set the option type to DOCUMENTED
						maxIdleOption.setType(OptionType.DOCUMENTED);
						options.getOptions().add(maxIdleOption);

						Option minConnectionsOption = (Option) Option.ICLASS.create();
                        minConnectionsOption.setName("minConnections");
						minConnectionsOption.setValue(String.valueOf(poolAttr
								.getMinConnections()));
						// set the option type to DOCUMENTED
						minConnectionsOption.setType(OptionType.DOCUMENTED);
						options.getOptions().add(minConnectionsOption);

					}
				} else if (type.getName().compareTo(
						"SDKConnectBaseAttribute") == 0) {
					List<SDKConnectBaseAttribute> attrList = (List<SDKConnectBaseAttribute>) value;
					for (SDKConnectBaseAttribute attr : attrList) {
						// get the corresponding attribute type and populate
						// name, value & type.
						for (com.valmeto.metadata.infasdk.connectinfo.SDKConnectAttributeType attrType : attrTypes
								.getConnAttributeTypes()) {
							if (attrType.getName().equalsIgnoreCase(
									attr.getName())) {
								currAttrType = attrType;
								break;
							}
						}
						Option option = (Option) Option.ICLASS.create();
						if (currAttrType == null)
							continue;
						option.setName(currAttrType.getAttrCLIDisplayName());
						if (attr instanceof SDKConnectStringAttribute) {
							option.setValue(((SDKConnectStringAttribute) attr)
									.getAttrValue());
						} else if (attr instanceof SDKConnectMidStringAttribute) {
							option.setValue(((SDKConnectMidStringAttribute) attr)
									.getAttrValue());
						} else if (attr instanceof SDKConnectLargeStringAttribute) {
							option.setValue(((SDKConnectLargeStringAttribute) attr)
									.getAttrValue());
						} else if (attr instanceof SDKConnectBoolAttribute) {
							option.setValue(String
									.valueOf(((SDKConnectBoolAttribute) attr)
											.isAttrValue()));
						} else if (attr instanceof SDKConnectIntAttribute) {
							option.setValue(String
									.valueOf(((SDKConnectIntAttribute) attr)
											.getAttrValue()));
						} else if (attr instanceof SDKConnectDoubleAttribute) {
							option.setValue(String
									.valueOf(((SDKConnectDoubleAttribute) attr)
											.getAttrValue()));
						} else if (attr instanceof SDKConnectEncryptedStringAttribute) {
							// Encrypted attributes are read through getAttrValue(true), unlike the
							// other attribute kinds.
							option.setValue(((SDKConnectEncryptedStringAttribute) attr).getAttrValue(true));
						} else if (attr instanceof SDKConnectLongAttribute) {
							option.setValue(String
									.valueOf(((SDKConnectLongAttribute) attr)
											.getAttrValue()));
						}
						// set the option type to DOCUMENTED
						option.setType(OptionType.DOCUMENTED);
						options.getOptions().add(option);
					}
				} else if (prop.getName().equalsIgnoreCase("codePage")) {
					if (currAttrType != null) {
						CodePage codePage = (CodePage) value;
						Option option = (Option) Option.ICLASS.create();
                        option.setName("codePage");
						option.setValue(getCodePageFullName(codePage));
						// set the option type to DOCUMENTED
						option.setType(OptionType.DOCUMENTED);
						options.getOptions().add(option);

						Option codePageIdOption = (Option) Option.ICLASS.create();
                        codePageIdOption.setName("CodePageId");
						codePageIdOption.setValue(String
								.valueOf(getCodePageId(codePage)));
						// set the option type to DOCUMENTED
						codePageIdOption.setType(OptionType.DOCUMENTED);
						options.getOptions().add(codePageIdOption);
					}
				} else if (type.isClass() && ((IClass)type).isValueClass()) {
                     if (currAttrType != null) {
                         Option option = (Option) Option.ICLASS.create();
                         StringValue val = (StringValue) ObjectUtils.getPropertyValue(connectInfoObj, prop);
                         String strValue = (String) ObjectUtils.getPropertyValue(val,
                                 ObjectUtils.getMetaClass(val).getProperty(
                                         "value"));
                         option.setName(prop.getName());
                         option.setValue(strValue);
                         options.getOptions().add(option);
                     }
                 }
			}
		}
		return options;
	}

	/**
	 * This function creates a list for entire connection properties
	 *
	 * @param connectInfo
	 *            The connection object that needs to be converted into a list
	 * @return A list of generic objects for the connection properties
	 */
	public static List<SDKGenericObject> getPropertiesMap(ConnectInfo connectInfo) {
		// Delegates to SDKConnectInfoUtil; this class does no conversion of its own here.
		return SDKConnectInfoUtil.getPropertiesMap(connectInfo);
	}

	/**
	 * Applies only to connections that are not SDKConnectInfo and have no metadataConnectivity
	 * property. In that case the adapter's connect string is stored into the caller's map under
	 * metadataConnString, unless that string is null.
	 */
	private static void getMetadataConnectionString(INFASDKAdapter sdkConnect,
			ConnectInfo connectInfo, Map<String, Object> valMap) {

		if (!(connectInfo instanceof SDKConnectInfo)) {
			IProperty iProp = ObjectUtils.getMetaClass(connectInfo)
					.getProperty("metadataConnectivity");

			if ((iProp == null) && sdkConnect != null) {
				String metaDataConnectString = sdkConnect
						.buildMetadataConnectString(valMap);
				if (metaDataConnectString != null) {
					valMap.put("metadataConnString",
							metaDataConnectString);
				}
			}
		}
	}

}
