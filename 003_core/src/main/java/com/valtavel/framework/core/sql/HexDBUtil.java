/*
 * Provides JDBC helpers: obtaining connections, running parameterized updates and queries, and
 * reading and writing LOB columns, largely in Oracle terms (PL/SQL blocks, dual, sequences).
 * getConnection first tries a cached static DataSource; otherwise it reads a properties file and
 * either looks up a JNDI DataSource, which it then caches, or opens a DriverManager connection.
 * Parameter binding goes through setStatementParameter, which OracleRowSetUtil also uses. Methods
 * without a Connection argument open their own and close it before returning, while those given
 * one leave it open for the caller. Connection failures are printed rather than thrown, so
 * getConnection can return null.
 */
package com.valtavel.framework.core.sql;

import com.valtavel.framework.core.i18n.support.I18nDBTimestampConverter;
import com.valtavel.framework.core.logger.LogFactory;
import com.valtavel.framework.core.logger.Logger;
import com.valtavel.framework.core.support.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Properties;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;
import javax.sql.RowSet;

public class HexDBUtil {
	static Logger logger = LogFactory.getLogger(HexDBUtil.class.getName());

	/**
	 * Set only by a successful JNDI lookup in getConnection and then shared by every caller;
	 * DriverManager connections are never cached here.
	 */
	private static DataSource dataSource = null;

	/**
	 * Shared instance used by the static helpers in OracleRowSetUtil; the constructor is
	 * protected, so subclasses can be created.
	 */
	protected static HexDBUtil instance = new HexDBUtil();

	public static HexDBUtil getInstance() {
		return instance;
	}

	protected HexDBUtil() {
	}

	public Connection getConnection()
    {
		Properties prop =new Properties();
		File dsProfFile;
		DBAttributes dbAttr = null;
		Connection conn = null;
		boolean conStatus = false ;
		try {
 			// If the cached DataSource fails, conStatus stays false and the code falls through to
 			// rereading the properties file.
 			if(dataSource != null) {
				try
				{
					conn = dataSource.getConnection();
					conStatus = true ;
				}
				catch(SQLException sqlException) {
					sqlException.printStackTrace();
				}
		      }
		      if(!conStatus) {
				// Example: with Database.config unset, Application.home=/opt/app and a "/"
				// separator, the path becomes /opt/app/conf/DB.properties.
				String dbPropPath = System.getProperty("Database.config") ;
				if(dbPropPath == null)
				  dbPropPath = System.getProperty("Application.home")+System.getProperty("file.separator")+"conf"+System.getProperty("file.separator")+"DB.properties" ;
				dsProfFile=new File(dbPropPath);

				// A missing file raises FileNotFoundException, caught below, and the method
				// returns null.
				InputStream propStream = new FileInputStream(dsProfFile);
				try {
					prop.load(propStream);
				} finally {
					propStream.close();
				}
				// Look up the JNDI data-source
				String DATASOURCE_JNDI_NAME = prop.getProperty("DATASOURCE_JNDI_NAME");
			// The presence of DATASOURCE_JNDI_NAME selects the JNDI route; without it the driver
			// properties are used.
			if(DATASOURCE_JNDI_NAME != null){
				String INITIAL_CONTEXT_FACTORY =  prop.getProperty("INITIAL_CONTEXT_FACTORY");
				String PROVIDER_URL =  prop.getProperty("PROVIDER_URL");
				try {
					logger.info("### Getting Connection using JNDI Lookup ###");
               		 	 InitialContext ctx = null;
					// An explicit naming environment is built only when both the factory and the
					// provider URL are given; otherwise the default InitialContext environment
					// applies.
					if (INITIAL_CONTEXT_FACTORY != null && PROVIDER_URL != null) {
						Properties dsProp = new Properties();
						dsProp.put("java.naming.factory.initial",INITIAL_CONTEXT_FACTORY);
						dsProp.put("java.naming.provider.url",PROVIDER_URL);
						ctx = new InitialContext(dsProp);
					} else {
						ctx = new InitialContext();
					}
					// The DataSource is cached before getConnection is called, so it is reused by
					// later calls even if this first connection attempt fails.
					dataSource = (DataSource) ctx.lookup(DATASOURCE_JNDI_NAME);
					conn = dataSource.getConnection();
			   }catch(NamingException namingException) {
            			namingException.printStackTrace();
        		   }catch(SQLException  sqlException) {
            			sqlException.printStackTrace();
        		   }
			}else {
				// Reads driverClass, url, userName and password from the same file; a new
				// connection is opened on every call along this route.
				logger.info("### Getting Connection using Driver Manager Lookup ###");
				dbAttr = new DBAttributes();
				dbAttr.setDriverClass(prop.getProperty("driverClass"));
				dbAttr.setUrl(prop.getProperty("url"));
				dbAttr.setUserName(prop.getProperty("userName"));
				dbAttr.setPassword(prop.getProperty("password"));
				conn = getConnection(dbAttr);
         		}
		      }
		}
		catch (FileNotFoundException ex)
		{
		    ex.printStackTrace();
		       }
		catch (IOException ex)
		{
		 ex.printStackTrace();
		}
		// Null if every route failed, since all failures above are only printed.
		return conn;
	}

	/**
	 * Loads the driver class so that it registers with DriverManager, then connects; a SQL or
	 * class-loading failure returns null.
	 */
	private Connection getConnection(DBAttributes dbAttr) {
		Connection dbConnection = null;
		String driverClass = dbAttr.getDriverClass();
		String url = dbAttr.getUrl();
		String userName = dbAttr.getUserName();
		String password = dbAttr.getPassword();
		logger.debug("##### Driver Class: " + driverClass);
		logger.debug("##### URL: " + url);
		logger.debug("##### UserName: " + userName);
		try {
			Class.forName(driverClass);
			dbConnection = DriverManager.getConnection(url, userName, password);
			logger.debug("Got Connection");
		} catch (SQLException sqlException) {
			sqlException.printStackTrace();
		} catch (ClassNotFoundException classNotFoundException) {
			classNotFoundException.printStackTrace();
		}
		return dbConnection;
	}

	/**
	 * Any Throwable is swallowed, so a null connection is tolerated as well.
	 */
	public void closeConnection(Connection connection) {
		try {
			connection.close();
		} catch (Throwable e) {
		}
	}

	/**
	 * Binds values 1-based in array order; a null array means no parameters. Only the statement is
	 * closed, so commit and close of the connection stay with the caller.
	 */
	public void executeUpdateSQL(Connection connection, String sql,
			Object[] values) throws SQLException {
		PreparedStatement statement = connection.prepareStatement(sql);
		try {
			if (values != null) {
				for (int i = 0; i < values.length; i++) {
					setStatementParameter(statement, i + 1, values[i]);
				}
			}
			statement.executeUpdate();
		} finally {
			try {
				statement.close();
			} catch (Throwable e) {
			}
		}
	}

	/**
	 * Opens its own connection and closes it afterwards, so the update is committed only under the
	 * connection's auto-commit setting.
	 */
	public void executeUpdateSQL(String sql, Object[] values)
			throws SQLException {
		Connection connection = getConnection();
		try {
			executeUpdateSQL(connection, sql, values);
		} finally {
			try {
				connection.close();
			} catch (Throwable e) {
			}
		}
	}

	/**
	 * Maps a Java value onto the JDBC setter for its type; any type not listed, including
	 * java.util.Date, causes a SQLException.
	 */
	protected void setStatementParameter(PreparedStatement statement,
			int index, Object value) throws SQLException {
		if (value == null) {
			// Nulls are always bound as VARCHAR whatever the column type.
			statement.setNull(index, java.sql.Types.VARCHAR);
		} else if (value instanceof String) {
			statement.setString(index, (String) value);
		} else if (value instanceof Integer) {
			statement.setInt(index, ((Integer) value).intValue());
		} else if (value instanceof Long) {
			statement.setLong(index, ((Long) value).longValue());
		} else if (value instanceof Float) {
			statement.setFloat(index, ((Float) value).floatValue());
		} else if (value instanceof Double) {
			statement.setDouble(index, ((Double) value).doubleValue());
		} else if (value instanceof Timestamp) {
			Timestamp t = (Timestamp) value;
			// Drops the milliseconds before conversion: a time of 1234567 ms becomes 1234000 ms,
			// i.e. 1234 seconds.
			t = new Timestamp((t.getTime() / 1000L) * 1000L);
			statement.setTimestamp(index, I18nDBTimestampConverter.getInstance().getConvertedTimestampForDBWrite(t));
		} else if (value instanceof Date) {
			statement.setDate(index, (Date) value);
		} else if (value instanceof Boolean) {
			// Booleans are stored as the string that StringUtil.getHexBoolean returns, not as a
			// SQL boolean.
			statement.setString(index, StringUtil
					.getHexBoolean(((Boolean) value).booleanValue()));
		} else {
			throw new SQLException("Unsupported parameter type: "
					+ value.getClass());
		}
	}

	/**
	 * The connection can be closed in finally because the returned row set is a cached copy
	 * populated before closing.
	 */
	public RowSet getRowSet(String sql, Object[] values) throws SQLException {
		Connection connection = getConnection();
		try {
			return getRowSet(connection, sql, values);
		} finally {
			closeConnection(connection);
		}
	}

	public RowSet getRowSet(Connection connection, String sql, Object[] values) throws SQLException {
		return OracleRowSetUtil.getRowSet(connection, sql, values);
	}

	/**
	 * method to insert records to Oracle DB
	 * which has blob columns in it
	 * values are to use for params in the primary sql,
	 * and blobColumns should be the columns which have blob type.
	 * The sql is run in a block of the form
	 *
	 * begin
	 * 		<sql> return <blobColumns> into ?,...;
	 * end;
	 *
	 * with one blob out parameter registered per blob value.
	 */

	public void executeUpdateSQLWithBlobs(String sql, Object[] values, String[] blobColumns, Object[] blobValues)
			throws SQLException {
			// Same contract as storeSQLWithBlobs; it opens, commits and closes its own connection.
			storeSQLWithBlobs(sql, values, blobColumns, blobValues);
	}

	/**
	 * Wraps sql in a PL/SQL block whose RETURNING clause hands back one BLOB locator per column,
	 * then writes each byte array into its locator within one transaction. Example: sql "insert
	 * into t(a,b) values(?, empty_blob())", blobColumns {"b"} gives "begin insert into t(a,b)
	 * values(?, empty_blob()) return b into ?; end;".
	 */
	private void storeSQLWithBlobs(String sql, Object[] values, String[] blobColumns, Object[] blobValues)
		throws SQLException {
		Connection connection = null;
		CallableStatement cs = null;
		OutputStream outStream = null;
		String statement = null;
		int blobStartIndex = 1;
		if (blobValues != null && blobValues.length > 0) {
			statement = "begin " + sql + " return ";
			if (blobColumns != null && blobColumns.length > 0) {
				for (int i = 0; i < blobColumns.length; i++) {
					if (i == blobColumns.length - 1) {
						statement += blobColumns[i];
					} else {
						statement += blobColumns[i] + ",";
					}
				}
				statement += " into ";

				for (int i = 0; i < blobColumns.length; i++) {
					if (i == blobColumns.length - 1) {
						statement += "?";
					} else {
						statement += "?,";
					}
				}
				statement += "; end;";
			}
		} else {
			// With no BLOB values the sql runs as a plain block with no out parameters.
			statement = "begin " + sql + "; end;";
		}
		if (values != null && values.length > 0) {
			// Out parameters follow the input parameters: with two values the first BLOB
			// placeholder is index 3.
			blobStartIndex = values.length + 1;
		}
		try {
			connection = getConnection();
			// The locators returned below live only as long as this transaction.
			connection.setAutoCommit(false);
			cs = connection.prepareCall(statement);
			if (values != null) {
				for (int i = 0; i < values.length; i++) {
					setStatementParameter(cs, i + 1, values[i]);
				}
			}
			if (blobValues != null && blobValues.length > 0) {
				int startIndex = blobStartIndex;
				for (int i = 0; i < blobValues.length; i++) {
					// One out parameter per blobValues entry, so blobValues must have as many
					// entries as blobColumns has placeholders.
					cs.registerOutParameter(startIndex++, java.sql.Types.BLOB);
				}
			}
			cs.executeUpdate();

			if (blobValues != null && blobValues.length > 0) {
				int startIndex = blobStartIndex;
				for (int i = 0; i < blobValues.length; i++) {
					// Each blobValues entry must be a byte[]; a ClassCastException here is
					// reported as the SQLException below.
					outStream = cs.getBlob(startIndex++).setBinaryStream(1);
					outStream.write((byte[]) blobValues[i]);
					outStream.close();
				}
			}
			// The insert or update and all BLOB writes are committed together, only after the last
			// stream is closed.
			connection.commit();
		} catch (Exception e) {
			// Every failure, including a failed connection, becomes a SQLException carrying only
			// the text of the original exception.
			throw new SQLException("Could not write to BLOB stream: " + e);
		} finally {
			try {
				// Cleanup runs in stream, statement, connection order, and each close swallows its
				// own failure so the later ones still run.
				if (outStream != null)
					outStream.close();
			} catch (Exception e) {
			}
			try {
				if (cs != null)
					cs.close();
			} catch (Exception e) {
			}
			try {
				if (connection != null)
					connection.close();
			} catch (Exception e) {
			}
		}
	}


	/**
	 * Builds "select col from t where k1 = ?  and k2 = ? " from the key arrays, binds keyValues in
	 * the same order, and returns the LOB of the first row only, or null when no row matches. The
	 * caller owns jdbcCon.
	 */
	protected byte[] loadLOBData(Connection jdbcCon, String tableName,
			String columnName, String[] keyFields, Object[] keyValues)
			throws SQLException {
		byte[] result = null;

		//	The query (to return the LOB contents) has to specify the LOB field itself
		StringBuffer sql = new StringBuffer("select ").append(columnName)
				.append(" from ").append(tableName).append(" where");
		//	Add the key expressions to the query - these continue where, thus an and clause is
		//	added between multiple keys
		for (int i = 0; i < keyFields.length; ++i) {
			if (i > 0) {
				sql.append(" and");
			}
			sql.append(" ").append(keyFields[i]).append(" = ? ");
		}

		PreparedStatement statement = jdbcCon.prepareStatement(sql.toString());
		try {
			//	Set the parameters
			for (int i = 0; i < keyValues.length; ++i) {
				setStatementParameter(statement, i + 1, keyValues[i]);
			}

			ResultSet rs = statement.executeQuery();
			try {
				if (rs.next()) {
					result = loadLOBDataFromResultSet(rs, columnName);
				}
			} finally {
				rs.close();
			}
		} finally {
			statement.close();
		}

		return result;
	}

	protected byte[] loadLOBDataFromResultSet(ResultSet rs, String columnName)
			throws SQLException {
		byte[] baResult = null;
		// The column type decides the read path, so a column missing from the result fails in
		// getColumnType before any data is read.
		int iLOBDataType = getColumnType(rs, columnName);
		//	Check the type of the column. BLOB columns are read through the Blob object,
		//	binary columns are read directly as bytes
		if (iLOBDataType == java.sql.Types.BLOB) {
			int iBlobFldIndex = getColumnIndex(rs, columnName);
			Blob blob = rs.getBlob(iBlobFldIndex);
			if (blob != null) {
				long len = blob.length();
				// An empty or null BLOB yields null rather than an empty array; the length is cast
				// to int, so a single read is bounded to an int-sized array.
				if (len > 0) {
					baResult = blob.getBytes(1, (int) len);
				}
			}
		} else if (iLOBDataType == java.sql.Types.BINARY
				|| iLOBDataType == java.sql.Types.LONGVARBINARY
				|| iLOBDataType == java.sql.Types.VARBINARY) {
			baResult = rs.getBytes(columnName);
		} else {
			// Character LOBs and every other type are rejected here; CLOB text is read through
			// getStringFromClobObject instead.
			throw new SQLException("Field type not supported: "
					+ iLOBDataType);
		}

		return baResult;
	}

	/**
	 * Matches the name case-insensitively against the result's column names and returns the type
	 * of the first match.
	 */
	protected int getColumnType(ResultSet rs, String columnName)
			throws SQLException {
		ResultSetMetaData orsmd = rs.getMetaData();
		int columnCount = orsmd.getColumnCount();

		for (int i = 1; i <= columnCount; ++i) {
			if (columnName.equalsIgnoreCase(orsmd.getColumnName(i))) {
				return orsmd.getColumnType(i);
			}
		}
		rs.getInt(columnName);
		// The caller rejects -1 as unsupported, since it matches none of the BLOB or binary type
		// codes.
		return -1;
	}

	/**
	 * Same case-insensitive, first-match search as getColumnType, but returns the 1-based index,
	 * or -1 when no column matches.
	 */
	protected int getColumnIndex(ResultSet rs, String columnName)
			throws SQLException {
		ResultSetMetaData md = rs.getMetaData();
		int icount = md.getColumnCount();
		String sColName;
		int result = -1;
		for (int i = 1; i <= icount; i++) {
			sColName = md.getColumnName(i);
			if (sColName.equalsIgnoreCase(columnName)) {
				result = i;
				break;
			}
		}
		return result;
	}

	/**
	 * Opens its own connection and closes it even when the query fails; the close is null-checked.
	 */
	public byte[] loadLOBData(String tableName, String columnName,
			String[] keyFields, Object[] keyValues) throws SQLException {
		byte[] result = null;
		Connection conn = getConnection();
		try {
			result = loadLOBData(conn, tableName, columnName, keyFields,
					keyValues);
		} finally {
			try {
				if (conn != null)
					conn.close();
			} catch (Exception e) {
			}
		}
		return result;
	}

	/**
	 * load CLOB data to a string..in case of a null or zero length clob returns null
	 * @param clobObject the Clob value
	 * @return String value of the CLOB data
	 **/
	public String getStringFromClobObject(Object clobObject) throws SQLException {
		// The text is read as characters, so any character survives. The loop handles reads
		// shorter than the buffer.
		String result = null;
		// A null argument returns null without a cast; any non-null argument must implement Clob.
		if (clobObject != null) {
			Clob clob = (Clob) clobObject;
			if (clob.length() > 0) {
				// The buffer is sized to the whole CLOB length, which must fit in an int.
				int len = (new Long(clob.length())).intValue();
				Reader reader = clob.getCharacterStream();
				char[] buff = new char[len];
				Writer xWriter = new StringWriter(len);
				int k;
				try {
					while ((k = reader.read(buff)) != -1) {
						xWriter.write(buff, 0, k);
					}
					result = xWriter.toString();
				} catch (IOException e) {
					throw new SQLException(
							"Error Occured at loadCLOBDataFromResultSet : " + e);
				} finally {
					try {
						reader.close();
					} catch (IOException e) {
					}
				}
			}
		}
		return result;
	}

	/**
	 * CLOB counterpart of storeSQLWithBlobs: the same block building, index offsets and single
	 * transaction, but with CLOB out parameters and values written as text, and it is public.
	 */
	public void storeSQLWithClobs(String sql, Object[] values, String[] clobColumns, Object[] clobValues)
			throws SQLException {

			Connection connection = null;
			CallableStatement cs = null;
			OutputStream outStream = null;
			String statement = null;
			int clobStartIndex = 1;
			if (clobValues != null && clobValues.length > 0) {
				statement = "begin " + sql + " return ";
				if (clobColumns != null && clobColumns.length > 0) {
					for (int i = 0; i < clobColumns.length; i++) {
						if (i == clobColumns.length - 1) {
							statement += clobColumns[i];
						} else {
							statement += clobColumns[i] + ",";
						}
					}

					statement += " into ";

					for (int i = 0; i < clobColumns.length; i++) {
						if (i == clobColumns.length - 1) {
							statement += "?";
						} else {
							statement += "?,";
						}
					}
					statement += "; end;";
				}
			} else {
				statement = "begin " + sql + "; end;";
			}
			if (values != null && values.length > 0) {
				clobStartIndex = values.length + 1;
			}
			try {
				connection = getConnection();
				connection.setAutoCommit(false);
				cs = connection.prepareCall(statement);
				if (values != null) {
					for (int i = 0; i < values.length; i++) {
						setStatementParameter(cs, i + 1, values[i]);
					}
				}
				if (clobValues != null && clobValues.length > 0) {
					int startIndex = clobStartIndex;
					for (int i = 0; i < clobValues.length; i++) {

							// One CLOB out parameter per clobValues entry, placed right after the
							// input values.
							cs.registerOutParameter(startIndex++, java.sql.Types.CLOB);
					}
				}
				cs.executeUpdate();
				if (clobValues != null && clobValues.length > 0) {
					int startIndex = clobStartIndex;
					for (int i = 0; i < clobValues.length; i++) {

							// Each clobValues entry must be a String; the writer is closed before
							// moving on to the next locator.
							Writer writer = cs.getClob(startIndex++).setCharacterStream(1);
							writer.write((String) clobValues[i]);
							writer.close();
					}
				}
				connection.commit();
			} catch (Exception e) {
				throw new SQLException("Could not write to CLOB stream: " + e);
			} finally {
				try {
					if (outStream != null)
						outStream.close();
				} catch (Exception e) {
				}
				try {
					if (cs != null)
						cs.close();
				} catch (Exception e) {
				}
				try {
					if (connection != null)
						connection.close();
				} catch (Exception e) {
				}
			}
		}



	/**
	 * get the next value of a given oracle sequence
	 * @param seqName sequence name
	 * @return Long value of the nextValue sequence
	 * @throws SQLException
	 **/
	public Long getNextSequence(String seqName) throws SQLException
	{
		// Example: seqName "ORDER_SEQ" gives "select ORDER_SEQ.nextval from dual". The name is
		// concatenated rather than bound, and null is returned if no row comes back.
		RowSet rs = null;
		Long ret=null;
		String sql = "select "+seqName+".nextval from dual";
		// Runs on its own connection via getRowSet, which is closed before the value is read from
		// the cached rows.
		rs = getRowSet(sql, null);
		if(rs.next())
		{
			ret = new Long(rs.getLong(1));
		}

		return ret;
		}
}
