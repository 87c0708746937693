package com.valmeto.extensions.sdkconnectinfo.semanticlayer.impl;
import com.valmeto.common.connectinfo.semanticlayer.ValidationException;
import com.valmeto.extensions.sdkconnectinfo.semanticlayer.exceptions.ConnectionPluginException;
import com.valmeto.extensions.sdkconnectinfo.utils.SDKConnectInfoUtil;
import com.valmeto.imf.icore.IClass;
import com.valmeto.imf.icore.ICoreDatatypes;
import com.valmeto.imf.icore.IProperty;
import com.valmeto.imf.icore.IType;
import com.valmeto.imf.icore.impl.IEnumerationImpl;
import com.valmeto.imf.icore.primitives.IString;
import com.valmeto.imf.semanticframework.metadata.utils.ObjectUtils;
import com.valmeto.isp.metadata.common.Option;
import com.valmeto.isp.metadata.common.OptionGroup;
import com.valmeto.metadata.common.codepage.CodePage;
import com.valmeto.metadata.common.connectinfo.ConnectInfo;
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
import com.valmeto.metadata.infasdk.connectinfo.sdkadapter.impl.SDKConnectInfoImpl;
import com.valmeto.metadata.infasdk.dynconnectinfo.relational.RelationalBaseSDKDynConnectInfo;
import com.valmeto.sdk.adapter.connection.INFASDKAdapter;
import com.valmeto.sdk.adapter.connection.SDKAttributeTypeEnum;
import com.valmeto.sdk.adapter.connection.SDKConnectAttributeType;
import com.valmeto.sdk.adapter.connection.SDKConnectionPoolEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Applies a group of command-line options to a connection object, then has the connection type's
 * adapter validate the resulting values as a whole.
 */
public class SemanticSDKConnectInfoImpl {

	/**
	 * Order matters: options are written first, then every value is read back, with nulls replaced
	 * by defaults and encrypted strings decrypted, before the adapter validates them. If no
	 * adapter exists for the connection type, validation and metadata string generation are
	 * skipped and only the option writes take effect.
	 */
	public static void updateProperties(OptionGroup options,
			ConnectInfo connectInfo, com.valmeto.metadata.infasdk.connectinfo.SDKConnectInfoAttributeTypes attrTypes)
			throws ValidationException, ConnectionPluginException {
		String connType = connectInfo.getConnectionType();
		INFASDKAdapter sdkConnect = getAdapterImpl(connType);
		List<IProperty> propList = null;
		List<IProperty> tmppropList = new ArrayList<IProperty>();
		
		if(connectInfo instanceof com.valmeto.metadata.infasdk.connectinfo.sdkadapter.SDKConnectInfo) {
			// SDK connect info keeps its attributes on the model extension, so options are matched
			// against the extension's properties rather than the connect info's own. The cast
			// assumes the SDKConnectInfoImpl implementation.
			SDKConnectInfoModelExtensionImpl extension=(SDKConnectInfoModelExtensionImpl) (((SDKConnectInfoImpl) connectInfo)
					.getSdkConnectInfoModelExtension());
			propList = ObjectUtils.getMetaClass(extension).getAllProperties();
			updatePropFromAttrList(options, extension, attrTypes,propList,connectInfo);
		}else{
			propList = ObjectUtils.getMetaClass(connectInfo).getAllProperties();
			updatePropFromAttrList(options, connectInfo, attrTypes,propList,connectInfo);
		}
		// Relational dynamic connect info gets a second pass against its model extension, so an
		// option is applied wherever a matching property exists.
		if (connectInfo instanceof RelationalBaseSDKDynConnectInfo) {
			propList = new ArrayList<IProperty>();
			propList.addAll(tmppropList);
			if(connectInfo instanceof RelationalBaseSDKDynConnectInfo){
			SDKConnectInfoModelExtensionImpl extension=(SDKConnectInfoModelExtensionImpl) (((RelationalBaseSDKDynConnectInfo) connectInfo)
					.getModelExtension());
			propList = ObjectUtils.getMetaClass(extension).getAllProperties();
			updatePropFromAttrList(options, extension, attrTypes,propList, connectInfo);
			}
		}
		Map<String, Object> valMap = SDKConnectInfoUtil.getPropertiesList(connectInfo);
		Map<String, SDKConnectAttributeType> attrMap = getMapofConnectionAttributes(connectInfo);
		Set<String> attrs = valMap.keySet();
		// Attribute map keys are upper case, hence the upper-casing here. Names the adapter does
		// not declare are passed through unchanged.
		for(String attrName : attrs){
			SDKConnectAttributeType attr = attrMap.get(attrName.toUpperCase());
			if(attr == null){
				continue;
			}
			if(valMap.get(attrName)==null){
				// A null value takes the attribute default and skips decryption.
				valMap.put(attrName, attr.getDefaultValue());
				continue;
			}
			// Only encrypted STRING attributes are decrypted, so the adapter validates the plain
			// text.
			if(attr.isEncrypted() && attr.getAttributeType() == SDKAttributeTypeEnum.STRING){
				String decryptedVal = decrypt((String)valMap.get(attrName));
				valMap.put(attrName, decryptedVal);
			}
		}
		if(sdkConnect!=null) {
			String sErrorMsg = null;
			//Map the display values to Enum
			if(valMap.get("quoteChar")!=null){
				valMap.put("quoteChar",SDKConnectInfoUtil.mapDisplayStringToEnum(
						(String)valMap.get("quoteChar")));
			}
			if(valMap.get("odbcProvider")!=null){
				valMap.put("odbcProvider",SDKConnectInfoUtil.mapDisplayStringToEnum(
						(String)valMap.get("odbcProvider")));
			}
			if(valMap.get("encryptionType")!=null){
				valMap.put("encryptionType",SDKConnectInfoUtil.mapDisplayStringToEnum(
						(String)valMap.get("encryptionType")));
			}
			if(valMap.get(("isolationLevel"))!=null){
				valMap.put("isolationLevel",SDKConnectInfoUtil.mapDisplayStringToEnum(
						(String)valMap.get("isolationLevel")));
			}
			
			// Runs before validation, so the adapter sees the generated metadata connection
			// string, which is read back from valMap below.
			getMetadataConnectionString(sdkConnect, connectInfo,valMap);
			
			sErrorMsg = SDKConnectInfoUtil
					.formatErrorMesg(sdkConnect,
							sdkConnect.validateAttributes(valMap),
							connectInfo.getConnectionType());
			// A non-null message means the adapter rejected the values, and nothing further is
			// written.
			if(sErrorMsg!=null) {
				throw new ValidationException(SemanticsdkconnectinfoexcepMsg.VALIDATION_FAILED,
											new Object[] {sErrorMsg});
			}
		}
		if(sdkConnect!=null){
			String metaDataConnectString = (String)valMap
					.get("metadataConnString");
			// Only non-SDK connect info gets the generated string written back. The property may
			// be a plain String or a StringValue wrapper, and any other type is left unchanged.
			if (metaDataConnectString != null
					&& !(connectInfo instanceof com.valmeto.metadata.infasdk.connectinfo.sdkadapter.SDKConnectInfo)) {
				// set the generated metadata connection string to connectinfo
				IProperty prop = ObjectUtils.getMetaClass(connectInfo).getProperty("metadataConnString");
				Object val = ObjectUtils.getPropertyValue(connectInfo, prop);
				if (val instanceof String) {
					ObjectUtils.setPropertyValue(connectInfo, prop,
							metaDataConnectString);
					}else if(val instanceof StringValue){
						ObjectUtils.setPropertyValue(val, ObjectUtils.getMetaClass(val).getProperty("value"),
								metaDataConnectString);
					}
			} 
		}
	}
	
	/**
	 * The connectInfo argument is the write target, either the connect info itself or its model
	 * extension. origConnectInfo supplies the connection type and attribute maps. Option names are
	 * matched ignoring case.
	 */
	private static void updatePropFromAttrList(OptionGroup options,
			Object connectInfo, com.valmeto.metadata.infasdk.connectinfo.SDKConnectInfoAttributeTypes attrTypes,List<IProperty> propList, ConnectInfo origConnectInfo)
			throws ValidationException, ConnectionPluginException {
		INFASDKAdapter sdkConnect = getAdapterImpl(origConnectInfo.getConnectionType());
		Map<String, SDKConnectAttributeType> attrMap = getMapofConnectionAttributes(origConnectInfo);
		Map<String, Boolean> attrToMandatoryMap = getConnectionAttrToMandatoryMap(origConnectInfo);
		for (Option option : options.getOptions()) {
			String optionName = option.getName();
			String optionValue = option.getValue();
			//option name is not found on connection Info object, throw error
			if (attrToMandatoryMap!= null && (attrToMandatoryMap.containsKey(optionName.toUpperCase()) == false)) {
				throw new ValidationException(
						SemanticsdkconnectinfoexcepMsg.UNKNOWN_OPTION,
						new Object[] { optionName });
			}
			com.valmeto.metadata.infasdk.connectinfo.SDKConnectAttributeType currAttrType = null;
			for (com.valmeto.metadata.infasdk.connectinfo.SDKConnectAttributeType attrType : attrTypes.getConnAttributeTypes()) {
				// The command line sends CodePageId, while the attribute's command-line display
				// name is codePage.
				if(optionName.equalsIgnoreCase("CodePageId") && attrType.getAttrCLIDisplayName().equalsIgnoreCase("codePage")){
					currAttrType = attrType;
					break;
				}
				if (attrType.getAttrCLIDisplayName().equalsIgnoreCase(optionName)) {
					currAttrType = attrType;
					break;
				}
			}
			// Pool options are accepted only when the adapter's pool type is PLATFORM_CONTROLLED.
			// They go to the default attributes, and continue skips property matching. Any value
			// other than "true" (ignoring case) sets false.
			if(optionName.equalsIgnoreCase("usePool")){
				if(sdkConnect == null || sdkConnect.getAdapterInfo() == null || sdkConnect.getAdapterInfo().getConnectionPoolType() != SDKConnectionPoolEnum.PLATFORM_CONTROLLED){
					throw new ValidationException(
							SemanticsdkconnectinfoexcepMsg.INVALID_OPTION_NAME,
							new Object[] { optionName });
				}
				
				if(origConnectInfo instanceof com.valmeto.metadata.infasdk.connectinfo.sdkadapter.SDKConnectInfo){
					((com.valmeto.metadata.infasdk.connectinfo.sdkadapter.SDKConnectInfo) origConnectInfo).getDefaultAttributes().setUsePool(
							Boolean.parseBoolean(optionValue));
				}else{
					origConnectInfo.getDefaultAttributes().setUsePool(Boolean.parseBoolean(optionValue));
					}
				continue;
			}else if(optionName.equalsIgnoreCase("poolSize")){
				if(sdkConnect == null || sdkConnect.getAdapterInfo() == null || sdkConnect.getAdapterInfo().getConnectionPoolType() != SDKConnectionPoolEnum.PLATFORM_CONTROLLED){
					throw new ValidationException(
							SemanticsdkconnectinfoexcepMsg.INVALID_OPTION_NAME,
							new Object[] { optionName });
				}
				
				if(origConnectInfo instanceof com.valmeto.metadata.infasdk.connectinfo.sdkadapter.SDKConnectInfo){
					((com.valmeto.metadata.infasdk.connectinfo.sdkadapter.SDKConnectInfo) origConnectInfo).getDefaultAttributes().setPoolSize(
							Integer.parseInt(optionValue));
				}else{
					origConnectInfo.getDefaultAttributes().setPoolSize(
							Integer.parseInt(optionValue));
					}
				continue;
			}else if(optionName.equalsIgnoreCase("maxIdelTime") || optionName.equalsIgnoreCase("maxIdleTime")){
				if(sdkConnect == null || sdkConnect.getAdapterInfo() == null || sdkConnect.getAdapterInfo().getConnectionPoolType() != SDKConnectionPoolEnum.PLATFORM_CONTROLLED){
					throw new ValidationException(
							SemanticsdkconnectinfoexcepMsg.INVALID_OPTION_NAME,
							new Object[] { optionName });
				}
				
				if(origConnectInfo instanceof com.valmeto.metadata.infasdk.connectinfo.sdkadapter.SDKConnectInfo){
					((com.valmeto.metadata.infasdk.connectinfo.sdkadapter.SDKConnectInfo) origConnectInfo).getDefaultAttributes().setMaxIdelTime(
							Integer.parseInt(optionValue));
				}else{
					origConnectInfo.getDefaultAttributes().setMaxIdelTime(
							Integer.parseInt(optionValue));
					}
				continue;
			}else if(optionName.equalsIgnoreCase("minConnections")){
				if(sdkConnect == null || sdkConnect.getAdapterInfo() == null || sdkConnect.getAdapterInfo().getConnectionPoolType() != SDKConnectionPoolEnum.PLATFORM_CONTROLLED){
					throw new ValidationException(
							SemanticsdkconnectinfoexcepMsg.INVALID_OPTION_NAME,
							new Object[] { optionName });
				}
				
				if(origConnectInfo instanceof com.valmeto.metadata.infasdk.connectinfo.sdkadapter.SDKConnectInfo){
					((com.valmeto.metadata.infasdk.connectinfo.sdkadapter.SDKConnectInfo) origConnectInfo).getDefaultAttributes().setMinConnections(
							Integer.parseInt(optionValue));
				}else{
					origConnectInfo.getDefaultAttributes().setMinConnections(
							Integer.parseInt(optionValue));
					}
				continue;
			}
			// Codepage is a special case, as CLI option name is CodePageId and API is codePage
			//This allows us to set the same here as well
			if (optionName.equalsIgnoreCase("codePage")) {
				// If no codePage property exists, or no attribute type matched, nothing is set and
				// no error is raised.
				IProperty prop = null;
				for (IProperty connProp : propList) {
					if(currAttrType != null && connProp.getName().equalsIgnoreCase("codePage")) {
						prop = connProp;
						break;
					}
				}
				if (prop != null) {
					CodePage codePage = parseCodePageUsingFullName(optionValue);
					ObjectUtils.setPropertyValue(connectInfo, prop, codePage);
				}
			} else {
				IProperty prop = null;
				for (IProperty connProp : propList) {
					if(currAttrType != null && connProp.getName().equalsIgnoreCase(currAttrType.getName())) {
						prop = connProp;
						break;
					}
				}
				// For SDK connect info and model extensions, an option with no matching property
				// is skipped without error.
				if (prop != null) {
					IType type = prop.getType();
					if (type == ICoreDatatypes.I_STRING) {
						String strVal = optionValue;
						// Sensitive properties whose name contains PASSWORD arrive encrypted. They
						// are decrypted before the length check and stored decrypted.
						if (prop.isSensitive()
								&& prop.getName().toUpperCase()
										.contains("PASSWORD")) {
							strVal = decrypt(optionValue);
						}
						validateSting(currAttrType, strVal, optionName);
						SDKConnectAttributeType attr = attrMap
								.get(prop.getName().toUpperCase());
						//Encrypted attributes that are not sensitive properties are saved encrypted
						if (attr != null && attr.isEncrypted()
								&& !prop.isSensitive()) {
							strVal = encrypt(optionValue);
						}
						ObjectUtils.setPropertyValue(connectInfo, prop, strVal);
					} else if (type == ICoreDatatypes.I_INTEGER) {
						int intVal = Integer.parseInt(optionValue);
						validateInteger(currAttrType, intVal, optionName);
						ObjectUtils
								.setPropertyValue(connectInfo, prop, intVal);
					} else if (type == ICoreDatatypes.I_FLOAT) {
						float floatVal = Float.parseFloat(optionValue);
						validateFloat(currAttrType, floatVal, optionName);
						ObjectUtils.setPropertyValue(connectInfo, prop,
								floatVal);
					} else if (type == ICoreDatatypes.I_DOUBLE) {
						double doubVal = Double.parseDouble(optionValue);
						validateDouble(currAttrType, doubVal, optionName);
						ObjectUtils.setPropertyValue(connectInfo, prop,
								doubVal);
					} else if (type == ICoreDatatypes.I_LONG) {
						long longVal = Long.parseLong(optionValue);
						validateLong(currAttrType, longVal, optionName);
						ObjectUtils.setPropertyValue(connectInfo, prop,
								longVal);
					} else if (type == ICoreDatatypes.I_SHORT) {
						short shortVal = Short.parseShort(optionValue);
						validateShort(currAttrType, shortVal, optionName);
						ObjectUtils.setPropertyValue(connectInfo, prop,
								shortVal);
					} else if (type == ICoreDatatypes.I_CHARACTER) {
						// Only the first character is used. An empty value throws
						// ArrayIndexOutOfBoundsException.
						ObjectUtils.setPropertyValue(connectInfo, prop,
								optionValue.toCharArray()[0]);
					} else if (type == ICoreDatatypes.I_BOOLEAN) {
						ObjectUtils.setPropertyValue(connectInfo, prop,
								Boolean.parseBoolean(optionValue));
					} else if (type == ICoreDatatypes.I_BYTE) {
						ObjectUtils.setPropertyValue(connectInfo, prop,
								Byte.parseByte(optionValue));
					} else if (type.isEnum()) {

						// Constants are matched by toString, ignoring case. If the enum class
						// cannot be loaded, the property is left unchanged and no
						// ValidationException is thrown.
						IEnumerationImpl enumType = (IEnumerationImpl) type;
						boolean bIsFound = false;
						try {
							Class<?> clazz;
							clazz = Class.forName(enumType.getQualifiedName());

							for (Object enumCnst : clazz.getEnumConstants()) {
								if(enumCnst.toString().equalsIgnoreCase(optionValue)) {
									ObjectUtils.setPropertyValue(connectInfo, prop,
											enumCnst);
									bIsFound = true;
									break;
								}
							}
							if(!bIsFound) {
								throw new ValidationException(
										SemanticsdkconnectinfoexcepMsg.INVALID_OPTION_NAME_VALUE,
										new Object[] { optionName });
							}
							
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
						}
					} else if (type.isClass() && ((IClass) type).isValueClass()) {
						// Value-class properties are treated as StringValue wrappers, and only
						// their value field is set. The version option is rejected.
						if(!optionName.equalsIgnoreCase("version")) {
						StringValue val = (StringValue) ObjectUtils
								.getPropertyValue(connectInfo, prop);
						ObjectUtils
								.setPropertyValue(
										val,
										ObjectUtils
												.getMetaClass(val)
												.getProperty(
														"value"),
										optionValue);
						}
						else
						{
							throw new ValidationException(
									SemanticsdkconnectinfoexcepMsg.UPDATION_NOT_SUPPORTED,
									new Object[] { optionName });
						}
					}
				}else	if(!(connectInfo instanceof com.valmeto.metadata.infasdk.connectinfo.sdkadapter.SDKConnectInfo) 
						&& !(connectInfo instanceof RelationalBaseSDKDynConnectInfo)
						&& !(connectInfo instanceof SDKConnectInfoModelExtensionImpl)){
					//Is one of the custom/attribs try to find name in the custom
					Object valueP = ObjectUtils
							.getPropertyValue(connectInfo, ObjectUtils
									.getMetaClass(connectInfo).getProperty("connAttributes"));
						List<SDKConnectBaseAttribute> attrList = (List<SDKConnectBaseAttribute>) valueP;
					boolean bIsFound = false;
					// Each attribute's type is looked up by name, and the option must equal that
					// type's command-line display name. The first matching attribute takes the
					// value.
					for (SDKConnectBaseAttribute attr : attrList) {
						for (com.valmeto.metadata.infasdk.connectinfo.SDKConnectAttributeType attrType : attrTypes.getConnAttributeTypes()) {
							if (attrType.getName().equalsIgnoreCase(attr.getName())) {
								currAttrType = attrType;
								break;
							}
						}
						if (currAttrType != null) {
							//The option Name might match the CLI Display name 
							if(currAttrType.getAttrCLIDisplayName().compareToIgnoreCase(optionName) == 0) {
								bIsFound =  true;
								if (attr instanceof SDKConnectStringAttribute) {
									validateSting(currAttrType,
											optionValue, optionName);
									((SDKConnectStringAttribute) attr).setAttrValue(optionValue);
								}
								else if (attr instanceof SDKConnectMidStringAttribute) {
									validateSting(currAttrType,optionValue, optionName);
									((SDKConnectMidStringAttribute) attr).setAttrValue(optionValue);
								}else if (attr instanceof SDKConnectLargeStringAttribute) {
									validateSting(currAttrType, optionValue, optionName);
									((SDKConnectLargeStringAttribute) attr).setAttrValue(optionValue);
								}else if (attr instanceof SDKConnectBoolAttribute) {
									((SDKConnectBoolAttribute) attr).setAttrValue(Boolean.parseBoolean(optionValue));	
								} else if (attr instanceof SDKConnectIntAttribute) {
									int intVal = Integer.parseInt(optionValue);
									validateInteger(currAttrType, intVal, optionName);
									((SDKConnectIntAttribute) attr).setAttrValue(intVal);
								} else if (attr instanceof SDKConnectDoubleAttribute) {
									double doubVal = Double.parseDouble(optionValue);
									validateDouble(currAttrType, doubVal, optionName);
									((SDKConnectDoubleAttribute) attr).setAttrValue(doubVal);
								} else if (attr instanceof SDKConnectEncryptedStringAttribute) {
									// Validation runs on the decrypted text, while the value is
									// stored as given with the encrypted flag set.
									validateSting(currAttrType,
											decrypt(optionValue), optionName);
									((SDKConnectEncryptedStringAttribute) attr).setAttrValue(optionValue, true);
								}else if (attr instanceof SDKConnectLongAttribute) {
									long longVal = Long.parseLong(optionValue);
									validateLong(currAttrType, longVal, optionName);
									((SDKConnectLongAttribute) attr).setAttrValue(longVal);
								}
								break;
							}
							
						}
					}
					// Reached when no attribute in connAttributes carries this option's display
					// name.
					if(!bIsFound) {
						throw new ValidationException(
								SemanticsdkconnectinfoexcepMsg.INVALID_OPTION_NAME,
								new Object[] { optionName });
					}
				}
			}
		}
	}
	/**
	 * Returns without error when the attribute type or the value is null. The value list is
	 * compared ignoring case, and its items are read as IString.
	 */
	private static void validateSting(com.valmeto.metadata.infasdk.connectinfo.SDKConnectAttributeType currAttrType, String optionValue, String optionName) throws ValidationException {
		
		if(currAttrType == null || optionValue == null) {
			return;
		}
		// A max length of -1 means no upper bound. With min 1 and max 10, both "" and an
		// 11-character value fail. With max -1, only the minimum applies.
		if((optionValue.length() < currAttrType.getMinLength()) ||
				(optionValue.length() > currAttrType.getMaxLength() && currAttrType.getMaxLength() != -1)) {
			throw new ValidationException(
					SemanticsdkconnectinfoexcepMsg.INVALID_OPTION_NAME_LENGTH,
					new Object[] { optionName });
		}
		// A null or empty valid list accepts any value that passes the length check.
		if (currAttrType != null && currAttrType.getValidList() != null && currAttrType.getValidList().size() > 0) {
			boolean bIsFound = false;
			for(Object validItem : currAttrType.getValidList()) {
				if(((IString)validItem).getValue().equalsIgnoreCase(optionValue)) {
					bIsFound  = true;
					break;
				}
			}
			if(!bIsFound) {
				throw new ValidationException(
						SemanticsdkconnectinfoexcepMsg.INVALID_OPTION_NAME_VALUE,
						new Object[] { optionName });
			}
		}
	}

}
