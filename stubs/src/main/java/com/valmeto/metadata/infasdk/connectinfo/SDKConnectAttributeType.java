// Stand-in for the platform's modelled attribute type: only what the connection-information plug-in calls.
package com.valmeto.metadata.infasdk.connectinfo;

import com.valmeto.imf.icore.IClass;
import com.valmeto.imf.icore.ICoreDatatypes;
import com.valmeto.imf.icore.impl.IClassImpl;
import com.valmeto.imf.icore.impl.IEnumerationImpl;
import com.valmeto.imf.icore.impl.IObjectImpl;
import com.valmeto.imf.icore.impl.IPropertyImpl;
import com.valmeto.metadata.common.core.Annotation;

import java.util.List;

public class SDKConnectAttributeType extends IObjectImpl {
	// The type of a property that holds any modelled value.
	static final IClass ANY = new IClassImpl(Object.class, null, null);
	public static final IClass ICLASS = new IClassImpl(SDKConnectAttributeType.class, SDKConnectAttributeType::new, null).add(
			new IPropertyImpl("name", ICoreDatatypes.I_STRING),
			new IPropertyImpl("attrCLIDisplayName", ICoreDatatypes.I_STRING),
			new IPropertyImpl("genericAttr", ICoreDatatypes.I_BOOLEAN).defaultValue(false),
			new IPropertyImpl("type", new IEnumerationImpl(SDKAttributeTypeEnum.class)).defaultValue(SDKAttributeTypeEnum.NONE),
			new IPropertyImpl("encrypted", ICoreDatatypes.I_BOOLEAN).defaultValue(false),
			new IPropertyImpl("mandatory", ICoreDatatypes.I_BOOLEAN).defaultValue(false),
			new IPropertyImpl("minLength", ICoreDatatypes.I_INTEGER).defaultValue(0),
			new IPropertyImpl("maxLength", ICoreDatatypes.I_INTEGER).defaultValue(-1),
			new IPropertyImpl("minOccurs", ICoreDatatypes.I_INTEGER).defaultValue(0),
			new IPropertyImpl("maxOccurs", ICoreDatatypes.I_INTEGER).defaultValue(1),
			new IPropertyImpl("size", ICoreDatatypes.I_INTEGER).defaultValue(0),
			new IPropertyImpl("defaultValue", ANY),
			new IPropertyImpl("minRangeValue", ANY),
			new IPropertyImpl("maxRangeValue", ANY),
			new IPropertyImpl("validList", ANY).many(),
			new IPropertyImpl("annotations", Annotation.ICLASS).many());

	public SDKConnectAttributeType() {
		super(ICLASS);
	}

	public String getName() {
		return (String) get("name");
	}

	public void setName(String name) {
		set("name", name);
	}

	public String getAttrCLIDisplayName() {
		return (String) get("attrCLIDisplayName");
	}

	public void setAttrCLIDisplayName(String attrCLIDisplayName) {
		set("attrCLIDisplayName", attrCLIDisplayName);
	}

	public boolean isGenericAttr() {
		return (Boolean) get("genericAttr");
	}

	public void setGenericAttr(boolean genericAttr) {
		set("genericAttr", genericAttr);
	}

	public SDKAttributeTypeEnum getType() {
		return (SDKAttributeTypeEnum) get("type");
	}

	public void setType(SDKAttributeTypeEnum type) {
		set("type", type);
	}

	public void setEncrypted(boolean encrypted) {
		set("encrypted", encrypted);
	}

	public void setMandatory(boolean mandatory) {
		set("mandatory", mandatory);
	}

	public int getMinLength() {
		return (Integer) get("minLength");
	}

	public void setMinLength(int minLength) {
		set("minLength", minLength);
	}

	public int getMaxLength() {
		return (Integer) get("maxLength");
	}

	public void setMaxLength(int maxLength) {
		set("maxLength", maxLength);
	}

	public void setMinOccurs(int minOccurs) {
		set("minOccurs", minOccurs);
	}

	public void setMaxOccurs(int maxOccurs) {
		set("maxOccurs", maxOccurs);
	}

	public void setSize(int size) {
		set("size", size);
	}

	public void setDefaultValue(Object defaultValue) {
		set("defaultValue", defaultValue);
	}

	public Object getMinRangeValue() {
		return get("minRangeValue");
	}

	public void setMinRangeValue(Object minRangeValue) {
		set("minRangeValue", minRangeValue);
	}

	public Object getMaxRangeValue() {
		return get("maxRangeValue");
	}

	public void setMaxRangeValue(Object maxRangeValue) {
		set("maxRangeValue", maxRangeValue);
	}

	@SuppressWarnings("unchecked")
	public List<Object> getValidList() {
		return (List<Object>) get("validList");
	}

	@SuppressWarnings("unchecked")
	public List<Annotation> getAnnotations() {
		return (List<Annotation>) get("annotations");
	}
}
