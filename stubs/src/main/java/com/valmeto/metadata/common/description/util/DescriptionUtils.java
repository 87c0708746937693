// Stand-in for the platform's description helper: only what the connection-information plug-in calls.
package com.valmeto.metadata.common.description.util;

import com.valmeto.imf.semanticframework.metadata.utils.ObjectUtils;
import com.valmeto.metadata.common.codepage.CodePage;

public final class DescriptionUtils {
	public static final DescriptionUtils INSTANCE = new DescriptionUtils();

	public String getDescription(CodePage codePage) {
		return (String) ObjectUtils.getPropertyValue(codePage, ObjectUtils.getMetaClass(codePage).getProperty("description"));
	}
}
