/*
 * Sends the framework's Logger calls to a java.util.logging logger named by the constructor
 * argument, shifting each level down one JDK step. The two-argument methods do not hand the
 * Throwable to the JDK logger. They append a newline and the short text built by getMessage, so no
 * stack trace is written. Configuration is read from the file named by the LoggingPropertyFile
 * system property, and a static flag shared by all instances stops later constructors from reading
 * it again.
 */
package com.valtavel.framework.core.logger.impl;

import com.valtavel.framework.core.config.ConfigHandler;
import com.valtavel.framework.core.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.util.logging.LogManager;

/**
 * 当环境中不支持Log4J时，可以使用JDK自带的日志包
 * <p>
 * 由于Jdk日志级别没有刚好对应的配置，其对应关系如下
 * DEBUG fine
 * INFO config
 * WARN info
 * ERROR warning
 * FATAL severe
 */
public class JdkImpl implements Logger {
	private java.util.logging.Logger logger = null;
	
	/**
	 * Shared by every instance and set to true after the first attempt whether or not the file was
	 * read, so a failed read is not retried until the class is loaded again.
	 */
	private static boolean iblnInitialized = false;
	
	/**
	 * 在初始化该类时把名字指定
	 * @param psName
	 */
	public JdkImpl(String psName){
		//配置内容
		initialize();
		//生成日志记录器
		logger = java.util.logging.Logger.getLogger(psName);
	}
	/**
	 * @see com.valtavel.framework.core.logger.Logger#debug(java.lang.String)
	 */
	public void debug(String message) {
		logger.fine(message);
	}

	/**
	 * @see com.valtavel.framework.core.logger.Logger#debug(java.lang.String, java.lang.Throwable)
	 */
	public void debug(String message, Throwable throwable) {
		message += "\n" + this.getMessage(throwable);
		logger.fine(message);
	}

	/**
	 * @see com.valtavel.framework.core.logger.Logger#info(java.lang.String)
	 */
	public void info(String message) {
		logger.config(message);
		
	}

	/**
	 * @see com.valtavel.framework.core.logger.Logger#info(java.lang.String, java.lang.Throwable)
	 */
	public void info(String message, Throwable throwable) {
		message += "\n" + this.getMessage(throwable);
		logger.config(message);
	}

	/**
	 * @see com.valtavel.framework.core.logger.Logger#warning(java.lang.String)
	 */
	public void warning(String message) {
		logger.info(message);
	}

	/**
	 * @see com.valtavel.framework.core.logger.Logger#warning(java.lang.String, java.lang.Throwable)
	 */
	public void warning(String message, Throwable throwable) {
		message += "\n" + this.getMessage(throwable);
		logger.info(message);
	}

	/**
	 * @see com.valtavel.framework.core.logger.Logger#error(java.lang.String)
	 */
	public void error(String message) {
		logger.warning(message);
	}

	/**
	 * @see com.valtavel.framework.core.logger.Logger#error(java.lang.String, java.lang.Throwable)
	 */
	public void error(String message, Throwable throwable) {
		message += "\n" + this.getMessage(throwable);
		logger.warning(message);
	}

	/**
	 * @see com.valtavel.framework.core.logger.Logger#fatal(java.lang.String)
	 */
	public void fatal(String message) {
		logger.severe(message);
	}

	/**
	 * @see com.valtavel.framework.core.logger.Logger#fatal(java.lang.String, java.lang.Throwable)
	 */
	public void fatal(String message, Throwable throwable) {
		message += "\n" + this.getMessage(throwable);
		logger.severe(message);
	}
	/**
	 * 配置内部核心内容
	 *
	 */
	private void initialize() {
		if (!iblnInitialized) {
			try {
				//配置文件的路径
				String lsFilePath = ConfigHandler.getInstance().getSystemProperty("LoggingPropertyFile");
			 	File file = new File(lsFilePath);
			 	FileInputStream fis = new FileInputStream(file);
			 	
			 	try {
			 		// readConfiguration replaces the LogManager settings for the whole JVM, not
			 		// only for loggers created here.
			 		LogManager.getLogManager().readConfiguration(fis);
			 	} finally {
			 		// Closing in finally releases the file even when its contents cannot be
			 		// parsed.
			 		fis.close();
			 	}
			}catch(Exception exp){
				exp.printStackTrace();
			}
			iblnInitialized = true;
		}
	}
	/**
	 * Formats a throwable as its class name without the package, plus " : " and its message when
	 * there is one; for example, an IOException with message "disk full" gives "IOException : disk
	 * full".
	 */
	private String getMessage(Throwable throwable){
		String message = "";
		String exceptionName = throwable.getClass().getName();
		// A name with no dot, such as a class in the default package, gives -1 here and is kept
		// whole.
		if(exceptionName.lastIndexOf(".") > 0){
			// The substring starts after the dot, e.g. "java.io.IOException" becomes "IOException".
			exceptionName = exceptionName.substring(exceptionName.lastIndexOf(".") + 1);
		}
		message = exceptionName;
		if(throwable != null && throwable.getMessage() != null)
			message += " : " + throwable.getMessage();
		return message;
	}
}
