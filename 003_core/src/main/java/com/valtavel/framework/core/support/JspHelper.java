package com.valtavel.framework.core.support;

import java.lang.reflect.Method;
import java.util.StringTokenizer;

import javax.servlet.jsp.PageContext;

/**
 * This JspHelper helps in getting the Value from the VO's getter.
 * This provides service to get the Object's method value using the PageContext and
 * Passing a Object name and Field of the Vo.
 */
public class JspHelper
{
	/**
	 *	Method used to get the Value of the Page Context obj by passing two string paramter 
	 * 	1. Name of the object 
	 *	2. Name of the property (nested properties separated by ".")
	 * 
	 *  @param	poContext	Page context holding the object
	 *  @param	objectName	Attribute name of the object
	 *  @param	property	Property path to read
	 *  @returns  String   	Property Value.
	 */
	
	public static String getValue(PageContext poContext, String objectName, String property)
	{
		Method		loMethodName	= null;
		Object		loObject      	= null;
		Object		loValueObject 	= null;
		String		loVoName      	= null;
		String		loPropName      = null;
		String 		loReturnVal 	= "";

		loObject = poContext.getAttribute(objectName);
		if ( loObject != null )
		{
			try
			{
				// For "user.address.city", the first two tokens are followed through getUser() and
				// getAddress(), and the last one is read with getCity().
				StringTokenizer list = new StringTokenizer(property, ".");
				int loTokenCount = list.countTokens();

				for(int i=1;i<=(loTokenCount-1);i++)
				{
					loVoName		= list.nextToken();
					// Each step needs a public no-argument getter named "get" plus the token with
					// only its first letter capitalised.
					loMethodName 	= loObject.getClass().getMethod("get"+initCap(loVoName)); 
					loObject 	 	= loMethodName.invoke(loObject);
				}
				loPropName 		= list.nextToken();
				loMethodName 	= loObject.getClass().getMethod("get"+initCap(loPropName));

				// The result must be a String. Any other type, a missing getter, a null along the
				// path or an empty property is printed and "" is returned. A getter that returns
				// null gives null.
				loReturnVal = (String) loMethodName.invoke(loObject);
			}
			catch (IllegalAccessException ex)
			{
				ex.printStackTrace();
			}
			catch (java.lang.Exception ex)
			{
				ex.printStackTrace();
			}
		}
		return loReturnVal;
	}

	/**
	 * Follows the same path rules as getValue, but the getter's value is returned as is. "" is
	 * returned when the attribute is missing or the lookup fails.
	 */
	public static Object getValueAsObject(PageContext poContext, String objectName, String property)
	{
		Method		loMethodName	= null;
		Object		loObject      	= null;
		Object		loValueObject 	= null;
		String		loVoName      	= null;
		String		loPropName      = null;
		Object 		loReturnVal 	= "";

		// getAttribute reads only page scope, so request or session attributes are not found here.
		loObject = poContext.getAttribute(objectName);
		if ( loObject != null )
		{
			try
			{
				StringTokenizer list = new StringTokenizer(property, ".");
				int loTokenCount = list.countTokens();

				for(int i=1;i<=(loTokenCount-1);i++)
				{
					loVoName		= list.nextToken();
					loMethodName 	= loObject.getClass().getMethod("get"+initCap(loVoName)); 
					loObject 	 	= loMethodName.invoke(loObject);
				}
				loPropName 		= list.nextToken();
				loMethodName 	= loObject.getClass().getMethod("get"+initCap(loPropName));

				loReturnVal = loMethodName.invoke(loObject);
			}
			catch (IllegalAccessException ex)
			{
				ex.printStackTrace();
			}
			catch (java.lang.Exception ex)
			{
				ex.printStackTrace();
			}
		}
		return loReturnVal;
	}
	/**
	 * This method is used to Capitalize first letter.
	 * @param	String   	Name of the string to capitalize first letter
	 * @return  String   	Value of the transformed  String
	 */
	
	public static String initCap(String value)
	{
		// Null and empty values are returned unchanged.
		if (value != null && value.length() > 0)
		{
		  // Only the first character changes: "userName" becomes "UserName", and "URL" stays
		  // "URL".
		  value =  value.substring(0,1).toUpperCase() 
		           + value.substring(1);
		}
		return value;
    }

}
