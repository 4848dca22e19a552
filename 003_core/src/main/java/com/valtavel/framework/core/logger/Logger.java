/*
 * Five logging levels, each offered with a message alone or with a message and a throwable;
 * callers depend only on this contract and not on the class behind it.
 */
package com.valtavel.framework.core.logger;

/**
 * 日志记录器接口，由Log4JImpl、JdkImpl或LoggingImplClass指定的类实现
 */
public interface Logger {

	public void debug(String message);

	public void debug(String message, Throwable throwable);

	public void info(String message);

	public void info(String message, Throwable throwable);

	/**
	 * This level is named warning, not warn.
	 */
	public void warning(String message);

	public void warning(String message, Throwable throwable);

	public void error(String message);

	public void error(String message, Throwable throwable);

	public void fatal(String message);

	public void fatal(String message, Throwable throwable);
}
