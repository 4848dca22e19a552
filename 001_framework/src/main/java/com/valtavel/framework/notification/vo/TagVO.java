/*
 * Contract for objects that check their own data and expose it as a map from tag strings to
 * values. Both methods may throw NotificationException.
 */
package com.valtavel.framework.notification.vo;

import com.valtavel.framework.notification.exception.NotificationException;

import java.util.Map;

public interface TagVO {

	public static final String MSG_REQUIRED_PARAMETER_NOT_FOUND = "Unable to create notification as a required parameter was not found";

	public void validate() throws NotificationException;

	/**
	 * From the VO instance returns the tags table
	 */
	public Map getParserMap() throws NotificationException;
}
