// Stand-in for the platform's create-connection command: the platform's part of calling the plug-in, and no more.
package com.valmeto.platform;

import com.valmeto.adapter.sdk.commonsdk.extensionpointmgr.ConnectionInfo;
import com.valmeto.common.connectinfo.semanticlayer.ValidationException;
import com.valmeto.extensions.sdkconnectinfo.semanticlayer.exceptions.ConnectionPluginException;
import com.valmeto.extensions.sdkconnectinfo.semanticlayer.impl.SemanticSDKConnectInfoImpl;
import com.valmeto.imf.icore.IMFRuntime;
import com.valmeto.imf.icore.impl.IEncryptionProviderImpl;
import com.valmeto.imf.icore.primitives.IString;
import com.valmeto.isp.metadata.common.Option;
import com.valmeto.isp.metadata.common.OptionGroup;
import com.valmeto.metadata.common.connectinfo.ConnectInfo;
import com.valmeto.metadata.infasdk.connectinfo.SDKConnectInfoAttributeTypes;
import com.valmeto.metadata.infasdk.connectinfo.sdkadapter.SDKConnectInfo;
import com.valmeto.metadata.infasdk.dynconnectinfo.relational.RelationalBaseSDKDynConnectInfo;

import java.util.List;

// Usage: <connection type short name> <connection name> [option=value ...]; with no arguments it lists the types.
public class CreateConnection {
	public static void main(String[] args) {
		if (args.length == 0) {
			for (ConnectionInfo info : SemanticSDKConnectInfoImpl.getAllConnectionPlugins()) {
				System.out.println(info.getShortName() + "\t" + info.getDisplayName());
			}
			return;
		}
		IMFRuntime.IEncryptionProvider encryptionProvider = new IEncryptionProviderImpl();
		IMFRuntime.getInstance().registerEncryptionProvider(encryptionProvider);
		try {
			SemanticSDKConnectInfoImpl plugin = new SemanticSDKConnectInfoImpl();
			String connectionType = plugin.getConnectionType(null, args[0]);
			SDKConnectInfoAttributeTypes attrTypes = plugin.getINFAConnectionAttributes(connectionType);
			ConnectInfo connectInfo = plugin.getConnectInfo(connectionType, args[1], attrTypes);
			// The command line hands sensitive values over encrypted.
			List<String> sensitive = SemanticSDKConnectInfoImpl.getSensitiveAttributes(connectInfo);
			OptionGroup options = (OptionGroup) OptionGroup.ICLASS.create();
			for (int i = 2; i < args.length; i++) {
				String[] nameValue = args[i].split("=", 2);
				Option option = (Option) Option.ICLASS.create();
				option.setName(nameValue[0]);
				option.setValue(sensitive.contains(nameValue[0])
						? encryptionProvider.encrypt(nameValue[1], IString.Properties.VALUE, null) : nameValue[1]);
				options.getOptions().add(option);
			}
			if (connectInfo instanceof SDKConnectInfo || connectInfo instanceof RelationalBaseSDKDynConnectInfo) {
				SemanticSDKConnectInfoImpl.validateOptions(options, connectInfo, attrTypes);
			}
			SemanticSDKConnectInfoImpl.updateProperties(options, connectInfo, attrTypes);
			for (Option option : SemanticSDKConnectInfoImpl.getProperties(connectInfo, attrTypes).getOptions()) {
				System.out.println(option.getName() + "=" + option.getValue());
			}
		} catch (ValidationException | ConnectionPluginException e) {
			System.out.println(e.getMessage());
			System.exit(1);
		}
	}
}
