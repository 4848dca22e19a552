/*
 * Lazily builds one Spring application context from the classpath resource /applicationContext.xml
 * and hands out beans from it by name. Both methods are synchronized on the class, so concurrent
 * first calls create the context at most once. getBean always goes through getService, so the
 * first lookup also creates the context.
 */
package com.valtavel.framework.core.servicefactory;

import com.valtavel.framework.core.exception.ServiceLookupException;
import com.valtavel.framework.core.exception.SystemException;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.NoSuchBeanDefinitionException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * 该类提供访问已知Spring上下文中的beans的方法. 首先将调用getService方法以获得ApplicationContext对象，
 * 然后利用getBean方法获取bean实例
 * @see org.springframework.context.ApplicationContext
 */
public class BeanLocator
{
	/**
	 * 维护由ApplicationContext类提供的应用上下文
	 */
	private static ApplicationContext ioAppContext = null;

	/**缺省的构造方法*/
	private BeanLocator()
	{
	}

	/**
	 * 为根应用上下文创建并返回一个ApplicationContext对象
	 * @return ApplicationContext根应用上下文.
	 * @see org.springframework.beans.BeansException
	 */
	public synchronized static ApplicationContext getService()
	{
		// If construction throws, the field stays null and the next call tries to build the
		// context again.
		if(ioAppContext==null)
		{
			try
			{
				//Create new instance of the ApplicationContext.
				ioAppContext=new ClassPathXmlApplicationContext("/applicationContext.xml");
			}
			catch(BeansException exception)
			{
				// Configuration or parsing failures leave as an unchecked SystemException wrapping
				// Spring's exception.
				throw new SystemException(exception);
			}
		}
		return ioAppContext;
	}

	/**
	 * 根据指定的bean名返回实例
	 * @param psBeanName 需要访问的已知bean实例名称
	 * @return Object bean 带有指定Id名称的实例.
	 * @exception ServiceLookupException 没有找到Bean
	 */
	public synchronized static Object getBean(String psBeanName)
	{
		Object object = null;

		try
		{
			// Only an unknown name is translated below; other BeansException subtypes, such as
			// bean creation failures, propagate unchanged.
			object = getService().getBean(psBeanName);

			return object;
		}
		catch(NoSuchBeanDefinitionException beanNotFoundExp)
		{
			beanNotFoundExp.printStackTrace();
			// The caller gets only Spring's message, not the original exception as a cause.
			throw new ServiceLookupException(beanNotFoundExp.getMessage());
		}
	}
}
