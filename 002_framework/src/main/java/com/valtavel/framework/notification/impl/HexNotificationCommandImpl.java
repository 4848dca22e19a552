/*
 * Turns a notification template into a NotificationVO. NotificationHelper parses the messages with
 * the values from the TagVO's parser map and the user's i18n preferences, and each attachment
 * becomes a small map. One overload loads the syntax, messages and attachments through a new
 * NotificationServiceImpl, keyed by the template's syntax ID and template ID. The other takes them
 * ready-made from an UnparsedNotificationVOX. Apart from where the data comes from, both run the
 * same steps in the same order, and both log a fixed text and wrap any exception in a
 * NotificationException.
 */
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
 * HexNotificationCommandImpl is a concrete implementation of the {@link NotificationCommand}
 * interface which generates {@link NotificationVO}s from a {@link NotificationTemplateVO}.
 * <p>This version relies on {@link NotificationServiceImpl} to retrieve the needed information from
 * the notification DAO.
 */
public class HexNotificationCommandImpl implements NotificationCommand {

	// the logger
	private Logger logger = LogFactory.getLogger(this.getClass().getName());
	
	/**
	 * Constructor for HexNotificationCommandImpl.
	 */
	public HexNotificationCommandImpl() {
		super();
	}

	/**
	 * @see com.valtavel.framework.notification.interfaces.NotificationCommand#createNotification(NotificationTemplateVO, TagVO, UserI18nPreferencesVOX)
	 */
	public NotificationVO createNotification(NotificationTemplateVO templateVO, TagVO vo, UserI18nPreferencesVOX prefVOX) throws NotificationException{
		try{
            
            NotificationManagerBusiness notificationMgr = null;
            // A new service is made per call, and with it a new NotificationDAOImpl, so nothing is
            // kept between calls.
            notificationMgr = new NotificationServiceImpl();
            
            // getNotificationSyntaxVO passes a null from the DAO straight through rather than
            // throwing. The check below is therefore what rejects a template whose syntax record
            // is missing.
            NotificationSyntaxVO syntaxVO = notificationMgr.getNotificationSyntaxVO(templateVO.getNotificationSyntaxID());
            
            if (syntaxVO == null) {
                // This is thrown inside the try, so it is caught below and reaches the caller as
                // the cause of the generic NotificationException.
                throw new NotificationException("Unable to create notification as the syntax was undefined for the notification template");
            }
            
            /* Use the TagVO's parser map to replace the variables */
            // Looked up on the runtime class of the TagVO, so any subclass works if it has a
            // public no-argument getParserMap() returning a Map. Otherwise the reflective call
            // fails and is wrapped below.
            Method getParserMethod = vo.getClass().getMethod("getParserMap");
            Map parameterValues = (Map)getParserMethod.invoke(vo);
            
            // Messages are keyed by the template ID, not by the syntax ID used above.
            NotificationTemplateMessageVO[] messageVOs = notificationMgr.getNotificationTemplateMessageVOs(templateVO.getNotificationTemplateID());
            
            NotificationVO notificationVO = new NotificationVO();
			// The message array, syntax, parser map and preferences go to NotificationHelper.parse
			// together, and its result becomes the VO's messages.
			notificationVO.setMessages(NotificationHelper.parse(syntaxVO, messageVOs, parameterValues, prefVOX));
            
			NotificationTemplateAttachmentVO[] attachmentVOs = notificationMgr.getNotificationTemplateAttachmentVOs(templateVO.getNotificationTemplateID());
            // With a null array the attachments are never set on the VO; an empty array yields an
            // empty list.
            if (attachmentVOs != null) {
	            notificationVO.setAttachments(new ArrayList(attachmentVOs.length));
	            for (int i=0; i<attachmentVOs.length; i++) {
	                // Each attachment becomes a map with the keys attmtName (the file name) and
	                // object (the attachment itself). For example, three attachment VOs give three
	                // maps, in array order.
	                HashMap attmt = new HashMap();
	                attmt.put("attmtName", attachmentVOs[i].getFilename());
	                attmt.put("object", attachmentVOs[i].getAttachment());
	                notificationVO.getAttachments().add(attmt);
	            }
            }
            
            return notificationVO;
                        
        }catch(Exception e){
            // Only a fixed text is logged; the exception itself travels as the cause of the
            // NotificationException.
            logger.error("Error Occured in createNotification()");
            throw new NotificationException("Error Occured in createNotification()",e);
        }
	}

 /**
     * @see com.valtavel.framework.notification.interfaces.NotificationCommand#createNotification(UnparsedNotificationVOX, TagVO, UserI18nPreferencesVOX)
  */
    public NotificationVO createNotification(UnparsedNotificationVOX vox, TagVO tagVO, UserI18nPreferencesVOX prefVOX) throws NotificationException{
        
        try{
            
            // Nothing is read from the DAO here. Syntax, messages and attachments all come from
            // the vox, so it must be filled before the call.
            if (vox.getSyntaxVO() == null) {
                throw new NotificationException("Unable to create notification as the syntax was undefined for the notification template");
            }
            
            /* Use the TagVO's parser map to replace the variables */
            Method getParserMethod = tagVO.getClass().getMethod("getParserMap");
            Map parameterValues = (Map)getParserMethod.invoke(tagVO);
            
            NotificationTemplateMessageVO[] messageVOs = vox.getUnparsedMessageVOs();
            
            NotificationVO notificationVO = new NotificationVO();
            notificationVO.setMessages(NotificationHelper.parse(vox.getSyntaxVO(), messageVOs, parameterValues, prefVOX));
            
            NotificationTemplateAttachmentVO[] attachmentVOs = vox.getAttachmentVOs();
            if (attachmentVOs != null) {
                notificationVO.setAttachments(new ArrayList(attachmentVOs.length));
                for (int i=0; i<attachmentVOs.length; i++) {
                    HashMap attmt = new HashMap();
                    attmt.put("attmtName", attachmentVOs[i].getFilename());
                    attmt.put("object", attachmentVOs[i].getAttachment());
                    notificationVO.getAttachments().add(attmt);
                }
            }
            
            return notificationVO;
                        
        }catch(Exception e){
            logger.error("Error Occured in createNotification()");
            throw new NotificationException("Error Occured in createNotification()",e);
        }
    }
	    
}
