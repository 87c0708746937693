package com.valmeto.extensions.sdkconnectinfo.semanticlayer.impl;

import com.valmeto.adapter.sdk.commonsdk.extensionpointmgr.ConnectionCategory;
import com.valmeto.adapter.sdk.commonsdk.extensionpointmgr.ConnectionInfo;
import com.valmeto.adapter.sdk.commonsdk.extensionpointmgr.ExtensionptMgr;
import com.valmeto.adapter.sdk.commonsdk.extensionpointmgr.PresentationExtensionptMgr;
import com.valmeto.adapter.sdk.relationalsdk.extensionpointmgr.MetadataAdapterManager;
import com.valmeto.common.connectinfo.semanticlayer.ValidationException;
import com.valmeto.extensions.sdkconnectinfo.semanticlayer.exceptions.ConnectionPluginException;
import com.valmeto.imf.icore.IClass;
import com.valmeto.imf.icore.IMFRuntime;
import com.valmeto.imf.icore.IProperty;
import com.valmeto.imf.icore.IType;
import com.valmeto.imf.icore.impl.IEncryptionProviderImpl;
import com.valmeto.imf.icore.primitives.IString;
import com.valmeto.imf.semanticframework.metadata.utils.ObjectUtils;
import com.valmeto.metadata.common.codepage.CodePage;
import com.valmeto.metadata.common.connectinfo.ConnectInfo;
import com.valmeto.metadata.common.connectinfo.ConnectionPoolAttributes;
import com.valmeto.metadata.common.description.Description;
import com.valmeto.metadata.common.jdbc.connectinfo.JDBCConnectInfo;
import com.valmeto.metadata.infasdk.connectinfo.common.SDKConnectBaseAttribute;
import com.valmeto.metadata.infasdk.connectinfo.relational.LargeString;
import com.valmeto.metadata.infasdk.connectinfo.relational.MediumString;
import com.valmeto.metadata.infasdk.connectinfo.relational.RelationalBaseSDKConnectInfo;
import com.valmeto.metadata.infasdk.connectinfo.relational.SmallString;
import com.valmeto.metadata.infasdk.connectinfo.sdkadapter.SDKConnectInfo;
import com.valmeto.metadata.infasdk.dynconnectinfo.relational.RelationalBaseSDKDynConnectInfo;
import com.valmeto.metadata.relational.connectinfo.DB2NativeConnectInfo;
import com.valmeto.metadata.relational.connectinfo.DB2iNativeConnectInfo;
import com.valmeto.metadata.relational.connectinfo.DB2zNativeConnectInfo;
import com.valmeto.metadata.relational.connectinfo.ODBCNativeConnectInfo;
import com.valmeto.metadata.relational.connectinfo.OracleNativeConnectInfo;
import com.valmeto.metadata.relational.connectinfo.PWXMetaConnectInfo;
import com.valmeto.metadata.relational.connectinfo.SQLServerNativeConnectInfo;
import com.valmeto.metadata.relational.connectinfo.impl.DB2NativeConnectInfoImpl;
import com.valmeto.metadata.relational.connectinfo.impl.DB2iNativeConnectInfoImpl;
import com.valmeto.metadata.relational.connectinfo.impl.DB2zNativeConnectInfoImpl;
import com.valmeto.metadata.relational.connectinfo.impl.ODBCNativeConnectInfoImpl;
import com.valmeto.metadata.relational.connectinfo.impl.OracleNativeConnectInfoImpl;
import com.valmeto.metadata.relational.connectinfo.impl.SQLServerNativeConnectInfoImpl;
import com.valmeto.metadata.seed.platform.CodePages;
import com.valmeto.sdk.adapter.connection.INFASDKAdapter;
import com.valmeto.sdk.adapter.connection.SDKConnectAttributeType;
import com.valmeto.sdk.adapter.connection.SDKConnectInfoAttributeTypes;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public class SemanticSDKConnectInfoImpl {
	private static final String ENABLE_CONNECTION_POOL = "usePool";
	private static final String CONNECTION_POOL_SIZE = "poolSize";
	private static final String CONNECTION_POOL_MAX_IDLE_TIME = "maxIdelTime";
	private static final String CONNECTION_POOL_MIN_CONNECTIONS = "minConnections";
	private static final String DESCRIPTION = "description";
	private static final String DESCRIPTION_DISPLAY = "Description";
	private static final String JDBC_CONNECT_STRING = "metadataConnectivity";
	private static final String PWX_META_CONNECT_STRING = "metadataConnectivity";
	private static final String CODE_PAGE = "codePage";
	private static final String CODE_PAGE_ID = "CodePageId";
	private static final String METADATACONNSTRING = "metadataConnString";
	private static final String CONNECTION_ID = "connectionId";
	private static final String CONNECTION_TYPE = "connectionType";
	public static final String NAME ="name";
	public static final String MODEL_EXTENSION = "sdkConnectInfoModelExtension";
	public static final String DEFAULT_ATTRIBUTES = "defaultAttributes";
	public static final String PASS_THRU_ENABLED = "passThruEnabled";
	public static final String USE_POOL = "usePool";
	public static final String POOL_SIZE = "poolSize";
	public static final String MAX_IDLE_TIME = "maxIdleTime";
	public static final String MIN_CONNECTIONS = "minConnections";
	private static PresentationExtensionptMgr extnMgr=null;
	private static ExtensionptMgr connMgr=null;
	private static MetadataAdapterManager metaExtnMgr=null;
	/**
	 * Built-in short name to implementation class. It is filled once in the static initializer.
	 */
	private static final Map<String, Class<? extends ConnectInfo>> typeNameToConnectInfoClassMap = new ConcurrentHashMap<String, Class<? extends ConnectInfo>>();
	private static final Map<String, SDKConnectInfoAttributeTypes> typeNameToAttrTypesMap = new ConcurrentHashMap<String,SDKConnectInfoAttributeTypes>();
	private static final Map<String, Map<String, SDKConnectAttributeType>> typeNameToMapOfAttrMap = new ConcurrentHashMap<String,Map<String, SDKConnectAttributeType>>();
	/**
	 * Connection meta class to registered extension ID. This is used both to load extension models
	 * and to resolve short names.
	 */
	private static final Map<String, String> connectionMetaClassMapToExtID=new ConcurrentHashMap<String,String>();
	private static final Map<String, Map<String, Boolean>> connectionTypeToMandatoryOptionsMap = new ConcurrentHashMap<String, Map<String, Boolean>>();
	private static final List<ConnectionInfo> connectionInfos = new ArrayList<ConnectionInfo>();

	
	
	/**
	** To get the INFASDK Adapter implementation based on connection information other than meta data
	** @param connectionType
	** @return INFASDKAdapter
	 * @throws ConnectionPluginException 
	**/
	public static INFASDKAdapter getAdapterImpl(String connectionType) throws ConnectionPluginException{
		// Uses the presentation manager set in the static initializer. A null adapter is turned
		// into an exception naming the adapter class and the short name.
		INFASDKAdapter adapterImpl=extnMgr.getAdapterImplementation(connectionType);
		if ( adapterImpl == null )
		{
			throw new ConnectionPluginException(SemanticsdkconnectinfoexcepMsg.UNABLE_TO_LOAD_PRESENTATION_CLASS,  extnMgr.getAdapterClass(connectionType),getConnectionShortName(connectionType));
		}
		return adapterImpl;
	}

	
	static {
		extnMgr = PresentationExtensionptMgr.getInstance();
		connMgr = ExtensionptMgr.getInstance();

		/**
		 * Loading the connection id's
		 */
		List<String> connIDs = connMgr.getRegisteredConnectionsIDs();
		ConnectionInfo connectionInfo = null;
		for( String connID: connIDs) {
			connectionInfo = connMgr.getConnectionInfo(connID);
			if (connectionInfo != null) {
				// Keyed by meta class, not by ID. If two registered connections share a meta
				// class, the later ID in the iteration overwrites the earlier one.
				connectionMetaClassMapToExtID.put(connectionInfo.getMetaClass(),connID);
			}
		}
		// The list holds registered extensions first, then the six built-in database entries. It
		// is filled only here.
		connectionInfos.addAll(ExtensionptMgr.getInstance().getRegisteredConnectionInfos());
		connectionInfos.addAll(getAllInternalConnectionInfos());
		metaExtnMgr = MetadataAdapterManager.getInstance();

		//database connection info
		typeNameToConnectInfoClassMap.put("ORACLE", OracleNativeConnectInfoImpl.class);
		typeNameToConnectInfoClassMap.put("DB2I", DB2iNativeConnectInfoImpl.class);
		typeNameToConnectInfoClassMap.put("DB2", DB2NativeConnectInfoImpl.class);
		typeNameToConnectInfoClassMap.put("DB2Z", DB2zNativeConnectInfoImpl.class);
		typeNameToConnectInfoClassMap.put("ODBC", ODBCNativeConnectInfoImpl.class);
		typeNameToConnectInfoClassMap.put("SQLSERVER", SQLServerNativeConnectInfoImpl.class);
	}
	
	/**
	 * Passes a null locale to the overload.
	 */
	public static List<ConnectionInfo> getAllInternalConnectionInfos() {
		return getAllInternalConnectionInfos(null);
	}

	public static List<ConnectionInfo> getAllInternalConnectionInfos(Locale locale) {
		ConnectionCategory category = connMgr.getCategoryInfo("DATABASES", locale);
		// The capacity of 6 matches the six built-in entries below. All of them share the same
		// DATABASES category, looked up once for the given locale.
		List<ConnectionInfo> internalConnInfos = new ArrayList<ConnectionInfo>(6);

		ConnectionInfo connectionInfo = null;

		connectionInfo = new ConnectionInfo();
		connectionInfo.setShortName("ORACLE");
		connectionInfo.setDisplayName("Oracle");
		connectionInfo.setDescription("Informatica adaptor for Oracle.");
		connectionInfo.setCategoryId("DATABASES");
		connectionInfo.setCategory(category);
		connectionInfo.setVendorId("INFA");
		connectionInfo.setVendorName("Informatica");
		internalConnInfos.add(connectionInfo);

		connectionInfo = new ConnectionInfo();
		connectionInfo.setShortName("DB2I");
		connectionInfo.setDisplayName("DB2 for i5/OS");
		connectionInfo.setDescription("Informatica adaptor for DB2 on i5/OS.");
		connectionInfo.setCategoryId("DATABASES");
		connectionInfo.setCategory(category);
		connectionInfo.setVendorId("INFA");
		connectionInfo.setVendorName("Informatica");
		internalConnInfos.add(connectionInfo);

		connectionInfo = new ConnectionInfo();
		connectionInfo.setShortName("DB2");
		connectionInfo.setDisplayName("DB2");
		connectionInfo.setDescription("Informatica adaptor for DB2.");
		connectionInfo.setCategoryId("DATABASES");
		connectionInfo.setCategory(category);
		connectionInfo.setVendorId("INFA");
		connectionInfo.setVendorName("Informatica");
		internalConnInfos.add(connectionInfo);

		connectionInfo = new ConnectionInfo();
		connectionInfo.setShortName("DB2Z");
		connectionInfo.setDisplayName("DB2 for z/OS");
		connectionInfo.setDescription("Informatica adaptor for DB2 on z/OS.");
		connectionInfo.setCategoryId("DATABASES");
		connectionInfo.setCategory(category);
		connectionInfo.setVendorId("INFA");
		connectionInfo.setVendorName("Informatica");
		internalConnInfos.add(connectionInfo);

		connectionInfo = new ConnectionInfo();
		connectionInfo.setShortName("ODBC");
		connectionInfo.setDisplayName("ODBC");
		connectionInfo.setDescription("Informatica adaptor for ODBC.");
		connectionInfo.setCategoryId("DATABASES");
		connectionInfo.setCategory(category);
		connectionInfo.setVendorId("INFA");
		connectionInfo.setVendorName("Informatica");
		internalConnInfos.add(connectionInfo);

		connectionInfo = new ConnectionInfo();
		connectionInfo.setShortName("SQLSERVER");
		connectionInfo.setDisplayName("Sql Server");
		connectionInfo.setDescription("Informatica adaptor for Sql Server.");
		connectionInfo.setCategoryId("DATABASES");
		connectionInfo.setCategory(category);
		connectionInfo.setVendorId("INFA");
		connectionInfo.setVendorName("Informatica");
		internalConnInfos.add(connectionInfo);
		return internalConnInfos;
	}
	
	/**
	 * Constructor
	 * @throws ValidationException 
	 */
	public SemanticSDKConnectInfoImpl() throws ValidationException
	{
		
		
	}
	
	  private static String getConnectionShortName(String connectionType)
	  {
	    String adapterName = null;
	    // A type with no registered extension ID falls back to itself as the short name. A known
	    // ID whose ConnectionInfo is missing yields null.
	    String connID = (String)connectionMetaClassMapToExtID.get(connectionType);
	    if (connID == null)
	    {
	      adapterName = connectionType;
	    }
	    else
	    {
	      ConnectionInfo connectioninfo = connMgr.getConnectionInfo(connID);
	      if (connectioninfo != null) {
	        adapterName = connectioninfo.getShortName();
	      }
	    }
	    return adapterName;
	  }
	

	
	
	
	/**
	 * Creates a connection-information object for the given connection type and name
	 * @param connectionType
	 * @return
	 * @throws ValidationException 
	 * @throws ConnectionPluginException 
	 */
	private static ConnectInfo getConnectInfoWrapper(String connectionType, String connectionName, com.valmeto.metadata.infasdk.connectinfo.SDKConnectInfoAttributeTypes attrTypes) throws ValidationException, ConnectionPluginException
	{
		// Resolution order matters: the built-in class map is checked first, so a built-in short
		// name wins over an extension registered under the same meta class name. A type found in
		// neither map skips both branches and the method returns null.
		Class<? extends ConnectInfo> clazz = typeNameToConnectInfoClassMap.get(connectionType);
		ConnectInfo connectInfo = null;	
		if( clazz == null && connectionMetaClassMapToExtID.get(connectionType) != null) {
			connectInfo = (ConnectInfo)connMgr.loadConnectionModel(connectionMetaClassMapToExtID.get(connectionType));
			if ( connectInfo == null)
			{
				// The extension model loader returned nothing for a known ID, so this is reported
				// with the extension ID and the short name.
				throw new ConnectionPluginException(SemanticsdkconnectinfoexcepMsg.UNABLE_TO_LOAD_CONNECTION_METADATA_CLASS, connectionMetaClassMapToExtID.get(connectionType),getConnectionShortName(connectionType));
			}
		}
		else if (clazz != null){
			try {
				// If reflective instantiation fails, the exception is only printed. connectInfo
				// stays null and the caller gets null.
				connectInfo = clazz.newInstance();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		
		if(connectInfo != null){
			// Every new connect info starts with pooling disabled and one empty Description
			// annotation.
			ConnectionPoolAttributes connectionPoolAttributes = (ConnectionPoolAttributes) ConnectionPoolAttributes.ICLASS.create();
			Description descObj = (Description) Description.ICLASS.create();
			connectInfo.setConnectionType(connectionType);
			connectInfo.setName(connectionName);
			connectInfo.setDefaultAttributes(connectionPoolAttributes);
			connectInfo.getAnnotations().add(descObj);
			connectionPoolAttributes.setUsePool(false);
			// Oracle, SQL Server, DB2 and ODBC get a JDBC metadata connect object, while DB2 for i
			// and z get a PWX one. Both use the same property name, and it is set only when the
			// meta class declares that property.
			if ((connectInfo instanceof OracleNativeConnectInfo)
					|| (connectInfo instanceof SQLServerNativeConnectInfo)
					|| (connectInfo instanceof DB2NativeConnectInfo)
					|| (connectInfo instanceof ODBCNativeConnectInfo)) {
					JDBCConnectInfo jdbcConnectInfo = (JDBCConnectInfo) JDBCConnectInfo.ICLASS.create();
					jdbcConnectInfo.setConnectionType(connectionType);
					jdbcConnectInfo.setDataStoreType(connectionType);
					if (ObjectUtils.getMetaClass(connectInfo).getProperty(JDBC_CONNECT_STRING) != null)	{
							ObjectUtils.setPropertyValue(connectInfo, ObjectUtils.getMetaClass(connectInfo).getProperty(JDBC_CONNECT_STRING), jdbcConnectInfo);
					}
				} else if (connectInfo instanceof DB2iNativeConnectInfo
						|| connectInfo instanceof DB2zNativeConnectInfo) {
					PWXMetaConnectInfo pwxMetaConnectInfo = (PWXMetaConnectInfo) PWXMetaConnectInfo.ICLASS.create();
					pwxMetaConnectInfo.setConnectionType(connectionType);
					pwxMetaConnectInfo.setDataStoreType(connectionType);
					if (ObjectUtils.getMetaClass(connectInfo).getProperty(PWX_META_CONNECT_STRING) != null) {
						ObjectUtils.setPropertyValue(connectInfo,
								ObjectUtils.getMetaClass(connectInfo).getProperty(PWX_META_CONNECT_STRING),
								pwxMetaConnectInfo);
					}
				}
			
				// The code page is always UTF-8. If the code page system has no UTF-8 entry, a
				// ValidationException is thrown before any code page is assigned.
				CodePage codePage = parseCodePageUsingFullName("UTF-8");
				// SDK connect infos keep the code page on their model extension object, and other
				// types keep it on the connect info itself. In both cases it is set only if a
				// codePage property exists.
				if( connectInfo instanceof SDKConnectInfo){
					if(ObjectUtils.getMetaClass(((SDKConnectInfo)connectInfo).getSdkConnectInfoModelExtension()).getProperty(CODE_PAGE) != null) {
						ObjectUtils.setPropertyValue(((SDKConnectInfo)connectInfo).getSdkConnectInfoModelExtension(), ObjectUtils.getMetaClass(((SDKConnectInfo)connectInfo).getSdkConnectInfoModelExtension()).getProperty(CODE_PAGE), codePage);
					}

				}else
				{
					if(ObjectUtils.getMetaClass(connectInfo).getProperty(CODE_PAGE) != null){
						ObjectUtils.setPropertyValue(connectInfo, ObjectUtils.getMetaClass(connectInfo).getProperty(CODE_PAGE), codePage);
					}
				}
				// Every value-class property gets a fresh string object, matched by name without
				// regard to case. metadataConnString and connectString get MediumString,
				// environmentSQL and transactionSQL get LargeString, and all others get
				// SmallString. Properties that are not classes are left untouched.
				if(connectInfo instanceof RelationalBaseSDKConnectInfo){
					List<IProperty> properties = ObjectUtils.getMetaClass(connectInfo).getAllProperties();
		            for (IProperty prop : properties) { 
		                IType type = prop.getType();
		                if (prop.getType().isClass()) { 
		                    if (((IClass) type).isValueClass()) {
		                        if (prop.getName().equalsIgnoreCase(METADATACONNSTRING) || prop.getName().equalsIgnoreCase("connectString")) {
		                        	ObjectUtils.setPropertyValue(connectInfo, prop, MediumString.ICLASS.create());
		                        } 
		                        else if (prop.getName().equalsIgnoreCase("environmentSQL") || prop.getName().equalsIgnoreCase("transactionSQL")) {
		                        	ObjectUtils.setPropertyValue(connectInfo, prop, LargeString.ICLASS.create());
		                        }
		                        else {
		                        	ObjectUtils.setPropertyValue(connectInfo, prop, SmallString.ICLASS.create());
		                        }
		                    }
		                }
		            }
				}
			// This applies the same size rules to dynamic relational SDK connect infos.
			if(connectInfo instanceof RelationalBaseSDKDynConnectInfo){
			List<IProperty> properties = ObjectUtils.getMetaClass(connectInfo).getAllProperties();
            for (IProperty prop : properties) { 
                IType type = prop.getType();
                if (prop.getType().isClass()) { 
                    if (((IClass) type).isValueClass()) {
                        if (prop.getName().equalsIgnoreCase(METADATACONNSTRING) || prop.getName().equalsIgnoreCase("connectString")) {
                        	ObjectUtils.setPropertyValue(connectInfo, prop, MediumString.ICLASS.create());
                        } 
                        else if (prop.getName().equalsIgnoreCase("environmentSQL") || prop.getName().equalsIgnoreCase("transactionSQL")) {
                        	ObjectUtils.setPropertyValue(connectInfo, prop, LargeString.ICLASS.create());
                        }
                        else {
                        	ObjectUtils.setPropertyValue(connectInfo, prop, SmallString.ICLASS.create());
                        }
                    }
                }
            }
			}
		return connectInfo;
		}
		return null;
	}

	
	
	
	
	/////////////////////CODE-PAGE RELATED METHODS
	private static final String getCodePageFullName(CodePage codePage)
	{
		// A null code page maps to an empty name.
		if (codePage == null)
		{
			return "";
		}
		return codePage.getName();
	}
	
	private static final Integer getCodePageId(CodePage codePage)
	{
		// A null code page maps to ID 0.
		if (codePage == null)
		{
			return 0;
		}		
		return codePage.getCodePageId();
	}

	private static final CodePage parseCodePageUsingFullName(String codePageName) throws ValidationException
	{		
		// This is a linear scan with a case-insensitive name match, and the first match wins. An
		// unknown name raises INVALID_CODE_PAGE rather than returning null.
		List<CodePage> codePages = CodePages.codepagesystem.getCodePages();
		for (CodePage codePage : codePages) {
			if (codePage.getName().equalsIgnoreCase(codePageName))
				return codePage;			
		}
		throw new ValidationException(SemanticsdkconnectinfoexcepMsg.INVALID_CODE_PAGE, new Object[]{codePageName});
	}

	private static final CodePage parseCodePageUsingId(Integer codePageId) throws ValidationException
	{		
		List<CodePage> codePages = CodePages.codepagesystem.getCodePages();
		for (CodePage codePage : codePages) {
			// Compares by int value, so a null codePageId throws NullPointerException here. An ID
			// with no match raises INVALID_CODE_PAGE_ID.
			if (codePage.getCodePageId() == codePageId.intValue())
				return codePage;			
		}
		throw new ValidationException(SemanticsdkconnectinfoexcepMsg.INVALID_CODE_PAGE_ID, new Object[]{codePageId});
	}
	
	//////////////////////ENCRYPTION RELATED METHODS
	private static IMFRuntime.IEncryptionProvider getEncryptionProvider() {
        // If no provider is registered, the default implementation is registered and then read
        // back. Later calls reuse it without logging the warning again.
        IMFRuntime.IEncryptionProvider encryptionProvider = IMFRuntime.getInstance().getEncryptionProvider();
        if (encryptionProvider == null) {
        	IMFRuntime.getInstance().getLogger().warning("No EncryptionProvider is registered with IMFRuntime. IMF will register the default encryption provider.");
        	IMFRuntime.getInstance().registerEncryptionProvider(new IEncryptionProviderImpl());
            encryptionProvider = IMFRuntime.getInstance().getEncryptionProvider();
        }               
        return encryptionProvider;
    }
	private static String encrypt(String s) {
        // Encrypts as the IString VALUE property with no extra context. decrypt must use the same
        // property for the round trip to match.
        return getEncryptionProvider().encrypt(s, IString.Properties.VALUE, null);
    }
	private static String decrypt(String password) {
		return getEncryptionProvider().decrypt(password, IString.Properties.VALUE, null);
	}

	
	
	/**
	 * Instance wrapper over the static factory. It may return null for an unknown type or a failed
	 * instantiation.
	 */
	public ConnectInfo getConnectInfo(String connectionType, String connectionName,
			com.valmeto.metadata.infasdk.connectinfo.SDKConnectInfoAttributeTypes attrTypes)
					throws ValidationException, ConnectionPluginException {
		return  getConnectInfoWrapper(connectionType,connectionName, attrTypes);
	}

	/**
	 * Names are compared without regard to case. An empty list returns false, and a null list
	 * throws NullPointerException.
	 */
	public boolean isAttributePresent(List<SDKConnectBaseAttribute> attrList, com.valmeto.metadata.infasdk.connectinfo.SDKConnectAttributeType type) {
		if (attrList.isEmpty())
		 {
			 return false;
		 }
		else
		{
		 for ( SDKConnectBaseAttribute  attr: attrList)	
		 {
			 if( attr.getName().equalsIgnoreCase(type.getName()))
			 {
				 return true;
			 }
		 }
		  return false;
		}
	}
	

	
	
}
