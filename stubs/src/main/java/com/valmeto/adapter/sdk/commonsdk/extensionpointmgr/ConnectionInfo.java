// Stand-in for the platform's description of a connection type: only what the connection-information plug-in calls.
package com.valmeto.adapter.sdk.commonsdk.extensionpointmgr;

public class ConnectionInfo {
	private String shortName;
	private String displayName;
	private String description;
	private String categoryId;
	private ConnectionCategory category;
	private String vendorId;
	private String vendorName;
	private String metaClass;

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public ConnectionCategory getCategory() {
		return category;
	}

	public void setCategory(ConnectionCategory category) {
		this.category = category;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

	public String getMetaClass() {
		return metaClass;
	}

	public void setMetaClass(String metaClass) {
		this.metaClass = metaClass;
	}
}
