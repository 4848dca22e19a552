package com.valtavel.framework.notification.impl;

import com.valtavel.framework.core.i18n.vo.UserI18nPreferencesVOX;
import com.valtavel.framework.core.logger.LogFactory;
import com.valtavel.framework.core.logger.Logger;
import com.valtavel.framework.notification.exception.NotificationException;
import com.valtavel.framework.notification.interfaces.NotificationCommand;
import com.valtavel.framework.notification.interfaces.NotificationManagerBusiness;
import com.valtavel.framework.notification.support.NotificationHelper;
import com.valtavel.framework.notification.vo.NotificationSyntaxVO;
import com.valtavel.framework.notification.vo.NotificationTemplateAttachmentVO;
import com.valtavel.framework.notification.vo.NotificationTemplateMessageVO;
import com.valtavel.framework.notification.vo.NotificationTemplateVO;
import com.valtavel.framework.notification.vo.NotificationVO;
import com.valtavel.framework.notification.vo.TagVO;
import com.valtavel.framework.notification.vo.UnparsedNotificationVOX;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Title: HexNotificationCommandImpl
 * Description:
 * This class implements the com.valtavel.framework.notification.interfaces.NotificationCommand interface.
 */
public class HexNotificationCommandImpl implements NotificationCommand {
	private Logger logger = LogFactory.getLogger(this.getClass().getName());

	/**
	 * Creates the notification messages and attachments of a notification template,
	 * loading its syntax, messages and attachments from the store.
	 * 
	 * @param templateVO
	 *            A NotificationTemplateVO instance
	 * @param vo
	 *            A TagVO instance supplying the parameter values
	 * @param prefVOX
	 *            The user's I18N preferences
	 * @return NotificationVO containing the parsed messages and attachments
	 * @throws NotificationException
	 *             Generic exception for the NotificationService
	 */
	@SuppressWarnings("unchecked")
	public NotificationVO createNotification(NotificationTemplateVO templateVO, TagVO vo, UserI18nPreferencesVOX prefVOX)
			throws NotificationException {
		NotificationVO notificationVO;
		NotificationTemplateMessageVO[] messageVOs;
		NotificationTemplateAttachmentVO[] attachmentVOs;
		NotificationSyntaxVO syntaxVO;
		NotificationManagerBusiness notificationMgr = null;
		
		try {
			// A new NotificationServiceImpl with its default DAO is built on every call, so
			// nothing is shared between calls.
			notificationMgr = new NotificationServiceImpl();
			
			syntaxVO = notificationMgr.getNotificationSyntaxVO(templateVO.getNotificationSyntaxID());
			
			// Only a missing syntax is checked here. The NotificationException thrown is itself
			// caught below and wrapped once more.
			if (syntaxVO == null) {
				throw new NotificationException("Unable to create notification as the syntax was undefined for the notification template");
			}  
			
			// getParserMap is found by reflection on the runtime class, so any TagVO subclass
			// works if it has a public no-argument getParserMap returning a Map. Otherwise the
			// NoSuchMethodException is wrapped by the catch below.
			Method getParserMethod = vo.getClass().getMethod("getParserMap", new Class[] {});        	
			Map parameterValues = ((Map) getParserMethod.invoke(vo));	
			
			messageVOs = notificationMgr.getNotificationTemplateMessageVOs(templateVO.getNotificationTemplateID());
			
			notificationVO = new NotificationVO();
			
			
			notificationVO.setMessages(NotificationHelper.parse(syntaxVO, messageVOs, parameterValues, prefVOX));
					
			attachmentVOs = notificationMgr.getNotificationTemplateAttachmentVOs(templateVO.getNotificationTemplateID());
	    
			// A null attachment array leaves the attachments unset rather than an empty list. Each
			// attachment becomes a map keyed "attmtName" and "object".
			if (attachmentVOs != null) {
				notificationVO.setAttachments(new ArrayList(attachmentVOs.length));
		      
				for(int i=0; i < attachmentVOs.length; i++){
					HashMap attmt = new HashMap();
					attmt.put("attmtName", attachmentVOs[i].getFilename());
					attmt.put("object", attachmentVOs[i].getAttachment());
					notificationVO.getAttachments().add(attmt);
				}
			}	  
	    }  
	    catch (Exception e) {
	    	// Every failure, the null-syntax case included, leaves as a NotificationException with
	    	// the original as its cause.
	    	this.logger.error("Error Occured in createNotification()");
			throw new NotificationException("Error Occured in createNotification()", e);
		}
	    
		return notificationVO;
	}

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
	@SuppressWarnings("unchecked")
	public NotificationVO createNotification(UnparsedNotificationVOX vox, TagVO tagVO, UserI18nPreferencesVOX prefVOX)
			throws NotificationException {
		NotificationVO notificationVO;
		NotificationTemplateMessageVO[] messageVOs;
		NotificationTemplateAttachmentVO[] attachmentVOs;
		
		try {
			// This overload takes syntax, messages and attachments from vox instead of the store.
			// As above, only the syntax is required.
			if (vox.getSyntaxVO() == null) {
				throw new NotificationException("Unable to create notification as the syntax was undefined for the notification template");
			}
			
			Method getParserMethod = tagVO.getClass().getMethod("getParserMap", new Class[] {});        	
			Map parameterValues = ((Map) getParserMethod.invoke(tagVO));	
			
			messageVOs = vox.getUnparsedMessageVOs();
			
			notificationVO = new NotificationVO();
			
				
				
			notificationVO.setMessages(NotificationHelper.parse(vox.getSyntaxVO(), messageVOs, parameterValues, prefVOX));
				
				
			attachmentVOs = vox.getAttachmentVOs();
			
			if (attachmentVOs != null) {
				notificationVO.setAttachments(new ArrayList(attachmentVOs.length));
		      
				for(int i=0; i < attachmentVOs.length; i++){
					HashMap attmt = new HashMap();
					attmt.put("attmtName", attachmentVOs[i].getFilename());
					attmt.put("object", attachmentVOs[i].getAttachment());
					notificationVO.getAttachments().add(attmt);
				}
			}	  
		}  
		catch (Exception e) {
			this.logger.error("Error Occured in createNotification()");
			throw new NotificationException("Error Occured in createNotification()", e);
		}
	    
		return notificationVO;
	}

}
