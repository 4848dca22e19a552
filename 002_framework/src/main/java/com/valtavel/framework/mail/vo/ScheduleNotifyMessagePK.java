package com.valtavel.framework.mail.vo;

import java.util.Objects;

/**
 * Key for a scheduled message, identified by the pair of scheduleID and messageID.
 */
public class ScheduleNotifyMessagePK extends NotifyMessagePK {

    private Long scheduleID;

    public ScheduleNotifyMessagePK() {
        super();
    }

    /**
     * @param scheduleID
     * @param messageID
     */
    public ScheduleNotifyMessagePK(Long scheduleID, String messageID) {
        this.setScheduleID(scheduleID);
        this.setMessageID(messageID);
    }

    @Override
    public int hashCode() {
        // Adds the two component hashes, with null parts counting as 0. Equal keys have equal
        // parts, so their hashes match equals().
        return (this.getScheduleID() == null ? 0 : this.getScheduleID().hashCode()) +
                (this.getMessageID() == null ? 0 : this.getMessageID().hashCode());
    }

    @Override
    public boolean equals(Object other) {
        if(other != null && other instanceof ScheduleNotifyMessagePK) {
            // Both scheduleID and messageID must match, a null part only a null part. An instance
            // of the base key class never equals one of these.
            if(Objects.equals(((ScheduleNotifyMessagePK)other).getScheduleID(), this.getScheduleID()) &&
               Objects.equals(((ScheduleNotifyMessagePK)other).getMessageID(), this.getMessageID())) {
                return true;
            }
            else {
                return false;
            }
        }
        else {
            return false;
        }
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


}
