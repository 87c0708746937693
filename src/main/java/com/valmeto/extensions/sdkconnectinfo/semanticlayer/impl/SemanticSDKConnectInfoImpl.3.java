package com.valmeto.extensions.sdkconnectinfo.semanticlayer.impl;

import com.valmeto.common.connectinfo.semanticlayer.ValidationException;
import com.valmeto.extensions.sdkconnectinfo.semanticlayer.exceptions.ConnectionPluginException;
import com.valmeto.extensions.sdkconnectinfo.utils.SDKConnectInfoUtil;
import com.valmeto.imf.annotations.constraints.ConstraintsIPackage;
import com.valmeto.imf.annotations.constraints.impl.PersistenceImpl;
import com.valmeto.imf.icore.IClass;
import com.valmeto.imf.icore.ICoreDatatypes;
import com.valmeto.imf.icore.IEnumerationLiteral;
import com.valmeto.imf.icore.IProperty;
import com.valmeto.imf.icore.IType;
import com.valmeto.imf.icore.impl.IEnumerationImpl;
import com.valmeto.imf.semanticframework.metadata.utils.IClassUtils;
import com.valmeto.imf.semanticframework.metadata.utils.ObjectUtils;
import com.valmeto.metadata.common.codepage.CodePage;
import com.valmeto.metadata.common.connectinfo.ConnectInfo;
import com.valmeto.metadata.common.connectinfo.ConnectionPoolAttributes;
import com.valmeto.metadata.common.core.Annotation;
import com.valmeto.metadata.common.description.Description;
import com.valmeto.metadata.common.description.util.DescriptionUtils;
import com.valmeto.metadata.common.jdbc.connectinfo.JDBCConnectInfo;
import com.valmeto.metadata.infasdk.connectinfo.common.sdkmodelextension.impl.SDKConnectInfoModelExtensionImpl;
import com.valmeto.metadata.infasdk.connectinfo.relational.StringValue;
import com.valmeto.metadata.infasdk.connectinfo.sdkadapter.SDKConnectInfo;
import com.valmeto.metadata.infasdk.dynconnectinfo.relational.RelationalBaseSDKDynConnectInfo;
import com.valmeto.metadata.relational.connectinfo.DB2NativeConnectInfo;
import com.valmeto.metadata.relational.connectinfo.DB2iNativeConnectInfo;
import com.valmeto.metadata.relational.connectinfo.DB2zNativeConnectInfo;
import com.valmeto.metadata.relational.connectinfo.ODBCNativeConnectInfo;
import com.valmeto.metadata.relational.connectinfo.OracleNativeConnectInfo;
import com.valmeto.metadata.relational.connectinfo.PWXMetaConnectInfo;
import com.valmeto.metadata.relational.connectinfo.SQLServerNativeConnectInfo;
import com.valmeto.metadata.seed.platform.CodePages;
import com.valmeto.sdk.adapter.connection.INFASDKAdapter;
import com.valmeto.sdk.adapter.connection.SDKAttributeTypeEnum;
import com.valmeto.sdk.adapter.connection.SDKConnectAttributeType;
import com.valmeto.sdk.adapter.connection.SDKConnectInfoAttributeTypes;
import com.valmeto.sdk.adapter.connection.SDKConnectionPoolEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Builds and caches the connection attribute metadata for each connection type.
 */
public class SemanticSDKConnectInfoImpl {

	/**
	 * Attribute list per connection type. It is filled together with typeNameToMapOfAttrMap under
	 * the same key.
	 */
	private static final Map<String, SDKConnectInfoAttributeTypes> typeNameToAttrTypesMap = new ConcurrentHashMap();
	/**
	 * Upper-cased attribute name to attribute, per connection type.
	 */
	private static final Map<String, Map<String, SDKConnectAttributeType>> typeNameToMapOfAttrMap = new ConcurrentHashMap();

	/**
	 * Builds the attribute metadata for one connection type and caches it. If connInfo is null or
	 * the type is already cached, the method does nothing and caches nothing. The cache key is the
	 * connectionType string exactly as passed, so keys are case-sensitive.
	 */
	private static void getConnAttributes(ConnectInfo connInfo, String connectionType)
			throws ValidationException, ConnectionPluginException {

		SDKConnectInfoAttributeTypes attrTypes = new SDKConnectInfoAttributeTypes();
		Map<String, SDKConnectAttributeType> attrNameToAttrMap = new HashMap<String, SDKConnectAttributeType>();

		// The adapter may be null, and every later use is guarded for that case.
		INFASDKAdapter sdkConnect = getAdapterImpl(connectionType);

		if ((connInfo != null) && !typeNameToAttrTypesMap.containsKey(connectionType)
				&& !typeNameToMapOfAttrMap.containsKey(connectionType)) {

			attrTypes.setConnectionMetaClass(ObjectUtils.getMetaClass(connInfo).getQualifiedName());
			// The type check ignores case. For SAP and Web Services only the meta class name is
			// recorded, and the attribute list is cached empty.
			if ((connectionType.compareToIgnoreCase("SAP") != 0)
					&& (connectionType.compareToIgnoreCase("WEB SERVICES") != 0)) { // ignore SAP and Web Services

				List<IProperty> tmpPropList = ObjectUtils.getMetaClass(connInfo).getAllProperties();
				List<IProperty> properties = new ArrayList<IProperty>();
				properties.addAll(tmpPropList);
				SDKConnectInfoModelExtensionImpl extension;
				// Properties of an SDKConnectInfo model extension are added including inherited
				// ones. For RelationalBaseSDKDynConnectInfo only the extension's declared
				// properties are added.
				if (connInfo instanceof SDKConnectInfo) {
					extension = (SDKConnectInfoModelExtensionImpl) ((SDKConnectInfo) connInfo)
							.getSdkConnectInfoModelExtension();
					properties.addAll(ObjectUtils.getMetaClass(extension).getAllProperties());
				} else if (connInfo instanceof RelationalBaseSDKDynConnectInfo) {
					extension = (SDKConnectInfoModelExtensionImpl) ((RelationalBaseSDKDynConnectInfo) connInfo)
							.getModelExtension();
					properties.addAll(ObjectUtils.getMetaClass(extension).getDeclaredProperties());
				}
				for (IProperty prop : properties) {
					IType type = prop.getType();

					if (IClassUtils.isPrimitive(prop) || IClassUtils.isEnumeration(prop)) {
						SDKConnectAttributeType attrType = new SDKConnectAttributeType();
						attrTypes.getConnAttributeTypes().add(attrType);
						// Map keys are upper-cased so lookups ignore case. A later property whose
						// upper-cased name matches replaces the map entry, while the list keeps
						// both attributes.
						attrNameToAttrMap.put(prop.getName().toUpperCase(), attrType);
						attrType.setAttributeName(prop.getName());
						attrType.setAttributeCLIDisplayName(prop.getName());
						attrType.setDefaultValue(prop.getDefaultValue());
						attrType.setIsEncrypted(prop.isSensitive());
						attrType.setIsMandatory(prop.isMandatory());
						attrType.setMaxOccursValue(prop.getMaxOccurs());
						attrType.setMinOccursValue(prop.getMinOccurs());
						attrType.setIsGeneric(false);
						attrType.setIsUsed(true);

						// Take the size from the persistence annotation when present.
						Object annotation = prop.getAnnotation(ConstraintsIPackage.I_INSTANCE.getPersistenceIClass());
						// The size is set only when the annotation is a PersistenceImpl; otherwise
						// it is left unset.
						if (annotation instanceof PersistenceImpl) {
							PersistenceImpl persistence = (PersistenceImpl) annotation;
							attrType.setSize(persistence.getSize());
						}
						if (type == ICoreDatatypes.I_STRING) {
							attrType.setAttributeType(SDKAttributeTypeEnum.STRING);
							attrType.setMaxLength(prop.getMaxLength());
							attrType.setMinLength(prop.getMinLength());
						} else if (type == ICoreDatatypes.I_INTEGER) {
							attrType.setMaxRangeValue(prop.getMaxValue());
							attrType.setMinRangeValue(prop.getMinValue());
							attrType.setAttributeType(SDKAttributeTypeEnum.INTEGER);
						} else if (type == ICoreDatatypes.I_FLOAT) {
							attrType.setMaxRangeValue(prop.getMaxValue());
							attrType.setMinRangeValue(prop.getMinValue());
							attrType.setAttributeType(SDKAttributeTypeEnum.FLOAT);
						} else if (type == ICoreDatatypes.I_DOUBLE) {
							attrType.setMaxRangeValue(prop.getMaxValue());
							attrType.setMinRangeValue(prop.getMinValue());
							attrType.setAttributeType(SDKAttributeTypeEnum.DOUBLE);
						} else if (type == ICoreDatatypes.I_LONG) {
							attrType.setMaxRangeValue(prop.getMaxValue());
							attrType.setMinRangeValue(prop.getMinValue());
							attrType.setAttributeType(SDKAttributeTypeEnum.LONG);
						} else if (type == ICoreDatatypes.I_SHORT) {
							attrType.setMaxRangeValue(prop.getMaxValue());
							attrType.setMinRangeValue(prop.getMinValue());
							attrType.setAttributeType(SDKAttributeTypeEnum.SHORT);
						} else if (type == ICoreDatatypes.I_CHARACTER) {
							attrType.setAttributeType(SDKAttributeTypeEnum.CHARACTER);
						} else if (type == ICoreDatatypes.I_BOOLEAN) {
							attrType.setAttributeType(SDKAttributeTypeEnum.BOOLEAN);
						} else if (type == ICoreDatatypes.I_BYTE) {
							attrType.setAttributeType(SDKAttributeTypeEnum.BYTE);
						} else if (type.isEnum()) {
							List<Object> validList = new ArrayList<>();
							attrType.setAttributeType(SDKAttributeTypeEnum.STRING);
							IEnumerationImpl enumType = (IEnumerationImpl) type;
							attrType.setValidList(validList);
							for (IEnumerationLiteral literal : enumType.getLiterals()) {
								validList.add(literal.getName());
							}
							attrType.setDefaultValue(prop.getDefaultValue().toString());
						}

					} else if (prop.getName().equalsIgnoreCase("codePage")) {
						SDKConnectAttributeType attrType = new SDKConnectAttributeType();
						attrType.setIsGeneric(false);
						attrType.setIsUsed(true);
						attrType.setAttributeType(SDKAttributeTypeEnum.STRING);
						attrType.setAttributeCLIDisplayName(prop.getName());
						attrType.setAttributeName(prop.getName());
						attrType.setIsEncrypted(prop.isSensitive());
						attrType.setIsMandatory(true);
						attrTypes.getConnAttributeTypes().add(attrType);
						attrNameToAttrMap.put(prop.getName().toUpperCase(), attrType);
						List<CodePage> codePages = CodePages.codepagesystem.getCodePages();
						List<String> validList = new ArrayList<String>();
						for (CodePage codePage : codePages) {
							validList.add(DescriptionUtils.INSTANCE.getDescription(codePage));
						}
						Collections.sort(validList);
						List<Object> objectList = new ArrayList<Object>();
						for (String codePage : validList) {
							objectList.add(codePage);
						}
						attrType.setValidList(objectList);

					} else if (prop.getName().equalsIgnoreCase("annotations")) {
						List<Annotation> aList = connInfo.getAnnotations();
						for (Annotation objDesc : aList) {
							if (objDesc instanceof Description) {
								List<IProperty> propDesc = ObjectUtils.getMetaClass(objDesc).getAllProperties();
								for (IProperty props : propDesc) {
									if (props.getName().equalsIgnoreCase("body")) {
										SDKConnectAttributeType attrType = new SDKConnectAttributeType();
										attrType.setIsGeneric(false);
										attrType.setIsUsed(true);
										attrTypes.getConnAttributeTypes().add(attrType);
										attrType.setAttributeType(SDKAttributeTypeEnum.STRING);
										attrType.setAttributeName("description");
										attrNameToAttrMap.put(attrType.getAttributeName().toUpperCase(), attrType);
										attrType.setAttributeCLIDisplayName("Description");
										attrType.setIsEncrypted(prop.isSensitive());
										attrType.setIsMandatory(prop.isMandatory());
									}
								}
							}
						}
					} else if (prop.getName().equalsIgnoreCase("metadataConnectivity")
							&& ((connInfo instanceof OracleNativeConnectInfo)
									|| (connInfo instanceof SQLServerNativeConnectInfo)
									|| (connInfo instanceof DB2NativeConnectInfo)
									|| (connInfo instanceof ODBCNativeConnectInfo))) {

						JDBCConnectInfo obj = (JDBCConnectInfo) ObjectUtils.getPropertyValue(connInfo,
								ObjectUtils.getMetaClass(connInfo).getProperty("metadataConnectivity"));

						List<IProperty> propJdbc = ObjectUtils.getMetaClass(obj).getAllProperties();
						for (IProperty props : propJdbc) {
							if (checkForAttr(attrTypes.getConnAttributeTypes(), props.getName()) == false) {
								SDKConnectAttributeType attrType = new SDKConnectAttributeType();
								attrType.setIsGeneric(false);
								attrType.setIsUsed(true);
								attrTypes.getConnAttributeTypes().add(attrType);
								attrType.setAttributeName(props.getName());
								attrNameToAttrMap.put(attrType.getAttributeName().toUpperCase(), attrType);
								attrType.setIsEncrypted(props.isSensitive());
								attrType.setIsMandatory(props.isMandatory());
								attrType.setDefaultValue(props.getDefaultValue());
								if (IClassUtils.isPrimitive(props)) {
									type = props.getType();
									if (type == ICoreDatatypes.I_STRING) {
										attrType.setAttributeType(SDKAttributeTypeEnum.STRING);
										attrType.setMaxLength(props.getMaxLength());
										attrType.setMinLength(props.getMinLength());
									}

								}
							}
						}

					} else if (prop.getName().equalsIgnoreCase("metadataConnectivity")
							&& ((connInfo instanceof DB2iNativeConnectInfo)
									|| (connInfo instanceof DB2zNativeConnectInfo))) {

						PWXMetaConnectInfo obj = (PWXMetaConnectInfo) ObjectUtils.getPropertyValue(connInfo,
								ObjectUtils.getMetaClass(connInfo).getProperty("metadataConnectivity"));

						List<IProperty> propPWXMeta = ObjectUtils.getMetaClass(obj).getAllProperties();
						for (IProperty props : propPWXMeta) {
							if (checkForAttr(attrTypes.getConnAttributeTypes(), props.getName()) == false) {
								SDKConnectAttributeType attrType = new SDKConnectAttributeType();
								attrType.setIsGeneric(false);
								attrType.setIsUsed(true);
								attrTypes.getConnAttributeTypes().add(attrType);
								attrNameToAttrMap.put(props.getName().toUpperCase(), attrType);
								attrType.setAttributeName(props.getName());
								attrType.setIsEncrypted(props.isSensitive());
								attrType.setIsMandatory(props.isMandatory());
								attrType.setDefaultValue(props.getDefaultValue());
								if (IClassUtils.isPrimitive(props)) {
									type = props.getType();
									if (type == ICoreDatatypes.I_STRING) {
										attrType.setAttributeType(SDKAttributeTypeEnum.STRING);
										attrType.setMaxLength(props.getMaxLength());
										attrType.setMinLength(props.getMinLength());
									}

								}
							}
						}
					} else if (prop.getName().equalsIgnoreCase("defaultAttributes")) {
						ConnectionPoolAttributes obj = connInfo.getDefaultAttributes();
						List<IProperty> propPoolAttr = ObjectUtils.getMetaClass(obj).getAllProperties();
						for (IProperty props : propPoolAttr) {
							if (IClassUtils.isPrimitive(props)) {
								SDKConnectAttributeType attrType = new SDKConnectAttributeType();
								attrType.setIsGeneric(false);
								attrTypes.getConnAttributeTypes().add(attrType);

								attrType.setAttributeName(props.getName());
								attrType.setDefaultValue(props.getDefaultValue());
								// The metadata property maxIdelTime is published as maxIdleTime,
								// so its map key is MAXIDLETIME.
								if (props.getName().equalsIgnoreCase("maxIdelTime")) {
									attrType.setAttributeName("maxIdleTime");
									attrType.setAttributeCLIDisplayName("maxIdleTime");
								} else if (props.getName().equalsIgnoreCase("usePool")) {

									// Default of usePool follows the adapter's connection pool type
									if (sdkConnect != null && sdkConnect.getAdapterInfo() != null) {
										// usePool defaults to true unless the adapter's pool type
										// is NONE. Without an adapter or adapter info, the
										// metadata default stays.
										boolean defaultValue = (sdkConnect.getAdapterInfo()
												.getConnectionPoolType() == SDKConnectionPoolEnum.NONE) ? false
														: true;
										attrType.setDefaultValue(defaultValue);
									}
									attrType.setAttributeCLIDisplayName(props.getName());
								} else {
									attrType.setAttributeCLIDisplayName(props.getName());
								}
								attrNameToAttrMap.put(attrType.getAttributeName().toUpperCase(), attrType);
								attrType.setIsUsed(true);
								attrType.setIsEncrypted(props.isSensitive());
								attrType.setIsMandatory(props.isMandatory());
								type = props.getType();

								if (type == ICoreDatatypes.I_INTEGER) {
									attrType.setMaxRangeValue(props.getMaxValue());
									attrType.setMinRangeValue(props.getMinValue());
									attrType.setAttributeType(SDKAttributeTypeEnum.INTEGER);

								} else if (type == ICoreDatatypes.I_BOOLEAN) {
									attrType.setAttributeType(SDKAttributeTypeEnum.BOOLEAN);
								}
							}
						}
					} else if (type.isClass() && ((IClass) type).isValueClass()
							&& !prop.getName().equalsIgnoreCase("version")) {

						StringValue val;
						SDKConnectAttributeType attrType = new SDKConnectAttributeType();
						attrTypes.getConnAttributeTypes().add(attrType);
						attrNameToAttrMap.put(prop.getName().toUpperCase(), attrType);
						attrType.setAttributeName(prop.getName());
						attrType.setAttributeCLIDisplayName(prop.getName());
						attrType.setIsEncrypted(prop.isSensitive());
						attrType.setIsMandatory(prop.isMandatory());
						attrType.setIsGeneric(false);
						attrType.setIsUsed(true);
						attrType.setAttributeType(SDKAttributeTypeEnum.STRING);

						if (connInfo instanceof SDKConnectInfo) {
							val = (StringValue) ObjectUtils.getPropertyValue(
									((SDKConnectInfo) connInfo).getSdkConnectInfoModelExtension(), prop);
						} else {
							val = (StringValue) ObjectUtils.getPropertyValue(connInfo, prop);
						}

						IProperty strProp = ObjectUtils.getMetaClass(val).getProperty("value");

						attrType.setDefaultValue(strProp.getDefaultValue());
						attrType.setMaxOccursValue(strProp.getMaxOccurs());
						attrType.setMinOccursValue(strProp.getMinOccurs());
						attrType.setMaxLength(strProp.getMaxLength());
						attrType.setMinLength(strProp.getMinLength());
					}
				}

				// Let the adapter adjust each collected attribute.
				if (sdkConnect != null) {
					for (SDKConnectAttributeType attr : attrTypes.getConnAttributeTypes()) {
						setDefaultIsUsedForSDKProperties(connInfo, attr);

						sdkConnect.updateConnectInfoAttributeTypes(attr);
					}
				}

				// Unused attributes are collected here and removed only after the loop, so the
				// list being iterated is never modified during iteration. They skip the
				// default-value check but still get the display name fallback and the display
				// string mapping.
				List<SDKConnectAttributeType> attrTypeList = new ArrayList<SDKConnectAttributeType>();
				for (SDKConnectAttributeType attr : attrTypes.getConnAttributeTypes()) {

					// An empty or missing CLI display name falls back to the attribute name.
					if (attr.getAttributeCLIDisplayName() == null || attr.getAttributeCLIDisplayName().isEmpty()) {
						attr.setAttributeCLIDisplayName(attr.getAttributeName());
					}

					if (!attr.isUsed()) {
						attrTypeList.add(attr);
					} else {
						boolean isDefaultValid = false;
						isDefaultValid = isDefaultValid(attr);
						if (isDefaultValid == false) {
							// One attribute with an invalid default aborts the whole build.
							// Nothing has been cached yet, so the next call for this type starts
							// again from scratch.
							throw new ValidationException(SemanticsdkconnectinfoexcepMsg.INVALID_DEFAULT_VALUE,
									new Object[] { attr.getAttributeName() });
						}

					}

					// For these four attributes, the valid list and any default are replaced by
					// display strings. The names match exactly and case-sensitively, and the
					// entries are cast to String.
					if ((attr.getAttributeName().compareTo("quoteChar") == 0)) {
						List<Object> newList = new ArrayList();
						for (Object obj : attr.getValidList())

						{
							newList.add(SDKConnectInfoUtil.mapEnumToDisplayString((String) obj));

						}
						attr.setValidList(newList);

						if (attr.getDefaultValue() != null) {
							attr.setDefaultValue(
									SDKConnectInfoUtil.mapEnumToDisplayString((String) attr.getDefaultValue()));
						}
					}

					if ((attr.getAttributeName().compareTo("odbcProvider") == 0)) {
						List<Object> newList = new ArrayList();
						for (Object obj : attr.getValidList())

						{
							newList.add(SDKConnectInfoUtil.mapEnumToDisplayString((String) obj));

						}
						attr.setValidList(newList);
						if (attr.getDefaultValue() != null) {
							attr.setDefaultValue(
									SDKConnectInfoUtil.mapEnumToDisplayString((String) attr.getDefaultValue()));
						}
					}

					if ((attr.getAttributeName().compareTo("encryptionType") == 0)) {
						List<Object> newList = new ArrayList();
						for (Object obj : attr.getValidList())

						{
							newList.add(SDKConnectInfoUtil.mapEnumToDisplayString((String) obj));

						}
						attr.setValidList(newList);
						if (attr.getDefaultValue() != null) {
							attr.setDefaultValue(
									SDKConnectInfoUtil.mapEnumToDisplayString((String) attr.getDefaultValue()));
						}
					}

					if ((attr.getAttributeName().compareTo("isolationLevel") == 0)) {
						List<Object> newList = new ArrayList();
						for (Object obj : attr.getValidList())

						{
							newList.add(SDKConnectInfoUtil.mapEnumToDisplayString((String) obj));

						}
						attr.setValidList(newList);
						if (attr.getDefaultValue() != null) {
							attr.setDefaultValue(
									SDKConnectInfoUtil.mapEnumToDisplayString((String) attr.getDefaultValue()));
						}
					}

				}

				for (SDKConnectAttributeType attr : attrTypeList) {
					attrTypes.getConnAttributeTypes().remove(attr);
				}
			}

			// This reset runs after the adapter updates, so these names always end up
			// non-mandatory, whatever the metadata or the adapter said. That includes codePage,
			// which is forced mandatory above. The match ignores case.
			String[] nonMandatoryAttrList = { "transactionSQL", "environmentSQL", "domainName", "connectString",
					"useTrustedConnection", "useExternalAuth", "useEncryptedDBConnection", "port",
					"enableParallelMode", "codePage" };
			for (SDKConnectAttributeType attr : attrTypes.getConnAttributeTypes()) { // Reset
																						// isMandatory
																						// attribute
				for (String attrName : nonMandatoryAttrList) {
					if (attr.getAttributeName().equalsIgnoreCase(attrName)) {
						attr.setIsMandatory(false);
					}
				}
			}

			// Both caches are written only here, after every step has passed, and always together.
			// The guard above checks both keys.
			typeNameToAttrTypesMap.put(connectionType, attrTypes);
			typeNameToMapOfAttrMap.put(connectionType, attrNameToAttrMap);

		}
	}

}
