/*
 * Passes the framework's Logger calls straight to a log4j logger at the matching level, handing
 * any Throwable to log4j unchanged. Each constructor first runs initialize. It compares the
 * modification time of the file named by LoggingPropertyFile with a static value shared by all
 * instances, and reconfigures log4j when the two differ. A changed file therefore takes effect
 * only when a new Log4JImpl is created, not on later log calls.
 */
package com.valtavel.framework.core.logger.impl;

import com.valtavel.framework.core.config.ConfigHandler;
import com.valtavel.framework.core.logger.Logger;

import java.io.File;

import org.apache.log4j.PropertyConfigurator;
import org.apache.log4j.xml.DOMConfigurator;

/**
 * 基于Log4J的日志实现，配置文件修改后会重新加载
 */
public class Log4JImpl implements Logger {
	private org.apache.log4j.Logger logger = null;
	private static boolean iblnInitialized = false;
	/**
	 * Starts at 0, which is also what File.lastModified returns for a file that does not exist, so
	 * a missing file never counts as changed.
	 */
	private static long lastModified = 0;
	
	public Log4JImpl(String psName){
		initialize();
		logger = org.apache.log4j.Logger.getLogger(psName);		
	}
	
	public Log4JImpl(Class poClass){
		initialize();
		logger = org.apache.log4j.Logger.getLogger(poClass);
	}
	/**
	 * @see com.valtavel.framework.core.logger.Logger#debug(java.lang.String)
	 */
	public void debug(String message) {
		logger.debug(message);
	}

	/**
	 * @see com.valtavel.framework.core.logger.Logger#debug(java.lang.String, java.lang.Throwable)
	 */
	public void debug(String message, Throwable throwable) {
		logger.debug(message, throwable);
	}

	/**
	 * @see com.valtavel.framework.core.logger.Logger#info(java.lang.String)
	 */
	public void info(String message) {
		logger.info(message);
		
	}

	/**
	 * @see com.valtavel.framework.core.logger.Logger#info(java.lang.String, java.lang.Throwable)
	 */
	public void info(String message, Throwable throwable) {
		logger.info(message, throwable);
	}

	/**
	 * @see com.valtavel.framework.core.logger.Logger#warning(java.lang.String)
	 */
	public void warning(String message) {
		logger.warn(message);
	}

	/**
	 * @see com.valtavel.framework.core.logger.Logger#warning(java.lang.String, java.lang.Throwable)
	 */
	public void warning(String message, Throwable throwable) {
		logger.warn(message, throwable);
	}

	/**
	 * @see com.valtavel.framework.core.logger.Logger#error(java.lang.String)
	 */
	public void error(String message) {
		logger.error(message);
	}

	/**
	 * @see com.valtavel.framework.core.logger.Logger#error(java.lang.String, java.lang.Throwable)
	 */
	public void error(String message, Throwable throwable) {
		logger.error(message, throwable);
	}

	/**
	 * @see com.valtavel.framework.core.logger.Logger#fatal(java.lang.String)
	 */
	public void fatal(String message) {
		logger.fatal(message);
	}

	/**
	 * @see com.valtavel.framework.core.logger.Logger#fatal(java.lang.String, java.lang.Throwable)
	 */
	public void fatal(String message, Throwable throwable) {
		logger.fatal(message, throwable);
	}
	/**
	 * 配置内部核心内容
	 *
	 */
	private void initialize() {
		
		try {
			//配置文件的路径
			String lsFilePath = ConfigHandler.getInstance().getSystemProperty("LoggingPropertyFile");
		 	File file = new File(lsFilePath);
		 	// For example, a file stamped 1000 against a stored 0 clears the flag and stores 1000,
		 	// so the block below reconfigures once; a later constructor that sees the same stamp
		 	// skips it.
		 	if (file.lastModified() != lastModified){
		 		iblnInitialized = false;
		 		lastModified = file.lastModified();
		 	}
		 	
		 	if(!iblnInitialized){
		 		// A path ending in "xml", in any letter case, goes to DOMConfigurator; every other
		 		// path is read as a properties file.
		 		if (lsFilePath.toLowerCase().endsWith("xml")) {
		 			DOMConfigurator.configure(lsFilePath);
		 		}else {
		 			PropertyConfigurator.configure(lsFilePath);
		 		}
		 		iblnInitialized = true;
		 	}
		 	
		}catch(Exception exp){
			exp.printStackTrace();
		}
		
	}
	private String getMessage(Throwable throwable){
		String message = "";
		String exceptionName = throwable.getClass().getName();
		if(exceptionName.lastIndexOf(".") > 0){
			// Wraps the short class name in asterisks, for example "java.io.IOException" becomes
			// "*****IOException*****".
			exceptionName = "*****" + exceptionName.substring(exceptionName.lastIndexOf(".") + 1) + "*****";
		}
		message = exceptionName;
		if(throwable != null && throwable.getMessage() != null)
			message += " : " + throwable.getMessage();
		return message;
	}
}
