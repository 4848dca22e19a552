/*
 * Holds the list of actions read from the workflow file; the list starts empty rather than null.
 */
package com.valtavel.framework.core.workflow;

import java.io.Serializable;
import java.util.ArrayList;

class WorkFlow implements Serializable 
{
	private ArrayList actions;

	public WorkFlow() 
	{
	    actions = new ArrayList();
	}

    public ArrayList getActions() {
		return actions;
	}

	public void setActions(ArrayList actions) 
	{
		this.actions = actions;
	}
}
