/*
 * Holds one action's settings: an id and a type, each wrapping a string value, plus two class
 * names and a lookup id kept as plain strings.
 */
package com.valtavel.framework.core.workflow;

import java.io.Serializable;

public class WorkFlowAction implements Serializable {

	private ActionId id;
	private ActionType type;
	private String busclass;
	private String homeclass;
	private String lookupId;
	
	public String getHomeClass()
	{
		return homeclass;
	}
	
	public void setHomeClass(String homeclass)
	{
		this.homeclass = homeclass;		
	}
	
	
	public String getLookupId()
	{
		return lookupId;
	}
	
	public void setLookupId(String lookupId)
	{
		this.lookupId = lookupId;
	}
	
	public String getBusClass() {
		return busclass;
	}

	public void setBusClass(String busclass) {
		this.busclass = busclass;
	}
	
	public ActionId getId() {
		return id;
	}

	public void setId(ActionId id) {
		this.id = id;
	}

	public ActionType getType() {
		return type;
	}

	public void setType(ActionType type) {
		this.type = type;
	}

	/**
	 * Needs a type to be set; with none it throws NullPointerException.
	 */
	public String getTypeAsString() {
		return type.getValue();
	}
	
	

	/**
	 * Puts each field on its own line; id and type must be non-null here, and the lookup id is
	 * labelled Jndi.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("\nActionId = " + id.getValue());
		sb.append("\nType = " + type.getValue());		
		sb.append("\nBusClass = " + busclass);
		sb.append("\nJndi = " + lookupId);	
		sb.append("\nHomeClass = " + homeclass);		
		return sb.toString();
	}

}
