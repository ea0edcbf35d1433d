package com.zenbetor.vitotrol.comm;

/**
 * A BackendException subtype, so catch blocks must test for it before BackendException.
 */
public class SessionTimeoutException extends BackendException {
	public SessionTimeoutException(String cause) {
		super(cause);
	}
}
