package com.valtavel.framework.notification.exception;

import com.valtavel.framework.core.exception.ApplicationException;

/**
 * Title: NotificationException Description: Exception class used for notification framework related errors
 */
public class NotificationException extends ApplicationException {

	/**
	 * Constructs a NotificationException with a detail message.
	 * 
	 * @param message
	 *            the detail message
	 */

	public NotificationException(String message) {
		super(message);
	}

	/**
	 * Constructs a NotificationException with a detail message and a cause.
	 * 
	 * @param message
	 *            the detail message
	 * @param cause
	 *            the cause which is saved for later retrieval by the <code>getCause</code> method
	 */

	public NotificationException(String message, Throwable cause) {
		// The cause is kept so callers can reach the underlying failure, such as the lookup or
		// reflection error wrapped by createNotification.
		super(message, cause);
	}

}
