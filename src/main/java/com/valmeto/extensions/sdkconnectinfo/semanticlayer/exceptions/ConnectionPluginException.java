/*
 * Checked exception for connection plugin failures, built from a message enum with format
 * arguments and an optional cause, or from an existing InfaException, each passed unchanged to the
 * parent.
 */
package com.valmeto.extensions.sdkconnectinfo.semanticlayer.exceptions;

import com.valmeto.core.exception.CheckedException;
import com.valmeto.core.exception.InfaException;
import com.valmeto.messages.InfaMessageEnum;

public class ConnectionPluginException extends CheckedException
{
	private static final long serialVersionUID = 443008874333453367L;

	public ConnectionPluginException(Throwable throwable, InfaMessageEnum msgEnum, Object... arguments) {
		super(throwable, msgEnum, arguments);
	}

	public ConnectionPluginException(InfaMessageEnum msgEnum, Object... arguments) {
		super(msgEnum, arguments);
	}    

	public ConnectionPluginException(InfaException cause) {
		super(cause);
	}
}
