/*
 * Reads notification configuration rows (syntaxes, syntax tags, templates, template attachments
 * and template messages) into value objects, and also looks up a command name by table id. A
 * static initializer reads the schema prefix from a properties file, and only then are the static
 * SQL strings built, because Java runs static initializers in textual order. Most lookups pass
 * positional parameters to HexDBUtil.getRowSet, then hand the current row to a private initialize
 * overload that copies the columns into the VO. Attachment reads also call loadLOBData to fetch
 * the binary content. Existence checks turn any exception into false.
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

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Properties;

import javax.sql.RowSet;

public class NotificationDAOImpl implements NotificationDAO {
    private static Logger logger = LogFactory.getLogger("NotificationDAOImpl");
    
    /**
     * Table-name prefix shared by every SQL string. It is either empty or the configured schema
     * plus a dot, so SCHEMA_NAME=APP turns NOTIFICATION_SYNTAX into APP.NOTIFICATION_SYNTAX.
     */
    private static String schemaName = "";
    
    static{
        // get the schema name from DB.properties; must run before the SQL strings below are built
        try
        {
            Properties prop = new Properties();

            // An explicit Database.config system property takes precedence over the default
            // location.
            String dbProp = System.getProperty("Database.config");
            if(dbProp == null)
            {
                // The default path is <Application.home>/conf/DB.properties, built with the
                // platform's file separator.
                dbProp = System.getProperty("Application.home") + System.getProperty("file.separator") + "conf" + System.getProperty("file.separator") + "DB.properties";
            }

            File dsProfFile = new File(dbProp);
            // A missing file throws FileNotFoundException, which is an IOException, so it reaches
            // the same catch below as a failed load.
            FileInputStream propStream = new FileInputStream(dsProfFile);
            // The finally block closes the stream even when load throws, and the exception still
            // propagates to the outer catch.
            try {
                prop.load(propStream);
            } finally {
                propStream.close();
            }
            
            schemaName = prop.getProperty("SCHEMA_NAME");
            
            // The trailing dot lets callers simply concatenate prefix and table name. When the key
            // is absent the prefix stays empty, so tables resolve unqualified in the connection's
            // default schema.
            if( schemaName!=null )  schemaName = schemaName+".";
            else schemaName = "";
        }
        catch (IOException ioException)
        {
            // An I/O failure is logged and leaves an empty prefix, so class initialization still
            // completes.
            logger.error(ioException.getMessage());
            schemaName = "";
        }
        logger.info("Schema Name :" + schemaName);
    }
    
    /**
     * These strings are evaluated once, at class initialization, with whatever prefix schemaName
     * held at that moment. Assigning schemaName later would not change them.
     */
    private static final String sqlRemoveNotificationSyntax = "DELETE FROM  "+schemaName+"NOTIFICATION_SYNTAX"+"  WHERE SYNTAX_ID = ?";
    private static final String sqlLoadNotificationSyntax = "SELECT * FROM  "+schemaName+"NOTIFICATION_SYNTAX"+"  WHERE SYNTAX_ID = ?";
    /**
     * FindByPrimaryKey is an alias of the Load query, so both names run the same SELECT.
     */
    private static final String sqlFindByPrimaryKeyNotificationSyntax = sqlLoadNotificationSyntax;
    private static final String sqlIsValidNotificationSyntax = "SELECT 1 FROM  "+schemaName+"NOTIFICATION_SYNTAX"+"  WHERE SYNTAX_ID = ?";
    
    private static final String sqlRemoveNotificationSyntaxTag = "DELETE FROM  "+schemaName+"NOTIFICATION_SYNTAX_TAG"+"  WHERE SYNTAX_ID = ? AND TAG_ID = ?";
    private static final String sqlLoadNotificationSyntaxTag = "SELECT * FROM  "+schemaName+"NOTIFICATION_SYNTAX_TAG"+"  WHERE SYNTAX_ID = ? AND TAG_ID = ?";
    private static final String sqlFindByPrimaryKeyNotificationSyntaxTag = sqlLoadNotificationSyntaxTag;
    private static final String sqlIsValidNotificationSyntaxTag = "SELECT 1 FROM  "+schemaName+"NOTIFICATION_SYNTAX_TAG"+"  WHERE SYNTAX_ID = ? AND TAG_ID = ?";
    
    private static final String sqlRemoveNotificationTemplate = "DELETE FROM  "+schemaName+"NOTIFICATION_TEMPLATE"+"  WHERE TEMPLATE_ID = ?";
    private static final String sqlLoadNotificationTemplate = "SELECT * FROM  "+schemaName+"NOTIFICATION_TEMPLATE"+"  WHERE TEMPLATE_ID = ?";
    private static final String sqlFindByPrimaryKeyNotificationTemplate = sqlLoadNotificationTemplate;
    private static final String sqlIsValidNotificationTemplate = "SELECT 1 FROM  "+schemaName+"NOTIFICATION_TEMPLATE"+"  WHERE TEMPLATE_ID = ?";
   
    private static final String sqlRemoveNotificationTemplateAttachment = "DELETE FROM  "+schemaName+"NOTIFICATION_TEMPLATE_ATTMT"+"  WHERE TEMPLATE_ID = ? AND ATTACHMENT_ID = ?";
    /**
     * The column list leaves out the ATTACHMENT binary column; initialize fetches it separately
     * through loadLOBData.
     */
    private static final String sqlLoadNotificationTemplateAttachment = "SELECT TEMPLATE_ID, ATTACHMENT_ID, ATTACHMENT_DESC, FILENAME, LAST_UPD_USER, LAST_UPD_TSTMP FROM  "+schemaName+"NOTIFICATION_TEMPLATE_ATTMT"+"  WHERE TEMPLATE_ID = ? AND ATTACHMENT_ID = ?";
    private static final String sqlFindByPrimaryKeyNotificationTemplateAttachment = sqlLoadNotificationTemplateAttachment;
    private static final String sqlIsValidNotificationTemplateAttachment = "SELECT 1 FROM  "+schemaName+"NOTIFICATION_TEMPLATE_ATTMT"+"  WHERE TEMPLATE_ID = ? AND ATTACHMENT_ID = ?";

    private static final String sqlRemoveNotificationTemplateMessage = "DELETE FROM  "+schemaName+"NOTIFICATION_TEMPLATE_MSG"+"  WHERE TEMPLATE_ID = ? AND MESSAGE_ID = ?";
    private static final String sqlLoadNotificationTemplateMessage = "SELECT TEMPLATE_ID, MESSAGE_ID, MESSAGE_DESC, MESSAGE, TYPE,LAST_UPD_USER, LAST_UPD_TSTMP FROM  "+schemaName+"NOTIFICATION_TEMPLATE_MSG"+"  WHERE TEMPLATE_ID = ? AND MESSAGE_ID = ?";
    private static final String sqlFindByPrimaryKeyNotificationTemplateMessage = sqlLoadNotificationTemplateMessage;
    private static final String sqlIsValidNotificationTemplateMessage = "SELECT 1 FROM  "+schemaName+"NOTIFICATION_TEMPLATE_MSG"+"  WHERE TEMPLATE_ID = ? AND MESSAGE_ID = ?";
    
    /**
     * Returns every attachment of one template with its binary content filled in. The content
     * costs one extra loadLOBData call per row, so three attachments mean one query plus three LOB
     * loads. Returns null rather than an empty array when the template has no attachments.
     */
    public NotificationTemplateAttachmentVO[] getNotificationAttachmentVOs(String pk) throws SQLException {
        String sql = "SELECT TEMPLATE_ID, ATTACHMENT_ID, ATTACHMENT_DESC, FILENAME, LAST_UPD_USER, LAST_UPD_TSTMP FROM  "
                     + schemaName + "NOTIFICATION_TEMPLATE_ATTMT" + "  WHERE TEMPLATE_ID = ?";
        ResultSet rs = null;
        ArrayList alst = new ArrayList();
        NotificationTemplateAttachmentVO[] vos = null;

        rs = HexDBUtil.getInstance().getRowSet(sql, new Object[] { pk });
        while (rs.next()) {
            NotificationTemplateAttachmentVO vo = new NotificationTemplateAttachmentVO();
            vo.setNotificationTemplateID(rs.getString("TEMPLATE_ID"));
            vo.setAttachmentID(rs.getString("ATTACHMENT_ID"));
            vo.setDescription(rs.getString("ATTACHMENT_DESC"));
            vo.setFilename(rs.getString("FILENAME"));
            vo.setLastUpdateUser(rs.getString("LAST_UPD_USER"));
            // The LOB is located by table, column ATTACHMENT, and the key columns paired in order
            // with this row's TEMPLATE_ID and ATTACHMENT_ID values.
            byte[] lob = HexDBUtil.getInstance().loadLOBData(schemaName + "NOTIFICATION_TEMPLATE_ATTMT", "ATTACHMENT",
                                                             new String[] { "TEMPLATE_ID", "ATTACHMENT_ID" },
                                                             new String[] { vo.getNotificationTemplateID(),
                                                                           vo.getAttachmentID() });
            // A null or zero-length LOB is stored as null, so callers only need a null check to
            // detect "no content".
            if (lob != null && lob.length > 0) vo.setAttachment(lob);
            else vo.setAttachment(null);

            alst.add(vo);
        }
        // Leaving vos null for zero rows is what makes the method return null instead of an empty
        // array.
        if (alst.size() > 0) vos =
            (NotificationTemplateAttachmentVO[]) alst.toArray(new NotificationTemplateAttachmentVO[alst.size()]);
        return vos;
    }
    /**
     * Returns all messages of one template, sorted by MESSAGE_ID, or null when none exist. MESSAGE
     * is read with getString, unlike attachments, which go through the LOB loader.
     */
    public NotificationTemplateMessageVO[] getNotificationMessageVOs(String pk) throws SQLException {
        String sql = " SELECT TEMPLATE_ID, MESSAGE_ID, MESSAGE_DESC,MESSAGE, TYPE, LAST_UPD_USER, LAST_UPD_TSTMP  FROM  "
                     + schemaName + "NOTIFICATION_TEMPLATE_MSG" + " WHERE TEMPLATE_ID = ? " + " ORDER BY MESSAGE_ID";
        ResultSet rs = null;
        ArrayList alst = new ArrayList();
        NotificationTemplateMessageVO[] vos = null;

        // The template id is bound to the single placeholder. The other methods' initialize
        // helpers are not reused here, so the column mapping is repeated inline.
        rs = HexDBUtil.getInstance().getRowSet(sql, new Object[] { pk });
        while (rs.next()) {
            NotificationTemplateMessageVO vo = new NotificationTemplateMessageVO();
            vo.setNotificationTemplateID(rs.getString("TEMPLATE_ID"));
            vo.setMessageID(rs.getString("MESSAGE_ID"));
            vo.setDescription(rs.getString("MESSAGE_DESC"));
            vo.setType(rs.getString("TYPE"));

            vo.setMessage(rs.getString("MESSAGE"));
            vo.setLastUpdateUser(rs.getString("LAST_UPD_USER"));
            alst.add(vo);
        }
        if (alst.size() > 0) vos =
            (NotificationTemplateMessageVO[]) alst.toArray(new NotificationTemplateMessageVO[alst.size()]);
        return vos;
    }
    
    /**
     * No matching row yields null; a failed lookup throws SystemException with the SQLException.
     */
    public String getCommandName(String pk) {
        // Unlike the other lookups, this method borrows a raw connection, so it owns the
        // statement, result set and connection and must close all three itself.
        Connection conn = null;  
        ResultSet rs = null;
        PreparedStatement ps = null;
        String cmdName = null;
        // Queries the command table under the same schema prefix, keyed by table_id.
        String sql = "select command_name from "+schemaName +"command"+" where table_id = ?";
        try  
        {  
            conn = HexDBUtil.getInstance().getConnection();
            ps = conn.prepareStatement(sql);
            
            ps.setString(1,pk); 
  
            rs = ps.executeQuery();
            // Only the first matching row is read; any further matches are ignored.
            if(rs.next()){
               cmdName = rs.getString(1);
            }
        }  
        catch(SQLException exp)  
        { 
            throw new SystemException("Error in getCommandName(pk): " + pk + ".", exp);
        }  
        finally  
        { 
           // Resources close in reverse order of opening. Each close has its own try, so a failing
           // close neither skips the later ones nor replaces the result or the SystemException
           // already thrown.
           try{  if(rs != null) rs.close();  } catch(Exception e) {  }  
           try{  if(ps != null) ps.close();  } catch(Exception e) {  }  
           try{  if(conn != null) conn.close();  } catch(Exception e) {}  
        } 
        return cmdName ;
    }
    
    /**
     * Returns null when no syntax has this id. SQLException from the row set is passed to the
     * caller, unlike the isValid checks, which swallow it.
     */
    public NotificationSyntaxVO geNotificationSyntaxVO(String pk) throws SQLException {
        NotificationSyntaxVO vo = null;
        RowSet rs = null;

        rs = HexDBUtil.getInstance().getRowSet(sqlFindByPrimaryKeyNotificationSyntax, new Object[] { pk });
        if (rs.next()) {
            vo = new NotificationSyntaxVO();
            initialize(rs, vo);
        }
        return vo;
    }


    /**
     * The initialize overload is chosen by the bean's static type. The column names must match
     * what SELECT * returns for NOTIFICATION_SYNTAX.
     */
    private void initialize(ResultSet rs, NotificationSyntaxVO bean) throws SQLException {
        bean.setNotificationSyntaxID(rs.getString("SYNTAX_ID"));
        bean.setDescription(rs.getString("SYNTAX_DESC"));
        bean.setStartLoopSyntax(rs.getString("START_LOOP_SYNTAX"));
        bean.setEndLoopSyntax(rs.getString("END_LOOP_SYNTAX"));
        bean.setType(rs.getString("TYPE"));
        bean.setLastUpdateUser(rs.getString("LAST_UPD_USER"));

    }

    /**
     * recordExists starts true and is cleared when no row comes back or when anything throws. A
     * database outage therefore reports false, the same as an absent id.
     */
    public boolean isValidNotificationSyntax(String pk) {
        RowSet rs = null;
        boolean recordExists = true;
        try {
            rs = HexDBUtil.getInstance().getRowSet(sqlIsValidNotificationSyntax, new Object[] { pk });
            if (!rs.next()) recordExists = false;
        } catch (Exception e) {
            recordExists = false;
        }

        return recordExists;
    }

    /**
     * pk must be non-null. Its syntax id and tag id are bound in that order, matching SYNTAX_ID =
     * ? AND TAG_ID = ?.
     */
    public NotificationSyntaxTagVO getNotificationSyntaxTagVO(NotificationSyntaxTagPK pk) throws SQLException {
        NotificationSyntaxTagVO vo = null;
        RowSet rs = null;

        rs =
            HexDBUtil.getInstance().getRowSet(sqlFindByPrimaryKeyNotificationSyntaxTag,
                                              new Object[] { pk.getNotificationSyntaxID(), pk.getTagID() });
        if (rs.next()) {
            vo = new NotificationSyntaxTagVO();
            initialize(rs, vo);
        }
        return vo;
    }


    /**
     * Maps the NOTIFICATION_SYNTAX_TAG columns; the two key columns come back as the composite key
     * of the bean.
     */
    private void initialize(ResultSet rs, NotificationSyntaxTagVO bean) throws SQLException {
        bean.setNotificationSyntaxID(rs.getString("SYNTAX_ID"));
        bean.setTagID(rs.getString("TAG_ID"));
        bean.setDescription(rs.getString("TAG_DESC"));
        bean.setLastUpdateUser(rs.getString("LAST_UPD_USER"));

    }

    /**
     * Same existence pattern as for syntaxes, with the composite key bound in syntax-then-tag
     * order. Any exception, including a null pk, yields false.
     */
    public boolean isValidNotificationSyntaxTag(NotificationSyntaxTagPK pk) {
        RowSet rs = null;
        boolean recordExists = true;
        try {
            rs =
                HexDBUtil.getInstance().getRowSet(sqlIsValidNotificationSyntaxTag,
                                                  new Object[] { pk.getNotificationSyntaxID(), pk.getTagID() });
            if (!rs.next()) recordExists = false;
        } catch (Exception e) {
            recordExists = false;
        }

        return recordExists;
    }

    /**
     * Returns null when no template has this id; the template's messages and attachments are not
     * loaded here.
     */
    public NotificationTemplateVO getNotificationTemplateVO(String templateID) throws SQLException {
        NotificationTemplateVO vo = null;
        RowSet rs = null;

        rs = HexDBUtil.getInstance().getRowSet(sqlFindByPrimaryKeyNotificationTemplate, new Object[] { templateID });
        if (rs.next()) {
            vo = new NotificationTemplateVO();
            initialize(rs, vo);
        }
        return vo;
    }


    /**
     * The template row stores its SYNTAX_ID, which links it to a NOTIFICATION_SYNTAX row.
     */
    private void initialize(ResultSet rs, NotificationTemplateVO vo) throws SQLException {
        vo.setNotificationTemplateID(rs.getString("TEMPLATE_ID"));
        vo.setDescription(rs.getString("TEMPLATE_DESC"));
        vo.setNotificationSyntaxID(rs.getString("SYNTAX_ID"));
        vo.setLastUpdateUser(rs.getString("LAST_UPD_USER"));
        vo.setType(rs.getString("TYPE"));

    }

    /**
     * Returns false both for an unknown template id and for any failure during the check.
     */
    public boolean isValidNotificationTemplate(String pk) {
        RowSet rs = null;
        boolean recordExists = true;
        try {
            rs = HexDBUtil.getInstance().getRowSet(sqlIsValidNotificationTemplate, new Object[] { pk });
            if (!rs.next()) recordExists = false;
        } catch (Exception e) {
            recordExists = false;
        }

        return recordExists;
    }

    /**
     * The key values are bound as template id then attachment id, matching the WHERE clause order.
     */
    public NotificationTemplateAttachmentVO getNotificationTemplateAttachmentVO(NotificationTemplateAttachmentPK pk)
        throws SQLException {
        NotificationTemplateAttachmentVO vo = null;
        RowSet rs = null;

        rs =
            HexDBUtil.getInstance().getRowSet(sqlFindByPrimaryKeyNotificationTemplateAttachment,
                                              new Object[] { pk.getNotificationTemplateID(), pk.getAttachmentID() });
        if (rs.next()) {
            vo = new NotificationTemplateAttachmentVO();
            initialize(rs, vo);
        }
        return vo;
    }


    /**
     * This initializer issues a second database call for the LOB, so a single attachment lookup
     * costs two round trips. It normalizes empty content to null in the same way as the list
     * method.
     */
    private void initialize(ResultSet rs, NotificationTemplateAttachmentVO vo) throws SQLException {
        vo.setNotificationTemplateID(rs.getString("TEMPLATE_ID"));
        vo.setAttachmentID(rs.getString("ATTACHMENT_ID"));
        vo.setDescription(rs.getString("ATTACHMENT_DESC"));
        vo.setFilename(rs.getString("FILENAME"));
        vo.setLastUpdateUser(rs.getString("LAST_UPD_USER"));

        byte[] lob =
            HexDBUtil.getInstance().loadLOBData(schemaName + "NOTIFICATION_TEMPLATE_ATTMT", "ATTACHMENT",
                                                new String[] { "TEMPLATE_ID", "ATTACHMENT_ID" },
                                                new String[] { vo.getNotificationTemplateID(),
                                                              vo.getAttachmentID() });
        if (lob != null && lob.length > 0) vo.setAttachment(lob);
        else vo.setAttachment(null);


    }

    /**
     * Same existence pattern; only the presence of a row matters, since the query selects the
     * constant 1.
     */
    public boolean isValidNotificationTemplateAttachment(NotificationTemplateAttachmentPK pk) {
        RowSet rs = null;
        boolean recordExists = true;
        try {
            rs =
                HexDBUtil.getInstance().getRowSet(sqlIsValidNotificationTemplateAttachment,
                                                  new Object[] { pk.getNotificationTemplateID(), pk.getAttachmentID() });
            if (!rs.next()) recordExists = false;
        } catch (Exception e) {
            recordExists = false;
        }
        return recordExists;
    }

    /**
     * Returns null when the template and message id pair has no row; SQL errors reach the caller.
     */
    public NotificationTemplateMessageVO getNotificationTemplateMessageVO(NotificationTemplateMessagePK pk)
        throws SQLException {
        NotificationTemplateMessageVO vo = null;
        RowSet rs = null;

        rs =
            HexDBUtil.getInstance().getRowSet(sqlFindByPrimaryKeyNotificationTemplateMessage,
                                              new Object[] { pk.getNotificationTemplateID(), pk.getMessageID() });
        if (rs.next()) {
            vo = new NotificationTemplateMessageVO();
            initialize(rs, vo);
        }
        return vo;
    }

    /**
     * Column names must match the explicit column list in the message Load query.
     */
    private void initialize(ResultSet rs, NotificationTemplateMessageVO vo) throws SQLException {
        vo.setNotificationTemplateID(rs.getString("TEMPLATE_ID"));
        vo.setMessageID(rs.getString("MESSAGE_ID"));
        vo.setDescription(rs.getString("MESSAGE_DESC"));
        vo.setType(rs.getString("TYPE"));
        vo.setMessage(rs.getString("MESSAGE"));
        vo.setLastUpdateUser(rs.getString("LAST_UPD_USER"));

    }

    /**
     * Last of the existence checks. As in the others, every exception is absorbed and reported as
     * a missing record.
     */
    public boolean isValidNotificationTemplateMessage(NotificationTemplateMessagePK pk) {
        RowSet rs = null;
        boolean recordExists = true;
        try {
            rs =
                HexDBUtil.getInstance().getRowSet(sqlIsValidNotificationTemplateMessage,
                                                  new Object[] { pk.getNotificationTemplateID(), pk.getMessageID() });
            if (!rs.next()) recordExists = false;
        } catch (Exception e) {
            recordExists = false;
        }

        return recordExists;
    }
}
