package com.valtavel.framework.notification.vo;

import java.io.Serializable;
import java.util.Objects;

/**
 * Composite key of a template ID and a message ID. Both fields take part in equals and hashCode.
 */
public class NotificationTemplateMessagePK implements Serializable {
	
	private String notificationTemplateID;
	private String messageID;

	public NotificationTemplateMessagePK() {
	}

	public NotificationTemplateMessagePK(String notificationTemplateID,
			String messageID) {
		this.setNotificationTemplateID(notificationTemplateID);
		this.setMessageID(messageID);
	}

	/**
	 * Returns a hashcode for this object.
	 * 
	 * @return int hashcode
	 */
	public int hashCode() {
		// The hash is the sum of the two field hashes, with null counted as 0. Equal keys always
		// get equal hashes because the same two fields are used.
		return ((this.getNotificationTemplateID() == null ? 0 : this
                .getNotificationTemplateID().hashCode())
                + (this.getMessageID() == null ? 0 : this.getMessageID()
                        .hashCode()));
	}

	// compare two pk's for equality
	/**
	 * Tests the given object instance for 'same-ness' in both identifier and
	 * content.
	 * 
	 * @return boolean
	 */
	public boolean equals(Object other) {
		if (!(other == null)) {
			// A subclass instance with the same field values counts as equal.
			if (other instanceof NotificationTemplateMessagePK) {
				// no content match
				if (!Objects.equals(((NotificationTemplateMessagePK) other)
						.getNotificationTemplateID(),
								this.getNotificationTemplateID())) {
					return false;
				}
				if (!Objects.equals(((NotificationTemplateMessagePK) other).getMessageID(),
						this.getMessageID())) {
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

	public String getMessageID() {
		return messageID;
	}

	public void setNotificationTemplateID(String string) {
		notificationTemplateID = string;
	}

	public void setMessageID(String string) {
		messageID = string;
	}

}
