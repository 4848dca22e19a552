/*
 * Carries a built notification: a map of messages and a list of attachments, each set and read as
 * a whole.
 */
package com.valtavel.framework.notification.vo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class NotificationVO {
	private Map messages;
	private ArrayList attachments;

	/**
	 * Writes each message entry as its key, then its value, each followed by an HTML <br>, and
	 * then an attachment count. A null map adds no entries and a null list counts as 0, so one
	 * entry k to v with no list gives "k:<br>v<br>There are 0 attachment(s).<br>".
	 */
	public String toString() {
		String s = "";
		if (this.getMessages() != null) {
			Set set = this.getMessages().entrySet();
			Iterator it = set.iterator();
			while (it.hasNext()) {
				Map.Entry e = (Map.Entry) it.next();
				s += e.getKey() + ":<br>";
				s += e.getValue() + "<br>";
			}
		}
		int i = 0;
		if (this.getAttachments() != null) {
			i = this.getAttachments().size();
		}
		s += "There are " + i + " attachment(s).<br>";
		return s;
	}

	public Map getMessages() {
		return messages;
	}

	public void setMessages(Map map) {
		messages = map;
	}

	public ArrayList getAttachments() {
		return attachments;
	}

	public void setAttachments(ArrayList list) {
		attachments = list;
	}

}
