// Stand-in for the platform's message object: only what the connection-information plug-in calls.
package com.valmeto.messages;

public class InfaMessage {
	private final InfaMessageEnum msgEnum;
	private final Object[] args;

	public InfaMessage(InfaMessageEnum msgEnum, Object[] args) {
		this.msgEnum = msgEnum;
		this.args = args;
	}
}
