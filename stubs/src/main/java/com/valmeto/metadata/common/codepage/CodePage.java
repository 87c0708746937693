// Stand-in for the platform's code pages: only what the connection-information plug-in calls.
package com.valmeto.metadata.common.codepage;

import com.valmeto.imf.icore.IClass;
import com.valmeto.imf.icore.ICoreDatatypes;
import com.valmeto.imf.icore.impl.IClassImpl;
import com.valmeto.imf.icore.impl.IObjectImpl;
import com.valmeto.imf.icore.impl.IPropertyImpl;

public class CodePage extends IObjectImpl {
	public static final IClass ICLASS = new IClassImpl(CodePage.class, null, null).add(
			new IPropertyImpl("name", ICoreDatatypes.I_STRING),
			new IPropertyImpl("codePageId", ICoreDatatypes.I_INTEGER),
			new IPropertyImpl("description", ICoreDatatypes.I_STRING));

	public CodePage(String name, int codePageId, String description) {
		super(ICLASS);
		set("name", name);
		set("codePageId", codePageId);
		set("description", description);
	}

	public String getName() {
		return (String) get("name");
	}

	public int getCodePageId() {
		return (Integer) get("codePageId");
	}
}
