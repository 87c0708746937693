// Stand-in for the platform's validation exception: only what the connection-information plug-in calls.
package com.valmeto.common.connectinfo.semanticlayer;

import com.valmeto.core.exception.CheckedException;
import com.valmeto.messages.InfaMessageEnum;

public class ValidationException extends CheckedException {
	private static final long serialVersionUID = 1L;

	public ValidationException(InfaMessageEnum msgEnum, Object[] arguments) {
		super(msgEnum, arguments);
	}
}
