/*
 * Mail failure type built on ApplicationException. Both constructors pass the error key, and the
 * cause if given, straight through.
 */
package com.valtavel.framework.mail.exception;

import com.valtavel.framework.core.exception.ApplicationException;

public class MailingException extends ApplicationException{
	public MailingException(String errorKey) {
		super(errorKey);
	}
	public MailingException(String errorKey, Throwable ex) {
		super(errorKey, ex);
	}

}
