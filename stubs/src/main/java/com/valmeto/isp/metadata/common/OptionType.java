// Stand-in for the platform's option types: only what the connection-information plug-in calls.
package com.valmeto.isp.metadata.common;

public enum OptionType {
	DOCUMENTED
}
