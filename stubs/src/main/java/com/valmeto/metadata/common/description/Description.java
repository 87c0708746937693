// Stand-in for the platform's description annotation: only what the connection-information plug-in calls.
package com.valmeto.metadata.common.description;

import com.valmeto.imf.icore.IClass;
import com.valmeto.imf.icore.ICoreDatatypes;
import com.valmeto.imf.icore.impl.IClassImpl;
import com.valmeto.imf.icore.impl.IPropertyImpl;
import com.valmeto.metadata.common.core.Annotation;
import com.valmeto.metadata.common.description.impl.DescriptionImpl;

public interface Description extends Annotation {
	IClass ICLASS = new IClassImpl(Description.class, DescriptionImpl::new, Annotation.ICLASS).add(
			new IPropertyImpl("body", ICoreDatatypes.I_STRING));

	void setBody(String body);
}
