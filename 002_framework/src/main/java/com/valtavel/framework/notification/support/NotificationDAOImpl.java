/*
 * Reads notification syntaxes, syntax tags, templates, template attachments and template messages
 * from the database and maps each row into its value object. The single-row loaders run a keyed
 * query through HexDBUtil.getRowSet, take only the first row, and pass it to an overloaded
 * initialize that is chosen by the bean's declared type. They return null when no row matches. The
 * list loaders return a template's attachments or messages as arrays, or null when there are none.
 * The existence checks return false both when no row matches and when the query throws. Attachment
 * bytes need a second loadLOBData call per row, and getCommandName alone manages its own JDBC
 * connection.
 */
package com.valtavel.framework.notification.support;

import com.valtavel.framework.core.exception.SystemException;
import com.valtavel.framework.core.logger.LogFactory;
import com.valtavel.framework.core.logger.Logger;
import com.valtavel.framework.core.sql.HexDBUtil;
import com.valtavel.framework.notification.interfaces.NotificationDAO;
import com.valtavel.framework.notification.vo.NotificationSyntaxTagPK;
import com.valtavel.framework.notification.vo.NotificationSyntaxTagVO;
import com.valtavel.framework.notification.vo.NotificationSyntaxVO;
import com.valtavel.framework.notification.vo.NotificationTemplateAttachmentPK;
import com.valtavel.framework.notification.vo.NotificationTemplateAttachmentVO;
import com.valtavel.framework.notification.vo.NotificationTemplateMessagePK;
import com.valtavel.framework.notification.vo.NotificationTemplateMessageVO;
import com.valtavel.framework.notification.vo.NotificationTemplateVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.sql.RowSet;

public class NotificationDAOImpl implements NotificationDAO {
	private Logger logger = LogFactory.getLogger(this.getClass().getName());

	/**
	 * Each table has a delete, load, find-by-key and existence query; the existence queries select
	 * the constant 1, so only whether a row comes back matters.
	 */
	private static final String sqlRemoveNotificationSyntax = "DELETE FROM NOTIFICATION_SYNTAX WHERE SYNTAX_ID = ?";

	private static final String sqlLoadNotificationSyntax = "SELECT * FROM NOTIFICATION_SYNTAX WHERE SYNTAX_ID = ?";

	private static final String sqlFindByPrimaryKeyNotificationSyntax = "SELECT * FROM NOTIFICATION_SYNTAX WHERE SYNTAX_ID = ?";

	private static final String sqlIsValidNotificationSyntax = "SELECT 1 FROM NOTIFICATION_SYNTAX WHERE SYNTAX_ID = ?";

	private static final String sqlRemoveNotificationSyntaxTag = "DELETE FROM NOTIFICATION_SYNTAX_TAG WHERE SYNTAX_ID = ? AND TAG_ID = ?";

	private static final String sqlLoadNotificationSyntaxTag = "SELECT * FROM NOTIFICATION_SYNTAX_TAG WHERE SYNTAX_ID = ? AND TAG_ID = ?";

	private static final String sqlFindByPrimaryKeyNotificationSyntaxTag = "SELECT * FROM NOTIFICATION_SYNTAX_TAG WHERE SYNTAX_ID = ? AND TAG_ID = ?";

	private static final String sqlIsValidNotificationSyntaxTag = "SELECT 1 FROM NOTIFICATION_SYNTAX_TAG WHERE SYNTAX_ID = ? AND TAG_ID = ?";

	private static final String sqlRemoveNotificationTemplate = "DELETE FROM NOTIFICATION_TEMPLATE WHERE TEMPLATE_ID = ?";

	private static final String sqlLoadNotificationTemplate = "SELECT * FROM NOTIFICATION_TEMPLATE WHERE TEMPLATE_ID = ?";

	private static final String sqlFindByPrimaryKeyNotificationTemplate = "SELECT * FROM NOTIFICATION_TEMPLATE WHERE TEMPLATE_ID = ?";

	private static final String sqlIsValidNotificationTemplate = "SELECT 1 FROM NOTIFICATION_TEMPLATE WHERE TEMPLATE_ID = ?";

	private static final String sqlRemoveNotificationTemplateAttachment = "DELETE FROM NOTIFICATION_TEMPLATE_ATTMT WHERE TEMPLATE_ID = ? AND ATTACHMENT_ID = ?";

	/**
	 * Attachment queries name their columns and leave out ATTACHMENT; its bytes are read
	 * separately with loadLOBData.
	 */
	private static final String sqlLoadNotificationTemplateAttachment = "SELECT TEMPLATE_ID, ATTACHMENT_ID, ATTACHMENT_DESC, FILENAME, LAST_UPD_USER, LAST_UPD_TSTMP FROM NOTIFICATION_TEMPLATE_ATTMT WHERE TEMPLATE_ID = ? AND ATTACHMENT_ID = ?";

	private static final String sqlFindByPrimaryKeyNotificationTemplateAttachment = "SELECT TEMPLATE_ID, ATTACHMENT_ID, ATTACHMENT_DESC, FILENAME, LAST_UPD_USER, LAST_UPD_TSTMP FROM NOTIFICATION_TEMPLATE_ATTMT WHERE TEMPLATE_ID = ? AND ATTACHMENT_ID = ?";

	private static final String sqlIsValidNotificationTemplateAttachment = "SELECT 1 FROM NOTIFICATION_TEMPLATE_ATTMT WHERE TEMPLATE_ID = ? AND ATTACHMENT_ID = ?";

	private static final String sqlRemoveNotificationTemplateMessage = "DELETE FROM NOTIFICATION_TEMPLATE_MSG WHERE TEMPLATE_ID = ? AND MESSAGE_ID = ?";

	private static final String sqlLoadNotificationTemplateMessage = "SELECT TEMPLATE_ID, MESSAGE_ID, MESSAGE_DESC, MESSAGE, TYPE,LAST_UPD_USER, LAST_UPD_TSTMP FROM NOTIFICATION_TEMPLATE_MSG WHERE TEMPLATE_ID = ? AND MESSAGE_ID = ?";

	private static final String sqlFindByPrimaryKeyNotificationTemplateMessage = "SELECT TEMPLATE_ID, MESSAGE_ID, MESSAGE_DESC, MESSAGE, TYPE,LAST_UPD_USER, LAST_UPD_TSTMP FROM NOTIFICATION_TEMPLATE_MSG WHERE TEMPLATE_ID = ? AND MESSAGE_ID = ?";

	private static final String sqlIsValidNotificationTemplateMessage = "SELECT 1 FROM NOTIFICATION_TEMPLATE_MSG WHERE TEMPLATE_ID = ? AND MESSAGE_ID = ?";
	
	@Override
	public NotificationTemplateAttachmentVO[] getNotificationAttachmentVOs(String pk) throws SQLException {
		String sql = "SELECT TEMPLATE_ID, ATTACHMENT_ID, ATTACHMENT_DESC, FILENAME, LAST_UPD_USER, LAST_UPD_TSTMP FROM NOTIFICATION_TEMPLATE_ATTMT WHERE TEMPLATE_ID = ?";
		ResultSet rs = null;
		ArrayList list = new ArrayList();
		NotificationTemplateAttachmentVO[] vos = null;
		rs = HexDBUtil.getInstance().getRowSet(sql, new Object[] { pk });

		while (rs.next()) {
			NotificationTemplateAttachmentVO vo = new NotificationTemplateAttachmentVO();
			vo.setNotificationTemplateID(rs.getString("TEMPLATE_ID"));
			vo.setAttachmentID(rs.getString("ATTACHMENT_ID"));
			vo.setDescription(rs.getString("ATTACHMENT_DESC"));
			vo.setFilename(rs.getString("FILENAME"));
			vo.setLastUpdateUser(rs.getString("LAST_UPD_USER"));
			// the ATTACHMENT column is not in the query; its LOB data is loaded separately
			byte[] lob = HexDBUtil.getInstance().loadLOBData( "NOTIFICATION_TEMPLATE_ATTMT", "ATTACHMENT", new String[] { "TEMPLATE_ID", "ATTACHMENT_ID" },
					new String[] { vo.getNotificationTemplateID(), vo.getAttachmentID() });
			
			// A zero-length LOB is stored as null, so callers see null for both an empty and a
			// missing attachment.
			if (lob != null && lob.length > 0) {
				vo.setAttachment(lob);
			} else {
				vo.setAttachment(null);
			}
			list.add(vo);
		}
		// No rows yields null, not a zero-length array, so callers must check for null before
		// iterating.
		if (list.size() > 0) {
			vos = (NotificationTemplateAttachmentVO[]) list.toArray(new NotificationTemplateAttachmentVO[list.size()]);
		}
		return vos;
	}

	@Override
	public NotificationTemplateMessageVO[] getNotificationMessageVOs(String pk) throws SQLException {
		String sql = " SELECT TEMPLATE_ID, MESSAGE_ID, MESSAGE_DESC," + "MESSAGE, TYPE, LAST_UPD_USER, LAST_UPD_TSTMP "
				+ " FROM NOTIFICATION_TEMPLATE_MSG " + " WHERE TEMPLATE_ID = ? " + " ORDER BY MESSAGE_ID";
		ResultSet rs = null;
		ArrayList list = new ArrayList();
		NotificationTemplateMessageVO[] vos = null;
		rs = HexDBUtil.getInstance().getRowSet(sql, new Object[] { pk });
		while (rs.next()) {
			NotificationTemplateMessageVO vo = new NotificationTemplateMessageVO();
			vo.setNotificationTemplateID(rs.getString("TEMPLATE_ID"));
			vo.setMessageID(rs.getString("MESSAGE_ID"));
			vo.setDescription(rs.getString("MESSAGE_DESC"));
			vo.setType(rs.getString("TYPE"));
			vo.setMessage(rs.getString("MESSAGE"));
			vo.setLastUpdateUser(rs.getString("LAST_UPD_USER"));
			list.add(vo);
		}
		if (list.size() > 0) {
			vos = (NotificationTemplateMessageVO[]) list.toArray(new NotificationTemplateMessageVO[list.size()]);
		}
		return vos;
	}

	@Override
	public String getCommandName(String pk) {
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement ps = null;
		String cmdName = null;
		String sql = "select command_name from command where table_id = ?";
		// null means no command for this table_id; a failed lookup throws. Only the first
		// matching row is used.
		try {
			conn = HexDBUtil.getInstance().getConnection();
			ps = conn.prepareStatement(sql);
			ps.setString(1, pk);
			rs = ps.executeQuery();
			if (rs.next()) {
				cmdName = rs.getString(1);
			}
		} catch (SQLException e) {
			throw new SystemException("Error in getCommandName(pk): " + pk + ".", e);
		}finally{
			// Each resource closes in its own try block, in reverse order of opening, so a failure
			// closing the ResultSet still lets the statement and connection close; close errors
			// are swallowed.
			try{
				if(rs!=null)
					rs.close();
			}catch(Exception e){
			}
			try{
				if(ps!=null)
					ps.close();
			}catch(Exception e){
			}
			try{
				if(conn!=null)
					conn.close();
			}catch(Exception e){
			}
		}
		return cmdName;
	}

	@Override
	public NotificationSyntaxVO geNotificationSyntaxVO(String pk) throws SQLException {
		NotificationSyntaxVO vo = null;
		RowSet rs = null;
		rs = HexDBUtil.getInstance().getRowSet(sqlLoadNotificationSyntax, new Object[] { pk });
		if (rs.next()) {
			vo = new NotificationSyntaxVO();
			initialize(rs, vo);
		}
		return vo;

	}

	/**
	 * The initialize overloads are picked at compile time by the bean's declared type. Each copies
	 * only the columns it lists, so a new column returned by SELECT * is ignored until it is
	 * mapped here.
	 */
	private void initialize(ResultSet rs, final NotificationSyntaxVO bean) throws SQLException {
		bean.setNotificationSyntaxID(rs.getString("SYNTAX_ID"));
		bean.setDescription(rs.getString("SYNTAX_DESC"));
		bean.setStartLoopSyntax(rs.getString("START_LOOP_SYNTAX"));
		bean.setEndLoopSyntax(rs.getString("END_LOOP_SYNTAX"));
		bean.setType(rs.getString("TYPE"));
		bean.setLastUpdateUser(rs.getString("LAST_UPD_USER"));
	}

	@Override
	public boolean isValidNotificationSyntax(String pk) {
		RowSet rs = null;
		boolean recordExists = true;
		try {
			rs = HexDBUtil.getInstance().getRowSet(sqlIsValidNotificationSyntax, new Object[] { pk });
			if (!rs.next()) {
				recordExists = false;
			}
		} catch (Exception e) {
			recordExists = false;
		}
		return recordExists;
	}

	@Override
	public NotificationSyntaxTagVO getNotificationSyntaxTagVO(NotificationSyntaxTagPK pk) throws SQLException {
		NotificationSyntaxTagVO vo = null;
		RowSet rs = null;
		rs = HexDBUtil.getInstance().getRowSet(sqlLoadNotificationSyntaxTag, new Object[] { pk.getNotificationSyntaxID(), pk.getTagID() });
		if (rs.next()) {
			vo = new NotificationSyntaxTagVO();
			initialize(rs, vo);
		}
		return vo;
	}

	private void initialize(ResultSet rs, final NotificationSyntaxTagVO bean) throws SQLException {
		bean.setNotificationSyntaxID(rs.getString("SYNTAX_ID"));
		bean.setTagID(rs.getString("TAG_ID"));
		bean.setDescription(rs.getString("TAG_DESC"));
		bean.setLastUpdateUser(rs.getString("LAST_UPD_USER"));
	}

	@Override
	public boolean isValidNotificationSyntaxTag(NotificationSyntaxTagPK pk) {
		RowSet rs = null;
		boolean recordExists = true;
		try {
			rs = HexDBUtil.getInstance().getRowSet(sqlIsValidNotificationSyntaxTag,
					new Object[] { pk.getNotificationSyntaxID(), pk.getTagID() });
			if (!rs.next()) {
				recordExists = false;
			}
		} catch (Exception e) {
			recordExists = false;
		}
		return recordExists;
	}

	@Override
	public NotificationTemplateVO getNotificationTemplateVO(String templateID) throws SQLException {
		NotificationTemplateVO vo = null;
		RowSet rs = null;
		rs = HexDBUtil.getInstance().getRowSet(sqlLoadNotificationTemplate, new Object[] { templateID });
		if (rs.next()) {
			vo = new NotificationTemplateVO();
			initialize(rs, vo);
		}
		return vo;
	}

	/**
	 * SYNTAX_ID ties the template to a NOTIFICATION_SYNTAX row, which geNotificationSyntaxVO can
	 * load.
	 */
	private void initialize(ResultSet rs, NotificationTemplateVO vo) throws SQLException {
		vo.setNotificationTemplateID(rs.getString("TEMPLATE_ID"));
		vo.setDescription(rs.getString("TEMPLATE_DESC"));
		vo.setNotificationSyntaxID(rs.getString("SYNTAX_ID"));
		vo.setLastUpdateUser(rs.getString("LAST_UPD_USER"));
		vo.setType(rs.getString("TYPE"));
	}

	@Override
	public boolean isValidNotificationTemplate(String pk) {
		RowSet rs = null;
		boolean recordExists = true;
		try {
			rs = HexDBUtil.getInstance().getRowSet(sqlIsValidNotificationTemplate, new Object[] { pk });
			if (!rs.next()) {
				recordExists = false;
			}
		} catch (Exception e) {
			recordExists = false;
		}
		return recordExists;
	}

	@Override
	public NotificationTemplateAttachmentVO getNotificationTemplateAttachmentVO(NotificationTemplateAttachmentPK pk) throws SQLException {
		NotificationTemplateAttachmentVO vo = null;
		RowSet rs = null;
		rs = HexDBUtil.getInstance().getRowSet(sqlLoadNotificationTemplateAttachment,
				new Object[] { pk.getNotificationTemplateID(), pk.getAttachmentID() });
		if (rs.next()) {
			vo = new NotificationTemplateAttachmentVO();
			initialize(rs, vo);
		}
		return vo;

	}


	/**
	 * Must be called while rs is positioned on a row, because the LOB key is built from the two
	 * IDs just read from it. The same steps appear in the loop of getNotificationAttachmentVOs, so
	 * keep the two in step.
	 */
	private void initialize(ResultSet rs, NotificationTemplateAttachmentVO vo) throws SQLException {
		vo.setNotificationTemplateID(rs.getString("TEMPLATE_ID"));
		vo.setAttachmentID(rs.getString("ATTACHMENT_ID"));
		vo.setDescription(rs.getString("ATTACHMENT_DESC"));
		vo.setFilename(rs.getString("FILENAME"));
		vo.setLastUpdateUser(rs.getString("LAST_UPD_USER"));
		byte[] lob = HexDBUtil.getInstance().loadLOBData("NOTIFICATION_TEMPLATE_ATTMT", "ATTACHMENT",
				new String[]{ "TEMPLATE_ID", "ATTACHMENT_ID" }, new String[]{vo.getNotificationTemplateID(), vo.getAttachmentID() });

		// Same rule as the list loader: an empty or absent LOB leaves the attachment null.
		if (lob != null && lob.length > 0) {
			vo.setAttachment(lob);
		} else {
			vo.setAttachment(null);
		}
	}

	@Override
	public boolean isValidNotificationTemplateAttachment(NotificationTemplateAttachmentPK pk) {
		RowSet rs = null;
		boolean recordExists = true;
		try {
			rs = HexDBUtil.getInstance().getRowSet(sqlIsValidNotificationTemplateAttachment,
					new Object[] { pk.getNotificationTemplateID(), pk.getAttachmentID() });
			if (!rs.next()) {
				recordExists = false;
			}
		} catch (Exception e) {
			recordExists = false;
		}
		return recordExists;
	}

	@Override
	public NotificationTemplateMessageVO getNotificationTemplateMessageVO(NotificationTemplateMessagePK pk) throws SQLException {
		NotificationTemplateMessageVO vo = null;
		RowSet rs = null;
		rs = HexDBUtil.getInstance().getRowSet(sqlLoadNotificationTemplateMessage,
				new Object[] { pk.getNotificationTemplateID(), pk.getMessageID() });
		if (rs.next()) {
			vo = new NotificationTemplateMessageVO();
			initialize(rs, vo);
		}
		return vo;
	}

	/**
	 * Copies the same six fields as the loop in getNotificationMessageVOs, so both produce the
	 * same value objects for a given row.
	 */
	private void initialize(ResultSet rs, NotificationTemplateMessageVO vo) throws SQLException {
		vo.setNotificationTemplateID(rs.getString("TEMPLATE_ID"));
		vo.setMessageID(rs.getString("MESSAGE_ID"));
		vo.setDescription(rs.getString("MESSAGE_DESC"));
		vo.setType(rs.getString("TYPE"));
		vo.setMessage(rs.getString("MESSAGE"));
		vo.setLastUpdateUser(rs.getString("LAST_UPD_USER"));
	}

	@Override
	public boolean isValidNotificationTemplateMessage(NotificationTemplateMessagePK pk) {
		RowSet rs = null;
		boolean recordExists = true;
		try {
			rs = HexDBUtil.getInstance().getRowSet(sqlIsValidNotificationTemplateMessage,
					new Object[] { pk.getNotificationTemplateID(), pk.getMessageID() });
			if (!rs.next()) {
				recordExists = false;
			}
		} catch (Exception e) {
			recordExists = false;
		}
		return recordExists;

	}
}
