package com.valtavel.framework.notification.impl;

import com.valtavel.framework.core.exception.FinderException;
import com.valtavel.framework.notification.interfaces.NotificationDAO;
import com.valtavel.framework.notification.interfaces.NotificationManagerBusiness;
import com.valtavel.framework.notification.support.NotificationDAOImpl;
import com.valtavel.framework.notification.vo.NotificationSyntaxVO;
import com.valtavel.framework.notification.vo.NotificationTemplateAttachmentVO;
import com.valtavel.framework.notification.vo.NotificationTemplateMessageVO;
import com.valtavel.framework.notification.vo.NotificationTemplateVO;

import java.sql.SQLException;

/**
 * Title: NotificationServiceImpl 
 * Description: This class provides implementation for methods declared in it interface.
 */
public class NotificationServiceImpl implements NotificationManagerBusiness {

	private NotificationDAO notificationDAO = null;

	/**
	 * This constructor takes instance of NotificationDAO as input.
	 * 
	 * @param notificationDAO
	 *            A NotificationDAO instance
	 */
	public NotificationServiceImpl(NotificationDAO notificationDAO) {
		// Lets callers supply any NotificationDAO. The no-argument constructor always uses
		// NotificationDAOImpl.
		this.notificationDAO = notificationDAO;
	}

	/**
	 * Default constructor, using a NotificationDAOImpl.
	 */
	public NotificationServiceImpl() {
		this.notificationDAO = new NotificationDAOImpl();
	}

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
	public NotificationTemplateVO getNotificationTemplateVO(String pk) throws FinderException {
		NotificationTemplateVO vo = null;
		try {
			vo = this.notificationDAO.getNotificationTemplateVO(pk);
			if (vo == null) {
				// A missing template is an error here. This FinderException is caught just below
				// and rethrown with the pk in its message.
				throw new FinderException();
			}
		}
		catch (SQLException e) {
			throw new FinderException("SQLException - getNotificationTemplateVO(pk): Could not find record.", e);
		}
		catch (FinderException e) {
			throw new FinderException("Error in getNotificationTemplateVO(pk): " + pk + ".", e);
		}
		return vo;
	}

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
	public NotificationSyntaxVO getNotificationSyntaxVO(String pk) throws FinderException {
		NotificationSyntaxVO vo = null;
		try {
			// Unlike the template lookup, a missing syntax is returned as null.
			// HexNotificationCommandImpl checks for that null.
			vo = this.notificationDAO.geNotificationSyntaxVO(pk);
		}
		catch (SQLException e) {
			throw new FinderException("SQLException - getNotificationSyntaxVO: could not find record.", e);
		}
		return vo;
	}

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
	public String getCommandName(String pk) throws FinderException {
		String cmd = null;
		try {
			cmd = this.notificationDAO.getCommandName(pk);
		}
		catch (Exception e) {
			throw new FinderException("Error in getCommandName(pk): " + pk + ".", e);
		}
		return cmd;
	}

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
	public NotificationTemplateMessageVO[] getNotificationTemplateMessageVOs(String pk) throws FinderException {
		NotificationTemplateMessageVO[] vo = null;
		try {
			// A null result from the DAO is returned as is, without an error.
			vo = this.notificationDAO.getNotificationMessageVOs(pk);
		}
		catch (SQLException e) {
			throw new FinderException("Error in getNotificationTemplateMessageVOs(pk): " + pk + ".", e);
		}
		return vo;
	}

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
	public NotificationTemplateAttachmentVO[] getNotificationTemplateAttachmentVOs(String pk) throws FinderException {
		NotificationTemplateAttachmentVO[] vo = null;
		try {
			// A null result is returned as is. createNotification treats null as no attachments.
			vo = this.notificationDAO.getNotificationAttachmentVOs(pk);
		}
		catch (SQLException e) {
			throw new FinderException("Error in getNotificationTemplateAttachmentVOs(pk): " + pk + ".", e);
		}
		return vo;
	}

}
