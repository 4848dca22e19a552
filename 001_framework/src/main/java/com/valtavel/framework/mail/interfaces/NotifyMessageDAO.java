/*
 * Contract for queuing mails in the database to be sent later, plus helpers that bind and read
 * nullable Float columns.
 */
package com.valtavel.framework.mail.interfaces;

import com.valtavel.framework.mail.vo.MailVO;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public interface NotifyMessageDAO{
	void setFloat(PreparedStatement ps, int idx, Float f) throws SQLException;
	Float getFloat(ResultSet rs, String fldName) throws SQLException;
	void schedule(MailVO[] mailvos) throws SQLException;
}
