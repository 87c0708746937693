// Stand-in for the platform's meta class properties: only what the connection-information plug-in calls.
package com.valmeto.imf.icore;

public interface IProperty {
	String getName();

	IType getType();

	Object getDefaultValue();

	boolean isSensitive();

	boolean isMandatory();

	int getMinOccurs();

	// -1: many values, held in a live list.
	int getMaxOccurs();

	int getMinLength();

	// -1: no bound.
	int getMaxLength();

	Object getMinValue();

	Object getMaxValue();

	Object getAnnotation(IClass annotationClass);
}
