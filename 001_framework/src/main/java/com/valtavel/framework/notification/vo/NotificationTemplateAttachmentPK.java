/*
 * Composite key pairing a notification template ID with an attachment ID. Keys built with the
 * no-argument constructor plus setters compare the same way as keys built with the two-argument
 * constructor. Equality and hashing both read only the two IDs.
 */
package com.valtavel.framework.notification.vo;

import java.io.Serializable;
import java.util.Objects;

public class NotificationTemplateAttachmentPK implements Serializable {

    private String notificationTemplateID;
    private String attachmentID;

    public NotificationTemplateAttachmentPK() {
    }

    public NotificationTemplateAttachmentPK(String notificationTemplateID, String attachmentID) {
        setNotificationTemplateID(notificationTemplateID);
        setAttachmentID(attachmentID);
    }

    /**
     * A null ID contributes 0, so a key with both IDs null hashes to 0. Such a key equals only
     * another key whose IDs are both null.
     */
    public int hashCode() {
        return (getNotificationTemplateID() == null ? 0 : getNotificationTemplateID().hashCode())
                + (getAttachmentID() == null ? 0 : getAttachmentID().hashCode());
    }

    public boolean equals(Object other) {
        // Any object that is not this type, or a subtype of it, is unequal; a cast is only reached
        // after this check passes.
        if ((other == null) || ((other instanceof NotificationTemplateAttachmentPK) == false)) {
            return false;
        } else {
            return Objects.equals(((NotificationTemplateAttachmentPK) other).getNotificationTemplateID(),
                    getNotificationTemplateID())
                    && Objects.equals(((NotificationTemplateAttachmentPK) other).getAttachmentID(),
                            getAttachmentID());
        }
    }

    public String getNotificationTemplateID() {
        return notificationTemplateID;
    }

    public void setNotificationTemplateID(String notificationTemplateID) {
        this.notificationTemplateID = notificationTemplateID;
    }

    public String getAttachmentID() {
        return attachmentID;
    }

    public void setAttachmentID(String attachmentID) {
        this.attachmentID = attachmentID;
    }
}
