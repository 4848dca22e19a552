/*
 * Builds a Logger for a caption or a class by picking an implementation from a type name. "Log4J"
 * and "Jdk" are matched ignoring case. Any other name, null included, makes the factory load the
 * class named by the LoggingImplClass system property and call its public one-String constructor.
 * The one-argument overloads read the type name from the LoggingType system property through
 * ConfigHandler and pass it to the two-argument ones. Configuration therefore decides the
 * implementation for callers that give only a name or a class.
 */
package com.valtavel.framework.core.logger;

import com.valtavel.framework.core.config.ConfigHandler;
import com.valtavel.framework.core.logger.impl.JdkImpl;
import com.valtavel.framework.core.logger.impl.Log4JImpl;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * 根据不同的环境产生不同的Logger
 * Logger 的实现可以通过参数 LoggingImplClass 设置，同时需要在setting.xml中相应的设置实现类的全称
 */
public class LogFactory {

	/**
	 * 根据传入的类别生成相应的日志记录器 
	 * @param psLoggerName
	 * @param psCaption
	 * @return
	 */
	public static Logger getLogger(String psLoggerName, String psCaption) {
		Logger	loLogger = null;
		
		//如果日志参数为LOG4J则 包装子日志包装入类
		if (LogConstants.LOG4J_IMPLEMENTATION.equalsIgnoreCase(psLoggerName) ) {
			loLogger = new Log4JImpl(psCaption);
		} else if (LogConstants.JDK_IMPLEMENTATION.equalsIgnoreCase(psLoggerName)) {
			//如果日志参数为JDK则 包装子日志包装入类
			loLogger = new JdkImpl(psCaption);
		} else {
			//在setting.xml中查找是否设置其他的实现类
			String lsLoggingImpl = ConfigHandler.getInstance().getSystemProperty(LogConstants.LOGGING_IMPL_CLASS);
			// The custom class must be a Logger with a public constructor that takes exactly one
			// String; it receives the caption here and the class name in the Class overload.
			try {
				Class[] paramsType = new Class[1];
				paramsType[0] = String.class;
				Constructor loConstructor;
				loConstructor = Class.forName(lsLoggingImpl).getConstructor(paramsType);
				Object[] args = { psCaption };
				loLogger = (Logger) loConstructor.newInstance(args);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
			
		}
		
		// Stays null when any of the caught reflective exceptions occurred, so the caller gets
		// null instead of an exception.
		return loLogger;
	}
	
	/**
	 * 根据传入的类别生成相应的日志记录器 
	 * @param psLoggerName
	 * @param poClass
	 * @return
	 */
	public static Logger getLogger(String psLoggerName, Class poClass) {
		Logger	loLogger = null;
		
		//如果日志参数为LOG4J则 包装子日志包装入类
		if (LogConstants.LOG4J_IMPLEMENTATION.equalsIgnoreCase(psLoggerName) ) {
			// Only the log4j path receives the Class object itself; the Jdk and custom paths get
			// poClass.getName().
			loLogger = new Log4JImpl(poClass);
		} else if (LogConstants.JDK_IMPLEMENTATION.equalsIgnoreCase(psLoggerName)) {
			//如果日志参数为JDK则 包装子日志包装入类
			loLogger = new JdkImpl(poClass.getName());
		} else {
			//在setting.xml中查找是否设置其他的实现类
			String lsLoggingImpl = ConfigHandler.getInstance().getSystemProperty(LogConstants.LOGGING_IMPL_CLASS);
			try {
				Class[] paramsType = new Class[1];
				paramsType[0] = String.class;
				Constructor loConstructor;
				loConstructor = Class.forName(lsLoggingImpl).getConstructor(paramsType);
				Object[] args = { poClass.getName() };
				loLogger = (Logger) loConstructor.newInstance(args);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
			
			
		}
		
		return loLogger;
	}
	
	/**
	 * 根据名称得到相应的Logger实现类
	 * @param psCaption
	 * @return
	 */
	public static Logger getLogger(String psCaption) {
		//取出logging的参数信息
		String lsLogging = ConfigHandler.getInstance().getSystemProperty(LogConstants.LOGGING_TYPE);
		// For example, LoggingType "log4j" selects Log4JImpl, because the comparison ignores case.
		Logger loLogger = LogFactory.getLogger(lsLogging, psCaption);

		return loLogger;
	}
	
	/**
	 * 获取日志记录器
	 * @param poClass
	 * @return
	 */
	public static Logger getLogger(Class poClass) {
		//取出logging的参数信息
		String lsLogging = ConfigHandler.getInstance().getSystemProperty(LogConstants.LOGGING_TYPE);
		Logger loLogger = LogFactory.getLogger(lsLogging, poClass);
		
		return loLogger;
	}
	

}
