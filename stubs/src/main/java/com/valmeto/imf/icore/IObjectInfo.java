// Stand-in for the platform's object information: only what the connection-information plug-in calls.
package com.valmeto.imf.icore;

public interface IObjectInfo {
	IIdentity getIdentity();
}
