// Stand-in for the platform's generic encrypted string attribute: it keeps its value encrypted with the runtime's provider.
package com.valmeto.metadata.infasdk.connectinfo.common;

import com.valmeto.imf.icore.IMFRuntime;
import com.valmeto.imf.icore.primitives.IString;

public class SDKConnectEncryptedStringAttribute extends SDKConnectBaseAttribute {
	private String encryptedValue;

	public String getAttrValue(boolean encrypted) {
		return encrypted ? encryptedValue
				: IMFRuntime.getInstance().getEncryptionProvider().decrypt(encryptedValue, IString.Properties.VALUE, this);
	}

	public void setAttrValue(String attrValue, boolean alreadyEncrypted) {
		encryptedValue = alreadyEncrypted ? attrValue
				: IMFRuntime.getInstance().getEncryptionProvider().encrypt(attrValue, IString.Properties.VALUE, this);
	}
}
