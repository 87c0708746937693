// Stand-in for the platform's meta classes: only what the connection-information plug-in calls.
package com.valmeto.imf.icore;

import java.util.List;

public interface IClass extends IType {
	Object create();

	String getQualifiedName();

	boolean isValueClass();

	IProperty getProperty(String name);

	List<IProperty> getAllProperties();

	List<IProperty> getAllProperties(boolean includeInherited);

	List<IProperty> getDeclaredProperties();
}
