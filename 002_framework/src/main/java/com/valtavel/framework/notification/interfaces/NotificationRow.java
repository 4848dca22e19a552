package com.valtavel.framework.notification.interfaces;

/**
 * <p>NotificationRow interface.</p>
 */
public interface NotificationRow {
	
    /**
     * <p>getRecipientUserId. </p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getRecipientUserId();
    
    /**
     * <p>getRecipientEmailAddress. </p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getRecipientEmailAddress();
    
    /**
     * <p>getRecipientFirstName. </p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getRecipientFirstName();
    
    /**
     * <p>getRecipientLastName. </p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getRecipientLastName();
    
    /**
     * <p>getRecipientMiddleInitial. </p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getRecipientMiddleInitial();

}
