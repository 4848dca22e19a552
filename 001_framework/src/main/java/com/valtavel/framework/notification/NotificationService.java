/*
 * Declares the single operation for producing a notification: from a template ID, tag values and a
 * user's i18n preferences, return the filled NotificationVO or throw NotificationException.
 */
package com.valtavel.framework.notification;

import com.valtavel.framework.core.i18n.vo.UserI18nPreferencesVOX;
import com.valtavel.framework.notification.exception.NotificationException;
import com.valtavel.framework.notification.vo.NotificationVO;
import com.valtavel.framework.notification.vo.TagVO;

/**
 * NotificationService class provides Notification Functionality
 */


public interface NotificationService
{
  NotificationVO createNotification( String templateID , TagVO vo , UserI18nPreferencesVOX prefVO ) throws NotificationException;
}
