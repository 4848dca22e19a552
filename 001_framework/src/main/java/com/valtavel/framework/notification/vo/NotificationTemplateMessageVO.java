/*
 * Carries one stored message of a notification template, such as its SUBJECT or BODY text before
 * tags are replaced, along with its type, description and the user who last updated it.
 */
package com.valtavel.framework.notification.vo;

import java.io.Serializable;

/**
 * A row of NOTIFICATION_TEMPLATE_MSG: one message (SUBJECT, BODY, ...) of a template.
 */
public class NotificationTemplateMessageVO implements Serializable {

    private String notificationTemplateID;

    /**
     * Message IDs such as SUBJECT and BODY become the keys of a notification's messages map in the
     * tests.
     */
    private String messageID;

    private String description;

    private String type;

    /**
     * Holds the raw template text with its tags, labels and loop markers, as in the BODY row of
     * the test data.
     */
    private String message;

    private String lastUpdateUser;

    /**
     * @return the key of this message: its template ID and message ID
     */
    public NotificationTemplateMessagePK getPK() {
        // Builds a new key from the two current IDs on each call. A key taken before a later
        // setter call does not follow that change.
        return new NotificationTemplateMessagePK(notificationTemplateID, messageID);
    }

    public String getNotificationTemplateID() {
        return notificationTemplateID;
    }

    public void setNotificationTemplateID(String notificationTemplateID) {
        this.notificationTemplateID = notificationTemplateID;
    }

    public String getMessageID() {
        return messageID;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getLastUpdateUser() {
        return lastUpdateUser;
    }

    public void setLastUpdateUser(String lastUpdateUser) {
        this.lastUpdateUser = lastUpdateUser;
    }
}
