package com.valtavel.framework.core.support;

import com.valtavel.framework.core.logger.LogFactory;
import com.valtavel.framework.core.logger.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This BeanConverter converts the VO (TransferObject) into data entity Bean or Vice-Versa.
 * 
 * The Conversion is done based on bean's property name; values are converted to the
 * parameter type of the target setter where needed.
 */
public class BeanConverter
{
	/**
	 * Shared by all the static conversion methods; debug output is logged under the name
	 * "BeanConverter".
	 */
	private static Logger logger = LogFactory.getLogger("BeanConverter");
	
	/**
	 * This method looks up the Bean configured under the given name and uses the 
	 * defined source Object as its Data Load to fill the Data Entity Bean.
	 * For Example : <p>
	 * 	beanName is "com.valtavel.base.VeUserInfo"<br>
	 * 	and pass a source VO to this Method (TransferObject) As VmUserInfo<br>
	 * 
	 * 	for the above example getBean will obtain the bean for "com.valtavel.base.VeUserInfo" and set all 
	 * 	the matching properties(Based on Property name) of VoUserInfo to 
	 * 	VeUserInfo programmatically.<p>
	 * 
	 * @param  	obSource A Source Object 
	 * @param	beanName A Bean's name as string to look up the Bean Entity
	 * @return  obTarget A Bean Entity, or null if the source is null
	 */
	public static Object convertToBean ( Object obSource, String beanName)
	{
		logger.debug("converToBean Method - Bean");
		logger.debug("beanName : " + beanName);
		Object obTarget	= null;
		
		if ( obSource != null )
		{
			//Look up the target bean configured under beanName.
			obTarget = ServiceFactory.getHandler(beanName);
			logger.debug("Target Address : " + obTarget);
			// The target is whatever handler ServiceFactory returns for beanName. Its matching
			// properties are overwritten in place, and that same object is returned.
			obTarget = getBean(obSource,obTarget);
		}
		return obTarget;
	}
	/**
	 * This method looks up the Bean configured under the given name for each element
	 * of the source collection and uses that element as its Data Load.<p>
	 * For Example : <p>
	 * 	beanName is "com.valtavel.base.VeUserInfo"<br>
	 * 	and pass a collection of VO to this Method (TransferObject) As VmUserInfo<br>
	 * 
	 * 	for the above example getBean will create a List Collection and for each record
	 *  it will obtain the bean for "com.valtavel.base.VeUserInfo" and set all 
	 * 	the matching properties(Based on Property name) of VoUserInfo to 
	 * 	VeUserInfo programmatically.<p>
	 * 
	 * @param  	obReportSource A Source Collection Object 
	 * @param	beanName A Bean's name as string to look up the Bean Entity
	 * @return  list of Bean Entity, or null if the source is null or empty
	 */
	public static List convertToBean (List obReportSource, String beanName)
	{
		logger.debug("converToBean Method - Collection");
		logger.debug("beanName : " + beanName);
		Object obTarget;
		List obReportTarget			= null;
		// A null or empty source list gives null, not an empty list.
		if ( obReportSource != null && obReportSource.size() > 0)
		{
			obReportTarget = new ArrayList();
			for ( Iterator loItr	= obReportSource.iterator(); loItr.hasNext(); )
			{
				Object obSource	= loItr.next();
				//Call convertToBean method for each object in the collection.
				obTarget = convertToBean(obSource, beanName);
				obReportTarget.add(obTarget);
			}
			return obReportTarget;
		}
		
		return obReportTarget;
	}
	/**
	 * This is the actual method that converts all source data from source object to 
	 * target object. Every non-null value returned by a no-argument getter of the
	 * source is passed to the one-argument setter of the target with the same
	 * property name (compared case-insensitively), converted to the setter's
	 * parameter type where needed.
	 *   
	 * @param  obSource A object from which data is to be converted
	 * @param  obTarget A object to which data is to be migrated
	 *
	 * @return	Object data migrated object. Typecasting is required
	 */
	private static Object getBean ( Object obSource, Object obTarget)
	{
		// getMethods includes inherited public methods. So getClass() also counts as a getter, and
		// its value goes to a "setClass" setter if the target has one.
		Method obMethods[]	= obSource.getClass().getMethods();
		logger.debug("source.getClass : " + obSource.getClass().getName());
		logger.debug("target.getClass : " + obTarget.getClass().getName());
		Object obParamValue;
		for ( int inCount=0;inCount<obMethods.length;inCount++ )
		{
			logger.debug("Source Method : " + obMethods[inCount].getName());
			Method sourceMethod	= obMethods[inCount];
			try
			{
				// Only "get" getters are read, so boolean "is" getters are not copied.
				if ( sourceMethod.getName().startsWith("get") )
				{
					if ( ( sourceMethod.getParameterTypes() != null ) && ( sourceMethod.getParameterTypes().length == 0) )
					{
						obParamValue	= sourceMethod.invoke(obSource,new Object[0]);
						// Null values are skipped, so the target keeps whatever it already holds
						// for that property.
						if ( obParamValue != null )
						{
							// Strip "get": "getUserName" gives "UserName", which is matched
							// against the target's "setUserName" ignoring case.
							String tsMethodName	= sourceMethod.getName().substring(3);
							Method targetMethod	= getMethod(obTarget.getClass().getMethods(), tsMethodName);
							if ( targetMethod != null )
							{
								logger.debug("Target Method : " + targetMethod.getName());
								logger.debug("Target Method getParameterTypes : " + targetMethod.getParameterTypes()[0].getName());
								// The value is converted by the setter's parameter type name. A
								// Long 5 for an int setter becomes Integer 5, which reflection
								// unboxes.
								Object[] paramValue	= getParameter(targetMethod.getParameterTypes()[0].getName(),obParamValue);
								logger.debug("paramValue " + paramValue[0].toString());
								targetMethod.invoke(obTarget,paramValue );
							}
						}
					}
				}
				
			}
			catch (IllegalAccessException e)
			{
				e.printStackTrace();
			}
			catch (InvocationTargetException e)
			{
				e.getTargetException().printStackTrace();
			}
			catch (IllegalArgumentException iae)
			{
				// NumberFormatException from getParameter is an IllegalArgumentException. So a
				// value that cannot be parsed skips only that property, and the loop goes on.
				iae.printStackTrace();
			}
		}
		return obTarget;
	}

	/*
	 * Internal Help method to find the one-argument setter for a property name from Method [].
	 * @param 			poMethods List of Methods from a object
	 * @param			psMethodName property name without the "set" prefix
	 */
	private static Method getMethod( Method[] poMethods, String psMethodName )
	{
		Method targetMethod	= null;
		// A null or empty method array gives null, the same as no match.
		if ( (poMethods != null) && (poMethods.length >0))
		{
			psMethodName	= "set"+psMethodName;
			for ( int inCount=0;inCount<poMethods.length;inCount++ )
			{
				Method lobMethod	= poMethods[inCount];
				
				// Names are compared ignoring case, and only one-argument methods count. The first
				// match in getMethods order wins, and that order is not fixed when setters are
				// overloaded.
				if ( psMethodName.equalsIgnoreCase(lobMethod.getName()) && (lobMethod.getParameterTypes().length == 1 ))
				{
					targetMethod	= lobMethod;
					break;
				}
			}
		}
		else
		{
			targetMethod = null;
		}
		return (targetMethod);
	}
	
	/* Internal Parse to convert the data value to the setter's parameter type */
	private static Object[] getParameter( String psParamType, Object poParamValue)
	{
		Object[] paramValue	= new Object[1];
		
		// Numbers and booleans are rebuilt from toString(). A Long 5 for an int setter gives "5"
		// and then Integer 5. A Double 2.5 gives "2.5" and throws NumberFormatException.
		if ( (psParamType.equalsIgnoreCase("java.lang.Integer")) || (psParamType.equalsIgnoreCase("int")) )
		{
			paramValue[0] = new Integer(poParamValue.toString());
		}
		else if ( (psParamType.equalsIgnoreCase("java.lang.Long")) || (psParamType.equalsIgnoreCase("long")) )
		{
			paramValue[0] = new Long(poParamValue.toString());
		}
		else if ( (psParamType.equalsIgnoreCase("java.lang.Byte")) || (psParamType.equalsIgnoreCase("byte")) )
		{
			paramValue[0] = new Byte(poParamValue.toString());
		}
		else if ( (psParamType.equalsIgnoreCase("java.lang.Float")) || (psParamType.equalsIgnoreCase("float")) )
		{
			paramValue[0] = new Float(poParamValue.toString());
		}
		else if ( (psParamType.equalsIgnoreCase("java.lang.Double")) || (psParamType.equalsIgnoreCase("double")) )
		{
			paramValue[0] = new Double(poParamValue.toString());
		}
		else if ( (psParamType.equalsIgnoreCase("java.lang.Boolean")) || (psParamType.equalsIgnoreCase("boolean")) )
		{
			// Any text other than "true", in any case, gives false.
			paramValue[0] = new Boolean(poParamValue.toString());
		}
		else if ( (psParamType.equalsIgnoreCase("java.util.Date")) )
		{
			// Dates pass through unchanged, the same as the default branch below.
			paramValue[0] = poParamValue;
		}
		else if ( (psParamType.equalsIgnoreCase("java.lang.String")) || (psParamType.equalsIgnoreCase("String")) )
		{
			paramValue[0] = poParamValue.toString();
		}
		else
		{
			paramValue[0] = poParamValue;
		}
		
		// Callers pass only non-null values, so paramValue[0] is never null here.
		logger.debug("paramValue DataType "+paramValue[0].getClass().getName());
		return paramValue;
	}

}
