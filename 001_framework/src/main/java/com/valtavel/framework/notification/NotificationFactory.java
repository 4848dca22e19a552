package com.valtavel.framework.notification;

/**
 * NotificationFactory  allows for the retrieval of the NotificationService object
 * which provides the notification functionality
 * @see NotificationService
 */

public class NotificationFactory{
  /**
   * Holds only the most recently created instance.
   */
  private static NotificationService _notificationService;

  private NotificationFactory(){
  }


 /**
	* Retrieves the Notification Service object
	* @return notification service
	*/
	 public static NotificationService getNotificationService() 
	 {
	  
	  // A new NotificationImpl is made on every call.
	  _notificationService = new NotificationImpl();
	  return _notificationService;
  }

}
