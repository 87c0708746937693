// Stand-in for the platform's message enum type: only what the connection-information plug-in calls.
package com.valmeto.messages;

import java.util.Locale;

public interface InfaMessageEnum {
	String getText(Locale locale, Object... args);
}
