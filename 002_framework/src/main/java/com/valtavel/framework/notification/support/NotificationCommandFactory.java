package com.valtavel.framework.notification.support;

import com.valtavel.framework.core.exception.SystemException;
import com.valtavel.framework.core.i18n.vo.UserI18nPreferencesVOX;
import com.valtavel.framework.notification.exception.NotificationException;
import com.valtavel.framework.notification.impl.NotificationServiceImpl;
import com.valtavel.framework.notification.interfaces.NotificationCommand;
import com.valtavel.framework.notification.interfaces.NotificationManagerBusiness;
import com.valtavel.framework.notification.vo.NotificationTemplateVO;
import com.valtavel.framework.notification.vo.NotificationVO;
import com.valtavel.framework.notification.vo.TagVO;

/**
 * NotificationCommandFactory is a proxy façade class to generate NotificationCommand objects.
 * This class's createNotification(...) method loads the HexNotificationCommandImpl
 * NotificationCommand by class name and then creates an instance of it.
 * This instance will then be used to generate a {@link NotificationVO}.
 */
public class NotificationCommandFactory {

	public NotificationCommandFactory() {
		super();	
	}

		
	/**
	 * Resolves the template, checks it has a syntax ID, then hands it to
	 * HexNotificationCommandImpl. Lookup problems are rethrown as NotificationException with the
	 * cause kept. Everything from loading the command onward, its own NotificationException
	 * included, is rethrown as SystemException after the stack trace is printed.
	 */
	public NotificationVO createNotification(String templateID, TagVO vo, UserI18nPreferencesVOX prefVOX) throws NotificationException {

		String commandName = null;
		NotificationCommand command = null;
		NotificationTemplateVO templateVO = null;        
		NotificationManagerBusiness mgr = null;

		mgr = new NotificationServiceImpl();

		try {
			templateVO = mgr.getNotificationTemplateVO(templateID);

			if (templateVO == null) {
				throw new NotificationException("Unable to create notification as the notification template was undefined");
			} else if (templateVO.getNotificationSyntaxID() == null) {
				throw new NotificationException("Unable to create notification as the syntax was undefined for the notification template");
			}
		} catch (Exception e) {
			throw new NotificationException("Error Occured Creating Notification", e);
		}

		try {
			commandName = "com.valtavel.framework.notification.impl.HexNotificationCommandImpl";

			// get an instance of the notification command.
			Class cls = Class.forName(commandName);
			// Reflective creation requires the command class to keep an accessible no-argument
			// constructor.
			command = (NotificationCommand) cls.newInstance();

			return command.createNotification(templateVO, vo, prefVOX);

		} catch (Exception e) {
			e.printStackTrace();
			throw new SystemException(e);
		}
	}
}
