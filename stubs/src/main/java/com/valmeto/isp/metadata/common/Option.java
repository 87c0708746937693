// Stand-in for the platform's command-line option: only what the connection-information plug-in calls.
package com.valmeto.isp.metadata.common;

import com.valmeto.imf.icore.IClass;
import com.valmeto.imf.icore.ICoreDatatypes;
import com.valmeto.imf.icore.impl.IClassImpl;
import com.valmeto.imf.icore.impl.IEnumerationImpl;
import com.valmeto.imf.icore.impl.IObjectImpl;
import com.valmeto.imf.icore.impl.IPropertyImpl;

public class Option extends IObjectImpl {
	public static final IClass ICLASS = new IClassImpl(Option.class, Option::new, null).add(
			new IPropertyImpl("name", ICoreDatatypes.I_STRING),
			new IPropertyImpl("value", ICoreDatatypes.I_STRING),
			new IPropertyImpl("type", new IEnumerationImpl(OptionType.class)),
			new IPropertyImpl("defaultValue", ICoreDatatypes.I_STRING));

	public Option() {
		super(ICLASS);
	}

	public String getName() {
		return (String) get("name");
	}

	public void setName(String name) {
		set("name", name);
	}

	public String getValue() {
		return (String) get("value");
	}

	public void setValue(String value) {
		set("value", value);
	}

	public OptionType getType() {
		return (OptionType) get("type");
	}

	public void setType(OptionType type) {
		set("type", type);
	}

	public String getDefaultValue() {
		return (String) get("defaultValue");
	}

	public void setDefaultValue(String defaultValue) {
		set("defaultValue", defaultValue);
	}
}
