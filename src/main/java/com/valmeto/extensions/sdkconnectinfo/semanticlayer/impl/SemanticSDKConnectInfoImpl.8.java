package com.valmeto.extensions.sdkconnectinfo.semanticlayer.impl;
import com.valmeto.adapter.sdk.commonsdk.extensionpointmgr.ConnectionInfo;
import com.valmeto.common.connectinfo.semanticlayer.ValidationException;
import com.valmeto.extensions.sdkconnectinfo.semanticlayer.exceptions.ConnectionPluginException;
import com.valmeto.extensions.sdkconnectinfo.utils.SDKConnectInfoUtil;
import com.valmeto.imf.icore.primitives.IDouble;
import com.valmeto.imf.icore.primitives.IFloat;
import com.valmeto.imf.icore.primitives.IInteger;
import com.valmeto.imf.icore.primitives.ILong;
import com.valmeto.imf.icore.primitives.IShort;
import com.valmeto.imf.icore.primitives.IString;
import com.valmeto.imf.icore.primitives.impl.IStringImpl;
import com.valmeto.imf.icore.primitives.impl.PrimitivesIFactoryImpl;
import com.valmeto.metadata.common.connectinfo.ConnectInfo;
import com.valmeto.metadata.common.description.Description;
import com.valmeto.metadata.common.description.impl.DescriptionImpl;
import com.valmeto.metadata.infasdk.connectinfo.ConnectinfoIFactory;
import com.valmeto.metadata.infasdk.connectinfo.SDKAdapterTypeEnum;
import com.valmeto.metadata.infasdk.connectinfo.SDKGenericObject;
import com.valmeto.sdk.adapter.connection.INFASDKAdapter;
import com.valmeto.sdk.adapter.connection.SDKAdapterInfo;
import com.valmeto.sdk.adapter.connection.SDKAttributeTypeEnum;
import com.valmeto.sdk.adapter.connection.SDKConnectAttributeType;
import com.valmeto.sdk.adapter.connection.SDKConnectInfoAttributeTypes;
import com.valmeto.sdk.adapter.connection.SDKConnectionConsumerAttribute;
import com.valmeto.sdk.adapter.connection.SDKConnectionConsumerGroup;
import com.valmeto.sdk.adapter.connection.SDKConnectionConsumerPage;
import com.valmeto.sdk.adapter.connection.SDKConsumerTypeEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class SemanticSDKConnectInfoImpl {

    /**
     * Shared by all instances, so every lookup method below sees the same registered connections.
     */
    private static final List<ConnectionInfo> connectionInfos = new ArrayList<>();

    
    /**
     * Range checks are inclusive and run only when both bounds are modeled as IInteger. A null
     * attribute type, or a missing or differently typed bound, skips the check and the value is
     * accepted.
     */
    private static void validateInteger(com.valmeto.metadata.infasdk.connectinfo.SDKConnectAttributeType currAttrType, int intVal,
            String optionName) throws ValidationException {
        if (currAttrType != null && currAttrType.getMinRangeValue() instanceof IInteger
                && currAttrType.getMaxRangeValue() instanceof IInteger) {
            int minValue = ((IInteger) currAttrType.getMinRangeValue()).getValue();
            int maxValue = ((IInteger) currAttrType.getMaxRangeValue()).getValue();

            if (intVal < minValue || intVal > maxValue) {
                throw new ValidationException(
                        SemanticsdkconnectinfoexcepMsg.INVALID_OPTION_NAME_VALUE,
                        new Object[] {optionName});
            }
        }
    }

    /**
     * Same rule as validateInteger, with IFloat bounds. With min 0.5 and max 2.0, both 0.5 and 2.0
     * pass and 2.01 throws.
     */
    private static void validateFloat(com.valmeto.metadata.infasdk.connectinfo.SDKConnectAttributeType currAttrType, float floatVal,
            String optionName) throws ValidationException {
        if (currAttrType != null && currAttrType.getMinRangeValue() instanceof IFloat
                && currAttrType.getMaxRangeValue() instanceof IFloat) {
            float minValue = ((IFloat) currAttrType.getMinRangeValue()).getValue();
            float maxValue = ((IFloat) currAttrType.getMaxRangeValue()).getValue();

            if (floatVal < minValue || floatVal > maxValue) {
                throw new ValidationException(
                        SemanticsdkconnectinfoexcepMsg.INVALID_OPTION_NAME_VALUE,
                        new Object[] {optionName});
            }
        }
    }

    /**
     * Same rule as validateInteger, with IDouble bounds.
     */
    private static void validateDouble(com.valmeto.metadata.infasdk.connectinfo.SDKConnectAttributeType currAttrType, double doubVal,
            String optionName) throws ValidationException {
        if (currAttrType != null && currAttrType.getMinRangeValue() instanceof IDouble
                && currAttrType.getMaxRangeValue() instanceof IDouble) {
            double minValue = ((IDouble) currAttrType.getMinRangeValue()).getValue();
            double maxValue = ((IDouble) currAttrType.getMaxRangeValue()).getValue();

            if (doubVal < minValue || doubVal > maxValue) {
                throw new ValidationException(
                        SemanticsdkconnectinfoexcepMsg.INVALID_OPTION_NAME_VALUE,
                        new Object[] {optionName});
            }
        }
    }

    /**
     * Same rule as validateInteger, with ILong bounds.
     */
    private static void validateLong(com.valmeto.metadata.infasdk.connectinfo.SDKConnectAttributeType currAttrType, long longVal,
            String optionName) throws ValidationException {
        if (currAttrType != null && currAttrType.getMinRangeValue() instanceof ILong
                && currAttrType.getMaxRangeValue() instanceof ILong) {
            long minValue = ((ILong) currAttrType.getMinRangeValue()).getValue();
            long maxValue = ((ILong) currAttrType.getMaxRangeValue()).getValue();

            if (longVal < minValue || longVal > maxValue) {
                throw new ValidationException(
                        SemanticsdkconnectinfoexcepMsg.INVALID_OPTION_NAME_VALUE,
                        new Object[] {optionName});
            }
        }
    }

    /**
     * Same rule as validateInteger, with IShort bounds.
     */
    private static void validateShort(com.valmeto.metadata.infasdk.connectinfo.SDKConnectAttributeType currAttrType, short shortVal,
            String optionName) throws ValidationException {
        if (currAttrType != null && currAttrType.getMinRangeValue() instanceof IShort
                && currAttrType.getMaxRangeValue() instanceof IShort) {
            short minValue = ((IShort) currAttrType.getMinRangeValue()).getValue();
            short maxValue = ((IShort) currAttrType.getMaxRangeValue()).getValue();

            if (shortVal < minValue || shortVal > maxValue) {
                throw new ValidationException(
                        SemanticsdkconnectinfoexcepMsg.INVALID_OPTION_NAME_VALUE,
                        new Object[] {optionName});
            }
        }
    }

    /**
     * Wraps a plain Java value in the matching modeled primitive. Returns null for an empty
     * String, for null and for any type not listed, so callers may get null even when the input
     * was non-null.
     */
    private Object getModeledPrimitiveObject(Object primitiveObj) {
        Object modeledObj = null;

        if (primitiveObj instanceof String) {
            if (!((String) primitiveObj).isEmpty()) {
                modeledObj = PrimitivesIFactoryImpl.I_INSTANCE
                        .createIString((String) primitiveObj);
            }
        } else if (primitiveObj instanceof Integer) {
            modeledObj = PrimitivesIFactoryImpl.I_INSTANCE.createIInteger((Integer) primitiveObj);
        } else if (primitiveObj instanceof Float) {
            modeledObj = PrimitivesIFactoryImpl.I_INSTANCE.createIFloat((Float) primitiveObj);
        } else if (primitiveObj instanceof Boolean) {
            modeledObj = PrimitivesIFactoryImpl.I_INSTANCE.createIBoolean((Boolean) primitiveObj);
        } else if (primitiveObj instanceof Double) {
            modeledObj = PrimitivesIFactoryImpl.I_INSTANCE.createIDouble((Double) primitiveObj);
        } else if (primitiveObj instanceof Long) {
            modeledObj = PrimitivesIFactoryImpl.I_INSTANCE.createILong((Long) primitiveObj);
        } else if (primitiveObj instanceof Short) {
            modeledObj = PrimitivesIFactoryImpl.I_INSTANCE.createIShort((Short) primitiveObj);
        } else if (primitiveObj instanceof Character) {
            modeledObj = PrimitivesIFactoryImpl.I_INSTANCE
                    .createICharacter((Character) primitiveObj);
        } else if (primitiveObj instanceof Byte) {
            modeledObj = PrimitivesIFactoryImpl.I_INSTANCE.createIByte((Byte) primitiveObj);
        } else if (primitiveObj instanceof Enum) {
            // An enum is stored by its toString() as an IString, not as a modeled enum.
            modeledObj = PrimitivesIFactoryImpl.I_INSTANCE
                    .createIString(primitiveObj.toString());
        }

        return modeledObj;
    }

    /**
     * Converts the adapter's attribute description into the modeled SDKConnectInfoAttributeTypes.
     * The adapter type comes from the adapter info when it exists. Otherwise it comes from a few
     * fixed connection type names.
     */
    public com.valmeto.metadata.infasdk.connectinfo.SDKConnectInfoAttributeTypes getINFAConnectionAttributes(
            String connectionType) throws ValidationException, ConnectionPluginException {
        
        SDKConnectInfoAttributeTypes attrTypes = 
                getConnectionAttributes(connectionType);

        com.valmeto.metadata.infasdk.connectinfo.SDKConnectInfoAttributeTypes
                                         infaAttrTypes = ConnectinfoIFactory.I_INSTANCE
                                                     .createSDKConnectInfoAttributeTypes();

        SDKAdapterInfo adpInfo = getAdapterInfo(connectionType);

        if (adpInfo != null) {
            switch (adpInfo.getAdapterType()) {
                case RELATIONAL:
                    infaAttrTypes.setAdapterType(SDKAdapterTypeEnum.RELATIONAL);
                    break;
                case ENTERPRISE_APP:
                    infaAttrTypes.setAdapterType(SDKAdapterTypeEnum.ENTERPRISE_APP);
                    break;
                case NON_RELATIONAL:
                    infaAttrTypes.setAdapterType(SDKAdapterTypeEnum.NON_RELATIONAL);
                    break;
                default:
                    infaAttrTypes.setAdapterType(SDKAdapterTypeEnum.NONE);
            }
            infaAttrTypes.setConnectionType(connectionType);

            Description description = new DescriptionImpl();
            description.setBody(adpInfo.getConnectionTypeDesc());
            infaAttrTypes.getAnnotations().add(description);

        } else if (connectionType.equalsIgnoreCase("SEQ")
                || connectionType.equalsIgnoreCase("IMS")
                || connectionType.equalsIgnoreCase("VSAM")) {
            // This fallback runs only when no adapter info is found. In that case the connection
            // type and description annotation are not set. Names other than those listed here
            // leave the adapter type unset.
            infaAttrTypes.setAdapterType(SDKAdapterTypeEnum.NON_RELATIONAL);
        } else if (connectionType.equalsIgnoreCase(
                "WEB SERVICES") || (connectionType.equalsIgnoreCase("SAP"))) {
            infaAttrTypes.setAdapterType(SDKAdapterTypeEnum.ENTERPRISE_APP);
        }
        // attrTypes is dereferenced on every path, so getConnectionAttributes must return a value
        // for any type that reaches here.
        infaAttrTypes.setConnectionMetaClass(attrTypes.getConnectionMetaClass());

        for (SDKConnectAttributeType attrType : attrTypes.getConnAttributeTypes()) {
            com.valmeto.metadata.infasdk.connectinfo.SDKConnectAttributeType
                                             infaAttrType = ConnectinfoIFactory.I_INSTANCE
                                                              .createSDKConnectAttributeType();
            // The attribute is added to the list before it is populated. This works because the
            // list holds this same object, so the setters below are still visible through it.
            infaAttrTypes.getConnAttributeTypes().add(infaAttrType);
            infaAttrType.setName(attrType.getAttributeName());
            infaAttrType.setAttrCLIDisplayName(attrType.getAttributeCLIDisplayName());

            if (attrType.getAttributeDescription() != null) {
                Description description = new DescriptionImpl();
                description.setBody(attrType.getAttributeDescription());
                infaAttrType.getAnnotations().add(description);
            }

            infaAttrType.setEncrypted(attrType.isEncrypted());
            infaAttrType.setMandatory(attrType.isMandatory());
            infaAttrType.setMaxLength(attrType.getMaxLength());
            infaAttrType.setMaxOccurs(attrType.getMaxOccursValue());
            infaAttrType.setMinLength(attrType.getMinLength());
            infaAttrType.setMinOccurs(attrType.getMinOccursValue());
            infaAttrType.setGenericAttr(attrType.isGenericAttribute());
            infaAttrType.setSize(attrType.getSize());

            Object defVal = attrType.getDefaultValue();

            // A default that maps to nothing, such as an empty String, is stored as null.
            if (defVal != null) {
                infaAttrType.setDefaultValue(getModeledPrimitiveObject(defVal));
            }

            Object maxRangeVal = attrType.getMaxRangeValue();

            if (maxRangeVal != null) {
                infaAttrType.setMaxRangeValue(getModeledPrimitiveObject(maxRangeVal));
            }

            Object minRangeVal = attrType.getMinRangeValue();

            if (minRangeVal != null) {
                infaAttrType.setMinRangeValue(getModeledPrimitiveObject(minRangeVal));
            }

            List<Object> validList = attrType.getValidList();

            if (validList != null) {
                if (!validList.isEmpty()) {
                    for (Object obj : validList) {
                        // Every valid-list entry must be a String. The cast fails on any other
                        // element type, and an empty list adds nothing.
                        IStringImpl str = (IStringImpl) (IString.ICLASS.create());
                        str.setValue((String) obj);
                        infaAttrType.getValidList().add(str);
                    }
                }
            }

            // Only STRING is split by size. Non-encrypted sizes map as follows: 256 gives STRING,
            // 300 gives STRING_MED, 5000 gives STRING_MED, and 6000 gives STRING_LARGE.
            switch(attrType.getAttributeType()) {
                case STRING:
                    if (attrType.isEncrypted()) {
                        // An encrypted string becomes STRING_ENCRYPTED only up to size 256. Above
                        // that, no type is set on the attribute.
                        if (attrType.getSize() <= 256) {
                            infaAttrType
                              .setType(
                                  com.valmeto.metadata.infasdk.connectinfo.SDKAttributeTypeEnum
                                             .STRING_ENCRYPTED);
                        }
                    } else {
                        if (attrType.getSize() <= 256) {
                            infaAttrType
                             .setType(
                                 com.valmeto.metadata.infasdk.connectinfo.SDKAttributeTypeEnum
                                             .STRING);
                        } else if (attrType.getSize() <= 5000) {
                            infaAttrType
                            .setType(
                                com.valmeto.metadata.infasdk.connectinfo.SDKAttributeTypeEnum
                                             .STRING_MED);
                        } else {
                           infaAttrType
                            .setType(
                                com.valmeto.metadata.infasdk.connectinfo.SDKAttributeTypeEnum
                                             .STRING_LARGE);
                        }
                    }
                    break;
                case INTEGER:
                    infaAttrType
                    .setType(com.valmeto.metadata.infasdk.connectinfo.SDKAttributeTypeEnum
                             .INTEGER);
                    break;
                case FLOAT:
                    infaAttrType
                    .setType(com.valmeto.metadata.infasdk.connectinfo.SDKAttributeTypeEnum
                             .FLOAT);
                    break;
                case DOUBLE:
                    infaAttrType
                    .setType(com.valmeto.metadata.infasdk.connectinfo.SDKAttributeTypeEnum
                             .DOUBLE);
                    break;
                case LONG:
                    infaAttrType
                    .setType(com.valmeto.metadata.infasdk.connectinfo.SDKAttributeTypeEnum
                             .LONG);
                    break;
                case SHORT:
                    infaAttrType
                    .setType(com.valmeto.metadata.infasdk.connectinfo.SDKAttributeTypeEnum
                             .SHORT);
                    break;
                case CHARACTER:
                    infaAttrType
                    .setType(com.valmeto.metadata.infasdk.connectinfo.SDKAttributeTypeEnum
                             .CHARACTER);
                    break;
                case BOOLEAN:
                    infaAttrType
                    .setType(com.valmeto.metadata.infasdk.connectinfo.SDKAttributeTypeEnum
                             .BOOLEAN);
                    break;
                case BYTE:
                    infaAttrType
                    .setType(com.valmeto.metadata.infasdk.connectinfo.SDKAttributeTypeEnum
                             .BYTE);
                    break;
                default:
                    infaAttrType
                    .setType(com.valmeto.metadata.infasdk.connectinfo.SDKAttributeTypeEnum
                             .NONE);
            }
        }
        return infaAttrTypes;
    }

    /**
     * Lets the adapter recompute its consumer presentation from the current values. Returns null
     * when no adapter is registered for the connection type or when the adapter itself returns
     * null.
     */
    public List<Object> getSDKConnectInfoUpdatedConsumerInfo(String connectionType,
        Map<String, Object> valMap, SDKConsumerTypeEnum consumerType, Locale locale)
                throws ValidationException, ConnectionPluginException {

        INFASDKAdapter sdkConnect = SemanticSDKConnectInfoImpl
                .getAdapterImpl(connectionType);
        List<Object> updatedObjs = null;

        if (sdkConnect != null) {
            // The connection name is a placeholder. This ConnectInfo is built only to list the
            // attribute types for the lookup below.
            ConnectInfo connectInfo = 
                    SemanticSDKConnectInfoImpl.getConnectInfoWrapper(connectionType, 
                        "dummy", null);

            Set<String> attrNames = valMap.keySet();
            Map<String, Object> newValMap = new HashMap<String, Object>();
            Map<String, SDKConnectAttributeType> attrMap =
                    SemanticSDKConnectInfoImpl
                    .getMapofConnectionAttributes(connectInfo);

            for (String attrName : attrNames) {
                // Incoming names are matched case-insensitively by upper-casing them against
                // attrMap. Names that match no attribute are dropped and never reach the adapter.
                SDKConnectAttributeType attr = attrMap.get(attrName.toUpperCase());
                
                if (attr == null) {
                    continue;
                }

                // A key present with a null value is replaced by the attribute's default, which
                // may itself be null.
                if (valMap.get(attrName) == null) {
                    newValMap.put(attrName, attr.getDefaultValue());
                } else {
                    // Encrypted string values are decrypted here so the adapter works on plain
                    // text. They are encrypted again on the returned attributes below, so the
                    // caller only ever sees the encrypted form.
                    if (attr.isEncrypted()
                            && attr.getAttributeType() == SDKAttributeTypeEnum.STRING) {
                        String decryptedVal = decrypt(((String) valMap.get(attrName)));
                        newValMap.put(attrName, decryptedVal);
                    } else {
                        newValMap.put(attrName, valMap.get(attrName));
                    }
                }
            }

            // These four keys are matched by exact case, unlike the upper-cased lookup above.
            // Their values must be Strings, and are turned from display text into the adapter's
            // enum form before the adapter sees them.
            if (newValMap.get("quoteChar") != null) {
                newValMap.put("quoteChar",
                        SDKConnectInfoUtil.mapDisplayStringToEnum(
                                (String) newValMap.get("quoteChar")));
            }

            if (newValMap.get("odbcProvider") != null) {
                newValMap.put("odbcProvider",
                        SDKConnectInfoUtil.mapDisplayStringToEnum(
                                        (String) newValMap.get("odbcProvider")));
            }

            if (newValMap.get("encryptionType") != null) {
                newValMap.put("encryptionType",
                        SDKConnectInfoUtil.mapDisplayStringToEnum(
                                        (String) newValMap.get("encryptionType")));
            }

            if (newValMap.get("isolationLevel") != null) {
                newValMap.put("isolationLevel",
                        SDKConnectInfoUtil.mapDisplayStringToEnum(
                                        (String) newValMap.get("isolationLevel")));
            }

            updatedObjs = sdkConnect.getConnectInfoUpdatedConsumerInfo(newValMap, consumerType);

            if (updatedObjs != null) {
                // Validation, localisation and re-encryption all happen only inside this block. If
                // the adapter has no adapter info, its objects are returned unchanged, and
                // encrypted attribute values come back as the adapter set them.
                if (sdkConnect.getAdapterInfo() != null) {
                    Properties result = sdkConnect
                            .getResourceBundle(
                                sdkConnect.getAdapterInfo().getResourceBundleName(), locale);

                    for (Object obj : updatedObjs) {
                        if (obj instanceof SDKConnectionConsumerAttribute) {
                            SDKConnectionConsumerAttribute attrPres =
                                    ((SDKConnectionConsumerAttribute) obj);

                            // Every returned attribute must carry an attribute type whose name is
                            // one of this connection's attributes. A null type or an unknown name
                            // rejects the whole update.
                            if (attrPres != null && attrPres.getAttributeType() != null) {
                                if (!attrMap.containsKey(
                                    attrPres.getAttributeType().getAttributeName()
                                            .toUpperCase())) {
                                    throw new ValidationException(
                                            SemanticsdkconnectinfoexcepMsg
                                            .INVALID_PRESENTATION_UPDATE,
                                            new Object[0]);
                                }
                            } else {
                                throw new ValidationException(
                                        SemanticsdkconnectinfoexcepMsg
                                        .INVALID_PRESENTATION_UPDATE,
                                        new Object[0]);
                            }

                            // Labels are localised only when a resource bundle was found for the
                            // locale. Otherwise they keep the adapter's text.
                            if (result != null) {
                                attrPres.setAttributeName(getLocalisedValue(
                                        attrPres.getAttributeName(), result));
                                attrPres.setToolTip(
                                        getLocalisedValue(attrPres.getToolTip(), result));
                            }

                            SDKConnectAttributeType att = attrPres.getAttributeType();

                            // Only non-null encrypted STRING values are re-encrypted. att is the
                            // same object reached through obj on the next line.
                            if (att.isEncrypted()
                                    && att.getAttributeType() == SDKAttributeTypeEnum.STRING) {
                                if (att.getAttributeValue() != null) {
                                    String encryptedVal = 
                                            encrypt((String) att.getAttributeValue());
                                    ((SDKConnectionConsumerAttribute) obj)
                                    .getAttributeType().setAttributeValue(encryptedVal);
                                }
                            }
                        } else if (obj instanceof SDKConnectionConsumerGroup) {
                            SDKConnectionConsumerGroup attrGrp =
                                    (SDKConnectionConsumerGroup) obj;

                            if (result != null) {
                                attrGrp.setGroupName(getLocalisedValue(attrGrp.getGroupName(),
                                        result));
                                attrGrp.setGroupTitle(
                                        getLocalisedValue(attrGrp.getGroupTitle(), result));
                                attrGrp.setGroupTooltip(
                                        getLocalisedValue(attrGrp.getGroupToolTip(), result));
                                attrGrp.setGroupDescription(
                                        getLocalisedValue(attrGrp.getGroupDescription(), result));
                            }
                        } else if (obj instanceof SDKConnectionConsumerPage) {
                            SDKConnectionConsumerPage attrPage = (SDKConnectionConsumerPage) obj;

                            if (result != null) {
                                attrPage.setPageName(getLocalisedValue(attrPage.getPageName(),
                                        result));
                                attrPage.setPageDescription(
                                    getLocalisedValue(attrPage.getPageDescription(), result));
                            }
                        }
                    }
                }
            }
        }

        return updatedObjs;
    }

    /**
     * Builds a connection from the modeled attribute types and then applies the given values. When
     * no ConnectInfo can be created, it returns null and the values are not applied.
     */
    public ConnectInfo createConnectionInstance(
            String connectionType, String connectionName, List<SDKGenericObject> values)
            throws ValidationException, ConnectionPluginException {
        ConnectInfo connectInfo = getConnectInfo(
                connectionType, connectionName,
                getINFAConnectionAttributes(connectionType));

        if (connectInfo != null) {
            updateProperties(values, connectInfo);
        }

        return connectInfo;
    }

    /**
     * Resolves a short name to its meta class in the shared registered list, and the first match
     * wins. The vendor filter applies only when vendorId is non-empty. Without a match, the input
     * is returned unchanged.
     */
    public String getConnectionType(String vendorId, String connectionType) {
        for (ConnectionInfo connectionInfo : connectionInfos)  {
            if (vendorId != null && vendorId.length() != 0) {
                if (!connectionInfo.getVendorId().equalsIgnoreCase(vendorId)) {
                    continue;
                }
            }
            
            if (connectionInfo.getShortName().equalsIgnoreCase(connectionType)) {
                return connectionInfo.getMetaClass();
            }
        }

        return connectionType;
    }

    /**
     * Looks up by meta class in the registered list first, then by short name in the internal
     * list. Returns an empty String, never null, when nothing matches or the input is null.
     */
    public String getVendorIdByConnectionType(String connectionType) {
        if (connectionType != null) {
            for (ConnectionInfo connectionInfo : connectionInfos)  {
                if (connectionInfo.getMetaClass() != null) {
                    if (connectionInfo.getMetaClass().equalsIgnoreCase(connectionType)) {
                        return connectionInfo.getVendorId();
                    }
                }
            }

            for (ConnectionInfo connectionInfo : getAllInternalConnectionInfos())  {
                if (connectionInfo.getShortName() != null) {
                    if (connectionInfo.getShortName().equalsIgnoreCase(connectionType)) {
                        return connectionInfo.getVendorId();
                    }
                }
            }
        }

        return "";
    }

    /**
     * Reverse of getConnectionType for registered connections. Returns the input unchanged,
     * including null, when no meta class matches.
     */
    public String getConnectionShortNameByConnectionType(String connectionType) {
        if (connectionType != null) {
            for (ConnectionInfo connectionInfo : connectionInfos)  {
                if (connectionInfo.getMetaClass() != null) {
                    if (connectionInfo.getMetaClass().equalsIgnoreCase(connectionType)) {
                        return connectionInfo.getShortName();
                    }
                }
            }
        }

        return connectionType;
    }

}
