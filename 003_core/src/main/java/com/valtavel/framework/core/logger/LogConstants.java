package com.valtavel.framework.core.logger;

/**
 * 代表与logger相关的常数
 */
public interface LogConstants {

	/**
	 * Logger 实现为log4j日志包
	 */
	public static final String LOG4J_IMPLEMENTATION = "Log4J";

	/**
	 * Logger 实现为Jdk日志包
	 */
	public static final String JDK_IMPLEMENTATION = "Jdk";
	
	/**
	 * 日志类型
	 */
	public static final String LOGGING_TYPE = "LoggingType";
	
	/**
	 * 自定义Logger实现类的全称
	 */
	public static final String LOGGING_IMPL_CLASS = "LoggingImplClass";


}
