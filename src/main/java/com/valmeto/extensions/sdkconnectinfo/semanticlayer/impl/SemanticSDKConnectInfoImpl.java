/*
 * Builds connection objects for a connection type and derives that type's attribute descriptions
 * from the object's metaclass properties. It converts between connection objects and option
 * groups, value maps and presentation layouts. A static initializer fills shared registries from
 * the extension managers, so all instances and static methods use the same lookup tables and
 * per-type caches. Most entry points follow the same path: resolve the adapter with
 * getAdapterImpl, get the cached upper-cased attribute map through getConnAttributes, normalise a
 * name-to-value map, have the adapter's validateAttributes check it, and write the values onto the
 * connection. The attribute, name-map and mandatory-option caches for a type are built on first
 * request and reused afterwards.
 */
package com.valmeto.extensions.sdkconnectinfo.semanticlayer.impl;

import com.valmeto.adapter.sdk.commonsdk.extensionpointmgr.ConnectionCategory;
import com.valmeto.adapter.sdk.commonsdk.extensionpointmgr.ConnectionInfo;
import com.valmeto.adapter.sdk.commonsdk.extensionpointmgr.ExtensionptMgr;
import com.valmeto.adapter.sdk.commonsdk.extensionpointmgr.PresentationExtensionptMgr;
import com.valmeto.adapter.sdk.relationalsdk.extensionpointmgr.MetadataAdapterManager;
import com.valmeto.common.connectinfo.semanticlayer.ConnectinfoMsg;
import com.valmeto.common.connectinfo.semanticlayer.ValidationException;
import com.valmeto.extensions.sdkconnectinfo.semanticlayer.exceptions.ConnectionPluginException;
import com.valmeto.extensions.sdkconnectinfo.utils.SDKConnectInfoUtil;
import com.valmeto.imf.annotations.constraints.ConstraintsIPackage;
import com.valmeto.imf.annotations.constraints.impl.PersistenceImpl;
import com.valmeto.imf.icore.IClass;
import com.valmeto.imf.icore.ICoreDatatypes;
import com.valmeto.imf.icore.IEnumerationLiteral;
import com.valmeto.imf.icore.IIdentity;
import com.valmeto.imf.icore.IMFRuntime;
import com.valmeto.imf.icore.IObjectInfo;
import com.valmeto.imf.icore.IProperty;
import com.valmeto.imf.icore.IType;
import com.valmeto.imf.icore.impl.IEncryptionProviderImpl;
import com.valmeto.imf.icore.impl.IEnumerationImpl;
import com.valmeto.imf.icore.primitives.IDouble;
import com.valmeto.imf.icore.primitives.IFloat;
import com.valmeto.imf.icore.primitives.IInteger;
import com.valmeto.imf.icore.primitives.ILong;
import com.valmeto.imf.icore.primitives.IShort;
import com.valmeto.imf.icore.primitives.IString;
import com.valmeto.imf.icore.primitives.impl.IStringImpl;
import com.valmeto.imf.icore.primitives.impl.PrimitivesIFactoryImpl;
import com.valmeto.imf.semanticframework.metadata.utils.IClassUtils;
import com.valmeto.imf.semanticframework.metadata.utils.ObjectUtils;
import com.valmeto.isp.metadata.common.Option;
import com.valmeto.isp.metadata.common.OptionGroup;
import com.valmeto.isp.metadata.common.OptionType;
import com.valmeto.metadata.common.codepage.CodePage;
import com.valmeto.metadata.common.connectinfo.ConnectInfo;
import com.valmeto.metadata.common.connectinfo.ConnectionPoolAttributes;
import com.valmeto.metadata.common.core.Annotation;
import com.valmeto.metadata.common.description.Description;
import com.valmeto.metadata.common.description.impl.DescriptionImpl;
import com.valmeto.metadata.common.description.util.DescriptionUtils;
import com.valmeto.metadata.common.jdbc.connectinfo.JDBCConnectInfo;
import com.valmeto.metadata.infasdk.connectinfo.ConnectinfoIFactory;
import com.valmeto.metadata.infasdk.connectinfo.SDKAdapterTypeEnum;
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
import com.valmeto.metadata.infasdk.connectinfo.common.sdkmodelextension.impl.SDKConnectInfoModelExtensionImpl;
import com.valmeto.metadata.infasdk.connectinfo.relational.LargeString;
import com.valmeto.metadata.infasdk.connectinfo.relational.MediumString;
import com.valmeto.metadata.infasdk.connectinfo.relational.RelationalBaseSDKConnectInfo;
import com.valmeto.metadata.infasdk.connectinfo.relational.SmallString;
import com.valmeto.metadata.infasdk.connectinfo.relational.StringValue;
import com.valmeto.metadata.infasdk.connectinfo.sdkadapter.SDKConnectInfo;
import com.valmeto.metadata.infasdk.connectinfo.sdkadapter.impl.SDKConnectInfoImpl;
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
import com.valmeto.sdk.adapter.connection.SDKAdapterInfo;
import com.valmeto.sdk.adapter.connection.SDKAttributeTypeEnum;
import com.valmeto.sdk.adapter.connection.SDKConnectAttributeType;
import com.valmeto.sdk.adapter.connection.SDKConnectInfoAttributeTypes;
import com.valmeto.sdk.adapter.connection.SDKConnectionConsumerAttribute;
import com.valmeto.sdk.adapter.connection.SDKConnectionConsumerGroup;
import com.valmeto.sdk.adapter.connection.SDKConnectionConsumerInfo;
import com.valmeto.sdk.adapter.connection.SDKConnectionConsumerPage;
import com.valmeto.sdk.adapter.connection.SDKConnectionPoolEnum;
import com.valmeto.sdk.adapter.connection.SDKConsumerTypeEnum;
import com.valmeto.sdk.adapter.relational.metadata.MetadataAdapter;
import com.valmeto.sdk.adapter.relational.metadata.SDKMetadataConnectionInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Builds and caches the connection attribute metadata for each connection type.
 * Turns connection objects into option groups for the semantic layer. It keeps per-connection-type
 * caches of attribute types in static fields shared by all instances.
 * Applies a group of command-line options to a connection object, then has the connection type's
 * adapter validate the resulting values as a whole.
 */
public class SemanticSDKConnectInfoImpl {
	private static final String ENABLE_CONNECTION_POOL = "usePool";
	private static final String CONNECTION_POOL_SIZE = "poolSize";
	/**
	 * Spelling of the idle-time property as it stands on the pool attributes object.
	 * getConnAttributes renames it to the maxIdleTime form used for options and cache keys, and
	 * both spellings are accepted when values are applied back.
	 */
	private static final String CONNECTION_POOL_MAX_IDLE_TIME = "maxIdelTime";
	private static final String CONNECTION_POOL_MIN_CONNECTIONS = "minConnections";
	private static final String DESCRIPTION = "description";
	private static final String DESCRIPTION_DISPLAY = "Description";
	/**
	 * Both metadata connectivity constants hold the same property name. Which connectivity object
	 * sits behind that property, JDBC or PWX, depends on the concrete class of the connection
	 * object.
	 */
	private static final String JDBC_METADATA_CONNECTIVITY = "metadataConnectivity";
	private static final String PWX_METADATA_CONNECTIVITY = "metadataConnectivity";
	private static final String CODE_PAGE = "codePage";
	/**
	 * Option name that carries a code page as a numeric id. updatePropFromAttrList resolves it
	 * with parseCodePageUsingId, while the codePage option is resolved by name.
	 */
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
	/**
	 * The three extension managers are set once in the static initializer. Every adapter,
	 * connection-model and metadata-handler lookup in this class goes through them.
	 */
	private static PresentationExtensionptMgr extnMgr=null;
	private static ExtensionptMgr connMgr=null;
	private static MetadataAdapterManager metaExtnMgr=null;
	/**
	 * Maps the six built-in connection type names to the implementation class that
	 * getConnectInfoWrapper instantiates by reflection. Plug-in types are not in this map and are
	 * loaded through connMgr by extension id instead.
	 */
	private static final Map<String, Class<? extends ConnectInfo>> typeNameToConnectInfoClassMap = new ConcurrentHashMap<String, Class<? extends ConnectInfo>>();
	/**
	 * Attribute list per connection type. It is filled together with typeNameToMapOfAttrMap under
	 * the same key.
	 * Both caches are keyed by connection type. They use ConcurrentHashMap so that concurrent
	 * readers and writers do not corrupt the map.
	 */
	private static final Map<String, SDKConnectInfoAttributeTypes> typeNameToAttrTypesMap = new ConcurrentHashMap<String,SDKConnectInfoAttributeTypes>();
	/**
	 * For each connection type, maps upper-cased attribute names to attribute types. Callers look
	 * entries up with name.toUpperCase(), so every key stored here must stay upper case.
	 */
	private static final Map<String, Map<String, SDKConnectAttributeType>> typeNameToMapOfAttrMap = new ConcurrentHashMap<String,Map<String, SDKConnectAttributeType>>();
	/**
	 * Connection meta class to registered extension ID. This is used both to load extension models
	 * and to resolve short names.
	 * Maps connection metaclass qualified names to connection extension ids of adapters migrated for semantic layer.
	 */
	private static final Map<String, String> connectionMetaClassMapToExtID=new ConcurrentHashMap<String,String>();
	/**
	 * For each connection type, maps the upper-cased names of used attributes to whether they are
	 * mandatory. getConnectionAttrToMandatoryMap fills it on first request and nothing removes
	 * entries afterwards.
	 */
	private static final Map<String, Map<String, Boolean>> connectionTypeToMandatoryOptionsMap = new ConcurrentHashMap<String, Map<String, Boolean>>();
	/**
	 * ConnectionInfo entries returned by getAllConnectionPlugins().
	 * This list maps meta class names to short names for translateConnectionType. While it is
	 * empty, connectionType values are left unchanged.
	 * Shared by all instances, so every lookup method below sees the same registered connections.
	 */
	private static final List<ConnectionInfo> connectionInfos = new ArrayList<ConnectionInfo>();

	
	
	/**
	** To get the INFASDK Adapter implementation based on connection information other than meta data
	** @param connectionType
	** @return INFASDKAdapter
	 * @throws ConnectionPluginException 
	**/
	public static INFASDKAdapter getAdapterImpl(String connectionType) throws ConnectionPluginException{
		// Looks the adapter up by connection type. A null result is turned into a
		// ConnectionPluginException, so every caller gets either a non-null adapter or an
		// exception.
		INFASDKAdapter adapterImpl=extnMgr.getAdapterImplementation(connectionType);
		if ( adapterImpl == null )
		{
			// The message arguments are the adapter class registered for the type and the short
			// name from getConnectionShortName, which falls back to the raw type when no extension
			// id is known.
			throw new ConnectionPluginException(SemanticsdkconnectinfoexcepMsg.UNABLE_TO_LOAD_PRESENTATION_CLASS,  extnMgr.getAdapterClass(connectionType),getConnectionShortName(connectionType));
		}
		return adapterImpl;
	}

	
	static {
		// The managers must be assigned first, because getAllInternalConnectionInfos, called
		// further down in this block, reads connMgr.
		extnMgr = PresentationExtensionptMgr.getInstance();
		connMgr = ExtensionptMgr.getInstance();

		/**
		 * Loading the connection id's
		 */
		List<String> connIDs = connMgr.getRegisteredConnectionsIDs();
		// Records meta class to extension id for each registered connection whose info can be
		// loaded. Ids with no info are skipped, so they are absent from getSupportedTypes and from
		// the plug-in path in getConnectInfoWrapper.
		for( String connID: connIDs) {
			ConnectionInfo connectionInfo = connMgr.getConnectionInfo(connID);
			if (connectionInfo != null) {
				connectionMetaClassMapToExtID.put(connectionInfo.getMetaClass(),connID);
			}
		}
		// Registered plug-in infos are added first and the built-in database infos after them.
		// getConnectionType returns the first short-name match, so a plug-in that shares a
		// built-in short name takes precedence.
		connectionInfos.addAll(ExtensionptMgr.getInstance().getRegisteredConnectionInfos());
		// Built here with a null locale, so the category on these cached built-in entries is
		// whatever connMgr returns when no locale is given.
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
	 * Builds the built-in entries with a null locale. The static initializer uses this form, and
	 * so does getVendorIdByConnectionType.
	 */
	public static List<ConnectionInfo> getAllInternalConnectionInfos() {
		return getAllInternalConnectionInfos(null);
	}

	/**
	 * Builds six new ConnectionInfo entries on every call. Each is in the DATABASES category with
	 * the same vendor fields and a category resolved for the given locale. No meta class is set on
	 * them, which is how getConnectionType and the meta-class lookups tell built-in entries apart
	 * from plug-ins.
	 */
	public static List<ConnectionInfo> getAllInternalConnectionInfos(Locale locale) {
		ConnectionCategory category = connMgr.getCategoryInfo("DATABASES", locale);
		// The initial capacity equals the six entries added below.
		List<ConnectionInfo> internalConnInfos = new ArrayList<ConnectionInfo>(6);

		ConnectionInfo connectionInfo = new ConnectionInfo();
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
	
	  /**
	   * Resolves a plug-in meta class name to the registered short name. A type with no extension
	   * id is returned unchanged, so "ORACLE" stays "ORACLE". A registered id whose info can no
	   * longer be loaded yields null.
	   */
	  private static String getConnectionShortName(String connectionType)
	  {
	    String adapterName = null;
	    String connID = connectionMetaClassMapToExtID.get(connectionType);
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
		// Built-in types resolve to a class here. Plug-in types have no class and go through their
		// extension id instead. A type found in neither table leaves connectInfo null, and the
		// method then returns null without throwing.
		Class<? extends ConnectInfo> clazz = typeNameToConnectInfoClassMap.get(connectionType);
		ConnectInfo connectInfo = null;	
		if( clazz == null && connectionMetaClassMapToExtID.get(connectionType) != null) {
			// The extension manager loads the connection model registered for the id, and a null
			// model is reported as a failure to load the metadata class.
			connectInfo = (ConnectInfo)connMgr.loadConnectionModel(connectionMetaClassMapToExtID.get(connectionType));
			if ( connectInfo == null)
			{
				throw new ConnectionPluginException(SemanticsdkconnectinfoexcepMsg.UNABLE_TO_LOAD_CONNECTION_METADATA_CLASS, connectionMetaClassMapToExtID.get(connectionType),getConnectionShortName(connectionType));
			}
		}
		else if (clazz != null){
			try {
				// Reflective no-argument construction. A failure is printed and leaves connectInfo
				// null, so this call returns null rather than throwing.
				connectInfo = clazz.newInstance();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		
		if(connectInfo != null){
			// Each new connection gets fresh pool attributes with pooling off and one empty
			// Description annotation. getConnAttributes later reads both to derive the pool and
			// description attributes, and the update methods write into the existing Description
			// instead of adding a second one.
			ConnectionPoolAttributes connectionPoolAttributes = (ConnectionPoolAttributes) ConnectionPoolAttributes.ICLASS.create();
			Description descObj = (Description) Description.ICLASS.create();
			connectInfo.setConnectionType(connectionType);
			connectInfo.setName(connectionName);
			connectInfo.setDefaultAttributes(connectionPoolAttributes);
			connectInfo.getAnnotations().add(descObj);
			connectionPoolAttributes.setUsePool(false);
			// Four built-in classes get a JDBC connectivity object, and the DB2iNativeConnectInfo
			// and DB2zNativeConnectInfo classes get a PWX one. Both record the connection type as
			// connection and data store type, and the update methods later mirror selected string
			// options into whichever object is attached.
			if ((connectInfo instanceof OracleNativeConnectInfo)
					|| (connectInfo instanceof SQLServerNativeConnectInfo)
					|| (connectInfo instanceof DB2NativeConnectInfo)
					|| (connectInfo instanceof ODBCNativeConnectInfo)) {
					JDBCConnectInfo jdbcConnectInfo = (JDBCConnectInfo) JDBCConnectInfo.ICLASS.create();
					jdbcConnectInfo.setConnectionType(connectionType);
					jdbcConnectInfo.setDataStoreType(connectionType);
					// The object is set only when the metaclass declares the property, so a class
					// without it is left as it is.
					if (ObjectUtils.getMetaClass(connectInfo).getProperty(JDBC_METADATA_CONNECTIVITY) != null)	{
							ObjectUtils.setPropertyValue(connectInfo, ObjectUtils.getMetaClass(connectInfo).getProperty(JDBC_METADATA_CONNECTIVITY), jdbcConnectInfo);
					}
				} else if (connectInfo instanceof DB2iNativeConnectInfo
						|| connectInfo instanceof DB2zNativeConnectInfo) {
					PWXMetaConnectInfo pwxMetaConnectInfo = (PWXMetaConnectInfo) PWXMetaConnectInfo.ICLASS.create();
					pwxMetaConnectInfo.setConnectionType(connectionType);
					pwxMetaConnectInfo.setDataStoreType(connectionType);
					if (ObjectUtils.getMetaClass(connectInfo).getProperty(PWX_METADATA_CONNECTIVITY) != null) {
						ObjectUtils.setPropertyValue(connectInfo,
								ObjectUtils.getMetaClass(connectInfo).getProperty(PWX_METADATA_CONNECTIVITY),
								pwxMetaConnectInfo);
					}
				}
			
				// UTF-8 is looked up by name in the platform code page list. If no such page
				// exists, ValidationException propagates and no connection object is returned.
				CodePage codePage = parseCodePageUsingFullName("UTF-8");
				// SDK connections keep codePage on their model extension and all others on the
				// object itself. In both cases it is set only when the metaclass declares that
				// property.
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
				// Each value-class property of a relational SDK connection gets an empty string
				// holder, so later reads of the holder's value property find an object. Both
				// connect-string properties get a MediumString, the two SQL properties get a
				// LargeString, and any other value-class property gets a SmallString. Names are
				// compared ignoring case.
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
			// Applies the same holder assignment to dynamic relational connections.
			// metadataConnString gets a MediumString, transactionSQL a LargeString, and the rest a
			// SmallString.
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
		// Reached when no class or model was found for the type.
		return null;
	}

	
	
	
	
	/////////////////////CODE-PAGE RELATED METHODS
	private static final String getCodePageFullName(CodePage codePage)
	{
		// A missing code page yields an empty name, so the codePage option still gets a value.
		if (codePage == null)
		{
			return "";
		}
		return codePage.getName();
	}
	
	/**
	 * A missing code page is reported as id 0, so the CodePageId option becomes "0" in that case.
	 */
	private static final Integer getCodePageId(CodePage codePage)
	{
		if (codePage == null)
		{
			return 0;
		}		
		return codePage.getCodePageId();
	}

	/**
	 * Linear, case-insensitive search by name over the platform list, where the first match wins.
	 * No match throws INVALID_CODE_PAGE with the given name as the argument.
	 */
	private static final CodePage parseCodePageUsingFullName(String codePageName) throws ValidationException
	{		
		List<CodePage> codePages = CodePages.codepagesystem.getCodePages();
		for (CodePage codePage : codePages) {
			if (codePage.getName().equalsIgnoreCase(codePageName))
				return codePage;			
		}
		throw new ValidationException(SemanticsdkconnectinfoexcepMsg.INVALID_CODE_PAGE, new Object[]{codePageName});
	}

	/**
	 * Matches on the numeric id. codePageId is unboxed on each comparison, so a null id throws
	 * NullPointerException as soon as the list has an entry. No match throws INVALID_CODE_PAGE_ID.
	 */
	private static final CodePage parseCodePageUsingId(Integer codePageId) throws ValidationException
	{		
		List<CodePage> codePages = CodePages.codepagesystem.getCodePages();
		for (CodePage codePage : codePages) {
			if (codePage.getCodePageId() == codePageId.intValue())
				return codePage;			
		}
		throw new ValidationException(SemanticsdkconnectinfoexcepMsg.INVALID_CODE_PAGE_ID, new Object[]{codePageId});
	}
	
	//////////////////////ENCRYPTION RELATED METHODS
	private static IMFRuntime.IEncryptionProvider getEncryptionProvider() {
        // When no provider is registered, this logs a warning, registers a default provider and
        // reads it back. Later calls then find that registered provider.
        IMFRuntime.IEncryptionProvider encryptionProvider = IMFRuntime.getInstance().getEncryptionProvider();
        if (encryptionProvider == null) {
        	IMFRuntime.getInstance().getLogger().warning("No EncryptionProvider is registered with IMFRuntime. IMF will register the default encryption provider.");
        	IMFRuntime.getInstance().registerEncryptionProvider(new IEncryptionProviderImpl());
            encryptionProvider = IMFRuntime.getInstance().getEncryptionProvider();
        }               
        return encryptionProvider;
    }
	/**
	 * encrypt and decrypt pass the same IString value property and a null third argument. A value
	 * encrypted here can therefore be decrypted by decrypt below, as long as the registered
	 * provider is the same.
	 */
	private static String encrypt(String s) {
        return getEncryptionProvider().encrypt(s, IString.Properties.VALUE, null);
    }
	private static String decrypt(String password) {
		return getEncryptionProvider().decrypt(password, IString.Properties.VALUE, null);
	}

	
	
	/**
	 * Instance entry point for getConnectInfoWrapper. It returns null for a type that is neither
	 * built-in nor a registered plug-in.
	 */
	public ConnectInfo getConnectInfo(String connectionType, String connectionName,
			com.valmeto.metadata.infasdk.connectinfo.SDKConnectInfoAttributeTypes attrTypes)
					throws ValidationException, ConnectionPluginException {
		return  getConnectInfoWrapper(connectionType,connectionName, attrTypes);
	}

	/**
	 * Matches attribute names case-insensitively against the type's name. For example, a list
	 * holding "Port" and a type named "PORT" gives true. An empty list returns false at once.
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
		// Dynamic relational and SDK connections are left untouched. Only the remaining relational
		// SDK connections get their version and generic attributes filled.
		if (connectInfo instanceof RelationalBaseSDKDynConnectInfo || connectInfo instanceof SDKConnectInfo)
		{

		}
		else
		{
			// The connAttributes value is read through the metaclass. A null value skips both the
			// version update and the attribute fill.
			Object valueP = ObjectUtils.getPropertyValue(connectInfo,
					ObjectUtils.getMetaClass(connectInfo).getProperty("connAttributes"));
			
			if (valueP != null)
			{
				
				((RelationalBaseSDKConnectInfo) connectInfo).getVersion().setValue(version);
				
				List<SDKConnectBaseAttribute> attrList = (List<SDKConnectBaseAttribute>) valueP;

				// Only attribute types flagged as generic are considered. Each one whose name is
				// not yet in the list gets a new, empty attribute of the matching class, named
				// after the type.
				for (com.valmeto.metadata.infasdk.connectinfo.SDKConnectAttributeType attrType : attrTypes.getConnAttributeTypes()) 
				{
					if (attrType.isGenericAttr())
					{
						if (!isAttributePresent(attrList, attrType)) 
						{
							// attribute not present so create
							switch (attrType.getType()) 
							{
								case STRING:
									SDKConnectStringAttribute strAttr = CommonIFactory.I_INSTANCE.createSDKConnectStringAttribute();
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
								// Any other type, such as FLOAT, SHORT or NONE, stops the fill
								// with INVALID_ATTR_TYPE. Attributes added before that point stay
								// in the list.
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
	
	/**
	 * getAdapterImpl throws for an unknown type, so this returns the adapter's own info, which may
	 * still be null.
	 */
	public SDKAdapterInfo getAdapterInfo(String connectionType)
            throws ConnectionPluginException {
        INFASDKAdapter sdkConnect = getAdapterImpl(connectionType);
        return sdkConnect.getAdapterInfo();
    }

    public SDKMetadataConnectionInfo getMetadataConnectInfo(
            String connectionType) throws ConnectionPluginException {
        // Uses the relational metadata adapter manager, which is separate from the presentation
        // one. A missing handler throws with the handler class registered for the type.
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
        SDKConnectionConsumerInfo presInfo = null;
		
        // Resolves the adapter and builds the attribute map, then takes the adapter's consumer
        // layout for the given consumer type, checks it, and localises it in place.
        INFASDKAdapter sdkConnect = getAdapterImpl(connectionType);		

		if (sdkConnect != null) 
		{
			// bundleName stays null when the adapter has no info, and it is passed to
			// getResourceBundle as it is.
			String bundleName = null;
			if (sdkConnect.getAdapterInfo() != null) 
			{
				bundleName = sdkConnect.getAdapterInfo().getResourceBundleName();
			} // if (sdkConnect.getAdapterInfo() != null)
			// A connection named "dummy" is built only to derive the attribute map. This also
			// fills the per-type caches on the first call for the type.
			ConnectInfo connectInfo = getConnectInfoWrapper(connectionType, "dummy",null);			
			Map<String, SDKConnectAttributeType> attrMap = getMapofConnectionAttributes(connectInfo);
			Properties result = sdkConnect.getResourceBundle(bundleName, locale);
			presInfo = sdkConnect.getConnectionConsumerInfo(consumerType);
			String connectionShortName = getConnectionShortName(connectionType);
   		    String adapterClass = extnMgr.getAdapterClass(connectionType);

			if (presInfo == null) 
			{
				throw new ValidationException(
						SemanticsdkconnectinfoexcepMsg.INVALID_PRESENTATION_LAYOUT,
						new Object[] { connectionShortName, adapterClass });
			} // presInfo == null
			
			// Every page, group and control of the layout supplied by the adapter is checked and
			// localised in place. A null element, or a control whose attribute name is not a known
			// attribute, stops the method with INVALID_PRESENTATION_LAYOUT.
			for (SDKConnectionConsumerPage pageP : presInfo.getConnInfoConsumerPages()) 
			{
				if (pageP == null) 
				{									
					throw new ValidationException(
							SemanticsdkconnectinfoexcepMsg.INVALID_PRESENTATION_LAYOUT,
							new Object[] { connectionShortName, adapterClass });
				} // pageP == null

				// Each displayed text is used as a key into the bundle and replaced by its entry.
				// A non-null key missing from the bundle throws KEY_NOT_FOUND, while a null text
				// stays null.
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
						// Attribute names are upper-cased to match the cache keys. For example, a
						// control for "userName" looks up "USERNAME".
						if (attrMap.containsKey(presP.getAttributeType().getAttributeName().toUpperCase()))
						{
							presP.setAttributeName(getLocalisedValue(presP.getAttributeName(), result));
							presP.setToolTip(getLocalisedValue(presP.getToolTip(),result));
							// The control's attribute type is replaced by the cached one, so the
							// layout carries the derived defaults, ranges, lengths and valid
							// lists.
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
     * A null value passes through unchanged. Otherwise the value is a key that must exist in the
     * properties. For example, the key "conn.name" returns its bundle text, and a missing key
     * throws ValidationException.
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
		// getAdapterImpl throws for an unknown type, so sdkConnect is non-null below.
		INFASDKAdapter sdkConnect = getAdapterImpl(connectionType);
		Map<String, Object> valMap = new HashMap<String, Object>();
		
		IMFRuntime imfRuntime = IMFRuntime.getInstance();
		
		// If attribute value is NULL use the default value of the attribute
		// If attribute value is an encrypted value then decrypt the value and set the decrypted value.
		// In all other scenarios use the value as it is.
        ConnectInfo connectInfo = getConnectInfoWrapper(connectionType, "dummy", null);
        Map<String,SDKConnectAttributeType> attrMap = getMapofConnectionAttributes(connectInfo);
		// Names without a known attribute are skipped, so the adapter never sees them. A null
		// value is replaced by the attribute's default.
		for (SDKGenericObject obj : values)
		{
			Object genericObj = obj.getGenericObj();
			SDKConnectAttributeType attr = attrMap.get(obj.getName().toUpperCase());
			
			if (attr == null)
			{
				continue;
			}
			else if (genericObj == null)
			{
				valMap.put(obj.getName(), attr.getDefaultValue());
				continue;
			}
						
			// Only IMF primitive wrappers are unboxed. A non-null value of any other kind is left
			// out of the map.
			if (imfRuntime.isIMFPrimitive(genericObj))
			{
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

		if (sdkConnect != null) 
		{
			// The four enum-backed attributes arrive as display strings and are mapped back to
			// enum names before the adapter sees them. Every method here that calls
			// validateAttributes performs the same step, and getConnAttributes performs the
			// reverse mapping.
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
			
			// A null formatted message means the adapter accepted the values. Anything else
			// becomes VALIDATION_FAILED with that message as the argument.
			String sErrorMsg = SDKConnectInfoUtil.formatErrorMesg(sdkConnect,
					sdkConnect.validateAttributes(valMap),
					connectionType);
			
			if (sErrorMsg != null) 
			{
			    // Error message is not null means validation failed so throw exception
				throw new ValidationException(
						SemanticsdkconnectinfoexcepMsg.VALIDATION_FAILED, new Object[] { (sErrorMsg)});
			} // sErrorMsg != null
			
		}
		
		// Success is reported as true, and failure only by exception.
		return true;
	}
	
	/**
	 * Returns the plug-in meta class names recorded at class load, which excludes the built-in
	 * types. The order follows the map's key set and is not fixed.
	 */
	public static ArrayList<String> getSupportedTypes()
	{
   		 ArrayList<String> connTypes = new ArrayList<String>(); 
       	for (String connType : connectionMetaClassMapToExtID.keySet()) 
		{
            connTypes.add(connType);
        }
		return connTypes;
	} // getSupportedTypes()
	
	/**
	 * Lists adapters registered with the presentation extension manager, which may differ from the
	 * connection registry behind getSupportedTypes.
	 */
	public static ArrayList<String> getAllRegisteredTypes()
	{
		ArrayList<String> connTypes = new ArrayList<String>(); 
		
		connTypes.addAll(extnMgr.getRegisteredAdapters());
		return connTypes;
	} // getAllRegisteredTypes()
	
	/**
	 * Returns the shared list itself. A caller that changes it also changes what
	 * translateConnectionType and the lookup methods below see.
	 */
	public static List<ConnectionInfo> getAllConnectionPlugins()
	{
		return connectionInfos;
	}
	
	/**
	 * Builds a new localised list on each call, with plug-ins first and then the built-in entries
	 * built for the locale.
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
			// getAdapterImpl throws for a registered type whose adapter cannot be loaded, and that
			// ends the whole call rather than skipping the type.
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
                        // When the bundle lacks the key, the raw display name is used instead. A
                        // missing bundle drops the type from the map.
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
 * Maps built-in meta class names to their short type names, and each plug-in meta class name to
 * itself, because plug-in connection types are their meta class names.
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
     * defaultAttributes and annotations always count as present, so the connectivity loops never
     * add them as plain attributes. Other names are matched case-insensitively against the
     * attribute names collected so far.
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


	/**
	 * Builds the attribute list and the upper-cased name map for a connection type from the
	 * metaclass properties of a sample connection. It lets the adapter adjust each attribute,
	 * removes unused ones, and stores both caches. Nothing is done when connInfo is null or either
	 * cache already holds the type. Both caches are written together at the end, so a failure
	 * part-way leaves neither.
	 */
	private static void getConnAttributes(ConnectInfo connInfo, String connectionType)
			throws ValidationException, ConnectionPluginException {

		SDKConnectInfoAttributeTypes attrTypes = new SDKConnectInfoAttributeTypes();
		Map<String, SDKConnectAttributeType> attrNameToAttrMap = new HashMap<String, SDKConnectAttributeType>();

		// The adapter is resolved before the cache check, so an unknown type throws even when
		// nothing would be built.
		INFASDKAdapter sdkConnect = getAdapterImpl(connectionType);

		if ((connInfo != null) && !typeNameToAttrTypesMap.containsKey(connectionType)
				&& !typeNameToMapOfAttrMap.containsKey(connectionType)) {

			attrTypes.setConnectionMetaClass(ObjectUtils.getMetaClass(connInfo).getQualifiedName());
			// Property scanning is skipped for the two types named in this check. They are still
			// cached, with the meta class set, no attributes collected here, and the mandatory
			// reset below.
			if ((connectionType.compareToIgnoreCase("SAP") != 0)
					&& (connectionType.compareToIgnoreCase("WEB SERVICES") != 0)) { // ignore SAP and Web Services

				List<IProperty> properties = new ArrayList<IProperty>();
				// Collects all properties of the object, then those of its model extension. SDK
				// connections contribute all extension properties, but dynamic relational ones
				// contribute only the declared ones.
				properties.addAll(ObjectUtils.getMetaClass(connInfo).getAllProperties());
				SDKConnectInfoModelExtensionImpl extension;
				if (connInfo instanceof SDKConnectInfo) {
					extension = ((SDKConnectInfo) connInfo)
							.getSdkConnectInfoModelExtension();
					properties.addAll(ObjectUtils.getMetaClass(extension).getAllProperties());
				} else if (connInfo instanceof RelationalBaseSDKDynConnectInfo) {
					extension = ((RelationalBaseSDKDynConnectInfo) connInfo)
							.getModelExtension();
					properties.addAll(ObjectUtils.getMetaClass(extension).getDeclaredProperties());
				}
				for (IProperty prop : properties) {
					IType type = prop.getType();

					// Primitive and enum properties become attributes directly, copying the
					// default, sensitivity, mandatory flag and occurrence bounds from the
					// property. Each is marked used and not generic.
					if (IClassUtils.isPrimitive(prop) || IClassUtils.isEnumeration(prop)) {
						SDKConnectAttributeType attrType = new SDKConnectAttributeType();
						attrTypes.getConnAttributeTypes().add(attrType);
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
						if (annotation instanceof PersistenceImpl) {
							PersistenceImpl persistence = (PersistenceImpl) annotation;
							attrType.setSize(persistence.getSize());
						}
						// Limits are copied according to the datatype. Strings get minimum and
						// maximum length, the numeric types get minimum and maximum value, and
						// character, boolean and byte get only their type.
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
							attrType.setDefaultValue(prop.getDefaultValue() == null ? null : prop.getDefaultValue().toString());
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
						// Sorted so listings have a stable order. String natural order is
						// case-sensitive, so upper-case names sort before lower-case ones.
						Collections.sort(validList);
						List<Object> objectList = new ArrayList<Object>();
						for (String codePage : validList) {
							objectList.add(codePage);
						}
						attrType.setValidList(objectList);

					} else if (prop.getName().equalsIgnoreCase("annotations")) {
						// Each Description annotation with a body property yields a "description"
						// attribute. Its sensitive and mandatory flags come from the annotations
						// property, not from body.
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

						// Merges in the properties of the attached JDBC connectivity object,
						// except names already collected. Only string properties get a type and
						// length limits, and the others keep the attribute's initial type.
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

						// Performs the same merge for the PWX connectivity object attached to the
						// DB2I and DB2Z connections, again skipping names already collected.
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
						// Flattens the pool attributes into one attribute per primitive pool
						// property. maxIdelTime is renamed so that options and cache keys use
						// maxIdleTime.
						ConnectionPoolAttributes obj = connInfo.getDefaultAttributes();
						List<IProperty> propPoolAttr = ObjectUtils.getMetaClass(obj).getAllProperties();
						for (IProperty props : propPoolAttr) {
							if (IClassUtils.isPrimitive(props)) {
								SDKConnectAttributeType attrType = new SDKConnectAttributeType();
								attrType.setIsGeneric(false);
								attrTypes.getConnAttributeTypes().add(attrType);

								attrType.setAttributeName(props.getName());
								attrType.setDefaultValue(props.getDefaultValue());
								if (props.getName().equalsIgnoreCase("maxIdelTime")) {
									attrType.setAttributeName("maxIdleTime");
									attrType.setAttributeCLIDisplayName("maxIdleTime");
								} else if (props.getName().equalsIgnoreCase("usePool")) {

									// Default of usePool follows the adapter's connection pool type
									if (sdkConnect != null && sdkConnect.getAdapterInfo() != null) {
										// For example, an adapter whose pool type is NONE gets a
										// usePool default of false, and any other pool type gets
										// true. Without adapter info, the property's own default
										// stays.
										boolean defaultValue = (sdkConnect.getAdapterInfo()
												.getConnectionPoolType() == SDKConnectionPoolEnum.NONE) ? false
														: true;
										attrType.setDefaultValue(defaultValue);
									}
									attrType.setAttributeCLIDisplayName(props.getName());
								} else {
									attrType.setAttributeCLIDisplayName(props.getName());
								}
								// The key is taken after the rename, so the map holds MAXIDLETIME
								// and not MAXIDELTIME.
								attrNameToAttrMap.put(attrType.getAttributeName().toUpperCase(), attrType);
								attrType.setIsUsed(true);
								attrType.setIsEncrypted(props.isSensitive());
								attrType.setIsMandatory(props.isMandatory());
								type = props.getType();

								// Only integer and boolean pool properties get a type and, for
								// integers, a range. Other types keep the initial type.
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

						// Remaining value-class properties, except version, become string
						// attributes. Their default, occurrence and length limits come from the
						// holder's value property. The holder is read from the object, or from the
						// model extension for SDK connections, so it must already be set, which
						// getConnectInfoWrapper does.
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
						// The SDK default pool and extension attributes are marked unused first.
						// The adapter's update runs afterwards on each attribute and sees that
						// flag.
						setDefaultIsUsedForSDKProperties(connInfo, attr);

						sdkConnect.updateConnectInfoAttributeTypes(attr);
					}
				}

				// Unused attributes are gathered here and removed only after the loop below, which
				// iterates over the same list.
				List<SDKConnectAttributeType> attrTypeList = new ArrayList<SDKConnectAttributeType>();
				for (SDKConnectAttributeType attr : attrTypes.getConnAttributeTypes()) {

					// An attribute without a CLI name falls back to its attribute name, so options
					// can always be matched by display name.
					if (attr.getAttributeCLIDisplayName() == null || attr.getAttributeCLIDisplayName().isEmpty()) {
						attr.setAttributeCLIDisplayName(attr.getAttributeName());
					}

					if (!attr.isUsed()) {
						attrTypeList.add(attr);
					} else {
						// Only used attributes have their default checked against the valid list.
						// A mismatch stops the whole build, and nothing is cached for the type.
						if (!isDefaultValid(attr)) {
							throw new ValidationException(SemanticsdkconnectinfoexcepMsg.INVALID_DEFAULT_VALUE,
									new Object[] { attr.getAttributeName() });
						}

					}

					// For the four enum-backed attributes, the valid list and the default are
					// converted to display strings. This is the reverse of the mapping done before
					// validation. The name comparison here is case-sensitive.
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

				// Removes the unused attributes from the list. They are still present in
				// attrNameToAttrMap, which is cached as built.
				for (SDKConnectAttributeType attr : attrTypeList) {
					attrTypes.getConnAttributeTypes().remove(attr);
				}
			}

			// These attributes are always optional, whatever the property or adapter says. This
			// includes codePage, which was set mandatory above, and it also applies to the two
			// types that skipped scanning.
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

			// Both caches are written under the same key, which the containsKey checks in this
			// class rely on.
			typeNameToAttrTypesMap.put(connectionType, attrTypes);
			typeNameToMapOfAttrMap.put(connectionType, attrNameToAttrMap);

		}
	}

    public SDKConnectInfoAttributeTypes getConnectionAttributes(
			String connectionType) throws ValidationException, ConnectionPluginException {
		// Returns the cached list on a hit. Otherwise a sample connection named "dummy" is built
		// to fill the caches, and an unknown type returns null.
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

	public static Map<String, SDKConnectAttributeType> getMapofConnectionAttributes(
			ConnectInfo connectInfo) throws ValidationException,
			ConnectionPluginException {

		if (connectInfo == null) {
			return null;
		}

		// The connection's own type is used as the cache key, and the first call for that type
		// fills the caches. A null connection returns null before any lookup.
		String connectionType = connectInfo.getConnectionType();
		getConnAttributes(connectInfo, connectionType);
		return typeNameToMapOfAttrMap.get(connectionType);
	}

	private static boolean isDefaultValid(SDKConnectAttributeType attr) {

		// A null default, or a missing or empty valid list, counts as valid. Otherwise the default
		// must equal a list entry compared under the attribute's type, and strings are compared
		// ignoring case. For example, STRING default "utf-8" with the list ["UTF-8"] is valid,
		// while INTEGER default 5 with the list [1, 2] is not.
		boolean isDefaultValid = true;

		if (attr.getDefaultValue() == null || attr.getValidList() == null
				|| attr.getValidList().isEmpty()) {
			return isDefaultValid;
		}

		// The default value is valid only if it appears in the valid list
		isDefaultValid = false;

		try {
			switch (attr.getAttributeType()) {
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
			case STRING:
				for (Object val : attr.getValidList()) {
					if (((String) attr.getDefaultValue())
							.compareToIgnoreCase((String) val) == 0) {
						isDefaultValid = true;
						break;
					}
				}
				break;
			// NONE has nothing to compare and counts as valid. Any type not listed keeps the false
			// set above.
			case NONE:
				isDefaultValid = true;
				break;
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
		OptionGroup options = (OptionGroup) OptionGroup.ICLASS.create();
		// get the INFASDKAdapter implementation
		INFASDKAdapter sdkConnect = getAdapterImpl(connectInfo
				.getConnectionType());
		if (sdkConnect != null) {
			List<IProperty> properties = ObjectUtils.getMetaClass(connectInfo)
					.getAllProperties();
			// Options from the connection's own properties come first. For SDK and dynamic
			// relational connections, the model extension's options are appended, the whole list
			// is filtered to used attributes, and connectionId is placed first.
			options = getOptionGroup(connectInfo, properties, sdkConnect,
					attrTypes);
            Option connIdOption = null;
            // getConnectionId returns an empty string rather than null when there is no identity,
            // so this option is built in that case too.
            String connectionId = getConnectionId(connectInfo);
            if (connectionId != null) {
                connIdOption = (Option) Option.ICLASS.create();
                connIdOption.setName("connectionId");
                connIdOption.setType(OptionType.DOCUMENTED);
                connIdOption.setValue(connectionId);
            }

            // connIdOption is placed in the result only in the two branches below.
            if (connectInfo instanceof SDKConnectInfo) {

                // Replaces a meta-class connectionType value with the plug-in's short name before
                // filtering, so the option shows the short name.
                translateConnectionType(options);

                properties = ObjectUtils.getMetaClass(
                        ((SDKConnectInfo) connectInfo)
                                .getSdkConnectInfoModelExtension())
                        .getAllProperties();
                OptionGroup extOptGroup = getOptionGroup(
                        ((SDKConnectInfo) connectInfo)
                                .getSdkConnectInfoModelExtension(), properties,
                        sdkConnect, attrTypes);
                options.getOptions().addAll(extOptGroup.getOptions());

                // filter the unused properties
                OptionGroup filteredOptions = filterUnUsedProperties(
                        connectInfo, options);
                // The group is cleared and refilled, so connectionId comes first and only the
                // filtered options follow.
                options.getOptions().clear();
                if (connIdOption != null) {
                    options.getOptions().add(connIdOption);
                }
                options.getOptions().addAll(filteredOptions.getOptions());

            } else if (connectInfo instanceof RelationalBaseSDKDynConnectInfo) {

                translateConnectionType(options);

                SDKConnectInfoModelExtensionImpl extension = ((RelationalBaseSDKDynConnectInfo) connectInfo).getModelExtension();
                // Only declared extension properties are used, which matches how getConnAttributes
                // collects them for this kind of connection.
                List<IProperty> declaredProperties = ObjectUtils.getMetaClass(extension).getDeclaredProperties();
                OptionGroup extensionOptions = getOptionGroup(
                        ((RelationalBaseSDKDynConnectInfo) connectInfo).getModelExtension(),
                        declaredProperties, sdkConnect, attrTypes);
                options.getOptions().addAll(extensionOptions.getOptions());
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

	private static void translateConnectionType(OptionGroup options) {

		// Stops after the first connectionType option. Its value is matched case-insensitively
		// against the meta classes of registered connections and replaced by that connection's
		// short name. Built-in entries have no meta class set and never match, and an unmatched
		// value stays unchanged.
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

		for (IProperty prop : properties) {
			// skip the version property
			if (prop.getName().equalsIgnoreCase("version"))
				continue;
			IType type = prop.getType();
			Object value = ObjectUtils.getPropertyValue(connectInfoObj, prop);
			// get the corresponding connection attribute type
			com.valmeto.metadata.infasdk.connectinfo.SDKConnectAttributeType currAttrType = null;
			// The attribute type is found by comparing the property name with each type's name,
			// ignoring case. For primitive and enum properties, a null result means no option is
			// produced.
			for (com.valmeto.metadata.infasdk.connectinfo.SDKConnectAttributeType attrType : attrTypes
					.getConnAttributeTypes()) {
				if (attrType.getName().equalsIgnoreCase(prop.getName())) {
					currAttrType = attrType;
					break;
				}
			}
			// Properties whose value is null produce no option at all.
			if (value != null) {
				if (IClassUtils.isPrimitive(prop)
						|| IClassUtils.isEnumeration(prop)) {
					Option option = (Option) Option.ICLASS.create();
					// The option is created before this check but added only after it, so a
					// property that is skipped leaves nothing in the group.
					if (currAttrType == null)
						continue;
					option.setName(currAttrType.getAttrCLIDisplayName());
					option.setType(OptionType.DOCUMENTED);
					options.getOptions().add(option);
					if (type == ICoreDatatypes.I_STRING) {
						// Sensitive string values are encrypted before they are put in the option,
						// so the option carries the provider's encrypted form.
						if (prop.isSensitive()) {
							value = encrypt((String) value);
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
					// Pool attributes become four options only for platform-controlled pooling,
					// and are omitted otherwise. The idle option is named maxIdleTime even though
					// the getter keeps the maxIdelTime spelling.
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
					// Each entry of the connection attribute list becomes an option under its CLI
					// display name, holding its stored value as a string. Entries without a
					// matching type are skipped.
					List<SDKConnectBaseAttribute> attrList = (List<SDKConnectBaseAttribute>) value;
					for (SDKConnectBaseAttribute attr : attrList) {
						// get the corresponding attribute type and populate
						// name, value & type.
						currAttrType = null;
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
		return SDKConnectInfoUtil.getPropertiesMap(connectInfo);
	}

	private static void getMetadataConnectionString(INFASDKAdapter sdkConnect,
			ConnectInfo connectInfo, Map<String, Object> valMap) {

		// Only connections that are neither SDK based nor have a metadataConnectivity property ask
		// the adapter to build a metadata connect string from the value map. A non-null result
		// goes under metadataConnString, and the update methods later copy it onto the connection.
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



    public static void updateProperties(List<SDKGenericObject> values, ConnectInfo connectInfo) throws ValidationException, ConnectionPluginException
	{
		// Converts the generic objects to a name-to-value map as validateConnectionAttributes
		// does, and validates the map through the adapter. It then collects the properties to
		// write, which are the object's own plus selected ones of its connectivity object, and
		// hands both to the private map-based updater.
		INFASDKAdapter sdkConnect = SemanticSDKConnectInfoImpl.getAdapterImpl(connectInfo.getConnectionType());
		Map<String,Object> valMap = new HashMap<String,Object>();
		IMFRuntime imfRuntime = IMFRuntime.getInstance();
        Map<String,SDKConnectAttributeType> attrs = getMapofConnectionAttributes(connectInfo);
		for(SDKGenericObject obj : values)
		{
            Object genericObj = obj.getGenericObj();
            SDKConnectAttributeType attr = attrs.get(obj.getName().toUpperCase());
            if(attr == null)
                continue;
			// Names without an attribute are skipped. A non-null value that is not an IMF
			// primitive is left out of the map, and an encrypted string is decrypted before it is
			// added.
			if(genericObj != null) {
                if (imfRuntime.isIMFPrimitive(genericObj))
                    if (attr.isEncrypted() && attr.getAttributeType() == SDKAttributeTypeEnum.STRING){
						String value = decrypt((String) imfRuntime.unboxIMFPrimitive(genericObj));
						valMap.put(obj.getName(), value);
					}
                    else
                        valMap.put(obj.getName(), imfRuntime.unboxIMFPrimitive(genericObj));
			}else {
                // A null value is replaced by the attribute's default, so the adapter sees a value
                // for every known name that was supplied.
                valMap.put(obj.getName(), attr.getDefaultValue());
            }
		}
		if(sdkConnect != null)
		{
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
			// Runs before validation, so the generated metadataConnString is part of the validated
			// map and the private updater later writes it to the connection.
			SemanticSDKConnectInfoImpl.getMetadataConnectionString(sdkConnect, connectInfo, valMap);
			String sErrorMsg = SDKConnectInfoUtil.formatErrorMesg(sdkConnect,sdkConnect.validateAttributes(valMap), connectInfo.getConnectionType());
			if(sErrorMsg != null)
				throw new ValidationException(SemanticsdkconnectinfoexcepMsg.VALIDATION_FAILED,new Object[]{sErrorMsg});
		}

        List<IProperty> propList = new ArrayList<IProperty>();
        propList.addAll(ObjectUtils.getMetaClass(connectInfo).getAllProperties(true));
        IProperty jProp = ObjectUtils.getMetaClass(connectInfo).getProperty("metadataConnectivity");
        // Appends properties of the attached connectivity object so that options such as hostname
        // or connectionString resolve to a property. The PWX object adds seven, and the JDBC
        // object adds two.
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
        // All values in the map have passed validation by this point, and the private updater
        // applies them one by one.
        updateProperties(valMap,connectInfo,propList);
	}


    // Applies each option value to the connection info: default attributes, description, code page,
    // a matching property from propList, the model extension, or the connection attribute list.
    private static void updateProperties(Map<String,Object> valMap, ConnectInfo connectInfo, List<IProperty> propList) throws ValidationException, ConnectionPluginException
	{
        INFASDKAdapter sdkConnect = SemanticSDKConnectInfoImpl.getAdapterImpl(connectInfo.getConnectionType());
        Map<String,SDKConnectAttributeType> attrsMap = getMapofConnectionAttributes(connectInfo);
		Iterator<Map.Entry<String, Object>> iter=valMap.entrySet().iterator();

		while(iter.hasNext()) {
			Map.Entry<String, Object> entry=iter.next();
			String optionName = entry.getKey();
			Object value = entry.getValue();
			// Pool values are cast directly, so they must already be Boolean or Integer objects.
			// Both idle spellings set the same field, and each pool branch skips to the next
			// entry.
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
				// Sets the body of every Description annotation, and adds a new one only when none
				// exists.
				List<Annotation> aList = connectInfo.getAnnotations();
				boolean IsDescription = false;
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
				// Accepts either the code page name or its description, ignoring case. For SDK
				// connections the page is written to the model extension. An unknown value is
				// ignored without error.
				List<CodePage> codePages = CodePages.codepagesystem.getCodePages();
				for(CodePage codePage : codePages)
				{
					if(codePage.getName().equalsIgnoreCase((String)value) ||
							DescriptionUtils.INSTANCE.getDescription(codePage).equalsIgnoreCase((String)value))
					{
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
				// The first lookup is in propList. Only names not found there fall through to the
				// model extension or to the connection attribute list.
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
					// The enum's Java class is loaded by the metamodel's qualified name, and its
					// constants are matched by toString ignoring case. No match leaves the
					// property unchanged on this path.
					if(type.isEnum())
					{
						IEnumerationImpl enumType = (IEnumerationImpl)type;
						try {
							Class<?> clazz = Class.forName(enumType.getQualifiedName());
							for(Object enumCnst : clazz.getEnumConstants())
							{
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
						// A value whose attribute is flagged encrypted but whose property is not
						// marked sensitive is encrypted before it is stored. Sensitive properties
						// keep the value as given.
						if((attrsMap != null) && attrsMap.get(optionName.toUpperCase()) != null){
                            SDKConnectAttributeType attr = attrsMap.get(optionName.toUpperCase());
                            if(attr.isEncrypted())
                                if(!prop.isSensitive())
                                    strVal = encrypt((String) value);

                        }
						// For DB2I and DB2Z connections, the PWX-only names listed are not written
						// to the connection itself, only possibly to its PWX object below.
						if(connectInfo instanceof DB2iNativeConnectInfo || connectInfo instanceof DB2zNativeConnectInfo) {
							if (!(optionName.equalsIgnoreCase("dataStoreType") || optionName.equalsIgnoreCase("compress") ||
									optionName.equalsIgnoreCase("dbName") || optionName.equalsIgnoreCase("dbType") ||
									optionName.equalsIgnoreCase("extensions") || optionName.equalsIgnoreCase("hostname")))
								ObjectUtils.setPropertyValue(connectInfo, prop, strVal);

							// connectString is mirrored to the PWX dbName, and userName to the
							// lower-case username property. For example, connectString "MYDB" sets
							// the PWX dbName to "MYDB". Mirroring happens only for non-empty
							// values.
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
							// For the other connections, dataStoreType and connectionString exist
							// only on the JDBC object and are not written to the connection.
							if (!(optionName.equalsIgnoreCase("dataStoreType") || optionName.equalsIgnoreCase("connectionString")))
								ObjectUtils.setPropertyValue(connectInfo, prop, strVal);

							// For ODBC, connectString is mirrored to the JDBC connectionString,
							// and name, user, password, type and data store type are copied into
							// the JDBC object when non-empty.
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
                        // For DB2I and DB2Z connections, port is never written here, and
                        // workerThread is skipped only for DB2I. Other integer values go straight
                        // to the property.
                        if(!((connectInfo instanceof DB2iNativeConnectInfo && optionName.equalsIgnoreCase("workerThread")) || optionName.equalsIgnoreCase("port"))) {
                            ObjectUtils.setPropertyValue(connectInfo, prop, value);
                        }
                    }
					else if(type.isClass() && ((IClass)type).isValueClass())
					{
						// Writes into the existing string holder rather than replacing it. version
						// is never updated here.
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

					// Names that are not object properties are looked up among the model
					// extension's declared properties. A name found in neither place is ignored on
					// this branch.
					if(connectInfo instanceof RelationalBaseSDKDynConnectInfo || connectInfo instanceof SDKConnectInfo)
					{
						SDKConnectInfoModelExtensionImpl extension = null;
						if(connectInfo instanceof RelationalBaseSDKDynConnectInfo)
							extension = ((RelationalBaseSDKDynConnectInfo)connectInfo).getModelExtension();
						else
							extension = ((SDKConnectInfo)connectInfo).getSdkConnectInfoModelExtension();
						List<IProperty> extensionPropList = ObjectUtils.getMetaClass(extension).getDeclaredProperties();
						for(IProperty connProp : extensionPropList)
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
								// Only dynamic relational extensions take this enum branch. An SDK
								// extension's enum property reaches the generic setter below with
								// the raw value.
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
									// An unmatched value throws here, unlike the object-level enum
									// branch, which leaves the property as it is.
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
						// Other connections keep extra attributes in connAttributes. The value is
						// cast to the attribute's class, so a value of the wrong type throws
						// ClassCastException, and a name not in the list throws
						// INVALID_OPTION_NAME.
						List<SDKConnectBaseAttribute> attrList = (List<SDKConnectBaseAttribute>)ObjectUtils.getPropertyValue(connectInfo, ObjectUtils.getMetaClass(connectInfo).getProperty("connAttributes"));
						boolean bIsFound = false;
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
						if(!bIsFound)
							throw new ValidationException(SemanticsdkconnectinfoexcepMsg.INVALID_OPTION_NAME, new Object[]{optionName});
					}
				}
			}
		}
		// After all entries are applied, a generated metadataConnString is written into either a
		// plain string property or the value of its string holder, whichever the connection holds.
		if(sdkConnect != null)
		{
			String metaDataConnectString = (String)valMap.get("metadataConnString");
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


	/**
	 * Validates the given option values with the adapter and applies them to the
	 * connection info, handling enums, code pages, encrypted strings and the
	 * various attribute types.
	 */
	public static void updateProperties(Map<String, Object> valMap, ConnectInfo connectInfo)
			throws ValidationException, ConnectionPluginException {

		INFASDKAdapter sdkConnect = getAdapterImpl(connectInfo.getConnectionType());

		Map<String, SDKConnectAttributeType> attrsMap = getMapofConnectionAttributes(connectInfo);

		// Applies the same display-to-enum mapping and metadata connect-string generation as the
		// list-based path, and only then validates. Nothing is written to the connection unless
		// validation passes.
		if (sdkConnect != null) {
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
			String sErrorMsg = SDKConnectInfoUtil.formatErrorMesg(sdkConnect, sdkConnect.validateAttributes(valMap),
					connectInfo.getConnectionType());


			if (sErrorMsg != null) {
				throw new ValidationException(SemanticsdkconnectinfoexcepMsg.VALIDATION_FAILED, new Object[]{sErrorMsg});
			}
		}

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
				JDBCConnectInfo jConn = (JDBCConnectInfo) ObjectUtils.getPropertyValue(connectInfo, jProp);
				jProp = ObjectUtils.getMetaClass(jConn).getProperty("dataStoreType");
				propList.add(jProp);
				jProp = ObjectUtils.getMetaClass(jConn).getProperty("connectionString");
				propList.add(jProp);
			}
		}
		// Unlike the private updater, this loop applies values itself, and a generated
		// metadataConnString is written only if it matches a property in propList.
		Iterator<Map.Entry<String, Object>> iter = valMap.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, Object> entry = iter.next();

			String optionName = entry.getKey();
			Object value = entry.getValue();
			if (optionName.equalsIgnoreCase("usePool")) {
				connectInfo.getDefaultAttributes().setUsePool((Boolean) value);
			} else if (optionName.equalsIgnoreCase("poolsize")) {
				connectInfo.getDefaultAttributes().setPoolSize((Integer) value);
			} else if (optionName.equalsIgnoreCase("maxIdelTime") || optionName.equalsIgnoreCase("maxIdleTime")) {
				connectInfo.getDefaultAttributes().setMaxIdelTime((Integer) value);
			} else if (optionName.equalsIgnoreCase("minConnections")) {
				connectInfo.getDefaultAttributes().setMinConnections((Integer) value);
			} else if (optionName.equalsIgnoreCase("description")) {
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
				List<CodePage> codePages = CodePages.codepagesystem.getCodePages();
				Iterator<CodePage> codePageIter = codePages.iterator();
				while (codePageIter.hasNext()) {
					CodePage codePage = codePageIter.next();
					if ((codePage.getName().equalsIgnoreCase((String) value)
							|| DescriptionUtils.INSTANCE.getDescription(codePage).equalsIgnoreCase((String) value))) {
						ObjectUtils.setPropertyValue(connectInfo,
								ObjectUtils.getMetaClass(connectInfo).getProperty("codePage"), codePage);
						break;
					}
				}
			} else {
				// Resolves the option to a property of the object or of its connectivity object,
				// compared ignoring case.
				IProperty prop = null;
				for (IProperty connProp : propList) {
					if (connProp.getName().equalsIgnoreCase(optionName)) {
						prop = connProp;
						break;
					}
				}
				if (prop != null) {

					IType type = prop.getType();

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
						if (attrsMap != null && attrsMap.get(optionName.toUpperCase()) != null) {
							SDKConnectAttributeType attr = attrsMap.get(optionName.toUpperCase());
							if (attr.isEncrypted()) {
								if (!prop.isSensitive()) {
									strVal = encrypt((String) value);
								}
							}
						}
						// For DB2I and DB2Z connections, the PWX-only names are not written to the
						// connection, and name, password, user, location, type, data store and
						// dbName are mirrored to the PWX object when non-empty.
						if ((connectInfo instanceof DB2iNativeConnectInfo)
								|| (connectInfo instanceof DB2zNativeConnectInfo)) {
							if (!(optionName.equalsIgnoreCase("dataStoreType")
									|| optionName.equalsIgnoreCase("compress") || optionName.equalsIgnoreCase("dbName")
									|| optionName.equalsIgnoreCase("dbType")
									|| optionName.equalsIgnoreCase("extensions")
									|| optionName.equalsIgnoreCase("hostname"))) {
								ObjectUtils.setPropertyValue(connectInfo, prop, strVal);
							}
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
							if (!(optionName.equalsIgnoreCase("dataStoreType")
									|| optionName.equalsIgnoreCase("connectionString"))) {
								ObjectUtils.setPropertyValue(connectInfo, prop, strVal);
							}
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
						// For DB2I and DB2Z connections, port is skipped with continue.
						// workerThread is written here, unlike on the list-based path.
						if ((type == ICoreDatatypes.I_INTEGER)
								&& ((connectInfo instanceof DB2iNativeConnectInfo)
										|| (connectInfo instanceof DB2zNativeConnectInfo))) {
							if (optionName.equalsIgnoreCase("port")) {
								continue;
							} else {
								ObjectUtils.setPropertyValue(connectInfo, prop, value);
							}
						} else if (type.isClass() && ((IClass) type).isValueClass()) {
							// version holders are never updated and are skipped silently.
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
					// Only dynamic relational connections search their extension here. Any other
					// connection, SDK based included, is looked up in its connAttributes list.
					if (connectInfo instanceof RelationalBaseSDKDynConnectInfo) {
						SDKConnectInfoModelExtensionImpl extension = ((RelationalBaseSDKDynConnectInfo) connectInfo)
								.getModelExtension();
						List<IProperty> extensionPropList = ObjectUtils.getMetaClass(extension)
								.getDeclaredProperties();
						for (IProperty connProp : extensionPropList) {
							if (connProp.getName().equalsIgnoreCase(optionName)) {
								prop = connProp;
								break;
							}
						}
						// A name that matches no declared extension property is ignored without
						// error.
						if (prop != null) {
							if (prop.getType() == ICoreDatatypes.I_STRING) {
								String strVal = (String) value;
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
						// Each value is cast to the class of the matching attribute, and a name
						// not in the list throws INVALID_OPTION_NAME.
						List<SDKConnectBaseAttribute> attrList = (List<SDKConnectBaseAttribute>) ObjectUtils.getPropertyValue(connectInfo,
								ObjectUtils.getMetaClass(connectInfo).getProperty("connAttributes"));
						boolean bIsFound = false;
						for (SDKConnectBaseAttribute attr : attrList) {
							if (attr.getName().compareToIgnoreCase(optionName) == 0) {
								bIsFound = true;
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


	public static void updateProperties(OptionGroup options,
			ConnectInfo connectInfo, com.valmeto.metadata.infasdk.connectinfo.SDKConnectInfoAttributeTypes attrTypes)
			throws ValidationException, ConnectionPluginException {
		String connType = connectInfo.getConnectionType();
		INFASDKAdapter sdkConnect = getAdapterImpl(connType);
		List<IProperty> propList = null;
		
		// SDK connections apply options to their model extension, and other connections to the
		// object itself. Dynamic relational connections are then applied a second time to their
		// extension, using the extension's properties.
		if(connectInfo instanceof SDKConnectInfo) {
			SDKConnectInfoModelExtensionImpl extension=((SDKConnectInfoImpl) connectInfo)
					.getSdkConnectInfoModelExtension();
			propList = ObjectUtils.getMetaClass(extension).getAllProperties();
			updatePropFromAttrList(options, extension, attrTypes,propList,connectInfo);
		}else{
			propList = ObjectUtils.getMetaClass(connectInfo).getAllProperties();
			updatePropFromAttrList(options, connectInfo, attrTypes,propList,connectInfo);
		}
		if (connectInfo instanceof RelationalBaseSDKDynConnectInfo) {
			SDKConnectInfoModelExtensionImpl extension=((RelationalBaseSDKDynConnectInfo) connectInfo)
					.getModelExtension();
			propList = ObjectUtils.getMetaClass(extension).getAllProperties();
			updatePropFromAttrList(options, extension, attrTypes,propList, connectInfo);
		}
		// Current values are read back from the connection after the options are applied, so
		// validation covers the whole connection and not only the given options.
		Map<String, Object> valMap = SDKConnectInfoUtil.getPropertiesList(connectInfo);
		Map<String, SDKConnectAttributeType> attrMap = getMapofConnectionAttributes(connectInfo);
		Set<String> attrs = valMap.keySet();
		// Names without an attribute are left as they are. Null values take the attribute default,
		// and encrypted string values are decrypted before validation.
		for(String attrName : attrs){
			SDKConnectAttributeType attr = attrMap.get(attrName.toUpperCase());
			if(attr == null){
				continue;
			}
			if(valMap.get(attrName)==null){
				valMap.put(attrName, attr.getDefaultValue());
				continue;
			}
			if(attr.isEncrypted() && attr.getAttributeType() == SDKAttributeTypeEnum.STRING){
				String decryptedVal = decrypt((String)valMap.get(attrName));
				valMap.put(attrName, decryptedVal);
			}
		}
		// Enum display strings are mapped back, and the metadata connect string is generated,
		// before the adapter validates. A failure throws after the options have already been
		// written to the connection.
		if(sdkConnect!=null) {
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
			
			getMetadataConnectionString(sdkConnect, connectInfo,valMap);
			
			String sErrorMsg = SDKConnectInfoUtil
					.formatErrorMesg(sdkConnect,
							sdkConnect.validateAttributes(valMap),
							connectInfo.getConnectionType());
			if(sErrorMsg!=null) {
				throw new ValidationException(SemanticsdkconnectinfoexcepMsg.VALIDATION_FAILED,
											new Object[] {sErrorMsg});
			}
		}
		// Writes the generated metadata connect string into a plain string property or into the
		// value of its string holder. SDK connections are excluded.
		if(sdkConnect!=null){
			String metaDataConnectString = (String)valMap
					.get("metadataConnString");
			if (metaDataConnectString != null
					&& !(connectInfo instanceof SDKConnectInfo)) {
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
	
	private static void updatePropFromAttrList(OptionGroup options,
			Object connectInfo, com.valmeto.metadata.infasdk.connectinfo.SDKConnectInfoAttributeTypes attrTypes,List<IProperty> propList, ConnectInfo origConnectInfo)
			throws ValidationException, ConnectionPluginException {
		// Applies each option by CLI name to the target object, parsing the string value to the
		// property's type and checking it against the attribute's length, range or valid list.
		// connectInfo is the object written to, either the connection or its extension, while
		// origConnectInfo supplies the type, the adapter and the caches.
		INFASDKAdapter sdkConnect = getAdapterImpl(origConnectInfo.getConnectionType());
		Map<String, SDKConnectAttributeType> attrMap = getMapofConnectionAttributes(origConnectInfo);
		// The mandatory map lists only used attributes of SDK and dynamic relational connections,
		// and any option outside it is UNKNOWN_OPTION. For other connections the map is null and
		// this check is skipped.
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
				// CodePageId resolves to the codePage attribute type, so both option names reach
				// the code page branch below.
				if(optionName.equalsIgnoreCase("CodePageId") && attrType.getAttrCLIDisplayName().equalsIgnoreCase("codePage")){
					currAttrType = attrType;
					break;
				}
				if (attrType.getAttrCLIDisplayName().equalsIgnoreCase(optionName)) {
					currAttrType = attrType;
					break;
				}
			}
			// Pool options are accepted only for platform-controlled pooling and always go to the
			// connection's pool attributes. parseBoolean turns anything other than "true",
			// ignoring case, into false, and parseInt throws NumberFormatException on non-numeric
			// input.
			if(optionName.equalsIgnoreCase("usePool")){
				if(sdkConnect == null || sdkConnect.getAdapterInfo() == null || sdkConnect.getAdapterInfo().getConnectionPoolType() != SDKConnectionPoolEnum.PLATFORM_CONTROLLED){
					throw new ValidationException(
							SemanticsdkconnectinfoexcepMsg.INVALID_OPTION_NAME,
							new Object[] { optionName });
				}
				
				if(origConnectInfo instanceof SDKConnectInfo){
					((SDKConnectInfo) origConnectInfo).getDefaultAttributes().setUsePool(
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
				
				if(origConnectInfo instanceof SDKConnectInfo){
					((SDKConnectInfo) origConnectInfo).getDefaultAttributes().setPoolSize(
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
				
				if(origConnectInfo instanceof SDKConnectInfo){
					((SDKConnectInfo) origConnectInfo).getDefaultAttributes().setMaxIdelTime(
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
				
				if(origConnectInfo instanceof SDKConnectInfo){
					((SDKConnectInfo) origConnectInfo).getDefaultAttributes().setMinConnections(
							Integer.parseInt(optionValue));
				}else{
					origConnectInfo.getDefaultAttributes().setMinConnections(
							Integer.parseInt(optionValue));
					}
				continue;
			}
			// Codepage is a special case, as CLI option name is CodePageId and API is codePage
			//This allows us to set the same here as well
			if (optionName.equalsIgnoreCase("codePage") || optionName.equalsIgnoreCase(CODE_PAGE_ID)) {
				IProperty prop = null;
				// A codePage property is found only when the option mapped to an attribute type.
				// Otherwise nothing is set and no error is raised.
				for (IProperty connProp : propList) {
					if(currAttrType != null && connProp.getName().equalsIgnoreCase("codePage")) {
						prop = connProp;
						break;
					}
				}
				if (prop != null) {
					CodePage codePage = optionName.equalsIgnoreCase(CODE_PAGE_ID) ? parseCodePageUsingId(Integer.valueOf(optionValue))
							: parseCodePageUsingFullName(optionValue);
					ObjectUtils.setPropertyValue(connectInfo, prop, codePage);
				}
			} else {
				IProperty prop = null;
				for (IProperty connProp : propList) {
					// The property is found by the attribute's name rather than its CLI display
					// name, so an option whose CLI name differs still reaches its property.
					if(currAttrType != null && connProp.getName().equalsIgnoreCase(currAttrType.getName())) {
						prop = connProp;
						break;
					}
				}
				if (prop != null) {
					IType type = prop.getType();
					if (type == ICoreDatatypes.I_STRING) {
						String strVal = optionValue;
						// Sensitive properties whose name contains PASSWORD arrive encrypted and
						// are decrypted for both validation and storage. Other sensitive strings
						// are validated and stored as given.
						if (prop.isSensitive()
								&& prop.getName().toUpperCase()
										.contains("PASSWORD")) {
							strVal = decrypt(optionValue);
						}
						validateString(currAttrType, strVal, optionName);
						SDKConnectAttributeType attr = attrMap
								.get(prop.getName().toUpperCase());
						//Encrypted attributes that are not sensitive properties are saved encrypted
						if (attr != null && attr.isEncrypted()
								&& !prop.isSensitive()) {
							// Encrypts the original option value. This branch runs only for
							// properties that are not sensitive, so strVal still equals
							// optionValue at this point.
							strVal = encrypt(optionValue);
						}
						ObjectUtils.setPropertyValue(connectInfo, prop, strVal);
					} else if (type == ICoreDatatypes.I_INTEGER) {
						// Parses the value and checks it against an inclusive range. For example,
						// with a range of 1 to 10, the value 10 passes and 12 throws
						// INVALID_OPTION_NAME_VALUE. A non-numeric value throws
						// NumberFormatException.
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
						// Only the first character is used. An empty value is not valid.
						if (optionValue.isEmpty()) {
							throw new ValidationException(
									SemanticsdkconnectinfoexcepMsg.INVALID_OPTION_NAME_VALUE,
									new Object[] { optionName });
						}
						ObjectUtils.setPropertyValue(connectInfo, prop,
								optionValue.toCharArray()[0]);
					} else if (type == ICoreDatatypes.I_BOOLEAN) {
						// Any text other than "true", ignoring case, is stored as false, so an
						// invalid value does not raise an error.
						ObjectUtils.setPropertyValue(connectInfo, prop,
								Boolean.parseBoolean(optionValue));
					} else if (type == ICoreDatatypes.I_BYTE) {
						ObjectUtils.setPropertyValue(connectInfo, prop,
								Byte.parseByte(optionValue));
					} else if (type.isEnum()) {

						// Constants are matched by toString ignoring case, and an unmatched value
						// throws INVALID_OPTION_NAME_VALUE.
						IEnumerationImpl enumType = (IEnumerationImpl) type;
						boolean bIsFound = false;
						try {
							Class<?> clazz = Class.forName(enumType.getQualifiedName());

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
						// Other value holders get the raw option text, while version is refused
						// with UPDATION_NOT_SUPPORTED.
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
				}else	if(!(connectInfo instanceof SDKConnectInfo) 
						&& !(connectInfo instanceof RelationalBaseSDKDynConnectInfo)
						&& !(connectInfo instanceof SDKConnectInfoModelExtensionImpl)){
					//Is one of the custom/attribs try to find name in the custom
					List<SDKConnectBaseAttribute> attrList = (List<SDKConnectBaseAttribute>) ObjectUtils
							.getPropertyValue(connectInfo, ObjectUtils
									.getMetaClass(connectInfo).getProperty("connAttributes"));
					// On a plain relational connection, options without a property are matched
					// against connAttributes by CLI display name. An encrypted attribute is
					// validated on its decrypted value but stored as given.
					boolean bIsFound = false;
					for (SDKConnectBaseAttribute attr : attrList) {
						currAttrType = null;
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
									validateString(currAttrType,
											optionValue, optionName);
									((SDKConnectStringAttribute) attr).setAttrValue(optionValue);
								}
								else if (attr instanceof SDKConnectMidStringAttribute) {
									validateString(currAttrType,optionValue, optionName);
									((SDKConnectMidStringAttribute) attr).setAttrValue(optionValue);
								}else if (attr instanceof SDKConnectLargeStringAttribute) {
									validateString(currAttrType, optionValue, optionName);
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
									validateString(currAttrType,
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
					// No attribute in the list had this CLI name, so the option is rejected.
					if(!bIsFound) {
						throw new ValidationException(
								SemanticsdkconnectinfoexcepMsg.INVALID_OPTION_NAME,
								new Object[] { optionName });
					}
				}
			}
		}
	}
	private static void validateString(com.valmeto.metadata.infasdk.connectinfo.SDKConnectAttributeType currAttrType, String optionValue, String optionName) throws ValidationException {
		
		if(currAttrType == null || optionValue == null) {
			return;
		}
		// Null type or null value skips all checks. The length must be at least the minimum and,
		// unless the maximum is -1, at most the maximum. For example, with a minimum of 1 and a
		// maximum of 5, "abcdef" fails on length.
		if((optionValue.length() < currAttrType.getMinLength()) ||
				(optionValue.length() > currAttrType.getMaxLength() && currAttrType.getMaxLength() != -1)) {
			throw new ValidationException(
					SemanticsdkconnectinfoexcepMsg.INVALID_OPTION_NAME_LENGTH,
					new Object[] { optionName });
		}
		// A non-empty valid list must contain the value, ignoring case. Entries are read as
		// IString, which is the form getINFAConnectionAttributes stores.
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


    
    private static void validateInteger(com.valmeto.metadata.infasdk.connectinfo.SDKConnectAttributeType currAttrType, int intVal,
            String optionName) throws ValidationException {
        // The range is checked only when both bounds are IInteger objects, and otherwise any value
        // passes. The bounds are inclusive, so 1 to 10 accepts 10 and rejects 11.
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

    private static void validateFloat(com.valmeto.metadata.infasdk.connectinfo.SDKConnectAttributeType currAttrType, float floatVal,
            String optionName) throws ValidationException {
        // Same inclusive check for floats, applied only when both bounds are IFloat.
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

    private static void validateDouble(com.valmeto.metadata.infasdk.connectinfo.SDKConnectAttributeType currAttrType, double doubVal,
            String optionName) throws ValidationException {
        // Same inclusive check for doubles, applied only when both bounds are IDouble.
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

    private static void validateLong(com.valmeto.metadata.infasdk.connectinfo.SDKConnectAttributeType currAttrType, long longVal,
            String optionName) throws ValidationException {
        // Same inclusive check for longs, applied only when both bounds are ILong.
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

    private static void validateShort(com.valmeto.metadata.infasdk.connectinfo.SDKConnectAttributeType currAttrType, short shortVal,
            String optionName) throws ValidationException {
        // Same inclusive check for shorts, applied only when both bounds are IShort.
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

    private Object getModeledPrimitiveObject(Object primitiveObj) {
        Object modeledObj = null;

        // Wraps a plain value in the matching IMF primitive. An empty string and any unsupported
        // type give null, and an enum becomes a string of its toString.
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
            modeledObj = PrimitivesIFactoryImpl.I_INSTANCE
                    .createIString(primitiveObj.toString());
        }

        return modeledObj;
    }

    public com.valmeto.metadata.infasdk.connectinfo.SDKConnectInfoAttributeTypes getINFAConnectionAttributes(
            String connectionType) throws ValidationException, ConnectionPluginException {
        
        // Converts the cached attribute types into the metadata model form, adding the adapter
        // type and description, wrapped defaults and ranges, and a type chosen by size.
        SDKConnectInfoAttributeTypes attrTypes = 
                getConnectionAttributes(connectionType);

        com.valmeto.metadata.infasdk.connectinfo.SDKConnectInfoAttributeTypes
                                         infaAttrTypes = ConnectinfoIFactory.I_INSTANCE
                                                     .createSDKConnectInfoAttributeTypes();

        // getAdapterInfo goes through getAdapterImpl, which throws for an unknown adapter, so the
        // fallback branches below apply only when the adapter reports no info.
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
            // Fallback adapter types by connection type name, used only when no adapter info is
            // available.
            infaAttrTypes.setAdapterType(SDKAdapterTypeEnum.NON_RELATIONAL);
        } else if (connectionType.equalsIgnoreCase(
                "WEB SERVICES") || (connectionType.equalsIgnoreCase("SAP"))) {
            infaAttrTypes.setAdapterType(SDKAdapterTypeEnum.ENTERPRISE_APP);
        }
        infaAttrTypes.setConnectionMetaClass(attrTypes.getConnectionMetaClass());

        // Copies each attribute's name, CLI name, flags, lengths, occurrences and size. An
        // attribute description, when present, becomes a Description annotation.
        for (SDKConnectAttributeType attrType : attrTypes.getConnAttributeTypes()) {
            com.valmeto.metadata.infasdk.connectinfo.SDKConnectAttributeType
                                             infaAttrType = ConnectinfoIFactory.I_INSTANCE
                                                              .createSDKConnectAttributeType();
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

            if (defVal != null) {
                // The default and range values are wrapped as IMF primitives. A value that cannot
                // be wrapped, such as an empty string, is set as null.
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

            // Valid list entries are copied as IString objects. The entries are cast to String,
            // which matches the strings and enum names that getConnAttributes stores.
            if (validList != null) {
                if (!validList.isEmpty()) {
                    for (Object obj : validList) {
                        IStringImpl str = (IStringImpl) (IString.ICLASS.create());
                        str.setValue((String) obj);
                        infaAttrType.getValidList().add(str);
                    }
                }
            }

            // Strings are typed by size. A size of 256 or less gives STRING, up to 5000 gives
            // STRING_MED, and anything larger gives STRING_LARGE, so 300 becomes STRING_MED and
            // 6000 becomes STRING_LARGE. Encrypted strings get STRING_ENCRYPTED only at a size of
            // 256 or less, and no type is set here for larger ones.
            switch(attrType.getAttributeType()) {
                case STRING:
                    if (attrType.isEncrypted()) {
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

    public List<Object> getSDKConnectInfoUpdatedConsumerInfo(String connectionType,
        Map<String, Object> valMap, SDKConsumerTypeEnum consumerType, Locale locale)
                throws ValidationException, ConnectionPluginException {

        // Normalises the given values as the validation paths do: defaults for nulls, decryption
        // of encrypted strings, and enum display strings mapped back. It then asks the adapter
        // which layout elements those values change, and localises and checks each returned
        // element.
        INFASDKAdapter sdkConnect = SemanticSDKConnectInfoImpl
                .getAdapterImpl(connectionType);
        List<Object> updatedObjs = null;

        if (sdkConnect != null) {
            ConnectInfo connectInfo = 
                    SemanticSDKConnectInfoImpl.getConnectInfoWrapper(connectionType, 
                        "dummy", null);

            Set<String> attrNames = valMap.keySet();
            Map<String, Object> newValMap = new HashMap<String, Object>();
            Map<String, SDKConnectAttributeType> attrMap =
                    SemanticSDKConnectInfoImpl
                    .getMapofConnectionAttributes(connectInfo);

            // Names without an attribute are dropped from the map passed to the adapter.
            for (String attrName : attrNames) {
                SDKConnectAttributeType attr = attrMap.get(attrName.toUpperCase());
                
                if (attr == null) {
                    continue;
                }

                if (valMap.get(attrName) == null) {
                    newValMap.put(attrName, attr.getDefaultValue());
                } else {
                    if (attr.isEncrypted()
                            && attr.getAttributeType() == SDKAttributeTypeEnum.STRING) {
                        String decryptedVal = decrypt(((String) valMap.get(attrName)));
                        newValMap.put(attrName, decryptedVal);
                    } else {
                        newValMap.put(attrName, valMap.get(attrName));
                    }
                }
            }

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

            // The adapter returns a mixed list of attributes, groups and pages. A null list is
            // returned as it is, without localisation.
            updatedObjs = sdkConnect.getConnectInfoUpdatedConsumerInfo(newValMap, consumerType);

            if (updatedObjs != null) {
                if (sdkConnect.getAdapterInfo() != null) {
                    Properties result = sdkConnect
                            .getResourceBundle(
                                sdkConnect.getAdapterInfo().getResourceBundleName(), locale);

                    for (Object obj : updatedObjs) {
                        if (obj instanceof SDKConnectionConsumerAttribute) {
                            SDKConnectionConsumerAttribute attrPres =
                                    ((SDKConnectionConsumerAttribute) obj);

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

                            // Texts are localised only when the bundle was loaded. A key missing
                            // from a loaded bundle still throws KEY_NOT_FOUND.
                            if (result != null) {
                                attrPres.setAttributeName(getLocalisedValue(
                                        attrPres.getAttributeName(), result));
                                attrPres.setToolTip(
                                        getLocalisedValue(attrPres.getToolTip(), result));
                            }

                            // Values that were decrypted on the way in are encrypted again on the
                            // way out, so the caller receives encrypted values for encrypted
                            // strings.
                            SDKConnectAttributeType att = attrPres.getAttributeType();

                            // Only non-null encrypted STRING values are re-encrypted.
                            if (att.isEncrypted()
                                    && att.getAttributeType() == SDKAttributeTypeEnum.STRING) {
                                if (att.getAttributeValue() != null) {
                                    String encryptedVal = 
                                            encrypt((String) att.getAttributeValue());
                                    att.setAttributeValue(encryptedVal);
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

    public ConnectInfo createConnectionInstance(
            String connectionType, String connectionName, List<SDKGenericObject> values)
            throws ValidationException, ConnectionPluginException {
        // Builds the connection with the model form of the attribute types, then applies and
        // validates the values through the list-based updateProperties. A null connection skips
        // the update and is returned as null.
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
     * wins. A built-in entry has no meta class, so it resolves to its own short name. The vendor
     * filter applies only when vendorId is non-empty. Without a match, the input is returned
     * unchanged.
     */
    public String getConnectionType(String vendorId, String connectionType) {
        for (ConnectionInfo connectionInfo : connectionInfos)  {
            if (vendorId != null && vendorId.length() != 0) {
                if (!connectionInfo.getVendorId().equalsIgnoreCase(vendorId)) {
                    continue;
                }
            }
            
            if (connectionInfo.getShortName().equalsIgnoreCase(connectionType)) {
                // For example, "ORACLE" matches a built-in entry and returns "ORACLE", while a
                // plug-in short name returns the plug-in's meta class.
                return connectionInfo.getMetaClass() != null ? connectionInfo.getMetaClass() : connectionInfo.getShortName();
            }
        }

        return connectionType;
    }

    public String getVendorIdByConnectionType(String connectionType) {
        // Plug-ins are found by meta class in the shared list, and built-in types by short name in
        // a newly built list. Null input or no match gives an empty string.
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

    public String getConnectionShortNameByConnectionType(String connectionType) {
        if (connectionType != null) {
            // Reverse of getConnectionType for plug-ins. Built-in types and unknown names are
            // returned unchanged.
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



	/**
	 * This method will return a list of sensitive attributes
	 *
	 * @param connectInfo
	 * @return
	 */
	public static List<String> getSensitiveAttributes(ConnectInfo connectInfo) {

		// Collects the names of sensitive properties from the object and, for SDK or dynamic
		// relational connections, from all properties of the model extension. The object's names
		// come first.
		List<IProperty> completePropList = new ArrayList<IProperty>();
		List<IProperty> extensionPropList = null;
		List<String> sensitiveAttr = new ArrayList<String>();

		completePropList.addAll(ObjectUtils.getMetaClass(connectInfo).getAllProperties());

		if (connectInfo instanceof SDKConnectInfo) {
			// At run time the connect info must be an SDKConnectInfoImpl, or a ClassCastException
			// is thrown.
			SDKConnectInfoModelExtensionImpl extension = ((SDKConnectInfoImpl) connectInfo)
					.getSdkConnectInfoModelExtension();
			extensionPropList = ObjectUtils.getMetaClass(extension).getAllProperties();
		} else if (connectInfo instanceof RelationalBaseSDKDynConnectInfo) {
			SDKConnectInfoModelExtensionImpl extension = ((RelationalBaseSDKDynConnectInfo) connectInfo)
					.getModelExtension();
			extensionPropList = ObjectUtils.getMetaClass(extension).getAllProperties();
		}

		if (extensionPropList != null && extensionPropList.size() > 0) {
			completePropList.addAll(extensionPropList);
		}

		if (completePropList != null) {
			for (IProperty prop : completePropList) {
				if (prop.isSensitive()) {
					sensitiveAttr.add(prop.getName());
				}
			}
		}
		return sensitiveAttr;
	}

	/**
	 * Checks that every mandatory attribute has an option and that every option is a known attribute.
	 *
	 * @param options
	 * @param connectInfo
	 * @param attrTypes
	 * @throws ValidationException
	 */
	public static void validateOptions(
			OptionGroup options, ConnectInfo connectInfo,
			com.valmeto.metadata.infasdk.connectinfo.SDKConnectInfoAttributeTypes attrTypes)
			throws ValidationException, ConnectionPluginException {

		Map<String, Boolean> attrNameToIsMandatoryMap = getConnectionAttrToMandatoryMap(connectInfo);
		// Connect infos that are not SDK based have no such map, and their options are not checked here.
		if (attrNameToIsMandatoryMap == null) {
			return;
		}

		// Each mandatory name must appear among the options, compared ignoring case. The first one
		// that is missing throws MISSING_MANDATORY_OPTION.
		Iterator<String> iterator = attrNameToIsMandatoryMap.keySet().iterator();

		while (iterator.hasNext()) {
			String attrName = iterator.next();
			if (attrNameToIsMandatoryMap.get(attrName)) {
				boolean found = false;

				if (options != null && options.getOptions() != null && options.getOptions().size() > 0) {

					for (Option option : options.getOptions()) {
						if (option.getName().equalsIgnoreCase(attrName)) {
							found = true;
							break;
						}
					}

				}

				if (!found) {
					throw new ValidationException(SemanticsdkconnectinfoexcepMsg.MISSING_MANDATORY_OPTION,
							new Object[]{attrName});
				}

			}
		}

		// Each option must then be a known attribute, with its name upper-cased to match the keys,
		// so "Port" is looked up as "PORT". name and connectionType are not in the map, so options
		// with those names are rejected as unknown.
		if (options != null && options.getOptions() != null && options.getOptions().size() > 0) {
			for (Option option : options.getOptions()) {
				if (!attrNameToIsMandatoryMap.containsKey(option.getName().toUpperCase())) {
					throw new ValidationException(SemanticsdkconnectinfoexcepMsg.UNKNOWN_OPTION,
							new Object[]{option.getName()});
				}
			}
		}
	}


	/**
	 * This will filter all those properties whose 'used' is set to false for this connectInfo.
	 *
	 * @param connectInfo
	 * @param origOptionGroup
	 * @return
	 * @throws ValidationException
	 */
	private static OptionGroup filterUnUsedProperties(ConnectInfo connectInfo, OptionGroup origOptionGroup)
			throws ValidationException, ConnectionPluginException {
		// Keeps only options whose name matches the CLI display name of a used attribute, copying
		// each into a new option. The inner search stops at the first match, so each option is
		// kept at most once.
		String connectionType = connectInfo.getConnectionType();
		OptionGroup filOptionGroup = (OptionGroup) OptionGroup.ICLASS.create();
		SDKConnectInfoAttributeTypes attrTypes = null;
		boolean isRelational = connectInfo instanceof RelationalBaseSDKDynConnectInfo;
		boolean isCodePageUsed = false;
		Option codePageIdOption = null;

		// Reads the cached attribute list for the type and fills the caches first when the type is
		// not yet known.
		if (typeNameToAttrTypesMap.containsKey(connectionType)) {
			attrTypes = typeNameToAttrTypesMap.get(connectionType);

		} else {
			getConnAttributes(connectInfo, connectionType);
			attrTypes = typeNameToAttrTypesMap.get(connectionType);
		}
		if (attrTypes != null) {
			for (Option option : origOptionGroup.getOptions()) {

				// CodePageId of relational connections is a shadow attribute: it is held back
				// here and added only if codePage is used.
				if (isRelational && option.getName().equalsIgnoreCase("CodePageId")) {
					codePageIdOption = option;
					continue;
				}

				for (SDKConnectAttributeType attrType : attrTypes.getConnAttributeTypes()) {
					if (option.getName().equalsIgnoreCase(attrType.getAttributeCLIDisplayName()) && attrType.isUsed()) {

						// Records that codePage survived the filter, which decides whether the
						// held-back CodePageId option is added at the end.
						if (attrType.getAttributeCLIDisplayName().equalsIgnoreCase("codePage")
								|| attrType.getAttributeName().equalsIgnoreCase("codePage")) {
							isCodePageUsed = true;
						}

						Option opt = (Option) Option.ICLASS.create();
						opt.setDefaultValue(option.getDefaultValue());
						opt.setName(option.getName());
						opt.setType(option.getType());
						opt.setValue(option.getValue());
						filOptionGroup.getOptions().add(opt);
						break;
					}
				}
			}
		} else {
			// No attribute types known for this connection type: keep every option
			filOptionGroup.getOptions().addAll(origOptionGroup.getOptions());
		}

		// Add the shadow CodePageId only if codePage is used
		if (isCodePageUsed && codePageIdOption != null) {

			Option opt = (Option) Option.ICLASS.create();
			opt.setDefaultValue(codePageIdOption.getDefaultValue());
			opt.setName(codePageIdOption.getName());
			opt.setType(codePageIdOption.getType());
			opt.setValue(codePageIdOption.getValue());
			filOptionGroup.getOptions().add(opt);
		}

		return filOptionGroup;
	}

	/**
	 * Fetch connectionId from connectInfo for identity based objects using IMFRuntime.
	 * Otherwise, return empty string.
	 *
	 * @param connectInfo
	 * @return
	 */
	private static String getConnectionId(ConnectInfo connectInfo) {
		// Uses the string form produced by the identity's externaliser. An object that the runtime
		// reports no info or no identity for gives an empty string.
		IObjectInfo objInfo = IMFRuntime.getInstance().getIObjectInfo(connectInfo);
		String connectionId = "";
		if (objInfo != null && objInfo.getIdentity() != null) {
			IIdentity identity = objInfo.getIdentity();
			if (identity != null) {
				connectionId = identity.getIdentityExternalizer().toString(identity);
			}
		}
		return connectionId;
	}

	/**
	 * Marks the default SDK properties of SDK connect infos as not used.
	 *
	 * @param connectInfo
	 * @param type
	 */
	private static void setDefaultIsUsedForSDKProperties(ConnectInfo connectInfo, SDKConnectAttributeType type) {
		// Only SDK connections are affected, and the names are compared ignoring case. maxIdleTime
		// is the renamed spelling that getConnAttributes produces for the pool idle attribute.
		if (connectInfo instanceof SDKConnectInfo) {
			if (type.getAttributeName().equalsIgnoreCase("defaultAttributes")
					|| type.getAttributeName().equalsIgnoreCase("passThruEnabled")
					|| type.getAttributeName().equalsIgnoreCase("sdkConnectInfoModelExtension")
					|| type.getAttributeName().equalsIgnoreCase("poolSize")
					|| type.getAttributeName().equalsIgnoreCase("usePool")
					|| type.getAttributeName().equalsIgnoreCase("maxIdleTime")
					|| type.getAttributeName().equalsIgnoreCase("minConnections")) {
				type.setIsUsed(false);
			}
		}
	}

	/**
	 * Maps the upper-cased names of the used attributes to whether they are mandatory,
	 * cached per connection type. Returns null for connect infos that are not SDK based.
	 *
	 * @param connectInfo
	 * @return
	 * @throws ValidationException
	 */
	private static Map<String, Boolean> getConnectionAttrToMandatoryMap(ConnectInfo connectInfo)
			throws ValidationException, ConnectionPluginException {
		boolean isRelational = connectInfo instanceof RelationalBaseSDKDynConnectInfo;
		if (!(connectInfo instanceof SDKConnectInfo) &&
				!(connectInfo instanceof RelationalBaseSDKDynConnectInfo)) {
			return null;
		}

		String connectionType = connectInfo.getConnectionType();

		// Returns the cached map for the type when present. Otherwise the map is built from the
		// attribute cache, which is filled first when needed.
		if (connectionTypeToMandatoryOptionsMap.containsKey(connectionType)) {
			return connectionTypeToMandatoryOptionsMap.get(connectionType);
		}

		Map<String, Boolean> attrNameToIsMandatoryMap = new HashMap<String, Boolean>();
		SDKConnectInfoAttributeTypes attrTypes = null;

		if (typeNameToAttrTypesMap.containsKey(connectionType)) {
			attrTypes = typeNameToAttrTypesMap.get(connectionType);
		} else {
			getConnAttributes(connectInfo, connectionType);
			attrTypes = typeNameToAttrTypesMap.get(connectionType);
		}
		if (attrTypes != null && attrTypes.getConnAttributeTypes() != null
				&& attrTypes.getConnAttributeTypes().size() > 0) {
			for (SDKConnectAttributeType attrType : attrTypes.getConnAttributeTypes()) {
				// name and connectionType are left out, so they are neither required nor accepted
				// as options by validateOptions and updatePropFromAttrList.
				if (attrType.getAttributeName().equalsIgnoreCase("name") ||
						attrType.getAttributeName().equalsIgnoreCase("connectionType")) {
					continue;
				}

				// For example, a mandatory, used "userName" is stored as USERNAME=true and an
				// optional used one as false. Unused attributes are absent, so options naming them
				// are rejected.
				if (attrType.isMandatory() && attrType.isUsed()) {
					attrNameToIsMandatoryMap.put(attrType.getAttributeName().toUpperCase(), true);

					// The shadow CodePageId is optional whenever codePage is used
					if (isRelational && attrType.getAttributeName().equalsIgnoreCase("codePage")) {
						attrNameToIsMandatoryMap.put("CodePageId".toUpperCase(), false);
					}
				} else if (attrType.isUsed()) {
					attrNameToIsMandatoryMap.put(attrType.getAttributeName().toUpperCase(), false);
					// The shadow CodePageId is optional whenever codePage is used
					if (isRelational && attrType.getAttributeName().equalsIgnoreCase("codePage")) {
						attrNameToIsMandatoryMap.put("CodePageId".toUpperCase(), false);
					}
				}
			}
		}

		// The map is cached per type, even when empty, and is never rebuilt for that type
		// afterwards.
		connectionTypeToMandatoryOptionsMap.put(connectionType, attrNameToIsMandatoryMap);
		return attrNameToIsMandatoryMap;
	}

}
