/*
 * Serves application-wide configuration from one shared instance, loading each kind on first
 * request and caching it under a ConfigConstants key. Workflow actions come from
 * WorkFlowXMLHandler as a map keyed by interface name, and system properties come from a
 * properties file read through PropertyHandler. After the first load of each kind, later calls
 * read only the cached copy, so edits to the source are not seen for the life of the process.
 */
package com.valtavel.framework.core.config;

import com.valtavel.framework.core.workflow.WorkFlowAction;
import com.valtavel.framework.core.workflow.WorkFlowXMLHandler;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class ConfigHandler {
	
	/**
	 * Created when the class loads, so getInstance needs no locking and hands every caller this
	 * one object.
	 */
	private static ConfigHandler ourInstance = new ConfigHandler();
	// Filled on first use by whichever threads come first, so each access is synchronized
	private Map ioConfigurationsMap=Collections.synchronizedMap(new HashMap());

	public static ConfigHandler getInstance() {
		return ourInstance;
	}

	private ConfigHandler() {
	}
	
	/**
	 * Returns null when no action is registered under psInterfaceName.
	 */
	public WorkFlowAction getServiceClass(String psInterfaceName) {
		
		HashMap loActionsMap=null;
		
		loActionsMap=(HashMap)ioConfigurationsMap.get(ConfigConstants.SERVICE_INTERFACE);
		
		if(loActionsMap==null){
			WorkFlowXMLHandler loXMLHandler=new WorkFlowXMLHandler();
			loActionsMap=loXMLHandler.getWorkFlowActions();
			ioConfigurationsMap.put(ConfigConstants.SERVICE_INTERFACE,loActionsMap);
		}
		
        WorkFlowAction loWorkFlowAction=(WorkFlowAction)loActionsMap.get(psInterfaceName);
		return loWorkFlowAction;
	}

	public String getSystemProperty(String psPropertyName) {
		Properties appProperties=null;			   
		String lsPropertyValue=null;
		String appProperty=null;
		
		appProperties=(Properties)ioConfigurationsMap.get(ConfigConstants.APPLICATION_PROPERTIES);
		
		
		if(appProperties==null){
			// With no Application.config path given, the file is taken from the conf folder under
			// Application.home; for example, a home of /opt/app on Unix gives
			// /opt/app/conf/Application.properties.
			appProperty=System.getProperty("Application.config");
			
			if(appProperty==null || appProperty.trim().length()<=0){
				appProperty=System.getProperty("Application.home")+System.getProperty("file.separator")+"conf"+System.getProperty("file.separator")+"Application.properties";
			}
			
			PropertyHandler loPropHandler=new PropertyHandler(appProperty,"java.util.Properties");
			appProperties=(Properties)loPropHandler.getProperties();
			ioConfigurationsMap.put(ConfigConstants.APPLICATION_PROPERTIES,appProperties);
		}
		
		
		// Returns null for a name the file does not define.
		lsPropertyValue= (String) appProperties.get(psPropertyName);
		return lsPropertyValue;  
				
	}
}
