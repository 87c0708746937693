// Stand-in for the platform's base exception: only what the connection-information plug-in calls.
package com.valmeto.core.exception;

public class InfaException extends Exception {
	private static final long serialVersionUID = 1L;
}
