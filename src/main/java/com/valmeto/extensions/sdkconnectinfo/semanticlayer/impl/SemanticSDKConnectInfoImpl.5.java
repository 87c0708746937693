package com.valmeto.extensions.sdkconnectinfo.semanticlayer.impl;

import com.valmeto.common.connectinfo.semanticlayer.ConnectinfoMsg;
import com.valmeto.common.connectinfo.semanticlayer.ValidationException;
import com.valmeto.extensions.sdkconnectinfo.semanticlayer.exceptions.ConnectionPluginException;
import com.valmeto.extensions.sdkconnectinfo.utils.SDKConnectInfoUtil;
import com.valmeto.imf.icore.IClass;
import com.valmeto.imf.icore.ICoreDatatypes;
import com.valmeto.imf.icore.IMFRuntime;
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
import com.valmeto.metadata.relational.connectinfo.DB2iNativeConnectInfo;
import com.valmeto.metadata.relational.connectinfo.DB2zNativeConnectInfo;
import com.valmeto.metadata.relational.connectinfo.PWXMetaConnectInfo;
import com.valmeto.metadata.seed.platform.CodePages;
import com.valmeto.sdk.adapter.connection.INFASDKAdapter;
import com.valmeto.sdk.adapter.connection.SDKAttributeTypeEnum;
import com.valmeto.sdk.adapter.connection.SDKConnectAttributeType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SemanticSDKConnectInfoImpl {


    public static void updateProperties(List<SDKGenericObject> values, ConnectInfo connectInfo) throws ValidationException, ConnectionPluginException
	{
		INFASDKAdapter sdkConnect = SemanticSDKConnectInfoImpl.getAdapterImpl(connectInfo.getConnectionType());
		Map<String,Object> valMap = new HashMap<String,Object>();
		IMFRuntime imfRuntime = IMFRuntime.getInstance();
        Map<String,SDKConnectAttributeType> attrs = getMapofConnectionAttributes(connectInfo);
		for(SDKGenericObject obj : values)
		{
            Object genericObj = obj.getGenericObj();
            // The attribute map is keyed by upper-cased name, but valMap keeps the name as given.
            // Options with no matching attribute are dropped, and a repeated name keeps the last
            // value.
            SDKConnectAttributeType attr = attrs.get(obj.getName().toUpperCase());
            if(attr == null)
                continue;
			if(genericObj != null) {
                // A non-null value that is not an IMF primitive adds no entry to valMap. The else
                // below pairs with the encryption test, not with this one.
                if (imfRuntime.isIMFPrimitive(genericObj))
                    if (attr.isEncrypted() && attr.getAttributeType() == SDKAttributeTypeEnum.STRING){
						// The plain text is what validateAttributes sees. It is encrypted again
						// when applied, unless the target property is sensitive.
						String value = decrypt((String) imfRuntime.unboxIMFPrimitive(genericObj));
						valMap.put(obj.getName(), value);
					}
                    else
                        valMap.put(obj.getName(), imfRuntime.unboxIMFPrimitive(genericObj));
			}else {
                // A null value stands for the attribute's default.
                valMap.put(obj.getName(), attr.getDefaultValue());
            }
		}
		if(sdkConnect != null)
		{
			String sErrorMsg = null;
			// These four keys are matched case-sensitively and must hold Strings. Their display
			// strings are turned into enum form before validation.
			if(valMap.get("quoteChar")!=null)
			{
				String sCharValue = (String)valMap.get("quoteChar");
				valMap.put("quoteChar", SDKConnectInfoUtil.mapDisplayStringToEnum(sCharValue));
			}
			if(valMap.get("odbcProvider")!=null)
			{
				String sODBCValue = (String)valMap.get("odbcProvider");
				valMap.put("odbcProvider", SDKConnectInfoUtil.mapDisplayStringToEnum(sODBCValue));
			}
			if(valMap.get("encryptionType")!=null) 
			{
				String encryptType = (String)valMap.get("encryptionType");
				valMap.put("encryptionType", SDKConnectInfoUtil.mapDisplayStringToEnum(encryptType));
			}
			if(valMap.get("isolationLevel")!=null)
			{
				String sIsoLvlValue = (String)valMap.get("isolationLevel");
				valMap.put("isolationLevel", SDKConnectInfoUtil.mapDisplayStringToEnum(sIsoLvlValue));
			}
			SemanticSDKConnectInfoImpl.getMetadataConnectionString(sdkConnect, connectInfo, valMap);
			// A null message means the adapter accepted every attribute. Anything else aborts
			// before connectInfo is changed.
			sErrorMsg = SDKConnectInfoUtil.formatErrorMesg(sdkConnect,sdkConnect.validateAttributes(valMap), connectInfo.getConnectionType());
			if(sErrorMsg != null)
				throw new ValidationException(SemanticsdkconnectinfoexcepMsg.VALIDATION_FAILED,new Object[]{sErrorMsg});
		}

        // This collects every property of connectInfo, plus selected properties of its
        // metadataConnectivity object, so that option names such as hostname or port find a
        // property in the overload below.
        List<IProperty> propList = new ArrayList<IProperty>();
        propList.addAll(ObjectUtils.getMetaClass(connectInfo).getAllProperties(true));
        // If the value is not a PWXMetaConnectInfo, it is cast to JDBCConnectInfo. This includes a
        // null value, which fails the instanceof test.
        IProperty jProp = ObjectUtils.getMetaClass(connectInfo).getProperty("metadataConnectivity");
        if(jProp != null) {
            if(ObjectUtils.getPropertyValue(connectInfo, jProp) instanceof PWXMetaConnectInfo){
                PWXMetaConnectInfo pwxMetaConn = (PWXMetaConnectInfo)ObjectUtils.getPropertyValue(connectInfo, jProp);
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
                JDBCConnectInfo jConn = (JDBCConnectInfo)ObjectUtils.getPropertyValue(connectInfo, jProp);
                jProp = ObjectUtils.getMetaClass(jConn).getProperty("dataStoreType");
				propList.add(jProp);
				jProp = ObjectUtils.getMetaClass(jConn).getProperty("connectionString");
                propList.add(jProp);
            }
        }
        updateProperties(valMap,connectInfo,propList);
	}


    // Applies each option value to the connection info: default attributes, description, code page,
    // a matching property from propList, the model extension, or the connection attribute list.
    private static void updateProperties(Map<String,Object> valMap, ConnectInfo connectInfo, List<IProperty> propList) throws ValidationException, ConnectionPluginException
	{
        INFASDKAdapter sdkConnect = SemanticSDKConnectInfoImpl.getAdapterImpl(connectInfo.getConnectionType());
        Map<String,SDKConnectAttributeType> attrsMap = getMapofConnectionAttributes(connectInfo);
		// valMap is a HashMap, so options are applied in no fixed order. Where two options end up
		// on the same target, the last one visited wins. One example is connectString renamed to
		// connectionString next to a real connectionString entry.
		Iterator iter=valMap.entrySet().iterator();

		while(iter.hasNext()) {
			Map.Entry entry=(Map.Entry)iter.next();
			String optionName = ((String)entry.getKey());
			Object value = entry.getValue();
			if(optionName.equalsIgnoreCase("usePool"))
			{
				connectInfo.getDefaultAttributes().setUsePool((Boolean)value);
				continue;
			}
			else if(optionName.equalsIgnoreCase("poolSize"))
			{
				connectInfo.getDefaultAttributes().setPoolSize((Integer)value);
				continue;
			}
			else if(optionName.equalsIgnoreCase("maxIdelTime") || optionName.equalsIgnoreCase("maxIdleTime"))
			{
				connectInfo.getDefaultAttributes().setMaxIdelTime((Integer)value);
				continue;
			}
			else if(optionName.equalsIgnoreCase("minConnections"))
			{
				connectInfo.getDefaultAttributes().setMinConnections((Integer)value);
				continue;
			}
			else if(optionName.equalsIgnoreCase("description"))
			{
				List<Annotation> aList = connectInfo.getAnnotations();
				boolean IsDescription = false;
				// Every Description annotation gets the new body. A new one is added only when
				// none exists.
				for(Annotation objDesc :aList) {
					if(objDesc instanceof Description) {
						IsDescription = true;
						((Description)objDesc).setBody((String)value);
					}
				}
				if(!IsDescription) {
					Description descObj = new DescriptionImpl();
					descObj.setBody((String)value);
					connectInfo.getAnnotations().add(descObj);
				}
				continue;
			}
			else if(optionName.equalsIgnoreCase("codePage"))
			{
				List<CodePage> codePages = CodePages.codepagesystem.getCodePages();
				// The first code page whose name or description matches, ignoring case, is used.
				// With no match, the code page is left as it was and no error is raised.
				for(CodePage codePage : codePages)
				{
					if(codePage.getName().equalsIgnoreCase((String)value) ||
							DescriptionUtils.INSTANCE.getDescription(codePage).equalsIgnoreCase((String)value))
					{
						// SDKConnectInfo keeps its code page on the model extension, not on
						// itself.
						if(connectInfo instanceof SDKConnectInfo)
							ObjectUtils.setPropertyValue(((SDKConnectInfo)connectInfo).getSdkConnectInfoModelExtension(),
									ObjectUtils.getMetaClass(((SDKConnectInfo)connectInfo).getSdkConnectInfoModelExtension()).getProperty("codePage"), codePage);
						else
							ObjectUtils.setPropertyValue(connectInfo, ObjectUtils.getMetaClass(connectInfo).getProperty("codePage"), codePage);
						break;
					}
				}
				continue;
			}
			else
			{
				IProperty prop = null;
				// The first case-insensitive match wins. The properties of connectInfo come before
				// the ones appended from metadataConnectivity, so a property such as dataStoreType
				// resolves to connectInfo's own property when it has one.
				for(IProperty connProp : propList)
				{
					if(connProp.getName().equalsIgnoreCase(optionName))
					{
						prop = connProp;
						break;
					}
				}

				if(prop != null)
				{
					IType type = prop.getType();
					if(type.isEnum())
					{
						IEnumerationImpl enumType = (IEnumerationImpl)type;
						try {
							Class<?> clazz = Class.forName(enumType.getQualifiedName());
							for(Object enumCnst : clazz.getEnumConstants())
							{
								// Constants are matched by toString, ignoring case. With no match
								// the property is left unchanged, while the extension branch below
								// throws.
								if(enumCnst.toString().equalsIgnoreCase((String)value))
								{
									ObjectUtils.setPropertyValue(connectInfo, prop, enumCnst);
									break;
								}
							}
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
						}
					}
					else if(type == ICoreDatatypes.I_STRING)
					{
						String strVal = (String)value;
						if((attrsMap != null) && attrsMap.get(optionName.toUpperCase()) != null){
                            SDKConnectAttributeType attr = attrsMap.get(optionName.toUpperCase());
                            // An encrypted attribute is stored encrypted only when the property is
                            // not marked sensitive.
                            if(attr.isEncrypted())
                                if(!prop.isSensitive())
                                    strVal = encrypt((String) value);

                        }
						// For DB2 i and z, the PWX-only names listed here are never written to
						// connectInfo itself. Non-empty values of the names below are copied to
						// the PWXMetaConnectInfo instead.
						if(connectInfo instanceof DB2iNativeConnectInfo || connectInfo instanceof DB2zNativeConnectInfo) {
							if (!(optionName.equalsIgnoreCase("dataStoreType") || optionName.equalsIgnoreCase("compress") ||
									optionName.equalsIgnoreCase("dbName") || optionName.equalsIgnoreCase("dbType") ||
									optionName.equalsIgnoreCase("extensions") || optionName.equalsIgnoreCase("hostname")))
								ObjectUtils.setPropertyValue(connectInfo, prop, strVal);

							// The renames happen after the write to connectInfo, so they only
							// change which property is looked up on the PWXMetaConnectInfo. The
							// userName test is case-sensitive, unlike the others.
							if (optionName.equalsIgnoreCase("connectString")) {
								optionName = "dbName";
							}

							if (optionName.equals("userName")) {
								optionName = "username";
							}

							if ((optionName.equalsIgnoreCase("connectionType") || optionName.equalsIgnoreCase("dataStoreType") ||
									optionName.equalsIgnoreCase("dbName") || optionName.equalsIgnoreCase("location") ||
									optionName.equalsIgnoreCase("name") || optionName.equalsIgnoreCase("password") ||
									optionName.equalsIgnoreCase("username")) && strVal != null && !strVal.isEmpty()) {
								IProperty iProp = ObjectUtils.getMetaClass(connectInfo).getProperty("metadataConnectivity");
								if (iProp != null) {
									PWXMetaConnectInfo pwxMetaConn = (PWXMetaConnectInfo) ObjectUtils.getPropertyValue(connectInfo, iProp);
									iProp = ObjectUtils.getMetaClass(pwxMetaConn).getProperty(optionName);
									ObjectUtils.setPropertyValue(pwxMetaConn, iProp, strVal);
								}
							}
						}else {
							// dataStoreType and connectionString are kept off connectInfo. A
							// non-empty value is still copied to the JDBC metadata connectivity
							// below.
							if (!(optionName.equalsIgnoreCase("dataStoreType") || optionName.equalsIgnoreCase("connectionString")))
								ObjectUtils.setPropertyValue(connectInfo, prop, strVal);

							// For ODBC only, connectString feeds the JDBC connectionString
							// property.
							if (optionName.equalsIgnoreCase("connectString") && connectInfo.getConnectionType().equalsIgnoreCase("ODBC")) {
								optionName = "connectionString";
							}

							// update the metadata connectivity here
							if ((optionName.equalsIgnoreCase("name") || optionName.equalsIgnoreCase("userName") ||
									optionName.equalsIgnoreCase("password") || optionName.equalsIgnoreCase("connectionType") ||
									optionName.equalsIgnoreCase("dataStoreType") || optionName.equalsIgnoreCase("connectionString")) &&
									strVal != null && !strVal.isEmpty()) {
								IProperty iProp = ObjectUtils.getMetaClass(connectInfo).getProperty("metadataConnectivity");
								if (iProp != null) {
									JDBCConnectInfo jConn = (JDBCConnectInfo) ObjectUtils.getPropertyValue(connectInfo, iProp);
									iProp = ObjectUtils.getMetaClass(jConn).getProperty(optionName);
									ObjectUtils.setPropertyValue(jConn, iProp, strVal);
								}
							}
						}
					}
					else if(type == ICoreDatatypes.I_INTEGER && (connectInfo instanceof DB2iNativeConnectInfo || connectInfo instanceof DB2zNativeConnectInfo))
                    {
                        // port is skipped for both DB2 types; workerThread is skipped only for
                        // DB2i. Integer options on other connection types reach the generic setter
                        // at the end.
                        if(!((connectInfo instanceof DB2iNativeConnectInfo && optionName.equalsIgnoreCase("workerThread")) || optionName.equalsIgnoreCase("port"))) {
                            ObjectUtils.setPropertyValue(connectInfo, prop, value);
                        }
                    }
					else if(type.isClass() && ((IClass)type).isValueClass())
					{
						if(!optionName.equalsIgnoreCase("version")) {
							StringValue val = (StringValue)ObjectUtils.getPropertyValue(connectInfo, prop);
							ObjectUtils.setPropertyValue(val,
									ObjectUtils.getMetaClass(val).getProperty("value"), value);
						}
					}
					else
						ObjectUtils.setPropertyValue(connectInfo, prop, value);
				}
				else
				{

					if(connectInfo instanceof RelationalBaseSDKDynConnectInfo || connectInfo instanceof SDKConnectInfo)
					{
						SDKConnectInfoModelExtensionImpl extension = null;
						if(connectInfo instanceof RelationalBaseSDKDynConnectInfo)
							extension = (SDKConnectInfoModelExtensionImpl)(Object)((RelationalBaseSDKDynConnectInfo)connectInfo).getModelExtension();
						else
							extension = (SDKConnectInfoModelExtensionImpl)(Object)((SDKConnectInfo)connectInfo).getSdkConnectInfoModelExtension();
						// Only properties declared on the extension's own metaclass are searched.
						// An option that matches none of them is ignored without error.
						List<IProperty> propList1 = ObjectUtils.getMetaClass(extension).getDeclaredProperties();
						for(IProperty connProp : propList1)
						{
							if(connProp.getName().equalsIgnoreCase(optionName))
							{
								prop = connProp;
								break;
							}
						}

						if(prop != null)
						{
							if(prop.getType() == ICoreDatatypes.I_STRING)
							{
								String strVal = (String)value;
								if((attrsMap != null) && attrsMap.get(optionName.toUpperCase()) != null){
									SDKConnectAttributeType attr = attrsMap.get(optionName.toUpperCase());
									if(attr.isEncrypted())
										if(!prop.isSensitive())
											strVal = encrypt((String) value);

								}
								if(connectInfo instanceof RelationalBaseSDKDynConnectInfo)
									ObjectUtils.setPropertyValue(((RelationalBaseSDKDynConnectInfo)connectInfo).getModelExtension(), prop,strVal);
								else
									ObjectUtils.setPropertyValue(((SDKConnectInfo)connectInfo).getSdkConnectInfoModelExtension(), prop,strVal);
							}
							else if(prop.getType().isEnum() && connectInfo instanceof RelationalBaseSDKDynConnectInfo)
							{
								IEnumerationImpl enumType = (IEnumerationImpl)prop.getType();
								boolean bIsFound = false;
								try {
									Class<?> clazz = Class.forName(enumType.getQualifiedName());
									for(Object enumCnst : clazz.getEnumConstants())
									{
										if(enumCnst.toString().equalsIgnoreCase((String)value))
										{
											ObjectUtils.setPropertyValue(((RelationalBaseSDKDynConnectInfo)connectInfo).getModelExtension(), prop, enumCnst);
											bIsFound = true;
											break;
										}
									}
									if(!bIsFound)
										throw new ValidationException(ConnectinfoMsg.message,new Object[]{ optionName+ " has invalid value"});
								} catch (ClassNotFoundException e) {
									e.printStackTrace();
								}
							}
							else
							{
								if(connectInfo instanceof RelationalBaseSDKDynConnectInfo)
									ObjectUtils.setPropertyValue(((RelationalBaseSDKDynConnectInfo)connectInfo).getModelExtension(), prop,value);
								else
									ObjectUtils.setPropertyValue(((SDKConnectInfo)connectInfo).getSdkConnectInfoModelExtension(), prop,value);
							}
						}
					}
					else
					{
						Object valueP = ObjectUtils.getPropertyValue(connectInfo, ObjectUtils.getMetaClass(connectInfo).getProperty("connAttributes"));
						List<SDKConnectBaseAttribute> attrList = (List<SDKConnectBaseAttribute>)valueP;
						boolean bIsFound = false;
						// The first attribute whose name matches, ignoring case, takes the value,
						// cast to that attribute's type. The instanceof tests run in this order,
						// so a subtype of an earlier class takes the earlier branch. An attribute
						// of any other type counts as found but keeps its value.
						for(SDKConnectBaseAttribute attr : attrList)
						{
							if(attr.getName().compareToIgnoreCase(optionName) == 0)
							{
								bIsFound = true;
								if(attr instanceof SDKConnectStringAttribute)
									((SDKConnectStringAttribute)attr).setAttrValue((String)value);
								else if(attr instanceof SDKConnectMidStringAttribute)
									((SDKConnectMidStringAttribute)attr).setAttrValue((String)value);
								else if(attr instanceof SDKConnectLargeStringAttribute)
									((SDKConnectLargeStringAttribute)attr).setAttrValue((String)value);
								else if(attr instanceof SDKConnectBoolAttribute)
									((SDKConnectBoolAttribute)attr).setAttrValue((Boolean)value);
								else if(attr instanceof SDKConnectIntAttribute)
									((SDKConnectIntAttribute)attr).setAttrValue((Integer)value);
								else if(attr instanceof SDKConnectDoubleAttribute)
									((SDKConnectDoubleAttribute)attr).setAttrValue((Double)value);
								else if(attr instanceof SDKConnectEncryptedStringAttribute)
									((SDKConnectEncryptedStringAttribute)attr).setAttrValue((String)value,true);
								else if(attr instanceof SDKConnectLongAttribute)
									((SDKConnectLongAttribute)attr).setAttrValue((Long)value);

								break;
							}
						}
						// An option matching neither a property nor a connection attribute is
						// rejected.
						if(!bIsFound)
							throw new ValidationException(SemanticsdkconnectinfoexcepMsg.INVALID_OPTION_NAME, new Object[]{optionName});
					}
				}
			}
		}
		if(sdkConnect != null)
		{
			String metaDataConnectString = (String)valMap.get("metadataConnString");
			// This runs after the loop. It stores the string either directly or inside the current
			// StringValue, matching the existing value's type. A null current value leaves the
			// property unchanged.
			if(metaDataConnectString != null && !(connectInfo instanceof SDKConnectInfo))
            {
                IProperty prop = ObjectUtils.getMetaClass(connectInfo).getProperty("metadataConnString");
                Object val = ObjectUtils.getPropertyValue(connectInfo, prop);
                if(val instanceof String)
                    ObjectUtils.setPropertyValue(connectInfo, prop,metaDataConnectString);
                else if(val instanceof StringValue)
                    ObjectUtils.setPropertyValue(val,
                            ObjectUtils.getMetaClass(val).getProperty("value"), metaDataConnectString);
            }
		}
	}

  }
