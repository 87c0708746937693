// Stand-in for the platform's model annotations: only what the connection-information plug-in calls.
package com.valmeto.metadata.common.core;

import com.valmeto.imf.icore.IClass;
import com.valmeto.imf.icore.impl.IClassImpl;

public interface Annotation {
	IClass ICLASS = new IClassImpl(Annotation.class, null, null);
}
