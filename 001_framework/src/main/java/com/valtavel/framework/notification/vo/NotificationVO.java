/*
 * Holds notification messages keyed by language together with a list of attachments. toString
 * renders both as HTML-style text broken by br tags.
 */
package com.valtavel.framework.notification.vo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class NotificationVO {

	private Map messages; // <string lang, string unparsed message>

	private ArrayList attachments;

	public String toString() {
		String s = "";

		// Write the messages to String:
		if (getMessages() != null) {
			Set set = getMessages().entrySet();
			Iterator it = set.iterator();
			Map.Entry e = null;
			while (it.hasNext()) {
				e = (Map.Entry) it.next();
				// Each entry becomes key, br, value, br; the order follows the map's own
				// iteration. For example, one entry "en" mapped to "Hi" with null attachments
				// yields "en:<br>Hi<br>There are 0 attachment(s).<br>".
				s += e.getKey() + ":<br>";
				s += e.getValue() + "<br>";
			}
		}

		int i = 0;
		if (getAttachments() != null) {
			i = getAttachments().size();
		}
		// Add the attachment count to the String:
		s += ("There are " + i + " attachment(s).<br>");
		return s;
	}

	public Map getMessages() {
		return messages;
	}

	public void setMessages(Map messages) {
		this.messages = messages;
	}

	public ArrayList getAttachments() {
		return attachments;
	}

	public void setAttachments(ArrayList attachments) {
		this.attachments = attachments;
	}
}
