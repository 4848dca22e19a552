package com.valtavel.framework.core.logger;

/**
 * The LoggingImplClass of the test settings: a Logger that keeps its name and ignores messages.
 */
public class RecordingLogger implements Logger {
	final String name;

	public RecordingLogger(String name) {
		this.name = name;
	}

	public void debug(String message) {}
	public void debug(String message, Throwable throwable) {}
	public void info(String message) {}
	public void info(String message, Throwable throwable) {}
	public void warning(String message) {}
	public void warning(String message, Throwable throwable) {}
	public void error(String message) {}
	public void error(String message, Throwable throwable) {}
	public void fatal(String message) {}
	public void fatal(String message, Throwable throwable) {}
}
