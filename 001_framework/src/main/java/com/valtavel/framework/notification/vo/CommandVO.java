/*
 * Serializable holder pairing a table ID with a command name; both start null and are only set and
 * read through plain accessors.
 */
package com.valtavel.framework.notification.vo;

import java.io.Serializable;

public class CommandVO  implements Serializable{
	
	private String tableID;
	private String commandName;
	
	
	public String getTableID() {
		return tableID;
	}
	public void setTableID(String tableID) {
		this.tableID = tableID;
	}
	public String getCommandName() {
		return commandName;
	}
	public void setCommandName(String commandName) {
		this.commandName = commandName;
	}
	
}
