/*
 * Carries one stored tag of a notification syntax: the syntax it belongs to, the tag text, a
 * description and the user who last updated it. The accessors do no checking.
 */
package com.valtavel.framework.notification.vo;

import java.io.Serializable;

/**
 * A row of NOTIFICATION_SYNTAX_TAG: one tag of a syntax.
 */
public class NotificationSyntaxTagVO implements Serializable {

    private String notificationSyntaxID;

    /**
     * Holds the full tag text, such as <NAME/> in the test rows, not a bare name.
     */
    private String tagID;

    private String description;

    private String lastUpdateUser;

    public String getNotificationSyntaxID() {
        return notificationSyntaxID;
    }

    public void setNotificationSyntaxID(String notificationSyntaxID) {
        this.notificationSyntaxID = notificationSyntaxID;
    }

    public String getTagID() {
        return tagID;
    }

    public void setTagID(String tagID) {
        this.tagID = tagID;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLastUpdateUser() {
        return lastUpdateUser;
    }

    public void setLastUpdateUser(String lastUpdateUser) {
        this.lastUpdateUser = lastUpdateUser;
    }
}
