/*
 * A serializable bean holding one notification syntax record: an ID, a description, a type, start
 * and end loop syntax strings, and who last updated it and when. Each field is read and written
 * only through its own getter and setter. getPK returns the same value as getNotificationSyntaxID,
 * so code keyed on getPK sees that ID. No setter checks its input, so any field may be null.
 */
package com.valtavel.framework.notification.vo;

import java.io.Serializable;
import java.sql.Timestamp;

public class NotificationSyntaxVO implements Serializable {
    private String notificationSyntaxID;

    private String description;

    private String type;

    /**
     * Stored as given, together with endLoopSyntax; nothing here checks either value or requires
     * both to be set.
     */
    private String startLoopSyntax;

    private String endLoopSyntax;

    private String lastUpdateUser;

    private Timestamp lastUpdateTimestamp;

    /**
     * Returns the primary key, the notificationSyntaxID.
     *
     * @return String
     */

    public String getPK() {
        // Goes through the getter rather than the field, so a subclass overriding
        // getNotificationSyntaxID also changes the key.
        return getNotificationSyntaxID();
    }

    public String getNotificationSyntaxID() {
        return notificationSyntaxID;
    }

    public void setNotificationSyntaxID(String notificationSyntaxID) {
        this.notificationSyntaxID = notificationSyntaxID;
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

    public String getStartLoopSyntax() {
        return startLoopSyntax;
    }

    public void setStartLoopSyntax(String startLoopSyntax) {
        this.startLoopSyntax = startLoopSyntax;
    }

    public String getEndLoopSyntax() {
        return endLoopSyntax;
    }

    public void setEndLoopSyntax(String endLoopSyntax) {
        this.endLoopSyntax = endLoopSyntax;
    }

    public String getLastUpdateUser() {
        return lastUpdateUser;
    }

    public void setLastUpdateUser(String lastUpdateUser) {
        this.lastUpdateUser = lastUpdateUser;
    }

    public Timestamp getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    public void setLastUpdateTimestamp(Timestamp lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }

    /**
     * Builds the text by string concatenation, so null fields print as "null". The last-update
     * user and timestamp are left out, and type is written after the two loop syntax fields.
     */
    public String toString() {
        String result = "notificationSyntaxID: " + this.notificationSyntaxID;
        result += " description: " + this.description;
        result += " startLoopSyntax: " + this.startLoopSyntax;
        result += " endLoopSyntax: " + this.endLoopSyntax;
        result += " type: " + this.type;
        return result;
    }
}
