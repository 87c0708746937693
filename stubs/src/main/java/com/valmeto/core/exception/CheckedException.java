// Stand-in for the platform's checked exception: only what the connection-information plug-in calls.
package com.valmeto.core.exception;

import com.valmeto.messages.InfaMessageEnum;

import java.util.Locale;

public class CheckedException extends Exception {
	private static final long serialVersionUID = 1L;
	private final InfaMessageEnum msgEnum;
	private final Object[] arguments;

	public CheckedException(Throwable cause, InfaMessageEnum msgEnum, Object... arguments) {
		super(cause);
		this.msgEnum = msgEnum;
		this.arguments = arguments;
	}

	public CheckedException(InfaMessageEnum msgEnum, Object... arguments) {
		this(null, msgEnum, arguments);
	}

	public CheckedException(InfaException cause) {
		this(cause, null);
	}

	// The text a user reads: the message enum's text for the default locale, with the arguments.
	@Override
	public String getMessage() {
		return msgEnum == null ? super.getMessage() : msgEnum.getText(Locale.getDefault(), arguments);
	}
}
