/*
 * Composite key pairing a notification syntax ID with a tag ID. It is compared by value, so two
 * separately built keys for the same pair match in hash-based collections. Either ID may be null.
 */
package com.valtavel.framework.notification.vo;

import java.io.Serializable;
import java.util.Objects;

public class NotificationSyntaxTagPK implements Serializable {

    private String notificationSyntaxID;
    private String tagID;

    public NotificationSyntaxTagPK() {
    }

    public NotificationSyntaxTagPK(String notificationSyntaxID, String tagID) {
        setNotificationSyntaxID(notificationSyntaxID);
        setTagID(tagID);
    }

    /**
     * Sums the two string hashes, counting a null ID as 0, so equal keys always hash alike; IDs
     * swapped between the two fields give the same sum, but equals still tells those keys apart.
     */
    public int hashCode() {
        return (getNotificationSyntaxID() == null ? 0 : getNotificationSyntaxID().hashCode())
                + (getTagID() == null ? 0 : getTagID().hashCode());
    }

    /**
     * Compares the two IDs by string value, not by reference; a null ID equals only a null ID.
     */
    public boolean equals(Object other) {
        // Subclass instances pass the instanceof test, so a subclass carrying the same two IDs
        // compares equal.
        if ((other == null) || ((other instanceof NotificationSyntaxTagPK) == false)) {
            return false;
        } else {
            return Objects.equals(((NotificationSyntaxTagPK) other).getNotificationSyntaxID(),
                    getNotificationSyntaxID())
                    && Objects.equals(((NotificationSyntaxTagPK) other).getTagID(), getTagID());
        }
    }

    public String getNotificationSyntaxID() {
        return notificationSyntaxID;
    }

    public void setNotificationSyntaxID(String notificationSyntaxID) {
        this.notificationSyntaxID = notificationSyntaxID;
    }

    public String getTagID() {
        return tagID;
    }

    public void setTagID(String tagID) {
        this.tagID = tagID;
    }
}
