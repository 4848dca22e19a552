/*
 * Carries one stored notification template: its ID, a description, the ID of the syntax its
 * messages use, a type and the user who last updated it.
 */
package com.valtavel.framework.notification.vo;

import java.io.Serializable;

/**
 * A row of NOTIFICATION_TEMPLATE: a template and the syntax it is written in.
 */
public class NotificationTemplateVO implements Serializable {

    private String notificationTemplateID;

    private String description;

    /**
     * This may be null, or it may name a syntax that has no row. The tests expect a null syntax ID
     * to be refused with NotificationException. A missing syntax row instead fails with a
     * SystemException whose nested cause is a NotificationException.
     */
    private String notificationSyntaxID;

    /**
     * Free text here; the test rows use EMAIL.
     */
    private String type;

    private String lastUpdateUser;

    public String getNotificationTemplateID() {
        return notificationTemplateID;
    }

    public void setNotificationTemplateID(String notificationTemplateID) {
        this.notificationTemplateID = notificationTemplateID;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNotificationSyntaxID() {
        return notificationSyntaxID;
    }

    public void setNotificationSyntaxID(String notificationSyntaxID) {
        this.notificationSyntaxID = notificationSyntaxID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLastUpdateUser() {
        return lastUpdateUser;
    }

    public void setLastUpdateUser(String lastUpdateUser) {
        this.lastUpdateUser = lastUpdateUser;
    }
}
