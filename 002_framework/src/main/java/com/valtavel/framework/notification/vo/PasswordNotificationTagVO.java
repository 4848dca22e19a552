/*
 * Supplies the values for the user ID, password and application tags. setPasswordNotificationData
 * stores the three strings and marks the object initialized. getParserMap then maps each tag text
 * to a one-element array holding its value.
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
    public static final String TAG_APPLICATION = "<APPLICATION/>";
    /**
     * Set to true by setPasswordNotificationData; getParserMap does not read it.
     */
    private boolean initialized = false;

    /**
     * Empty, so the call at the start of getParserMap checks nothing.
     */
    public void validate() {
    }

    public Map getParserMap() {
        validate();
        // All three tags are put every time, even when setPasswordNotificationData was never
        // called; in that case each array holds a single null.
        Map map = Collections.synchronizedMap(new HashMap());
        map.put(TAG_USER_ID, new String[]{userID});
        map.put(TAG_PASSWORD, new String[]{password});
        map.put(TAG_APPLICATION, new String[]{application});
        return map;
    }

    /**
     * Sets the application, user ID and password used to fill the tags.
     */
    public void setPasswordNotificationData(String application, String userID, String password) {
        this.userID = userID;
        this.password = password;
        this.application = application;
        setInitialized(true);
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean b) {
        initialized = b;
    }

}
