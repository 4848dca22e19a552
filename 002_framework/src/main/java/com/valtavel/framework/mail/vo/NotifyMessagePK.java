package com.valtavel.framework.mail.vo;

import java.io.Serializable;
import java.util.Objects;

/**
 * Key for a notification message, identified by messageID alone.
 */
public class NotifyMessagePK implements Serializable{

    private String messageID;

    public NotifyMessagePK() {
    }

    /**
     * @param messageID
     */
    public NotifyMessagePK(String messageID) {
        this.setMessageID(messageID);
    }
    
    /* 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // A null messageID hashes to 0, so keys without an id all share one bucket.
        return this.getMessageID() == null ? 0 : this.getMessageID().hashCode();
    }

    /* 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object other) {
        if(other != null && other instanceof NotifyMessagePK) {
            // Equality is decided by messageID only; a null messageID equals only a null one.
            return Objects.equals(((NotifyMessagePK)other).getMessageID(), this.getMessageID());
        }
        else {
            return false;
        }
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


}
