package com.valtavel.framework.notification.interfaces;

import com.valtavel.framework.core.i18n.vo.UserI18nPreferencesVOX;
import com.valtavel.framework.notification.exception.NotificationException;
import com.valtavel.framework.notification.vo.NotificationTemplateVO;
import com.valtavel.framework.notification.vo.NotificationVO;
import com.valtavel.framework.notification.vo.TagVO;
import com.valtavel.framework.notification.vo.UnparsedNotificationVOX;

/**
 * Title: NotificationCommand
 * Description: This interface defines the methods implemented that embed the logic that creates the
 * notification Content.
 */
public interface NotificationCommand {

	/**
	 * This method is used to create the alert and notification messages for specified parametervalues.
	 * 
	 * @param templateVO
	 *            A NotificationTemplateVO instance
	 * @param vo
	 *            A TagVO instance
	 * @param prefVOX
	 *            The user's I18N preferences
	 * 
	 * @return NotificationVO An instance of the NotificationVO which contains the notification and alert messages
	 * 
	 * @exception NotificationException
	 *                Generic exception for the NotificationService
	 */
	public NotificationVO createNotification(NotificationTemplateVO templateVO, TagVO vo, UserI18nPreferencesVOX prefVOX)
			throws NotificationException;

	/**
	 * This method is used to create the alert and notification messages for specified parametervalues.
	 * 
	 * @param vox
	 *            An UnparsedNotificationVOX instance
	 * @param tagVO
	 *            A TagVO instance
	 * @param prefVOX
	 *            The user's I18N preferences
	 * 
	 * @return NotificationVO An instance of the NotificationVO which contains the notification and alert messages
	 * 
	 * @exception NotificationException
	 *                Generic exception for the NotificationService
	 */
	public NotificationVO createNotification(UnparsedNotificationVOX vox, TagVO tagVO, UserI18nPreferencesVOX prefVOX)
			throws NotificationException;
			
}
