/*
 * Composite key pairing a notification template ID with a message ID. Both fields are compared by
 * value, and a null ID is treated the same way in equals and hashCode.
 */
package com.valtavel.framework.notification.vo;

import java.io.Serializable;
import java.util.Objects;

public class NotificationTemplateMessagePK implements Serializable {

    private String notificationTemplateID;
    private String messageID;

    public NotificationTemplateMessagePK() {
    }

    public NotificationTemplateMessagePK(String notificationTemplateID, String messageID) {
        setNotificationTemplateID(notificationTemplateID);
        setMessageID(messageID);
    }

    /**
     * Worked example: for template ID "a" and message ID "b", the hash is 97 + 98 = 195; the same
     * sum arises with the IDs swapped.
     */
    public int hashCode() {
        return (getNotificationTemplateID() == null ? 0 : getNotificationTemplateID().hashCode())
                + (getMessageID() == null ? 0 : getMessageID().hashCode());
    }

    public boolean equals(Object other) {
        // The null check and the instanceof check together keep the later cast from failing.
        if ((other == null) || ((other instanceof NotificationTemplateMessagePK) == false)) {
            return false;
        } else {
            return Objects.equals(((NotificationTemplateMessagePK) other).getNotificationTemplateID(),
                    getNotificationTemplateID())
                    && Objects.equals(((NotificationTemplateMessagePK) other).getMessageID(), getMessageID());
        }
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
}
