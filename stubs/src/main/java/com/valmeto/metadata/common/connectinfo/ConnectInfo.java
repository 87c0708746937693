// Stand-in for the platform's connect info model: only what the connection-information plug-in calls.
package com.valmeto.metadata.common.connectinfo;

import com.valmeto.imf.icore.IClass;
import com.valmeto.imf.icore.ICoreDatatypes;
import com.valmeto.imf.icore.impl.IClassImpl;
import com.valmeto.imf.icore.impl.IPropertyImpl;
import com.valmeto.metadata.common.core.Annotation;

import java.util.List;

public interface ConnectInfo {
	IClass ICLASS = new IClassImpl(ConnectInfo.class, null, null).add(
			new IPropertyImpl("name", ICoreDatatypes.I_STRING),
			new IPropertyImpl("connectionType", ICoreDatatypes.I_STRING),
			new IPropertyImpl("defaultAttributes", ConnectionPoolAttributes.ICLASS),
			new IPropertyImpl("annotations", Annotation.ICLASS).many());

	String getConnectionType();

	void setConnectionType(String connectionType);

	void setName(String name);

	ConnectionPoolAttributes getDefaultAttributes();

	void setDefaultAttributes(ConnectionPoolAttributes defaultAttributes);

	List<Annotation> getAnnotations();
}
