/*
 * Builds a NotificationVO from a stored template. createNotification first loads the template
 * through NotificationServiceImpl and requires that it exists and has a syntax ID. It then loads
 * HexNotificationCommandImpl by name and lets it fill the template with the tag values and the
 * user's i18n preferences. Lookup failures become NotificationException; failures in loading or
 * running the command become SystemException.
 */
package com.valtavel.framework.notification;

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
 * NotificationImpl class allows for the retrieval of the NotificationVO
 * @see NotificationVO
 */

public class NotificationImpl implements NotificationService
{

  NotificationImpl() {
  }

 /**
  * creates the notification vo which can be used by the user
  * @param notificationTemplateID id of the notification template
  * @param tagValue tag values for the notification
  * @param userPreferenceVO user i18n preferences
  * @return NotificationVO vo
  * @exception NotificationException
  */
	@Override
	public NotificationVO createNotification( String notificationTemplateID , TagVO tagValue , UserI18nPreferencesVOX userPreferenceVO ) throws NotificationException
	{
		String command = null;
		NotificationTemplateVO notificationTemplateVO = null;
		NotificationManagerBusiness notificationBusiness = null;

		// A new service instance is created on every call.
		notificationBusiness = new NotificationServiceImpl();

		try
		{
			notificationTemplateVO = notificationBusiness.getNotificationTemplateVO( notificationTemplateID );

			// These checks throw inside the try, so the catch below wraps them in a second
			// NotificationException with the generic message.
			if( notificationTemplateVO == null )
			{
				throw new NotificationException( "Unable to create notification as the notification template was undefined" );
			}

			if( notificationTemplateVO.getNotificationSyntaxID() == null )
			{
				throw new NotificationException( "Unable to create notification as the syntax was undefined for the notification template" );
			}
		}
		catch( Exception exception )
		{
			throw new NotificationException( "Error Occured Creating Notification" , exception );
		}

		try
		{
			// The class needs a public no-argument constructor for newInstance. Any exception
			// here, including one thrown by the command itself, becomes SystemException after its
			// stack trace is printed.
			command = "com.valtavel.framework.notification.impl.HexNotificationCommandImpl";
			Class nclass = Class.forName( command );
			NotificationCommand notificationCommand = (NotificationCommand)nclass.newInstance();
			return( notificationCommand.createNotification( notificationTemplateVO , tagValue , userPreferenceVO ) );
		}
		catch( Exception exception )
		{
			exception.printStackTrace();
			throw new SystemException( exception );
		}
	}
}
