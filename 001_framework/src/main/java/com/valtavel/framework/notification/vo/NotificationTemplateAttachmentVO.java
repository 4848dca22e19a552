/*
 * Carries one stored attachment of a notification template: the owning template ID, the attachment
 * ID, a description, the filename and the raw bytes. The tests show the filename and bytes ending
 * up in a notification's attachment map under attmtName and object.
 */
package com.valtavel.framework.notification.vo;

import java.io.Serializable;

/**
 * A row of NOTIFICATION_TEMPLATE_ATTMT: one attachment of a template, with its bytes.
 */
public class NotificationTemplateAttachmentVO implements Serializable {

    private String notificationTemplateID;

    /**
     * Attachment IDs are text; the test rows store "1".
     */
    private String attachmentID;

    private String description;

    private String filename;

    /**
     * The setter and getter pass the same byte array, so changing it afterwards changes this
     * object's attachment.
     */
    private byte[] attachment;

    private String lastUpdateUser;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public byte[] getAttachment() {
        return attachment;
    }

    public void setAttachment(byte[] attachment) {
        this.attachment = attachment;
    }

    public String getLastUpdateUser() {
        return lastUpdateUser;
    }

    public void setLastUpdateUser(String lastUpdateUser) {
        this.lastUpdateUser = lastUpdateUser;
    }
}
