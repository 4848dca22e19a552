/*
 * Notification message that also carries a schedule id, so getPK yields a key made of schedule id
 * and message id instead of message id alone. Each constructor first runs the parent's no-argument
 * constructor, then fills the fields through setters.
 */
package com.valtavel.framework.mail.vo;

public class ScheduleNotifyMessageVO extends NotifyMessageVO {

    public ScheduleNotifyMessageVO() {
        super();
    }

    /**
     * @param scheduleID
     * @param messageID
     * @param templateID
     * @param lastUpdateUser
     */
    public ScheduleNotifyMessageVO(Long scheduleID, String messageID, String templateID, String lastUpdateUser) {
        // Fields not passed in, such as the subjects, the body and lastUpdateTimestamp, stay null.
        this.setScheduleID(scheduleID);
        this.setMessageID(messageID);
        this.setTemplateID(templateID);
        this.setLastUpdateUser(lastUpdateUser);
    }

    /**
     * @param scheduleID
     * @param messageID
     * @param instructorSubject
     * @param otherSubject
     * @param studentSubject
     * @param supervisorSubject
     * @param attachment
     * @param attachmentDescription
     * @param body
     * @param templateID
     * @param lastUpdateUser
     */
    public ScheduleNotifyMessageVO(Long scheduleID,
                                   String messageID,
                                   String instructorSubject,
                                   String otherSubject,
                                   String studentSubject,
                                   String supervisorSubject,
                                   byte[] attachment,
                                   String attachmentDescription,
                                   String body,
                                   String templateID,
                                   String lastUpdateUser) {
        // This constructor takes no vcalText, so vcalText stays null until setVcalText is called.
        this.setScheduleID(scheduleID);
        this.setMessageID(messageID);
        this.setLastUpdateUser(lastUpdateUser);
        this.setInstructorSubject(instructorSubject);
        this.setOtherSubject(otherSubject);
        this.setStudentSubject(studentSubject);
        this.setSupervisorSubject(supervisorSubject);
        this.setAttachment(attachment);
        this.setAttachmentDescription(attachmentDescription);
        this.setBody(body);
        this.setTemplateID(templateID);
    }

    /**
     * A new key is built on each call from the current field values. For scheduleID 7 and
     * messageID "M", it equals any other schedule key holding 7 and "M". Its equals returns false
     * for a plain NotifyMessagePK. Callers must cast the result to read scheduleID.
     */
    @Override
    public NotifyMessagePK getPK() {
        return new ScheduleNotifyMessagePK(this.getScheduleID(), this.getMessageID());
    }
    /**
     * @return the scheduleID
     */
    public Long getScheduleID() {
        return this.scheduleID;
    }
    /**
     * @param scheduleID the scheduleID to set
     */
    public void setScheduleID(Long scheduleID) {
        this.scheduleID = scheduleID;
    }

    /**
     * A null scheduleID adds 0 to the key's hashCode and matches only another null scheduleID in
     * equals.
     */
    private Long scheduleID;


}
