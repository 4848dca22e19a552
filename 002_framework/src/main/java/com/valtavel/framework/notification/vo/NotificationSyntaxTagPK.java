package com.valtavel.framework.notification.vo;

import java.io.Serializable;
import java.util.Objects;

/**
 * Composite key of a syntax ID and a tag ID. Either field may be null, and equals and hashCode
 * both treat null consistently.
 */
public class NotificationSyntaxTagPK implements Serializable {

   private String notificationSyntaxID;
   private String tagID;

   public NotificationSyntaxTagPK() {
   }

   public NotificationSyntaxTagPK(String notificationSyntaxID, String tagID) {
      this.setNotificationSyntaxID(notificationSyntaxID);
      this.setTagID(tagID);
   }

   /**
    * Returns a hashcode for this object.
    *
    * @return int hashcode
    */
   public int hashCode() {
      // The hash is the sum of the two field hashes, with null counted as 0. Swapped values, such
      // as ("A","B") and ("B","A"), collide, but equals still tells them apart.
      return ((this.getNotificationSyntaxID() == null ? 0 : this.getNotificationSyntaxID().hashCode())
            + (this.getTagID() == null ? 0 : this.getTagID().hashCode()));
   }

   // compare two pk's for equality
   /**
    * Tests the given object instance for 'same-ness' in both identifier and content.
    *
    * @return boolean
    */
   public boolean equals(Object other) {
      if (!(other == null)) {
         // Subclass instances also pass this check.
         if (other instanceof NotificationSyntaxTagPK) {
            // no content match
            if (!Objects.equals(((NotificationSyntaxTagPK) other).getNotificationSyntaxID(), this.getNotificationSyntaxID())) {
               return false;
            }
            if (!Objects.equals(((NotificationSyntaxTagPK) other).getTagID(), this.getTagID())) {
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

   public String getNotificationSyntaxID() {
      return notificationSyntaxID;
   }

   public String getTagID() {
      return tagID;
   }

   public void setNotificationSyntaxID(String notificationSyntaxID) {
      this.notificationSyntaxID = notificationSyntaxID;
   }

   public void setTagID(String tagID) {
      this.tagID = tagID;
   }

}
