/*
 * Queues mails in database tables instead of sending them. For each mail, schedule takes a number
 * from the PSQ_MAIL sequence and inserts one mail row. That row holds the recipient lists as
 * comma-separated text and the body as a blob. It then inserts one mail_attmt row per attachment,
 * keyed by that number and the attachment's index. String attachments become bytes, File and URL
 * objects are Java-serialized and typed Object, and any other value is stored as given.
 */
package com.valtavel.framework.mail.support;

import com.valtavel.framework.core.logger.LogFactory;
import com.valtavel.framework.core.logger.Logger;
import com.valtavel.framework.core.sql.HexDBUtil;
import com.valtavel.framework.core.support.StringUtil;
import com.valtavel.framework.mail.MailingService;
import com.valtavel.framework.mail.interfaces.NotifyMessageDAO;
import com.valtavel.framework.mail.vo.MailVO;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;

public class NotifyMessageDAOImpl implements NotifyMessageDAO{
	private Logger logger = LogFactory.getLogger(this.getClass().getName());

	public NotifyMessageDAOImpl() {
	}

	/**
	 * A null Float is bound as SQL NULL of type FLOAT rather than as zero.
	 */
	public void setFloat(PreparedStatement ps, int idx, Float f) throws SQLException {
		if (f == null) {
			ps.setNull(idx, Types.FLOAT);
		} else {
			ps.setFloat(idx, f.floatValue());
		}
	}
	/**
	 * The column is read as text so that NULL gives null instead of 0. Non-numeric text throws
	 * NumberFormatException.
	 */
	public Float getFloat(ResultSet rs, String fldName) throws SQLException {
		String value = rs.getString(fldName);
		if (value == null) {
			return null;
		} else {
			return new Float(value);
		}
	}

	public void schedule(MailVO[] mailVOS) throws SQLException {
		Connection conn = null;
		PreparedStatement psMail = null;
		PreparedStatement psMailAttmt = null;

		StringBuffer  sqlMail = new StringBuffer()
		.append("INSERT INTO mail(mail_num ,from_addr,to_addrs,cc_addrs, bcc_addrs,replyto_addrs, subject, body) ")
		.append("VALUES (?,?,?,?,?,?,?,empty_blob())");
	
		StringBuffer  sqlMailAttmt = new StringBuffer()
		.append("INSERT INTO mail_attmt(mail_num, attmt_num, attmt_name, attmt_type, attmt) ")
		.append("VALUES (?,?,?,?,empty_blob())");

		try {

			conn = HexDBUtil.getInstance().getConnection();
			psMail = conn.prepareStatement(sqlMail.toString());
			psMailAttmt = conn.prepareStatement(sqlMailAttmt.toString());

			for (int i=0; i < mailVOS.length; i++) {
				Long seqMail = HexDBUtil.getInstance().getNextSequence("PSQ_MAIL");
				byte[] messageBytes = null;
				try{
					// If the encoding used by StringUtil is unsupported, the body falls back to
					// the platform default charset.
					messageBytes = StringUtil.getBytes(mailVOS[i].getBody());
				} catch (UnsupportedEncodingException uee) {
					logger.error("Encoding of email body failed");
					messageBytes = mailVOS[i].getBody().getBytes();
				}
				// The order must match the seven placeholders in sqlMail; the body bytes are
				// passed separately under the column name BODY.
				Object [] params = {seqMail, mailVOS[i].getFrom(),
					this.getCSVString(mailVOS[i].getTos()),
					this.getCSVString(mailVOS[i].getCcs()),
					this.getCSVString(mailVOS[i].getBccs()),
					this.getCSVString(mailVOS[i].getReplyTo()),
					mailVOS[i].getSubject()
				};
				
				HexDBUtil.getInstance().executeUpdateSQLWithBlobs(sqlMail.toString(), params, new String[]{"BODY"}, new Object[]{messageBytes});

				// A null attachment list writes no attachment rows. Each item is a map read by the
				// keys "attmtName" and "object".
				for (int j = 0; mailVOS[i].getAttmts() != null && j < mailVOS[i].getAttmts().size(); j++) {
					HashMap item = (HashMap) mailVOS[i].getAttmts().get(j);
					String attmtName = (String) item.get("attmtName");
					String attmtType = MailingService.ATTACHMENT_TYPE_BYTES;
					Object obj = item.get("object");
					if (obj instanceof String) {
						// Unlike the body, an encoding failure here has no fallback and ends the
						// whole schedule call.
						obj = StringUtil.getBytes((String)obj);
					} else if (obj instanceof File || obj instanceof URL) {
						ByteArrayOutputStream bastream = new ByteArrayOutputStream();
						ObjectOutputStream oostream = new ObjectOutputStream(bastream);
						oostream.writeObject(obj);
						oostream.flush();
						obj = bastream.toByteArray();
						attmtType = MailingService.ATTACHMENT_TYPE_OBJECT;
					}
					// Attachment numbers restart at 0 for each mail.
					Object [] attParams = {seqMail, new Long(j), attmtName, attmtType};
					HexDBUtil.getInstance().executeUpdateSQLWithBlobs(sqlMailAttmt.toString(), attParams, new String[]{"ATTMT"}, new Object[]{obj});
				}
			}
		} catch (UnsupportedEncodingException e) {
			// Checked encoding and I/O failures are rethrown as SQLException carrying only the
			// original message text.
			throw new SQLException("UnsupportedEncodingException in NotifyMessageImpl.schedule() " + e.getMessage());
		} catch (IOException e) {
			throw new SQLException("IOException in NotifyMessageImpl.schedule() " + e.getMessage());
		} finally {
			// Each close has its own try, so one failing close does not stop the others; resources
			// are closed in reverse order of opening.
			try {
				if(psMailAttmt != null) {
					psMailAttmt.close();
				} } catch (Throwable th) {
						//supress exception
					} 

			try {
				if(psMail != null) {
					psMail.close();
				} } catch (Throwable th) {
						//supress exception
					} 

			try {
				if(conn != null) {
					conn.close();
				} } catch (Throwable th) {
						//supress exception
					} 
			}
	}
	/**
	 * Joins the non-null values with commas and trims the result to fit the column. For example,
	 * {"a@x", null, "b@y"} builds ",a@x,b@y" and returns "a@x,b@y". A null array, an empty array
	 * or all-null values give null. When the buffer exceeds 2000 characters, substring(1, 2000)
	 * returns 1999 characters.
	 */
	private String getCSVString(String [] vals){
		StringBuffer buff = new StringBuffer();
		if (vals == null){
			return null;
		}
		for(int i = 0; i< vals.length; i++){
			if (vals[i] != null){
				buff.append(",");
				buff.append(vals[i]);
			}
		}
		return buff.length() > 0 ? buff.substring(1, (buff.length() > 2000 ? 2000: buff.length())): null;
	}
}
