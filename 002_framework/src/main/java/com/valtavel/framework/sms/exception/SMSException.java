/*
 * SMS failure type built on ApplicationException, with an optional underlying cause kept by the
 * two-argument constructor.
 */
package com.valtavel.framework.sms.exception;

import com.valtavel.framework.core.exception.ApplicationException;

public class SMSException extends ApplicationException {

    public SMSException(String message) {
	super(message);
    }

    public SMSException(String message, Throwable t) {
	super(message, t);
    }
}
