/*
 * Unchecked SystemException for lookup failures that repeats the superclass's wrapping logic over
 * its own private fields. The no-argument and String constructors reach the superclass, while the
 * wrapping constructors store the throwable and its captured trace here. Every getter in this
 * class reads these fields, and none of the wrapping constructors sets the superclass's same-named
 * fields.
 */
package com.valtavel.framework.core.exception;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;

public class ServiceLookupException extends SystemException {

	/**
	 * Set only by the two wrapping constructors; null means nothing is wrapped, so toString skips
	 * the trace section and getNestedStackTraces returns null.
	 */
	private Throwable nestedException;
	private String nestedStackTrace;

	public ServiceLookupException() {
	};

	public ServiceLookupException(String error) {
		super(error);
	}

	public ServiceLookupException(Throwable t) {
		nestedException = t;
		nestedStackTrace = getTraceString(t);
	}

	public ServiceLookupException(String error, Throwable t) {
		super(error);
		nestedException = t;
		nestedStackTrace = getTraceString(t);
	}

	public Throwable getNestedException() {
		return nestedException;
	}

	public String getNestedStackTrace() {
		if (nestedStackTrace != null) {
			return (nestedStackTrace);
		} else {
			return null;
		}
	}

	public String getNestedMessages() {
		String msg = super.getMessage();
		if (getNestedException() == null) {
			return msg;
		}

		StringBuffer sb = new StringBuffer(1024);
		// With message "lookup failed" and nested message "timeout" the result is "lookup failed:
		// timeout".
		String nestedMsg = getNestedException().getMessage();
		if (msg != null)
			sb.append(msg).append(": ").append(nestedMsg);
		else
			sb.append(nestedMsg);
		msg = null;
		nestedMsg = null;
		return sb.toString();
	}

	public String toString() {
		StringBuffer sb = new StringBuffer(1024);
		String message;
		message = this.getMessage();
		sb.append("ServiceLookupException: \n");
		if (message != null) {
			sb.append(message);
			sb.append("\n");
		}
		if (nestedException != null) {
			sb.append("Nested stack traces: \n");
			sb.append(this.getNestedStackTraces());
		}
		message = null;
		return sb.toString();
	}

	public String getNestedStackTraces() {
		if (nestedException == null) {
			return null;
		}

		StringBuffer sb = new StringBuffer(1024);

		// Innermost trace comes first, then a "nested within" line, which is skipped when the inner
		// exception wraps nothing. Recursion follows only nested ServiceLookupExceptions, not other
		// SystemExceptions.
		if (nestedException instanceof ServiceLookupException) {
			String tmp = ((ServiceLookupException) nestedException)
					.getNestedStackTraces();
			if (tmp != null) {
				sb.append(tmp);
				sb.append("-------- nested within:\n");
			}
		}
		sb.append(nestedStackTrace);
		return sb.toString();
	}

	public String getTraceString(Throwable t) {
		// Flush is needed before reading so buffered characters reach the byte stream; the bytes
		// are decoded with the platform default charset.
		ByteArrayOutputStream out = new ByteArrayOutputStream(1000);
		PrintWriter writer = new PrintWriter(out);
		t.printStackTrace(writer);
		writer.flush();
		writer.close();
		return out.toString();
	}

}
