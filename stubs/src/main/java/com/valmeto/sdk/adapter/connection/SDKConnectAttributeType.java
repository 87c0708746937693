// Stand-in for the connector SDK's attribute type: only what the connection-information plug-in calls.
package com.valmeto.sdk.adapter.connection;

import java.util.List;

public class SDKConnectAttributeType {
	private String attributeName;
	private String attributeCLIDisplayName;
	private String attributeDescription;
	private SDKAttributeTypeEnum attributeType = SDKAttributeTypeEnum.NONE;
	private Object defaultValue;
	private Object attributeValue;
	private boolean encrypted;
	private boolean mandatory;
	private boolean generic;
	private boolean used;
	private int size;
	private int minLength;
	private int maxLength = -1;
	private int minOccurs;
	private int maxOccurs;
	private Object minRangeValue;
	private Object maxRangeValue;
	private List<Object> validList;

	public String getAttributeName() {
		return attributeName;
	}

	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}

	public String getAttributeCLIDisplayName() {
		return attributeCLIDisplayName;
	}

	public void setAttributeCLIDisplayName(String attributeCLIDisplayName) {
		this.attributeCLIDisplayName = attributeCLIDisplayName;
	}

	public String getAttributeDescription() {
		return attributeDescription;
	}

	public void setAttributeDescription(String attributeDescription) {
		this.attributeDescription = attributeDescription;
	}

	public SDKAttributeTypeEnum getAttributeType() {
		return attributeType;
	}

	public void setAttributeType(SDKAttributeTypeEnum attributeType) {
		this.attributeType = attributeType;
	}

	public Object getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(Object defaultValue) {
		this.defaultValue = defaultValue;
	}

	public Object getAttributeValue() {
		return attributeValue;
	}

	public void setAttributeValue(Object attributeValue) {
		this.attributeValue = attributeValue;
	}

	public boolean isEncrypted() {
		return encrypted;
	}

	public void setIsEncrypted(boolean encrypted) {
		this.encrypted = encrypted;
	}

	public boolean isMandatory() {
		return mandatory;
	}

	public void setIsMandatory(boolean mandatory) {
		this.mandatory = mandatory;
	}

	public boolean isGenericAttribute() {
		return generic;
	}

	public void setIsGeneric(boolean generic) {
		this.generic = generic;
	}

	public boolean isUsed() {
		return used;
	}

	public void setIsUsed(boolean used) {
		this.used = used;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public int getMinLength() {
		return minLength;
	}

	public void setMinLength(int minLength) {
		this.minLength = minLength;
	}

	public int getMaxLength() {
		return maxLength;
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	public int getMinOccursValue() {
		return minOccurs;
	}

	public void setMinOccursValue(int minOccurs) {
		this.minOccurs = minOccurs;
	}

	public int getMaxOccursValue() {
		return maxOccurs;
	}

	public void setMaxOccursValue(int maxOccurs) {
		this.maxOccurs = maxOccurs;
	}

	public Object getMinRangeValue() {
		return minRangeValue;
	}

	public void setMinRangeValue(Object minRangeValue) {
		this.minRangeValue = minRangeValue;
	}

	public Object getMaxRangeValue() {
		return maxRangeValue;
	}

	public void setMaxRangeValue(Object maxRangeValue) {
		this.maxRangeValue = maxRangeValue;
	}

	public List<Object> getValidList() {
		return validList;
	}

	public void setValidList(List<Object> validList) {
		this.validList = validList;
	}
}
