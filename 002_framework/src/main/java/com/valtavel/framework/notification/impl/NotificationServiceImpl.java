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
 * <p>NotificationServiceImpl class.</p>
 */
public class NotificationServiceImpl implements NotificationManagerBusiness {

	// The Data Access Object for the delegate.
	private NotificationDAO notificationDAO = null;
    
    /**
     * Lets callers supply the DAO; the no-argument constructor always builds a
     * NotificationDAOImpl.
     */
    public NotificationServiceImpl(NotificationDAO notificationDAO) {
        this.notificationDAO = notificationDAO;
    }

    /**
     * <p>Constructor for NotificationServiceImpl.</p>
     */
    public NotificationServiceImpl() {
        this.notificationDAO = new NotificationDAOImpl();
    }
    
    /**
     * <p>getNotificationTemplateVO. </p>
     *
     * @param pk a {@link java.lang.String} object.
     * @return a {@link com.valtavel.framework.notification.vo.NotificationTemplateVO} object.
     * @exception com.valtavel.framework.core.exception.FinderException if any.
     */
    public NotificationTemplateVO getNotificationTemplateVO(String pk) throws FinderException {
        // Never returns null. A missing record becomes a FinderException, which the second catch
        // rewraps with the pk in the message, e.g. "Error in getNotificationTemplateVO(pk): T1.".
        NotificationTemplateVO vo = null;
        try {
            vo = notificationDAO.getNotificationTemplateVO(pk);
            if (vo == null)
                throw new FinderException();
        } catch (SQLException e) {
        	throw new FinderException("SQLException - getNotificationTemplateVO(pk): Could not find record.", e);
        } catch (FinderException fe) {
            throw new FinderException("Error in getNotificationTemplateVO(pk): " + pk + ".", fe);
        }
        return vo ;
    }
    
    /**
     * <p>getNotificationSyntaxVO. </p>
     *
     * @param pk a {@link java.lang.String} object.
     * @return a {@link com.valtavel.framework.notification.vo.NotificationSyntaxVO} object.
     * @exception com.valtavel.framework.core.exception.FinderException if any.
     */
    public NotificationSyntaxVO getNotificationSyntaxVO(String pk) throws FinderException {
        // Unlike the template lookup, a missing record comes back as null, so callers must check
        // it.
        NotificationSyntaxVO vo = null;
        try {
            vo = notificationDAO.geNotificationSyntaxVO(pk);
        } catch (SQLException e) {
        	throw new FinderException("SQLException - getNotificationSyntaxVO: could not find record.", e);
        }
        return vo;
    }
    
    /**
     * <p>getCommandName. </p>
     *
     * @param pk a {@link java.lang.String} object.
     * @return a {@link java.lang.String} object.
     * @exception com.valtavel.framework.core.exception.FinderException if any.
     */
    public String getCommandName(String pk) throws FinderException {
        // Catches every exception, not only SQLException.
        String cmd = null;
        try {
            cmd = notificationDAO.getCommandName(pk);
        } catch (Exception e) {
            throw new FinderException("Error in getCommandName(pk): " + pk + ".", e);
        }
        return cmd;
    }
    
    /**
     * <p>getNotificationTemplateMessageVOs. </p>
     *
     * @param pk a {@link java.lang.String} object.
     * @return an array of {@link com.valtavel.framework.notification.vo.NotificationTemplateMessageVO} objects.
     * @exception com.valtavel.framework.core.exception.FinderException if any.
     */
    public NotificationTemplateMessageVO[] getNotificationTemplateMessageVOs(String pk) throws FinderException {
        // The DAO's array is returned as is and may be null; only SQLException is wrapped.
        NotificationTemplateMessageVO[] vo = null;
        try {
            vo = notificationDAO.getNotificationMessageVOs(pk);
        } catch (SQLException e) {
            throw new FinderException("Error in getNotificationTemplateMessageVOs(pk): " + pk + ".", e);
        }
        return vo;
    }
    
    /**
     * <p>getNotificationTemplateAttachmentVOs. </p>
     *
     * @param pk a {@link java.lang.String} object.
     * @return an array of {@link com.valtavel.framework.notification.vo.NotificationTemplateAttachmentVO} objects.
     * @exception com.valtavel.framework.core.exception.FinderException if any.
     */
    public NotificationTemplateAttachmentVO[] getNotificationTemplateAttachmentVOs(String pk) throws FinderException {
        // May return null; HexNotificationCommandImpl treats a null array as no attachments.
        NotificationTemplateAttachmentVO[] vo = null;
        try {
            vo = notificationDAO.getNotificationAttachmentVOs(pk);
        } catch (SQLException e) {
            throw new FinderException("Error in getNotificationTemplateAttachmentVOs(pk): " + pk + ".", e);
        }
        return vo;
    }
    
}
