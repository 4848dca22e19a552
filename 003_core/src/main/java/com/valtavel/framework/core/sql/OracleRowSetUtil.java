/*
 * Runs Oracle queries and copies their results into an OracleCachedRowSet, so the rows remain
 * readable after the statement, result set and, where opened here, connection are closed.
 * Parameters are bound through HexDBUtil's setStatementParameter, and connections come from its
 * shared instance. getRowSetFromFunction calls a stored function whose ref cursor is returned
 * through the first parameter.
 */
package com.valtavel.framework.core.sql;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.sql.RowSet;

import oracle.jdbc.OracleTypes;
import oracle.jdbc.rowset.OracleCachedRowSet;

import org.apache.log4j.Category;

public class OracleRowSetUtil {

	/**
	 * The category is named after HexDBUtil, so any output goes under that logger name.
	 */
	static Category cat = Category.getInstance(HexDBUtil.class.getName());

	private OracleRowSetUtil() {
	}

	/**
	 * Closes the result set and statement but not the connection, which stays with the caller. If
	 * the query fails, the exception propagates after cleanup.
	 */
	public static RowSet getRowSet(Connection connection, String sql, Object[] vals)
		throws SQLException {
		OracleCachedRowSet crset = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = connection.prepareStatement(sql);
			if (vals != null && vals.length > 0) {
				for (int i = 0; i < vals.length; i++) {
					HexDBUtil.getInstance().setStatementParameter(ps, i + 1, vals[i]);
				}
			}
			rs = ps.executeQuery();
			crset = new OracleCachedRowSet();
			crset.populate(rs);
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
			}
			catch (Exception e) {}
			try {
				if (ps != null) {
					ps.close();
				}
			}
			catch (Exception e) {}
		}
		return crset;
	}

	/**
	 * Opens a connection from HexDBUtil and closes it once the cached row set has been filled.
	 */
	public static RowSet getRowSet(String sql, Object vals[]) throws SQLException {
		Connection connection = HexDBUtil.getInstance().getConnection();
		try {
			return getRowSet(connection, sql, vals);
		} finally {
			HexDBUtil.getInstance().closeConnection(connection);
		}
	}

	/**
	 * sFuncStr must put the cursor at placeholder 1 and the inputs from 2 on, e.g. "{? = call
	 * pkg.f(?, ?)}" with two values binds them at indexes 2 and 3.
	 */
	public static RowSet getRowSetFromFunction(String sFuncStr, Object[] values) throws SQLException{
		OracleCachedRowSet crset = null;
		Connection cCon = null;
		CallableStatement csStatement = null;
		ResultSet rsResultSet = null;

		try {
			cCon = HexDBUtil.getInstance().getConnection();
			csStatement = cCon.prepareCall(sFuncStr);
			int index =1;
			int firstValueIndex =2;
			if(values != null && values.length>0){
				for(int valueIndex=0;valueIndex< values.length;valueIndex++){
					HexDBUtil.getInstance().setStatementParameter(csStatement,firstValueIndex + valueIndex,values[valueIndex]);
				}
			}
			// the function's cursor result is the first parameter
			csStatement.registerOutParameter(index, OracleTypes.CURSOR);
			csStatement.execute();

			// The cursor comes back as a ResultSet and is copied into the cached row set before
			// the finally block closes it, the statement and the connection.
			rsResultSet = (ResultSet)csStatement.getObject(index);
			crset = new OracleCachedRowSet();
			crset.populate(rsResultSet);
		} finally {
			try {
				if (rsResultSet != null) {
					rsResultSet.close();
				}
			}
			catch (Exception e) {}
			try {
				if (csStatement != null) {
					csStatement.close();
				}
			}
			catch (Exception e) {}

			try {
				if (cCon != null) {
					cCon.close();
				}
			}
			catch (Exception e) {}


			}

		return crset;
	}
}
