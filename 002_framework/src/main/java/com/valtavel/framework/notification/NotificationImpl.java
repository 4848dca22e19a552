/*
 * Creates a notification for a template ID. It looks the template up through a new
 * NotificationServiceImpl and checks that both the template and its syntax ID are present. It then
 * loads HexNotificationCommandImpl by class name and passes it the template, the tag values and
 * the user preferences. Failures during lookup leave as NotificationException; failures while
 * loading or running the command leave as SystemException.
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
 * NotificationImpl is the executable service based impmentation of the 
 * NotificationService interface.
 * <p>It implements all of the contract methods of the {@link NotificationService} interface.  
 */
public class NotificationImpl implements NotificationService {
    
    NotificationImpl () {
        super();   
    }
    
    public NotificationVO createNotification(String templateID, TagVO vo, UserI18nPreferencesVOX prefVOX) throws NotificationException {
                
        String commandName = null;
        NotificationCommand command = null;
        NotificationTemplateVO templateVO = null;        
        NotificationManagerBusiness mgr = null;
            
        // The no-argument constructor gives the service its own NotificationDAOImpl, so each call
        // builds a new DAO.
        mgr = new NotificationServiceImpl();
        	
        try {
            templateVO = mgr.getNotificationTemplateVO(templateID);
			
			if (templateVO == null) {
				throw new NotificationException("Unable to create notification as the notification template was undefined");
			} else if (templateVO.getNotificationSyntaxID() == null) {
				throw new NotificationException("Unable to create notification as the syntax was undefined for the notification template");
			}
   		} catch(Exception e){
			// Every failure above is rewrapped here under one generic message, with the original
			// as the cause. This includes the two NotificationExceptions thrown inside this try.
			throw new NotificationException("Error Occured Creating Notification",e);
		}
                 
        try {
   			commandName = "com.valtavel.framework.notification.impl.HexNotificationCommandImpl";
            
			Class cls = Class.forName(commandName);
	        command = (NotificationCommand) cls.newInstance();
	        
			return command.createNotification(templateVO, vo,prefVOX);
			
        } catch (Exception e) {
        	e.printStackTrace();
            // Exceptions from the command reach this catch as well, NotificationException
            // included, so they too leave as SystemException.
            throw new SystemException(e);
        }
    }
}
