// Stand-in for the platform's modelled attribute types of a connection: only what the connection-information plug-in calls.
package com.valmeto.metadata.infasdk.connectinfo;

import com.valmeto.imf.icore.IClass;
import com.valmeto.imf.icore.ICoreDatatypes;
import com.valmeto.imf.icore.impl.IClassImpl;
import com.valmeto.imf.icore.impl.IEnumerationImpl;
import com.valmeto.imf.icore.impl.IObjectImpl;
import com.valmeto.imf.icore.impl.IPropertyImpl;
import com.valmeto.metadata.common.core.Annotation;

import java.util.List;

public class SDKConnectInfoAttributeTypes extends IObjectImpl {
	public static final IClass ICLASS = new IClassImpl(SDKConnectInfoAttributeTypes.class, SDKConnectInfoAttributeTypes::new, null).add(
			new IPropertyImpl("adapterType", new IEnumerationImpl(SDKAdapterTypeEnum.class)).defaultValue(SDKAdapterTypeEnum.NONE),
			new IPropertyImpl("connectionType", ICoreDatatypes.I_STRING),
			new IPropertyImpl("connectionMetaClass", ICoreDatatypes.I_STRING),
			new IPropertyImpl("connAttributeTypes", SDKConnectAttributeType.ICLASS).many(),
			new IPropertyImpl("annotations", Annotation.ICLASS).many());

	public SDKConnectInfoAttributeTypes() {
		super(ICLASS);
	}

	@SuppressWarnings("unchecked")
	public List<SDKConnectAttributeType> getConnAttributeTypes() {
		return (List<SDKConnectAttributeType>) get("connAttributeTypes");
	}

	public void setAdapterType(SDKAdapterTypeEnum adapterType) {
		set("adapterType", adapterType);
	}

	public void setConnectionType(String connectionType) {
		set("connectionType", connectionType);
	}

	public void setConnectionMetaClass(String connectionMetaClass) {
		set("connectionMetaClass", connectionMetaClass);
	}

	@SuppressWarnings("unchecked")
	public List<Annotation> getAnnotations() {
		return (List<Annotation>) get("annotations");
	}
}
