package com.valmeto.extensions.sdkconnectinfo.semanticlayer.impl;

import com.valmeto.common.connectinfo.semanticlayer.ValidationException;
import com.valmeto.extensions.sdkconnectinfo.semanticlayer.exceptions.ConnectionPluginException;
import com.valmeto.imf.icore.IIdentity;
import com.valmeto.imf.icore.IMFRuntime;
import com.valmeto.imf.icore.IObjectInfo;
import com.valmeto.imf.icore.IProperty;
import com.valmeto.imf.semanticframework.metadata.utils.ObjectUtils;
import com.valmeto.isp.metadata.common.Option;
import com.valmeto.isp.metadata.common.OptionGroup;
import com.valmeto.metadata.common.connectinfo.ConnectInfo;
import com.valmeto.metadata.infasdk.connectinfo.common.sdkmodelextension.impl.SDKConnectInfoModelExtensionImpl;
import com.valmeto.metadata.infasdk.connectinfo.sdkadapter.SDKConnectInfo;
import com.valmeto.metadata.infasdk.connectinfo.sdkadapter.impl.SDKConnectInfoImpl;
import com.valmeto.metadata.infasdk.dynconnectinfo.relational.RelationalBaseSDKDynConnectInfo;
import com.valmeto.sdk.adapter.connection.SDKConnectAttributeType;
import com.valmeto.sdk.adapter.connection.SDKConnectInfoAttributeTypes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SemanticSDKConnectInfoImpl {
	private static final Map<String, SDKConnectInfoAttributeTypes> typeNameToAttrTypesMap =
			new ConcurrentHashMap<String, SDKConnectInfoAttributeTypes>();

	private static final Map<String, Map<String, Boolean>> connectionTypeToMandatoryOptionsMap =
			new ConcurrentHashMap<String, Map<String, Boolean>>();


	/**
	 * This method will return a list of sensitive attributes
	 *
	 * @param connectInfo
	 * @return
	 */
	public static List<String> getSensitiveAttributes(ConnectInfo connectInfo) {

		List<IProperty> completePropList = new ArrayList<IProperty>();
		List<IProperty> connInfoPropList = null;
		List<IProperty> extensionPropList = null;
		List<String> sensitiveAttr = new ArrayList<String>();

		connInfoPropList = ObjectUtils.getMetaClass(connectInfo).getAllProperties();
		completePropList.addAll(connInfoPropList);

		if (connectInfo instanceof SDKConnectInfo) {
			// The cast goes through Object so the compiler accepts it; at run time the connect
			// info must be an SDKConnectInfoImpl and its extension an
			// SDKConnectInfoModelExtensionImpl, or a ClassCastException is thrown.
			SDKConnectInfoModelExtensionImpl extension = (SDKConnectInfoModelExtensionImpl) (Object) ((SDKConnectInfoImpl) connectInfo)
					.getSdkConnectInfoModelExtension();
			extensionPropList = ObjectUtils.getMetaClass(extension).getAllProperties();
		} else if (connectInfo instanceof RelationalBaseSDKDynConnectInfo) {
			SDKConnectInfoModelExtensionImpl extension = (SDKConnectInfoModelExtensionImpl) (Object) ((RelationalBaseSDKDynConnectInfo) connectInfo)
					.getModelExtension();
			extensionPropList = ObjectUtils.getMetaClass(extension).getAllProperties();
		}

		// Properties of the connect info come first, then those of its model extension. A name
		// present in both is reported twice, since the list is not deduplicated.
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
	 * @param sdKadapterconnectinfoAttributes
	 * @throws ValidationException
	 */
	public static void validateOptions(
			OptionGroup options, ConnectInfo connectInfo,
			com.valmeto.metadata.infasdk.connectinfo.SDKConnectInfoAttributeTypes sdKadapterconnectinfoAttributes)
			throws ValidationException, ConnectionPluginException {

		Map<String, Boolean> attrNameToIsMandatoryMap = getConnectionAttrToMandatoryMap(connectInfo);

		// Keys are upper-cased attribute names, so both checks below ignore the case of option
		// names.
		Iterator<String> iterator = attrNameToIsMandatoryMap.keySet().iterator();

		while (iterator.hasNext()) {
			String attrName = iterator.next();
			// Only mandatory entries need a matching option; optional entries are there so the
			// second loop accepts them.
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

		// Options are matched against attribute names, not CLI display names. "name" and
		// "connectionType" are left out of the map, so options with those names are rejected here.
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
		String connectionType = connectInfo.getConnectionType();
		OptionGroup filOptionGroup = (OptionGroup) OptionGroup.ICLASS.create();
		SDKConnectInfoAttributeTypes attrTypes = null;
		boolean isRelational = connectInfo instanceof RelationalBaseSDKDynConnectInfo;
		boolean isCodePageUsed = false;
		Option codePageIdOption = null;

		// Reads the cache again after getConnAttributes. If it still has nothing for this type,
		// attrTypes stays null and every option is kept as is.
		if (typeNameToAttrTypesMap.containsKey(connectionType)) {
			attrTypes = typeNameToAttrTypesMap.get(connectionType);

		} else {
			getConnAttributes(connectInfo, connectionType);
			attrTypes = typeNameToAttrTypesMap.get(connectionType);
		}
		if (attrTypes != null) {
			// Kept options are copied into new Option objects, while the fallback branch below
			// reuses the original objects.
			for (Option option : origOptionGroup.getOptions()) {

				// CodePageId of relational connections is a shadow attribute: it is held back
				// here and added only if codePage is used.
				if (isRelational && option.getName().equalsIgnoreCase("CodePageId")) {
					// Because CodePageId is added after the loop, it is kept whether it comes
					// before or after codePage in the input.
					codePageIdOption = option;
					continue;
				}

				for (SDKConnectAttributeType attrType : attrTypes.getConnAttributeTypes()) {
					// An option is kept only if it matches a used attribute. The break keeps one
					// copy even if several attribute types share that display name.
					if (option.getName().equalsIgnoreCase(attrType.getAttributeCLIDisplayName()) && attrType.isUsed()) {

						// Either name identifies the code page attribute, so a match on either one
						// lets CodePageId through.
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
		IObjectInfo objInfo = IMFRuntime.getInstance().getIObjectInfo(connectInfo);
		// Stays empty when the connect info has no object info or no identity.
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
		// Relational dynamic connect infos are left unchanged. The attribute type is changed in
		// place, so the change is seen wherever that instance is shared.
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

		// Whatever was cached first for a type is returned as is, including an empty map. Callers
		// share that one HashMap.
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
		// If no attribute types are found, an empty map is cached. Any option for that type then
		// fails validation as unknown.
		if (attrTypes != null && attrTypes.getConnAttributeTypes() != null
				&& attrTypes.getConnAttributeTypes().size() > 0) {
			for (SDKConnectAttributeType attrType : attrTypes.getConnAttributeTypes()) {
				if (attrType.getAttributeName().equalsIgnoreCase("name") ||
						attrType.getAttributeName().equalsIgnoreCase("connectionType")) {
					continue;
				}

				if (attrType.isMandatory() && attrType.isUsed()) {
					attrNameToIsMandatoryMap.put(attrType.getAttributeName().toUpperCase(), true);

					// The shadow CodePageId is optional whenever codePage is used
					if (isRelational && attrType.getAttributeName().equalsIgnoreCase("codePage")) {
						// CodePageId is optional even when codePage is mandatory.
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

		// Two callers can build this map at the same time; the later put replaces the earlier one.
		connectionTypeToMandatoryOptionsMap.put(connectionType, attrNameToIsMandatoryMap);
		return attrNameToIsMandatoryMap;
	}
}
