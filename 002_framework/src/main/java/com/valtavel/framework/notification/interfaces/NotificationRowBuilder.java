package com.valtavel.framework.notification.interfaces;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * <p>NotificationRowBuilder interface.</p>
 */
public interface NotificationRowBuilder {
	
    /**
     * <p>buildNotificationRow.</p>
     *
     * @param rs a {@link java.sql.ResultSet} object.
     * @return a {@link com.valtavel.framework.notification.interfaces.NotificationRow} object.
     * @throws java.sql.SQLException if any.
     */
    public NotificationRow buildNotificationRow(ResultSet rs) throws SQLException;
	
    /**
     * Get the {@link ResultSet} under consideration by this NotificationRowBuilder.
     * 
     * @return the underlying {@link ResultSet}.
     */
    public ResultSet getResultSet();
    
    /**
     * Set the {@link ResultSet} under consideration by this NotificationRowBuilder.
     * 
     * @param rs the underlying {@link ResultSet}.
     */
    public void setResultSet(ResultSet rs);
    
    /**
     * Close the {@link ResultSet} under consideration by calling it's close() method.
     * 
     * @throws SQLException if any SQLException occurs closing the ResultSet.
     */
    public void closeResultSet() throws SQLException;
}
