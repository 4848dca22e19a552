package com.valtavel.framework.notification.interfaces;

import com.valtavel.framework.core.exception.FinderException;
import com.valtavel.framework.notification.vo.NotificationSyntaxVO;
import com.valtavel.framework.notification.vo.NotificationTemplateAttachmentVO;
import com.valtavel.framework.notification.vo.NotificationTemplateMessageVO;
import com.valtavel.framework.notification.vo.NotificationTemplateVO;

/**
 * Title: NotificationManagerBusiness Description: NotificationService interface
 */
public interface NotificationManagerBusiness {
	/**
	 * The value equals the interface's simple name. In NotificationServiceImpl only
	 * getNotificationTemplateVO turns a missing record into a FinderException. The syntax, message
	 * and attachment getters pass on whatever the DAO returns, null included, so callers must
	 * check for null themselves. SQLException from the DAO always reaches callers wrapped in
	 * FinderException.
	 */
	public static final String LOOKUP_ID = "NotificationManagerBusiness";

	/**
	 * This method is used to get the notificationTemplate value object.
	 * 
	 * @param pk
	 *            Primary key of a notification template.
	 * 
	 * @return NotificationTemplateVO An instance of the NotificationTemplateVO which contains the
	 *         details of the primary key
	 * 
	 * @exception FinderException
	 *                Thrown when the template cannot be found or read.
	 */
	public NotificationTemplateVO getNotificationTemplateVO(String pk) throws FinderException;

	/**
	 * This method is used to get the notification syntax value object.
	 * 
	 * @param pk
	 *            Primary key of a notification sytax which is used to specify the vm scripts
	 * 
	 * @return NotificationSyntaxVO An instance of the NotificationSyntaxVO which contains the
	 *         details of the primary key
	 * 
	 * @exception FinderException
	 *                Thrown when the syntax cannot be read.
	 */
	public NotificationSyntaxVO getNotificationSyntaxVO(String pk) throws FinderException;

	/**
	 * This method is used to get the command name of the notification configuration information.
	 * 
	 * @param pk
	 *            Primary key of a notification configuration info
	 * 
	 * @return String The name of the command which is implementing the notification
	 *         logic
	 * 
	 * @exception FinderException
	 *                Thrown when any exception occurs while reading the command name.
	 */
	public String getCommandName(String pk) throws FinderException;

	/**
	 * This method is used to get the all the available mesages of a notificationTemplate.
	 * 
	 * @param pk
	 *            Primary key of a notification template
	 * 
	 * @return NotificationTemplateMessageVO An array instance of the
	 *         NotificationTemplateMessageVO which contains all the messages of the primary key
	 * 
	 * @exception FinderException
	 *                Thrown when the messages cannot be read.
	 */
	public NotificationTemplateMessageVO[] getNotificationTemplateMessageVOs(String pk) throws FinderException;

	/**
	 * This method is used to get the all the available attachments of a notificationTemplate.
	 * 
	 * @param pk
	 *            Primary key of a notification template
	 * 
	 * @return NotificationTemplateAttachmentVO An array instance of the
	 *         NotificationTemplateAttachmentVO which contains all the attachments of the primary key
	 * 
	 * @exception FinderException
	 *                Thrown when the attachments cannot be read.
	 */
	public NotificationTemplateAttachmentVO[] getNotificationTemplateAttachmentVOs(String pk) throws FinderException;

}
