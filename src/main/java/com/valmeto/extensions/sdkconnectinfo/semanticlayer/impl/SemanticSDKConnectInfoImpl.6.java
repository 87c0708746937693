package com.valmeto.extensions.sdkconnectinfo.semanticlayer.impl;

import com.valmeto.common.connectinfo.semanticlayer.ValidationException;
import com.valmeto.extensions.sdkconnectinfo.semanticlayer.exceptions.ConnectionPluginException;
import com.valmeto.extensions.sdkconnectinfo.utils.SDKConnectInfoUtil;
import com.valmeto.imf.icore.IClass;
import com.valmeto.imf.icore.ICoreDatatypes;
import com.valmeto.imf.icore.IProperty;
import com.valmeto.imf.icore.IType;
import com.valmeto.imf.icore.impl.IEnumerationImpl;
import com.valmeto.imf.semanticframework.metadata.utils.ObjectUtils;
import com.valmeto.metadata.common.codepage.CodePage;
import com.valmeto.metadata.common.connectinfo.ConnectInfo;
import com.valmeto.metadata.common.core.Annotation;
import com.valmeto.metadata.common.description.Description;
import com.valmeto.metadata.common.description.impl.DescriptionImpl;
import com.valmeto.metadata.common.description.util.DescriptionUtils;
import com.valmeto.metadata.common.jdbc.connectinfo.JDBCConnectInfo;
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
import com.valmeto.metadata.infasdk.dynconnectinfo.relational.RelationalBaseSDKDynConnectInfo;
import com.valmeto.metadata.relational.connectinfo.DB2iNativeConnectInfo;
import com.valmeto.metadata.relational.connectinfo.DB2zNativeConnectInfo;
import com.valmeto.metadata.relational.connectinfo.PWXMetaConnectInfo;
import com.valmeto.metadata.seed.platform.CodePages;
import com.valmeto.sdk.adapter.connection.INFASDKAdapter;
import com.valmeto.sdk.adapter.connection.SDKConnectAttributeType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SemanticSDKConnectInfoImpl {

	/**
	 * Validates the given option values with the adapter and applies them to the
	 * connection info, handling enums, code pages, encrypted strings and the
	 * various attribute types.
	 */
	public static void updateProperties(Map<String, Object> valMap, ConnectInfo connectInfo)
			throws ValidationException, ConnectionPluginException {

		INFASDKAdapter sdkConnect = getAdapterImpl(connectInfo.getConnectionType());

		Map<String, SDKConnectAttributeType> attrsMap = getMapofConnectionAttributes(connectInfo);

		// With no adapter for this connection type, validation is skipped and the values are
		// applied unchecked.
		if (sdkConnect != null) {
			String sErrorMsg = null;


			// These lookups are case-sensitive, so only these exact keys get their display string
			// turned into enum form. This happens before the adapter validates the map and before
			// the enum matching below reads it.
			if (valMap.get("quoteChar") != null) {
				valMap.put("quoteChar", SDKConnectInfoUtil.mapDisplayStringToEnum((String) valMap.get("quoteChar")));
			}
			if (valMap.get("odbcProvider") != null) {
				valMap.put("odbcProvider",
						SDKConnectInfoUtil.mapDisplayStringToEnum((String) valMap.get("odbcProvider")));
			}
			if (valMap.get("encryptionType") != null) {
				valMap.put("encryptionType",
						SDKConnectInfoUtil.mapDisplayStringToEnum((String) valMap.get("encryptionType")));
			}
			if (valMap.get("isolationLevel") != null) {
				valMap.put("isolationLevel",
						SDKConnectInfoUtil.mapDisplayStringToEnum((String) valMap.get("isolationLevel")));
			}

			getMetadataConnectionString(sdkConnect, connectInfo, valMap);
			sErrorMsg = SDKConnectInfoUtil.formatErrorMesg(sdkConnect, sdkConnect.validateAttributes(valMap),
					connectInfo.getConnectionType());


			// A validation failure throws before anything is written, so connectInfo stays
			// untouched.
			if (sErrorMsg != null) {
				throw new ValidationException(SemanticsdkconnectinfoexcepMsg.VALIDATION_FAILED, new Object[]{sErrorMsg});
			}
		}

		// Holds connectInfo's own properties first, then chosen properties of its
		// metadataConnectivity object. The lookup further down takes the first case-insensitive
		// name match, so a property of connectInfo wins over a nested one with the same name, such
		// as dataStoreType.
		List<IProperty> propList = new ArrayList<IProperty>();
		propList.addAll(ObjectUtils.getMetaClass(connectInfo).getAllProperties(true));
		IProperty jProp = ObjectUtils.getMetaClass(connectInfo).getProperty("metadataConnectivity");
		if (jProp != null) {
			if (ObjectUtils.getPropertyValue(connectInfo, jProp) instanceof PWXMetaConnectInfo) {
				PWXMetaConnectInfo pwxMetaConn = (PWXMetaConnectInfo) (ObjectUtils.getPropertyValue(connectInfo,
						jProp));
				jProp = ObjectUtils.getMetaClass(pwxMetaConn).getProperty("dataStoreType");
				propList.add(jProp);
				jProp = ObjectUtils.getMetaClass(pwxMetaConn).getProperty("compress");
				propList.add(jProp);
				jProp = ObjectUtils.getMetaClass(pwxMetaConn).getProperty("dbName");
				propList.add(jProp);
				jProp = ObjectUtils.getMetaClass(pwxMetaConn).getProperty("dbType");
				propList.add(jProp);
				jProp = ObjectUtils.getMetaClass(pwxMetaConn).getProperty("extensions");
				propList.add(jProp);
				jProp = ObjectUtils.getMetaClass(pwxMetaConn).getProperty("hostname");
				propList.add(jProp);
				jProp = ObjectUtils.getMetaClass(pwxMetaConn).getProperty("port");
				propList.add(jProp);
			} else {
				// Any metadataConnectivity value that is not PWX is treated as JDBC.
				JDBCConnectInfo jConn = (JDBCConnectInfo) ObjectUtils.getPropertyValue(connectInfo, jProp);
				jProp = ObjectUtils.getMetaClass(jConn).getProperty("dataStoreType");
				propList.add(jProp);
				jProp = ObjectUtils.getMetaClass(jConn).getProperty("connectionString");
				propList.add(jProp);
			}
		}
		Iterator iter = valMap.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();

			String optionName = (String) entry.getKey();
			Object value = entry.getValue();
			// Pool settings go to the default attributes. The value must already be a Boolean or
			// Integer, because it is cast and not parsed.
			if (optionName.equalsIgnoreCase("usePool")) {
				connectInfo.getDefaultAttributes().setUsePool((Boolean) value);
			} else if (optionName.equalsIgnoreCase("poolsize")) {
				connectInfo.getDefaultAttributes().setPoolSize((Integer) value);
			} else if (optionName.equalsIgnoreCase("maxIdelTime") || optionName.equalsIgnoreCase("maxIdleTime")) {
				connectInfo.getDefaultAttributes().setMaxIdelTime((Integer) value);
			} else if (optionName.equalsIgnoreCase("minConnections")) {
				connectInfo.getDefaultAttributes().setMinConnections((Integer) value);
			} else if (optionName.equalsIgnoreCase("description")) {
				// Every existing Description annotation gets the new body. A new one is added only
				// when there is none.
				List<Annotation> aList = connectInfo.getAnnotations();
				boolean IsDescription = false;
				for (Annotation objDesc : aList) {
					if (objDesc instanceof Description) {
						((Description) objDesc).setBody((String) value);
						IsDescription = true;
					}
				}
				if (!IsDescription) {
					Description descObj = new DescriptionImpl();
					descObj.setBody((String) value);
					connectInfo.getAnnotations().add(descObj);
				}
			} else if (optionName.equalsIgnoreCase("codePage")) {
				// The code page is matched case-insensitively by name or by description, and the
				// first hit wins. An unknown code page leaves the current one in place with no
				// error.
				List<CodePage> codePages = CodePages.codepagesystem.getCodePages();
				Iterator it2 = codePages.iterator();
				while (it2.hasNext()) {
					CodePage codePage = (CodePage) it2.next();
					if ((codePage.getName().equalsIgnoreCase((String) value)
							|| DescriptionUtils.INSTANCE.getDescription(codePage).equalsIgnoreCase((String) value))) {
						ObjectUtils.setPropertyValue(connectInfo,
								ObjectUtils.getMetaClass(connectInfo).getProperty("codePage"), codePage);
						break;
					}
				}
			} else {
				IProperty prop = null;
				for (IProperty connProp : propList) {
					if (connProp.getName().equalsIgnoreCase(optionName)) {
						prop = connProp;
						break;
					}
				}
				if (prop != null) {

					IType type = prop.getType();

					// The enum class is loaded by its qualified name, and its constants are
					// matched case-insensitively by toString. If nothing matches, the property
					// keeps its old value.
					if (type.isEnum()) {
						IEnumerationImpl enumType = (IEnumerationImpl) type;
						try {
							Class<?> clazz = Class.forName(enumType.getQualifiedName());
							for (Object enumCnst : clazz.getEnumConstants()) {
								if (enumCnst.toString().equalsIgnoreCase((String) value)) {
									ObjectUtils.setPropertyValue(connectInfo, prop, enumCnst);
									break;
								}
							}
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
						}

					} else if (type == ICoreDatatypes.I_STRING) {
						String strVal = (String) value;
						// The adapter's attribute map is keyed by upper-case name, so "password"
						// is looked up as "PASSWORD". The value is encrypted only when the adapter
						// marks the attribute as encrypted and the property is not sensitive. A
						// sensitive property is given the value exactly as passed in.
						if (attrsMap != null && attrsMap.get(optionName.toUpperCase()) != null) {
							SDKConnectAttributeType attr = attrsMap.get(optionName.toUpperCase());
							if (attr.isEncrypted()) {
								if (!prop.isSensitive()) {
									strVal = encrypt((String) value);
								}
							}
						}
						// DB2 i and z connections mirror selected options onto the PWX metadata
						// connectivity object. The PWX-only names are not written to connectInfo
						// itself.
						if ((connectInfo instanceof DB2iNativeConnectInfo)
								|| (connectInfo instanceof DB2zNativeConnectInfo)) {
							if (!(optionName.equalsIgnoreCase("dataStoreType")
									|| optionName.equalsIgnoreCase("compress") || optionName.equalsIgnoreCase("dbName")
									|| optionName.equalsIgnoreCase("dbType")
									|| optionName.equalsIgnoreCase("extensions")
									|| optionName.equalsIgnoreCase("hostname"))) {
								ObjectUtils.setPropertyValue(connectInfo, prop, strVal);
							}
							// These renames only change the name used on the PWX object.
							// connectString becomes dbName, and only the exact spelling userName
							// becomes username.
							if (optionName.equalsIgnoreCase("connectString")) {
								optionName = "dbName";
							}
							if (optionName.equals("userName")) {
								optionName = "username";
							}
							if (optionName.equalsIgnoreCase("connectionType")
									|| optionName.equalsIgnoreCase("dataStoreType")
									|| optionName.equalsIgnoreCase("dbName") || optionName.equalsIgnoreCase("location")
									|| optionName.equalsIgnoreCase("name") || optionName.equalsIgnoreCase("password")
									|| optionName.equalsIgnoreCase("username")) {
								// Empty or null strings are never copied to the metadata
								// connectivity object.
								if(strVal != null && !strVal.isEmpty()) {
								IProperty iProp = ObjectUtils.getMetaClass(connectInfo).getProperty("metadataConnectivity");
								if (iProp != null) {
									PWXMetaConnectInfo pwxMetaConn = (PWXMetaConnectInfo) (ObjectUtils
											.getPropertyValue(connectInfo, iProp));
									iProp = ObjectUtils.getMetaClass(pwxMetaConn).getProperty(optionName);
									ObjectUtils.setPropertyValue(pwxMetaConn, iProp, strVal);
								}
							}
						}
						} else {
							// dataStoreType and connectionString are written only to the JDBC
							// metadata connectivity object, not to connectInfo.
							if (!(optionName.equalsIgnoreCase("dataStoreType")
									|| optionName.equalsIgnoreCase("connectionString"))) {
								ObjectUtils.setPropertyValue(connectInfo, prop, strVal);
							}
							// connectString is renamed to connectionString only for ODBC
							// connections, so other connection types never copy it to the JDBC
							// object.
							if (optionName.equalsIgnoreCase("connectString") && connectInfo.getConnectionType().equalsIgnoreCase("ODBC")) {
								optionName = "connectionString";
							}
							if (optionName.equalsIgnoreCase("connectionType")
									|| optionName.equalsIgnoreCase("name") || optionName.equalsIgnoreCase("userName")
									|| optionName.equalsIgnoreCase("password")
									|| optionName.equalsIgnoreCase("dataStoreType")
									|| optionName.equalsIgnoreCase("connectionString")) {
								if(strVal != null && !strVal.isEmpty()) {
								IProperty iProp = ObjectUtils.getMetaClass(connectInfo).getProperty("metadataConnectivity");
								if (iProp != null) {
									JDBCConnectInfo jConn = (JDBCConnectInfo) (ObjectUtils.getPropertyValue(connectInfo, iProp));
									iProp = ObjectUtils.getMetaClass(jConn).getProperty(optionName);
									ObjectUtils.setPropertyValue(jConn, iProp, strVal);
								}
								}
							}
						}
					} else {
						if ((type == ICoreDatatypes.I_INTEGER)
								&& ((connectInfo instanceof DB2iNativeConnectInfo)
										|| (connectInfo instanceof DB2zNativeConnectInfo))) {
							// DB2 i and z connections never take port from the map. It is skipped
							// outright.
							if (optionName.equalsIgnoreCase("port")) {
								continue;
							} else {
								ObjectUtils.setPropertyValue(connectInfo, prop, value);
							}
						} else if (type.isClass() && ((IClass) type).isValueClass()) {
							// version is never applied. Other value-class options are written into
							// the existing StringValue's value property, so the holder object is
							// kept and not replaced.
							if (optionName.equalsIgnoreCase("version")) {
								continue;
							}
							StringValue val = (StringValue) ObjectUtils.getPropertyValue(connectInfo, prop);
							ObjectUtils.setPropertyValue(val, ObjectUtils.getMetaClass(val).getProperty("value"), value);
						} else {
							ObjectUtils.setPropertyValue(connectInfo, prop, value);
						}
					}
				} else {
					// Dynamic SDK connect infos look up unknown names among the model extension's
					// declared properties. A name that is not found there is ignored without
					// error.
					if (connectInfo instanceof RelationalBaseSDKDynConnectInfo) {
						SDKConnectInfoModelExtensionImpl extension = ((SDKConnectInfoModelExtensionImpl) (Object) ((RelationalBaseSDKDynConnectInfo) connectInfo)
								.getModelExtension());
						List<IProperty> propList1 = ObjectUtils.getMetaClass(extension)
								.getDeclaredProperties();
						for (IProperty connProp : propList1) {
							if (connProp.getName().equalsIgnoreCase(optionName)) {
								prop = connProp;
								break;
							}
						}
						if (prop != null) {
							if (prop.getType() == ICoreDatatypes.I_STRING) {
								String strVal = (String) value;
								// Uses the same encryption rule as for connectInfo's own string
								// properties.
								if (attrsMap != null && attrsMap.get(optionName.toUpperCase()) != null) {
									SDKConnectAttributeType attr = attrsMap.get(optionName.toUpperCase());
									if (attr.isEncrypted()) {
										if (!prop.isSensitive()) {
											strVal = encrypt((String) value);
										}
									}
								}
								ObjectUtils.setPropertyValue(((RelationalBaseSDKDynConnectInfo) connectInfo).getModelExtension(),
										prop, strVal);
							} else {
								ObjectUtils.setPropertyValue(((RelationalBaseSDKDynConnectInfo) connectInfo).getModelExtension(),
										prop, value);
							}

						}
					} else {
						// Options not found anywhere else must match an entry of the
						// connAttributes list. A name matching none of them throws
						// INVALID_OPTION_NAME, but options already visited in this loop stay
						// applied, so connectInfo can be left partly updated.
						Object valueP = ObjectUtils.getPropertyValue(connectInfo, ObjectUtils.getMetaClass(connectInfo)
								.getProperty("connAttributes"));
						List<SDKConnectBaseAttribute> attrList = (List<SDKConnectBaseAttribute>) valueP;
						boolean bIsFound = false;
						for (SDKConnectBaseAttribute attr : attrList) {
							if (attr.getName().compareToIgnoreCase(optionName) == 0) {
								bIsFound = true;
								// The value's runtime type must match the attribute's setter
								// (String, Boolean, Integer, Double or Long), or the cast throws
								// ClassCastException. Encrypted string attributes get the value
								// together with the flag true.
								if (attr instanceof SDKConnectStringAttribute) {
									((SDKConnectStringAttribute) attr).setAttrValue((String) value);
								} else if (attr instanceof SDKConnectMidStringAttribute) {
									((SDKConnectMidStringAttribute) attr).setAttrValue((String) value);
								} else if (attr instanceof SDKConnectLargeStringAttribute) {
									((SDKConnectLargeStringAttribute) attr).setAttrValue((String) value);
								} else if (attr instanceof SDKConnectBoolAttribute) {
									((SDKConnectBoolAttribute) attr).setAttrValue((Boolean) value);
								} else if (attr instanceof SDKConnectIntAttribute) {
									((SDKConnectIntAttribute) attr).setAttrValue((Integer) value);
								} else if (attr instanceof SDKConnectDoubleAttribute) {
									((SDKConnectDoubleAttribute) attr).setAttrValue((Double) value);
								} else if (attr instanceof SDKConnectEncryptedStringAttribute) {
									((SDKConnectEncryptedStringAttribute) attr).setAttrValue((String) value, true);
								} else if (attr instanceof SDKConnectLongAttribute) {
									((SDKConnectLongAttribute) attr).setAttrValue((Long) value);
								}
								break;
							}
						}
						if (!bIsFound) {
							throw new ValidationException(SemanticsdkconnectinfoexcepMsg.INVALID_OPTION_NAME,
									new Object[]{optionName});
						}
					}
				}
			}
		}
	}

}
