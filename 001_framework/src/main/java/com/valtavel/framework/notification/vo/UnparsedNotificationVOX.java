/*
 * Serializable bundle carrying a notification's unparsed messages, attachments, syntax and
 * command. It only stores these through getters and setters and does no processing of its own.
 */
package com.valtavel.framework.notification.vo;

import com.valtavel.framework.notification.interfaces.NotificationCommand;

import java.io.Serializable;

public class UnparsedNotificationVOX implements Serializable {

	/**
	 * The setters store the caller's arrays themselves, so later changes to those arrays are seen
	 * through the getters.
	 */
	private NotificationTemplateMessageVO[] unparsedMessageVOs;

	private NotificationTemplateAttachmentVO[] attachmentVOs;

	private NotificationSyntaxVO syntaxVO;

	private NotificationCommand command;

	public NotificationTemplateMessageVO[] getUnparsedMessageVOs() {
		return unparsedMessageVOs;
	}

	public void setUnparsedMessageVOs(NotificationTemplateMessageVO[] vos) {
		unparsedMessageVOs = vos;
	}

	public NotificationTemplateAttachmentVO[] getAttachmentVOs() {
		return attachmentVOs;
	}

	public void setAttachmentVOs(NotificationTemplateAttachmentVO[] vos) {
		attachmentVOs = vos;
	}

	public NotificationSyntaxVO getSyntaxVO() {
		return syntaxVO;
	}

	public void setSyntaxVO(NotificationSyntaxVO vo) {
		syntaxVO = vo;
	}

	public NotificationCommand getCommand() {
		return command;
	}

	public void setCommand(NotificationCommand command) {
		this.command = command;
	}
}
