package com.valtavel.framework.core.workflow;

import com.valtavel.framework.core.config.ConfigHandler;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class WorkFlowXMLHandler {
	private HashMap ioActionsMap = null;

	/**
	 * The file is read at construction, so each new handler reads it again.
	 */
	public WorkFlowXMLHandler() {
		loadActions();
	}

	/**
	 * Returns the handler's own map, keyed by action id string; null if the file could not be
	 * opened or read.
	 */
	public HashMap getWorkFlowActions() {
		return this.ioActionsMap;
	}

	private void loadActions() {
		// create XStream
		final XStream loXStream = new XStream(new DomDriver());

		// set the serialized class for xml to/from conversions
		loXStream.alias("Workflow", com.valtavel.framework.core.workflow.WorkFlow.class);
		loXStream.alias("Action", com.valtavel.framework.core.workflow.WorkFlowAction.class);

		// convert collections to objects for xml output
		loXStream.addImplicitCollection(com.valtavel.framework.core.workflow.WorkFlow.class, "actions");

		// convert ActionId and ActionType to attributes of Action instead of a
		// child elements.
		loXStream.useAttributeFor("type", com.valtavel.framework.core.workflow.ActionType.class);
		loXStream.useAttributeFor("id", com.valtavel.framework.core.workflow.ActionId.class);

		// convert ActionId and ActionType back to Object from String upon
		// retrieving from xml file.
		loXStream.registerConverter(new com.valtavel.framework.core.workflow.ActionTypeConverter());
		// useAttributeFor only takes effect for types with a single-value converter, so both
		// converters are needed for the id and type attributes.
		loXStream.registerConverter(new com.valtavel.framework.core.workflow.ActionIdConverter());
	
		// E.g. Application.home "/opt/app" and WorkFlowFile "workflow.xml" give
		// "/opt/app/conf/workflow.xml".
		String lsWorkFlowFile = System.getProperty("Application.home") + System.getProperty("file.separator") + "conf" + System.getProperty("file.separator")+ ConfigHandler.getInstance().getSystemProperty("WorkFlowFile");
		// get the Actions defined in the xml file configuration
		WorkFlow loWorkFlow = null;

		FileInputStream infile =null;
		// A missing or unreadable file is only printed, leaving the map null. The file is closed
		// also when parsing fails.
		try {
			 infile = new FileInputStream(lsWorkFlowFile);
			loWorkFlow = (WorkFlow) loXStream.fromXML(infile);
		}catch (FileNotFoundException e) {
			e.printStackTrace();
		}finally {
			try {
				if (infile != null) infile.close();
			}catch (IOException e) {
				e.printStackTrace();
			}
		}

		if (loWorkFlow != null) {
			ioActionsMap = new HashMap();	
			ArrayList actions = loWorkFlow.getActions();
			for (int i = 0; i < actions.size(); i++) {
				WorkFlowAction action = (WorkFlowAction)actions.get(i);
				// A later Action with the same id replaces the earlier one.
				ioActionsMap.put(action.getId().getValue(), action); 
			}
		}
	}

	

}
