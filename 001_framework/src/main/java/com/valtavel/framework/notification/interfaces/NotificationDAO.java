package com.valtavel.framework.notification.interfaces;

import com.valtavel.framework.notification.vo.NotificationSyntaxTagPK;
import com.valtavel.framework.notification.vo.NotificationSyntaxTagVO;
import com.valtavel.framework.notification.vo.NotificationSyntaxVO;
import com.valtavel.framework.notification.vo.NotificationTemplateAttachmentPK;
import com.valtavel.framework.notification.vo.NotificationTemplateAttachmentVO;
import com.valtavel.framework.notification.vo.NotificationTemplateMessagePK;
import com.valtavel.framework.notification.vo.NotificationTemplateMessageVO;
import com.valtavel.framework.notification.vo.NotificationTemplateVO;

import java.sql.SQLException;

/**
 * Title: NotificationDAO
 * Description: This interface defines different dao methods for the notification framework
 */
public interface NotificationDAO {

	/**
	 * This method is used to get all the notification messages and admin alert messages corresponding to a notification id.
	 * 
	 * @param notificationID
	 *            The notification template id
	 * 
	 * @return NotificationTemplateMessageVO[] Notification and alert messages of the template
	 * 
	 * @exception SQLException
	 *                Generic exception for the NotificationDAO
	 */
	public NotificationTemplateMessageVO[] getNotificationMessageVOs(String notificationID) throws SQLException;

	/**
	 * This method is used to get the name of implementation command of the business logic for construction of messages.
	 * 
	 * @param interfaceID
	 *            The interface id
	 * 
	 * @return java.lang.String Lkey value for the name of implementation command for a interface primary key
	 */
	public String getCommandName(String interfaceID);

	/**
	 * Returns NotificationSyntaxVO for a given syntax id.
	 * 
	 * @param syntaxPK
	 *            syntax primary key
	 * @return NotificationSyntaxVO corresponding to the syntax id supplied
	 * @throws SQLException
	 *             For all SQL related exceptions
	 */
	public NotificationSyntaxVO geNotificationSyntaxVO(String syntaxPK) throws SQLException;

	/**
	 * Allows to determine whether a particular notification syntax exists or not in the datasource.
	 * 
	 * @param syntaxPK
	 *            syntax primary key
	 * @return true if the syntax exists
	 */
	public boolean isValidNotificationSyntax(String syntaxPK);

	/**
	 * Returns a particular notificationSyntaxTagVO matching the parse tag.
	 * 
	 * @param syntaxTagPK
	 *            syntax tag primary key
	 * @return the matching NotificationSyntaxTagVO
	 * @throws SQLException
	 */
	public NotificationSyntaxTagVO getNotificationSyntaxTagVO(NotificationSyntaxTagPK syntaxTagPK) throws SQLException;

	/**
	 * Allows to determine whether a particular notification syntax tag exists or not in the datasource.
	 * 
	 * @param syntaxTagPK
	 *            syntax tag primary key
	 * @return true if the syntax tag exists
	 */
	public boolean isValidNotificationSyntaxTag(NotificationSyntaxTagPK syntaxTagPK);

	/**
	 * Retrieves the notification template matching the pk.
	 * 
	 * @param templatePK
	 * @return the matching NotificationTemplateVO
	 * @throws SQLException
	 */
	public NotificationTemplateVO getNotificationTemplateVO(String templatePK) throws SQLException;

	/**
	 * Allows to determine whether a particular notification template exists or not in the datasource.
	 * 
	 * @param templatePK
	 * @return true if the template exists
	 */
	public boolean isValidNotificationTemplate(String templatePK);

	/**
	 * Retrieves the notification template attachment matching the pk.
	 * 
	 * @param attachmentPK
	 * @return the matching NotificationTemplateAttachmentVO
	 * @throws SQLException
	 */
	public NotificationTemplateAttachmentVO getNotificationTemplateAttachmentVO(NotificationTemplateAttachmentPK attachmentPK) throws SQLException;

	/**
	 * Allows to determine whether a particular notification template attachment exists or not in the datasource.
	 * 
	 * @param attachmentPK
	 * @return true if the attachment exists
	 */
	public boolean isValidNotificationTemplateAttachment(NotificationTemplateAttachmentPK attachmentPK);

	/**
	 * Retrieves the notification template message matching the pk.
	 * 
	 * @param messagePK
	 * @return the matching NotificationTemplateMessageVO
	 * @throws SQLException
	 */
	public NotificationTemplateMessageVO getNotificationTemplateMessageVO(NotificationTemplateMessagePK messagePK) throws SQLException;

	/**
	 * Allows to determine whether a particular notification template message exists or not in the datasource.
	 * 
	 * @param messagePK
	 * @return true if the message exists
	 */
	public boolean isValidNotificationTemplateMessage(NotificationTemplateMessagePK messagePK);

	/**
	 * Retrieves the all notification attachments corresponding to the notification template id.
	 * 
	 * @param templatePK
	 * @return the attachments of the template
	 * @throws SQLException
	 */
	public NotificationTemplateAttachmentVO[] getNotificationAttachmentVOs(String templatePK) throws SQLException;
}
