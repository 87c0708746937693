// Stand-in for the platform's group of command-line options: only what the connection-information plug-in calls.
package com.valmeto.isp.metadata.common;

import com.valmeto.imf.icore.IClass;
import com.valmeto.imf.icore.impl.IClassImpl;
import com.valmeto.imf.icore.impl.IObjectImpl;
import com.valmeto.imf.icore.impl.IPropertyImpl;

import java.util.List;

public class OptionGroup extends IObjectImpl {
	public static final IClass ICLASS = new IClassImpl(OptionGroup.class, OptionGroup::new, null).add(
			new IPropertyImpl("options", Option.ICLASS).many());

	public OptionGroup() {
		super(ICLASS);
	}

	@SuppressWarnings("unchecked")
	public List<Option> getOptions() {
		return (List<Option>) get("options");
	}
}
