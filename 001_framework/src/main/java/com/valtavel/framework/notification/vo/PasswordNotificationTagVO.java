/*
 * Tag source for password notifications. Callers first supply the application, user ID and
 * password through setPasswordNotificationData. getParserMap then maps each of the three tag
 * strings to its value.
 */
package com.valtavel.framework.notification.vo;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PasswordNotificationTagVO implements TagVO {

	private String password = null;

	private String application = null;

	private String userID = null;

	public static final String TAG_PASSWORD = "<PASSWORD/>";

	public static final String TAG_USER_ID = "<USER_ID/>";
	
	public static final String  TAG_APPLICATION = "<APPLICATION/>";

	private boolean initialized = false;

	public void validate() {
	}

	public Map getParserMap() {
		this.validate();
		// Each value is wrapped in a one-element String array; a value that was never set is
		// stored as an array holding null, not left out of the map.
		Map map = Collections.synchronizedMap(new HashMap());

		// --------------------------------
		// Construct properties with values:
		// --------------------------------		
		map.put(TAG_USER_ID, new String[] { userID });
		map.put(TAG_PASSWORD, new String[] { password });
		map.put(TAG_APPLICATION, new String[] { application });
		return map;
	}

	public void setPasswordNotificationData(String application, String userID, String password) {
		this.userID = userID;
		this.password = password;
		this.application = application;
		// The initialized flag only records that this setter ran; getParserMap does not check it.
		this.setInitialized(true);
	}

	public boolean isInitialized() {
		return initialized;
	}

	public void setInitialized(boolean b) {
		initialized = b;
	}
}
