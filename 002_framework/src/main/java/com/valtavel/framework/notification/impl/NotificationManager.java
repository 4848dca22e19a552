package com.valtavel.framework.notification.impl;

import com.valtavel.framework.notification.interfaces.NotificationManagerBusiness;

/**
 * <p>NotificationManager interface.</p>
 */
public interface NotificationManager extends NotificationManagerBusiness {

}
