/*
 * Unchecked base exception that wraps a throwable by capturing its printed stack trace as a string
 * when constructed. It can later render the messages and traces of a chain of wrapped
 * SystemExceptions. toString depends on getNestedStackTraces, which recurses through nested
 * SystemExceptions over the trace text that the wrapping constructors stored.
 */
package com.valtavel.framework.core.exception;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;

public class SystemException extends RuntimeException {

	private Throwable nestedException;
	private String nestedStackTrace;

	public SystemException() {
	};

	public SystemException(String error) {
		super(error);
	}

	/**
	 * The throwable is not passed to super, so getCause() stays null and its trace survives only
	 * as the text taken here; a null argument throws in getTraceString.
	 */
	public SystemException(Throwable t) {
		nestedException = t;
		nestedStackTrace = getTraceString(t);
	}

	public SystemException(String error, Throwable t) {
		super(error);
		nestedException = t;
		nestedStackTrace = getTraceString(t);
	}

	public Throwable getNestedException() {
		return nestedException;
	}

	public String getNestedStackTrace() {
		if (nestedStackTrace != null)
			return (nestedStackTrace);
		else
			return null;
	}

	public String getNestedMessages() {
		String msg = super.getMessage();

		if (getNestedException() == null)
			return msg;

		StringBuffer stringBuffer = new StringBuffer(1024);
		String nestedMsg = getNestedException().getMessage();

		if (msg != null)
			stringBuffer.append(msg).append(": ").append(nestedMsg);
		else
			stringBuffer.append(nestedMsg);
		msg = null;
		nestedMsg = null;
		return stringBuffer.toString();
	}

	@Override
	public String toString() {
		StringBuffer stringBuffer = new StringBuffer(1024);
		String message;
		message = this.getMessage();
		stringBuffer.append("SystemException: \n");
		if (message != null) {
			stringBuffer.append(message);
			stringBuffer.append("\n");
		}
		if (nestedException != null) {
			stringBuffer.append("Nested stack traces: \n");
			stringBuffer.append(getNestedStackTraces());
		}
		message = null;
		return stringBuffer.toString();
	}

	public String getNestedStackTraces() {
		if (nestedException == null) {
			return null;
		}
		StringBuffer stringBuffer = new StringBuffer(1024);

		// The separator is added only when the inner SystemException itself wraps something,
		// otherwise its trace is already in nestedStackTrace.
		if (nestedException instanceof SystemException) {
			String tmp = ((SystemException) nestedException)
					.getNestedStackTraces();
			if (tmp != null) {
				stringBuffer.append(tmp);
				stringBuffer.append("-------- nested within:\n");
			}
		}
		// Appended last, so the output reads innermost trace first and this exception's own
		// wrapped trace last.
		stringBuffer.append(nestedStackTrace);
		return stringBuffer.toString();
	}

	public String getTraceString(Throwable t) {
		ByteArrayOutputStream out = new ByteArrayOutputStream(1000);
		PrintWriter writer = new PrintWriter(out);
		t.printStackTrace(writer);
		writer.flush();
		writer.close();
		return out.toString();
	}

}
