// Stand-in for the platform's connect info messages: only what the connection-information plug-in calls.
package com.valmeto.common.connectinfo.semanticlayer;

import com.valmeto.messages.InfaMessageEnum;

import java.util.Locale;

public enum ConnectinfoMsg implements InfaMessageEnum {
	// Its text is its first argument.
	message;

	public String getText(Locale locale, Object... args) {
		return String.valueOf(args[0]);
	}
}
