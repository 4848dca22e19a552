package com.valtavel.framework.mail.vo;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 *
 * Contains the properties of a generic notification message.
 *
 */
public class NotifyMessageVO implements Serializable{

    private String messageID;

    /**
     * Instructors, students, supervisors and other recipients each get their own subject line,
     * while the body is shared.
     */
    private String instructorSubject;

    private String otherSubject;

    private String studentSubject;

    private String supervisorSubject;

    /**
     * Raw attachment bytes, stored by reference and never copied by this class.
     */
    private byte[] attachment;

    private String attachmentDescription;

    private String body;

    private String lastUpdateUser;

    private Timestamp lastUpdateTimestamp;

    private String vcalText;

    private String templateID;

    public NotifyMessageVO() {
    }

    /**
     * @param messageID
     * @param templateID
     * @param lastUpdateUser
     */
    public NotifyMessageVO(String messageID, String templateID, String lastUpdateUser) {
        this.setMessageID(messageID);
        this.setTemplateID(templateID);
        this.setLastUpdateUser(lastUpdateUser);
    }

    /**
     * @param messageID
     * @param instructorSubject
     * @param otherSubject
     * @param studentSubject
     * @param supervisorSubject
     * @param attachment
     * @param attachmentDescription
     * @param body
     * @param vcalText
     * @param templateID
     * @param lastUpdateUser
     */
    public NotifyMessageVO(String messageID,
                    String instructorSubject,
                    String otherSubject,
                    String studentSubject,
                    String supervisorSubject,
                    byte[] attachment,
                    String attachmentDescription,
                    String body,
                    String vcalText,
                    String templateID,
                    String lastUpdateUser) {
        // Every field comes from the arguments except lastUpdateTimestamp, which stays at its
        // current value (null for a new instance).
        this.setMessageID(messageID);
        this.setLastUpdateUser(lastUpdateUser);
        this.setInstructorSubject(instructorSubject);
        this.setOtherSubject(otherSubject);
        this.setStudentSubject(studentSubject);
        this.setSupervisorSubject(supervisorSubject);
        this.setAttachment(attachment);
        this.setAttachmentDescription(attachmentDescription);
        this.setBody(body);
        this.setVcalText(vcalText);
        this.setTemplateID(templateID);
    }

    /**
     * @return get a new NotifyMessagePK containing the properties of this message
     */
    public NotifyMessagePK getPK() {
        return new NotifyMessagePK(this.getMessageID());
    }

    /**
     * @return the messageID
     */
    public String getMessageID() {
        return this.messageID;
    }
    /**
     * @param messageID the messageID to set
     */
    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }
    /**
     * @return the instructorSubject
     */
    public String getInstructorSubject() {
        return this.instructorSubject;
    }
    /**
     * @param instructorSubject the instructorSubject to set
     */
    public void setInstructorSubject(String instructorSubject) {
        this.instructorSubject = instructorSubject;
    }
    /**
     * @return the otherSubject
     */
    public String getOtherSubject() {
        return this.otherSubject;
    }
    /**
     * @param otherSubject the otherSubject to set
     */
    public void setOtherSubject(String otherSubject) {
        this.otherSubject = otherSubject;
    }
    /**
     * @return the studentSubject
     */
    public String getStudentSubject() {
        return this.studentSubject;
    }
    /**
     * @param studentSubject the studentSubject to set
     */
    public void setStudentSubject(String studentSubject) {
        this.studentSubject = studentSubject;
    }
    /**
     * @return the supervisorSubject
     */
    public String getSupervisorSubject() {
        return this.supervisorSubject;
    }
    /**
     * @param supervisorSubject the supervisorSubject to set
     */
    public void setSupervisorSubject(String supervisorSubject) {
        this.supervisorSubject = supervisorSubject;
    }
    /**
     * @return the attachment
     */
    public byte[] getAttachment() {
        return this.attachment;
    }
    /**
     * @param attachment the attachment to set
     */
    public void setAttachment(byte[] attachment) {
        // The given array is kept as is, so changes the caller makes to it afterwards change this
        // message's attachment.
        this.attachment = attachment;
    }
    /**
     * @return the attachmentDescription
     */
    public String getAttachmentDescription() {
        return this.attachmentDescription;
    }
    /**
     * @param attachmentDescription the attachmentDescription to set
     */
    public void setAttachmentDescription(String attachmentDescription) {
        this.attachmentDescription = attachmentDescription;
    }
    /**
     * @return the body
     */
    public String getBody() {
        return this.body;
    }
    /**
     * @param body the body to set
     */
    public void setBody(String body) {
        this.body = body;
    }
    /**
     * @return the lastUpdateUser
     */
    public String getLastUpdateUser() {
        return this.lastUpdateUser;
    }
    /**
     * @param lastUpdateUser the lastUpdateUser to set
     */
    public void setLastUpdateUser(String lastUpdateUser) {
        this.lastUpdateUser = lastUpdateUser;
    }
    /**
     * @return the lastUpdateTimestamp
     */
    public Timestamp getLastUpdateTimestamp() {
        return this.lastUpdateTimestamp;
    }
    /**
     * @param lastUpdateTimestamp the lastUpdateTimestamp to set
     */
    public void setLastUpdateTimestamp(Timestamp lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }
    /**
     * @return the vcalText
     */
    public String getVcalText() {
        return this.vcalText;
    }
    /**
     * @param vcalText the vcalText to set
     */
    public void setVcalText(String vcalText) {
        this.vcalText = vcalText;
    }
    /**
     * @return the templateID
     */
    public String getTemplateID() {
        return this.templateID;
    }
    /**
     * @param templateID the templateID to set
     */
    public void setTemplateID(String templateID) {
        this.templateID = templateID;
    }


}
