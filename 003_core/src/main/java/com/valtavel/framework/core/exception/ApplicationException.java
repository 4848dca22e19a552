/*
 * Checked exception base that can wrap another throwable, capturing that throwable's printed stack
 * trace as text at construction. It can later join the messages and traces of a chain of wrapped
 * ApplicationExceptions. toString relies on getNestedStackTraces, which recurses down that chain
 * over the trace text the wrapping constructors stored through getTraceString.
 */
package com.valtavel.framework.core.exception;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;

public class ApplicationException extends Exception {

	/**
	 * Points at this instance for the message-only constructors and at the wrapped throwable
	 * otherwise.
	 */
	private Throwable rootException = null;
	private Throwable nestedException;
	private String nestedStackTrace;

	public ApplicationException() {
		super();
		rootException = this;
	}

	public ApplicationException(String error) {
		super(error);
		rootException = this;
	}

	/**
	 * The wrapped throwable is kept in its own field, not passed to super, so getCause() stays
	 * null; a null argument throws in getTraceString.
	 */
	public ApplicationException(Throwable excp) {
		nestedException = excp;
		nestedStackTrace = getTraceString(excp);
		rootException = excp;
	}

	public ApplicationException(String error, Throwable excp) {
		super(error);
		nestedException = excp;
		nestedStackTrace = getTraceString(excp);
		rootException = excp;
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
		// Result is "message: nested message", or only the nested message when this exception has
		// none; a null nested message is appended as the text null.
		StringBuffer sb = new StringBuffer(1024);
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
		sb.append("ApplicationException: \n");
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

		// Example: A wraps B, an ApplicationException wrapping an IOException; the result is the
		// IOException trace, the separator line, then the trace of B.
		if (nestedException instanceof ApplicationException) {
			String tmp = ((ApplicationException) nestedException)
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
		ByteArrayOutputStream out = new ByteArrayOutputStream(1000);
		PrintWriter writer = new PrintWriter(out);
		t.printStackTrace(writer);
		writer.flush();
		writer.close();
		return out.toString();
	}
	public Throwable getRootException() {
		return rootException;
	}

}
