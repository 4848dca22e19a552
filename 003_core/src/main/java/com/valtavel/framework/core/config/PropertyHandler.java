/*
 * Reads a properties file and returns it either as a java.util.Properties or as a new instance of
 * a named class whose setters are filled from the file's entries, and can also write a Properties
 * object back to a file. The file path and result type are kept in fields; the two-argument
 * getProperties overwrites both before loading, so later no-argument calls reuse them. Read and
 * write errors are printed rather than thrown.
 */
package com.valtavel.framework.core.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Properties;

public class PropertyHandler {

	private String propertyFile;
	private String resultType;
	
	
	public PropertyHandler(){
		
	}
	
	public PropertyHandler(String propertyFile, String resultType) {
		super();
		this.propertyFile = propertyFile;
		this.resultType = resultType;
	}

	/**
	 * @return Returns the propertyFile.
	 */
	public String getPropertyFile() {
		return propertyFile;
	}
	/**
	 * @param propertyFile The propertyFile to set.
	 */
	public void setPropertyFile(String propertyFile) {
		this.propertyFile = propertyFile;
	}
	/**
	 * @return Returns the resultType.
	 */
	public String getResultType() {
		return resultType;
	}
	/**
	 * @param resultType The resultType to set.
	 */
	public void setResultType(String resultType) {
		this.resultType = resultType;
	}
	public Object getProperties(String propertyFile, String resultType) {
		this.propertyFile = propertyFile;
		this.resultType = resultType;
		return getProperties();
	}
	public Object getProperties() {
		// A null type means Properties, so a caller who sets only the file still gets a Properties
		// object.
		resultType = resultType == null ? "java.util.Properties" : resultType;
		Properties properties = null;
		
		try {
			// If the file can't be opened, properties stays null, and for the Properties type that
			// null is what the caller receives.
			FileInputStream fis = new FileInputStream(new File(propertyFile));
			properties = new Properties();
			properties.load(fis);
			fis.close();
		} catch (FileNotFoundException poFNFE) {
			poFNFE.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		//If return type is java.util.Properties then return the Properties object otherwise model it.
		if (!(resultType.equalsIgnoreCase("java.util.Properties") || resultType.equalsIgnoreCase("Properties"))){
			Object resultObject = getPropertyObject(properties);
			return resultObject;
		}
		return properties;
	}
	public void storeProperties(String propertyFile, Properties properties) {
		try {
			// Closed in finally so the file handle is released even when store throws.
			FileOutputStream fos = new FileOutputStream(propertyFile);
			try {
				properties.store(fos, null);
			} finally {
				fos.close();
			}
		} catch (IOException exception) {
			exception.printStackTrace();
		}
	}	
	/**
	 * Builds the object through its class's public no-argument constructor, then for each key
	 * calls the matching one-argument setter with the raw string value; keys with no such setter
	 * are skipped. The matched setter must accept a String, since the value is passed unchanged.
	 */
	private Object getPropertyObject(Properties properties) {
		Object loInputVo = null;
		try {
			loInputVo = Class.forName(resultType).newInstance();
			Method[] methods = loInputVo.getClass().getMethods();
			Iterator iterator = properties.keySet().iterator();
			
			while(iterator.hasNext()) {
				String lsKey = (String)iterator.next();
				Object[] paramValue = new Object[1];
				String lsValue = (String)properties.get(lsKey);
				Method method = getMethod(methods, lsKey);
				if (method != null) {
					paramValue[0] = lsValue;
					method.invoke(loInputVo,paramValue);
				}
			}
		} catch (ClassNotFoundException poNotFoundExp) {
			poNotFoundExp.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		}
		return loInputVo;
	}
	private Method getMethod(Method[] poMethods, String psMethodName) {
		
		if (poMethods != null && poMethods.length > 0) {
			// The match ignores case, so the key "timeout" or "TIMEOUT" both find setTimeout;
			// getMethods also lists inherited public methods, and the first one-argument match in
			// its order is used.
			psMethodName = "set"+psMethodName;
			for (int index = 0; index < poMethods.length; index++) {
				Method method = poMethods[index];
				if (psMethodName.equalsIgnoreCase(method.getName()) && method.getParameterTypes().length ==1)
				{
					return method;
				}
			}
			return null;
		}
		return null;
	}
}
