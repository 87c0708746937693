// Stand-in for the platform's named attribute value: only what the connection-information plug-in calls.
package com.valmeto.metadata.infasdk.connectinfo;

import com.valmeto.imf.icore.IClass;
import com.valmeto.imf.icore.ICoreDatatypes;
import com.valmeto.imf.icore.impl.IClassImpl;
import com.valmeto.imf.icore.impl.IObjectImpl;
import com.valmeto.imf.icore.impl.IPropertyImpl;

public class SDKGenericObject extends IObjectImpl {
	public static final IClass ICLASS = new IClassImpl(SDKGenericObject.class, SDKGenericObject::new, null).add(
			new IPropertyImpl("name", ICoreDatatypes.I_STRING),
			new IPropertyImpl("genericObj", SDKConnectAttributeType.ANY));

	public SDKGenericObject() {
		super(ICLASS);
	}

	public String getName() {
		return (String) get("name");
	}

	public void setName(String name) {
		set("name", name);
	}

	public Object getGenericObj() {
		return get("genericObj");
	}

	public void setGenericObj(Object genericObj) {
		set("genericObj", genericObj);
	}
}
