package com.valtavel.framework.notification.vo;

import java.io.Serializable;
import java.util.Objects;

/**
 * Composite key of a template ID and an attachment ID. Two keys are equal only when both fields
 * match, and a null field matches only another null.
 */
public class NotificationTemplateAttachmentPK implements Serializable {
    private String notificationTemplateID;
    private String attachmentID;

    public NotificationTemplateAttachmentPK() {
    }

    public NotificationTemplateAttachmentPK(String notificationTemplateID, String attachmentID) {
        this.setNotificationTemplateID(notificationTemplateID);
        this.setAttachmentID(attachmentID);
    }

    /**
     * Returns a hashcode for this object.
     *
     * @return int hashcode
     */
    public int hashCode() {
        // The field hashes are added, with null counted as 0, so a key with both fields null
        // hashes to 0. An int overflow wraps silently, which does no harm here.
        return ((this.getNotificationTemplateID() == null ? 0 : this.getNotificationTemplateID().hashCode())
                + (this.getAttachmentID() == null ? 0 : this.getAttachmentID().hashCode()));
    }

    // compare two pk's for equality
    /**
     * Tests the given object instance for 'same-ness' in both identifier and content.
     *
     * @return boolean
     */
    public boolean equals(Object other) {
        if (!(other == null)) {
            // Subclass instances pass this check too, so equality is decided by field content
            // alone.
            if (other instanceof NotificationTemplateAttachmentPK) {
                // no content match
                if (!Objects.equals(((NotificationTemplateAttachmentPK) other).getNotificationTemplateID(),
                        this.getNotificationTemplateID())) {
                    return false;
                }
                if (!Objects.equals(((NotificationTemplateAttachmentPK) other).getAttachmentID(), this.getAttachmentID())) {
                    return false;
                }
            } else {
                // not an object of the required class
                return false;
            }
        } else {
            // other object is null
            return false;
        }

        // if made it here, they matched
        return true;
    }

    public String getNotificationTemplateID() {
        return notificationTemplateID;
    }

    public String getAttachmentID() {
        return attachmentID;
    }

    public void setNotificationTemplateID(String string) {
        notificationTemplateID = string;
    }

    public void setAttachmentID(String string) {
        attachmentID = string;
    }

}
