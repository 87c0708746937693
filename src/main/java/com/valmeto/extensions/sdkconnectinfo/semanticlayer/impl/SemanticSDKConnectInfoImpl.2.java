package com.valmeto.extensions.sdkconnectinfo.semanticlayer.impl;
import com.valmeto.adapter.sdk.commonsdk.extensionpointmgr.ConnectionInfo;
import com.valmeto.adapter.sdk.commonsdk.extensionpointmgr.ExtensionptMgr;
import com.valmeto.adapter.sdk.commonsdk.extensionpointmgr.PresentationExtensionptMgr;
import com.valmeto.adapter.sdk.relationalsdk.extensionpointmgr.MetadataAdapterManager;
import com.valmeto.common.connectinfo.semanticlayer.ValidationException;
import com.valmeto.extensions.sdkconnectinfo.semanticlayer.exceptions.ConnectionPluginException;
import com.valmeto.extensions.sdkconnectinfo.utils.SDKConnectInfoUtil;
import com.valmeto.imf.icore.IMFRuntime;
import com.valmeto.imf.semanticframework.metadata.utils.ObjectUtils;
import com.valmeto.metadata.common.connectinfo.ConnectInfo;
import com.valmeto.metadata.infasdk.connectinfo.SDKGenericObject;
import com.valmeto.metadata.infasdk.connectinfo.common.CommonIFactory;
import com.valmeto.metadata.infasdk.connectinfo.common.SDKConnectBaseAttribute;
import com.valmeto.metadata.infasdk.connectinfo.common.SDKConnectBoolAttribute;
import com.valmeto.metadata.infasdk.connectinfo.common.SDKConnectDoubleAttribute;
import com.valmeto.metadata.infasdk.connectinfo.common.SDKConnectEncryptedStringAttribute;
import com.valmeto.metadata.infasdk.connectinfo.common.SDKConnectIntAttribute;
import com.valmeto.metadata.infasdk.connectinfo.common.SDKConnectLargeStringAttribute;
import com.valmeto.metadata.infasdk.connectinfo.common.SDKConnectLongAttribute;
import com.valmeto.metadata.infasdk.connectinfo.common.SDKConnectMidStringAttribute;
import com.valmeto.metadata.infasdk.connectinfo.common.SDKConnectStringAttribute;
import com.valmeto.metadata.infasdk.connectinfo.relational.RelationalBaseSDKConnectInfo;
import com.valmeto.metadata.infasdk.connectinfo.sdkadapter.SDKConnectInfo;
import com.valmeto.metadata.infasdk.dynconnectinfo.relational.RelationalBaseSDKDynConnectInfo;
import com.valmeto.metadata.relational.connectinfo.DB2NativeConnectInfo;
import com.valmeto.metadata.relational.connectinfo.DB2iNativeConnectInfo;
import com.valmeto.metadata.relational.connectinfo.DB2zNativeConnectInfo;
import com.valmeto.metadata.relational.connectinfo.ODBCNativeConnectInfo;
import com.valmeto.metadata.relational.connectinfo.OracleNativeConnectInfo;
import com.valmeto.metadata.relational.connectinfo.SQLServerNativeConnectInfo;
import com.valmeto.sdk.adapter.connection.INFASDKAdapter;
import com.valmeto.sdk.adapter.connection.SDKAdapterInfo;
import com.valmeto.sdk.adapter.connection.SDKAttributeTypeEnum;
import com.valmeto.sdk.adapter.connection.SDKConnectAttributeType;
import com.valmeto.sdk.adapter.connection.SDKConnectionConsumerAttribute;
import com.valmeto.sdk.adapter.connection.SDKConnectionConsumerGroup;
import com.valmeto.sdk.adapter.connection.SDKConnectionConsumerInfo;
import com.valmeto.sdk.adapter.connection.SDKConnectionConsumerPage;
import com.valmeto.sdk.adapter.connection.SDKConsumerTypeEnum;
import com.valmeto.sdk.adapter.relational.metadata.MetadataAdapter;
import com.valmeto.sdk.adapter.relational.metadata.SDKMetadataConnectionInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public class SemanticSDKConnectInfoImpl 
{

	/**
	 * These managers must be assigned before any method here runs, because every lookup uses them
	 * without a null check.
	 */
	private static PresentationExtensionptMgr extnMgr;
	private static ExtensionptMgr connMgr;
    private static MetadataAdapterManager metaExtnMgr;

	/* Maps connection metaclass qualified names to connection extension ids of adapters migrated for semantic layer */
	private final static Map<String, String> connectionMetaClassMapToExtID = new ConcurrentHashMap<String, String>();

	/* ConnectionInfo entries returned by getAllConnectionPlugins() */
	private final static List<ConnectionInfo> connectionInfos = new ArrayList<ConnectionInfo>();

	/**
	 * Adds the missing generic attributes described by attrTypes to the connection attributes
	 * of a non-dynamic connect info and sets its version.
	 * @param connectInfo connect info to fill
	 * @param version version value to set
	 * @param attrTypes attribute types of the connection
	 */
	public void getConnectInfo(ConnectInfo connectInfo, String version,
			com.valmeto.metadata.infasdk.connectinfo.SDKConnectInfoAttributeTypes attrTypes) throws ValidationException 
	{
		// Dynamic and SDKConnectInfo instances are left unchanged.
		if (connectInfo instanceof RelationalBaseSDKDynConnectInfo || connectInfo instanceof SDKConnectInfo)
		{

		}
		else
		{
			// Attributes are read through the metaclass property "connAttributes", and missing
			// ones are appended to the list it returns.
			Object valueP = ObjectUtils.getPropertyValue(connectInfo,
					ObjectUtils.getMetaClass(connectInfo).getProperty("connAttributes"));
			
			if (valueP != null)
			{
				
				((RelationalBaseSDKConnectInfo) connectInfo).getVersion().setValue(version);
				
				List<SDKConnectBaseAttribute> attrList = (List<SDKConnectBaseAttribute>) valueP;

				for (com.valmeto.metadata.infasdk.connectinfo.SDKConnectAttributeType attrType : attrTypes.getConnAttributeTypes()) 
				{
					// Only generic attributes that are not yet present are added, so a second call
					// adds nothing for those already in the list.
					if (attrType.isGenericAttr())
					{
						if (!isAttributePresent(attrList, attrType)) 
						{
							// attribute not present so create
							switch (attrType.getType()) 
							{
								case STRING:
									SDKConnectStringAttribute strAttr = CommonIFactory.I_INSTANCE.createSDKConnectStringAttribute();
									// New attributes carry only a name, and their values stay
									// unset.
									strAttr.setName(attrType.getName());
									attrList.add(strAttr);
									break;
								case STRING_MED:
									SDKConnectMidStringAttribute medStrAttr = CommonIFactory.I_INSTANCE.createSDKConnectMidStringAttribute();
									medStrAttr.setName(attrType.getName());
									attrList.add(medStrAttr);
									break;
								case STRING_LARGE:
									SDKConnectLargeStringAttribute largeStrAttr = CommonIFactory.I_INSTANCE.createSDKConnectLargeStringAttribute();
									largeStrAttr.setName(attrType.getName());
									attrList.add(largeStrAttr);
									break;
								case STRING_ENCRYPTED:
									SDKConnectEncryptedStringAttribute encrStrAttr = CommonIFactory.I_INSTANCE.createSDKConnectEncryptedStringAttribute();
									encrStrAttr.setName(attrType.getName());
									attrList.add(encrStrAttr);
									break;
								case INTEGER:
									SDKConnectIntAttribute intAttr = CommonIFactory.I_INSTANCE.createSDKConnectIntAttribute();
									intAttr.setName(attrType.getName());
									attrList.add(intAttr);
									break;
								case BOOLEAN:
									SDKConnectBoolAttribute boolAttr = CommonIFactory.I_INSTANCE.createSDKConnectBoolAttribute();
									boolAttr.setName(attrType.getName());
									attrList.add(boolAttr);
									break;
								case DOUBLE:
									SDKConnectDoubleAttribute doubAttr = CommonIFactory.I_INSTANCE.createSDKConnectDoubleAttribute();
									doubAttr.setName(attrType.getName());
									attrList.add(doubAttr);
									break;
								case LONG:
									SDKConnectLongAttribute longAttr = CommonIFactory.I_INSTANCE.createSDKConnectLongAttribute();
									longAttr.setName(attrType.getName());
									attrList.add(longAttr);
									break;
								// Any other type aborts with INVALID_ATTR_TYPE. Attributes added
								// earlier in the loop remain in the list.
								default:
									throw new ValidationException(
									SemanticsdkconnectinfoexcepMsg.INVALID_ATTR_TYPE, new Object[] { (attrType.getType().toString())});
							} // switch

						} // !isAttributePresent(attrList, type)
					}
				}
			}
		} // instanceof dynamic connection
    }
	
	public SDKAdapterInfo getAdapterInfo(String connectionType)
            throws ConnectionPluginException {
        INFASDKAdapter sdkConnect = getAdapterImpl(connectionType);
        return sdkConnect.getAdapterInfo();
    }

    public SDKMetadataConnectionInfo getMetadataConnectInfo(
            String connectionType) throws ConnectionPluginException {
        // A null handler is reported with the configured adapter class and the connection's short
        // name.
        MetadataAdapter sdkMetadata = metaExtnMgr
                .getAdapterImplementation(connectionType);
        if (sdkMetadata == null) {
            throw new ConnectionPluginException(
                    SemanticsdkconnectinfoexcepMsg.UNABLE_TO_LOAD_ADAPTER_METADATA_HANDLER_CLASS,
                    metaExtnMgr.getAdapterClass(connectionType),
					 getConnectionShortName(connectionType));
        }
        return sdkMetadata.getMetadataConnectionInfo();
    }
	
	public SDKConnectionConsumerInfo getSDKConnectionConsumerInfo(String connectionType,SDKConsumerTypeEnum consumerType, Locale locale)
																	throws ValidationException, ConnectionPluginException 
    {
        // Stays null, and is returned as null, when no adapter implementation is found for
        // connectionType.
        SDKConnectionConsumerInfo presInfo = null;
		
        INFASDKAdapter sdkConnect = getAdapterImpl(connectionType);		

		if (sdkConnect != null) 
		{
			String bundleName = null;
			// bundleName stays null when the adapter has no adapter info.
			if (sdkConnect.getAdapterInfo() != null) 
			{
				bundleName = sdkConnect.getAdapterInfo().getResourceBundleName();
			} // if (sdkConnect.getAdapterInfo() != null)
			// This connect info is built only to obtain the attribute type map used for matching
			// layout controls.
			ConnectInfo connectInfo = getConnectInfoWrapper(connectionType, "dummy",null);			
			Map<String, SDKConnectAttributeType> attrMap = getMapofConnectionAttributes(connectInfo);
			Properties result = null;			
			result = sdkConnect.getResourceBundle(bundleName, locale);
			presInfo = sdkConnect.getConnectionConsumerInfo(consumerType);
			String connectionShortName = getConnectionShortName(connectionType);
   		    String adapterClass = extnMgr.getAdapterClass(connectionType);

			if (presInfo == null) 
			{
				throw new ValidationException(
						SemanticsdkconnectinfoexcepMsg.INVALID_PRESENTATION_LAYOUT,
						new Object[] { connectionShortName, adapterClass });
			} // presInfo == null
			
			// A null page, group or control anywhere rejects the whole layout with
			// INVALID_PRESENTATION_LAYOUT.
			for (SDKConnectionConsumerPage pageP : presInfo.getConnInfoConsumerPages()) 
			{
				if (pageP == null) 
				{									
					throw new ValidationException(
							SemanticsdkconnectinfoexcepMsg.INVALID_PRESENTATION_LAYOUT,
							new Object[] { connectionShortName, adapterClass });
				} // pageP == null

				// Labels are overwritten in place on the objects returned by the adapter. Any
				// missing key aborts the method with KEY_NOT_FOUND.
				pageP.setPageName(getLocalisedValue(pageP.getPageName(), result));
				pageP.setPageDescription(getLocalisedValue(pageP.getPageDescription(), result));
 
				for (SDKConnectionConsumerGroup groupP : pageP.getConnInfoConsumerGroups()) 
				{
					if (groupP == null) 
					{
						throw new ValidationException(
								SemanticsdkconnectinfoexcepMsg.INVALID_PRESENTATION_LAYOUT,
								new Object[] { connectionShortName, adapterClass });
					} // groupP == null
					groupP.setGroupName(getLocalisedValue(groupP.getGroupName(), result));
					groupP.setGroupTitle(getLocalisedValue(groupP.getGroupTitle(), result));
					groupP.setGroupTooltip(getLocalisedValue(groupP.getGroupToolTip(), result));
					groupP.setGroupDescription(getLocalisedValue(groupP.getGroupDescription(), result));
					
					for (SDKConnectionConsumerAttribute presP : groupP.getConnInfoPresentationControls()) 
					{
						if (presP == null || presP.getAttributeType() == null) 
						{
							throw new ValidationException(
									SemanticsdkconnectinfoexcepMsg.INVALID_PRESENTATION_LAYOUT,
									new Object[] { connectionShortName, adapterClass });
						} // presP == null 
						// Layout controls are matched by upper-cased attribute name, so attrMap
						// must be keyed in upper case. A control naming an attribute the
						// connection does not define fails the whole layout, not just that
						// control.
						if (attrMap.containsKey(presP.getAttributeType().getAttributeName().toUpperCase()))
						{
							presP.setAttributeName(getLocalisedValue(presP.getAttributeName(), result));
							presP.setToolTip(getLocalisedValue(presP.getToolTip(),result));
							// The layout's own attribute type is swapped for the connection's
							// definition, so callers see the connection's defaults and flags
							// rather than whatever the layout declared.
							presP.setAttributeType(attrMap.get(presP.getAttributeType().getAttributeName().toUpperCase()));
						}
						else
						{
							throw new ValidationException(
									SemanticsdkconnectinfoexcepMsg.INVALID_PRESENTATION_LAYOUT,
									new Object[] { connectionShortName, adapterClass });
						}
					} // for (SDKConnectionConsumerAttribute presP : groupP.getConnInfoPresentationControls())
				} // for (SDKConnectionConsumerGroup groupP : pageP.getConnInfoConsumerGroups())
			} // for (SDKConnectionConsumerPage pageP : presInfo.getConnInfoConsumerPages())
		} // sdkConnect != null
		return presInfo;
	}

    /**
     * Looks up value as a key in the bundle. A null value passes through as null. A non-null key
     * missing from the bundle throws KEY_NOT_FOUND, so every label in a layout must have a bundle
     * entry.
     */
    private static String getLocalisedValue(String value, Properties prop)
			throws ValidationException 
	{
		if (value != null)
		{
			String localisedValue = prop.getProperty(value); 
			if (localisedValue != null)
			{
				return localisedValue;
			}
			else
			{
			  	throw new ValidationException(SemanticsdkconnectinfoexcepMsg.KEY_NOT_FOUND, new Object[] {value});
			}
		}
		else
		{
			return null;
		}
	}
		
	/*
	 * This function will validate all the generic attributes and throw a ValidationException carrying
	 * the error message received from the appropriate adapter
	 */
	public static boolean validateConnectionAttributes(String connectionType, List<SDKGenericObject> values) throws ValidationException, ConnectionPluginException
	{
		boolean bValidationResult = true;
		
		INFASDKAdapter sdkConnect = getAdapterImpl(connectionType);
		Map<String, Object> valMap = new HashMap<String, Object>();
		
		IMFRuntime imfRuntime = IMFRuntime.getInstance();
		
		// If attribute value is NULL use the default value of the attribute
		// If attribute value is an encrypted value then decrypt the value and set the decrypted value.
		// In all other scenarios use the value as it is.
        ConnectInfo connectInfo = getConnectInfoWrapper(connectionType, "dummy", null);
        Map<String,SDKConnectAttributeType> attrMap = getMapofConnectionAttributes(connectInfo);
		for (SDKGenericObject obj : values)
		{
			Object genericObj = obj.getGenericObj();
			// Lookup is case-insensitive, but valMap keeps the caller's spelling of the name as
			// its key. Values whose names the connection does not define are skipped without
			// error.
			SDKConnectAttributeType attr = attrMap.get(obj.getName().toUpperCase());
			
			if (attr == null)
			{
				continue;
			}
			else if (genericObj == null)
			{
				// A null value is replaced by the attribute's default, so the adapter receives an
				// entry for every known attribute that was sent.
				valMap.put(obj.getName(), attr.getDefaultValue());
				continue;
			}
						
			// Values that are not IMF primitives never reach valMap, so the adapter does not see
			// them.
			if (imfRuntime.isIMFPrimitive(genericObj))
			{
                // Only encrypted attributes of type STRING are decrypted. Other encrypted types
                // are passed through as stored.
                if (attr.isEncrypted()
						&& attr.getAttributeType() == SDKAttributeTypeEnum.STRING)
				{
					String value = decrypt((String) imfRuntime.unboxIMFPrimitive(genericObj));
					valMap.put(obj.getName(), value); // use decrypted value
				}
				else
				{
					valMap.put(obj.getName(), imfRuntime.unboxIMFPrimitive(genericObj)); // use the value as-is
				}

			}
		
		}

		// With no adapter implementation, values are gathered but never validated, and the method
		// still returns true.
		if (sdkConnect != null) 
		{
			String sErrorMsg = null;
			
			// These four arrive as display strings and are converted before the adapter sees them.
			// The keys match exactly, so a value sent under a different case is left unconverted.
			if (valMap.get("quoteChar") != null)
			{
				valMap.put("quoteChar", SDKConnectInfoUtil.mapDisplayStringToEnum((String) valMap.get("quoteChar")));
			}
			if (valMap.get("odbcProvider") != null)
			{
				valMap.put("odbcProvider", SDKConnectInfoUtil.mapDisplayStringToEnum((String) valMap.get("odbcProvider")));
			}
			if (valMap.get("encryptionType") != null)
			{
				valMap.put("encryptionType", SDKConnectInfoUtil.mapDisplayStringToEnum((String) valMap.get("encryptionType")));
			}
			if (valMap.get("isolationLevel") != null)
			{
				valMap.put("isolationLevel", SDKConnectInfoUtil.mapDisplayStringToEnum((String) valMap.get("isolationLevel")));
			}
			
			// The adapter's result is formatted into one message. A null message means validation
			// passed.
			sErrorMsg = SDKConnectInfoUtil.formatErrorMesg(sdkConnect,
					sdkConnect.validateAttributes(valMap),
					connectionType);
			
			if (sErrorMsg != null) 
			{
			    // Error message is not null means validation failed so throw exception
				throw new ValidationException(
						SemanticsdkconnectinfoexcepMsg.VALIDATION_FAILED, new Object[] { (sErrorMsg)});
			} // sErrorMsg != null
			
		}
		
		// Always true. Failure is reported only through ValidationException.
		return bValidationResult;
	}
	
	public static ArrayList<String> getSupportedTypes()
	{
   		 ArrayList<String> connTypes = new ArrayList<String>(); 
       	// Iteration over the ConcurrentHashMap is weakly consistent, and the order of the returned
       	// types is unspecified.
       	for (String connType : connectionMetaClassMapToExtID.keySet()) 
		{
            connTypes.add(connType);
        }
		return connTypes;
	} // getSupportedTypes()
	
	public static ArrayList<String> getAllRegisteredTypes()
	{
		ArrayList<String> connTypes = new ArrayList<String>(); 
		
		connTypes.addAll(extnMgr.getRegisteredAdapters());
		return connTypes;
	} // getAllRegisteredTypes()
	
	/**
	 * Returns the shared static list itself, so any change a caller makes is seen by every later
	 * caller.
	 */
	public static List<ConnectionInfo> getAllConnectionPlugins()
	{
		return connectionInfos;
	}
	
	/**
	 * Builds a new list on each call, with registered plugin connections first and internal
	 * connections after them.
	 */
	public static List<ConnectionInfo> getAllConnectionPlugins(Locale locale)
	{
		List<ConnectionInfo> connInfos = new ArrayList<ConnectionInfo>();
		connInfos.addAll(connMgr.getRegisteredConnectionInfos(locale));
		connInfos.addAll(getAllInternalConnectionInfos(locale)); // return both
        // plugin and in
        // house adapters
		return connInfos;
	}
	
	public Map<String, String> getConnTypeToDisplayNameMap(Locale locale)
            throws ConnectionPluginException {
        Map<String, String> connTypeToConnDispName = new ConcurrentHashMap<String, String>();
        for (String connectionType : extnMgr.getRegisteredAdapters()) {
			INFASDKAdapter sdkConnect = getAdapterImpl(connectionType);
			if (sdkConnect != null) 
			{
				if (sdkConnect.getAdapterInfo() != null) 
				{
                    String localisedValue = null;
                    try {
                        Properties result = sdkConnect
                                .getResourceBundle(sdkConnect.getAdapterInfo()
                                        .getResourceBundleName(), locale);
                        // A missing key falls back to the unlocalised display name, while a
                        // missing bundle drops the adapter from the map entirely. The display name
                        // must be non-null, because ConcurrentHashMap rejects null values.
                        localisedValue = getLocalisedValue(sdkConnect
                                .getAdapterInfo().getConnectionDisplayName(),
                                result);
                    } catch (ValidationException v) {
                        localisedValue = sdkConnect.getAdapterInfo()
                                .getConnectionDisplayName();
                    } catch (MissingResourceException error) {
                        continue;
                    }

					connTypeToConnDispName.put(connectionType,
							localisedValue);
				}
			}
		}
        return connTypeToConnDispName;
    }
	
/**
 * The six native relational metaclasses map to fixed short type names. Migrated connection types
 * map to themselves and are put last, so they win on a key clash.
 */
public Map<String,String> getMetaClassToConnectionTypeMap() {

        Map<String, String> metaclassMap = new HashMap<String, String>();

        metaclassMap.put(OracleNativeConnectInfo.ICLASS
                .getQualifiedName(), "ORACLE");

        metaclassMap.put(DB2NativeConnectInfo.ICLASS
                .getQualifiedName(), "DB2");

        metaclassMap.put(DB2iNativeConnectInfo.ICLASS
                .getQualifiedName(), "DB2I");

        metaclassMap.put(DB2zNativeConnectInfo.ICLASS
                .getQualifiedName(), "DB2Z");

        metaclassMap.put(ODBCNativeConnectInfo.ICLASS
                .getQualifiedName(), "ODBC");

        metaclassMap.put(SQLServerNativeConnectInfo.ICLASS
                .getQualifiedName(), "SQLSERVER");

        for (String ctype : connectionMetaClassMapToExtID.keySet()) {
            metaclassMap.put(ctype, ctype);
        }
        return metaclassMap;
    }
    
    /**
     * "defaultAttributes" and "annotations" always count as present, even for a null list. Other
     * names are matched case-insensitively.
     */
    private static boolean checkForAttr(List<SDKConnectAttributeType> attrList,
            String name) {
        if (name.equalsIgnoreCase("defaultAttributes")
                || name.equalsIgnoreCase("annotations")) {
            return true;
        }

        if (attrList != null) {
            for (SDKConnectAttributeType type : attrList) {
                if (type.getAttributeName().equalsIgnoreCase(name))
                    return true;
            }
        }
        return false;
    }

}
