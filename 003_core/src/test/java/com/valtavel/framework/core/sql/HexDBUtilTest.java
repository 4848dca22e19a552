package com.valtavel.framework.core.sql;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.sql.RowSet;

import org.junit.BeforeClass;
import org.junit.Test;

public class HexDBUtilTest {

	private static final HexDBUtil DB = HexDBUtil.getInstance();

	@BeforeClass
	public static void createTable() throws SQLException {
		DB.executeUpdateSQL("DROP TABLE IF EXISTS hex_test", null);
		DB.executeUpdateSQL("CREATE TABLE hex_test (ID INT PRIMARY KEY, NAME VARCHAR(50), AMOUNT DOUBLE, FLAG CHAR(1), DATA BLOB, TEXT CLOB)", null);
		DB.executeUpdateSQL("DROP SEQUENCE IF EXISTS hex_test_seq", null);
		DB.executeUpdateSQL("CREATE SEQUENCE hex_test_seq START WITH 10", null);
	}

	@Test
	public void rowsWrittenAreReadBackAfterTheConnectionCloses() throws SQLException {
		Connection connection = DB.getConnection();
		assertTrue(connection.isValid(5));
		connection.close();
		DB.executeUpdateSQL("INSERT INTO hex_test (id, name, amount, flag) VALUES (?, ?, ?, ?)",
				new Object[] { new Integer(1), "first", new Double(2.5), Boolean.TRUE });
		DB.executeUpdateSQL("INSERT INTO hex_test (id, name, amount, flag) VALUES (?, ?, ?, ?)",
				new Object[] { new Long(2), null, new Float(1.5), Boolean.FALSE });

		RowSet rows = DB.getRowSet("SELECT id, name, amount, flag FROM hex_test WHERE id <= ? ORDER BY id", new Object[] { new Integer(2) });
		assertTrue(rows.next());
		assertEquals("first", rows.getString("NAME"));
		assertEquals(2.5, rows.getDouble("AMOUNT"), 0);
		assertEquals("Y", rows.getString("FLAG"));
		assertTrue(rows.next());
		assertNull(rows.getString("NAME"));
		assertEquals("N", rows.getString("FLAG"));
		assertFalse(rows.next());

		RowSet again = OracleRowSetUtil.getRowSet("SELECT name FROM hex_test WHERE id = ?", new Object[] { new Integer(1) });
		assertTrue(again.next());
		assertEquals("first", again.getString(1));
	}

	@Test
	public void lobsAndSequences() throws SQLException {
		byte[] bytes = { 1, 2, 3, 0, (byte) 0xff };
		Connection connection = DB.getConnection();
		PreparedStatement insert = connection.prepareStatement("INSERT INTO hex_test (id, data, text) VALUES (3, ?, ?)");
		insert.setBytes(1, bytes);
		insert.setString(2, "a long text: Grüße aus Zürich, 東京");
		insert.executeUpdate();
		insert.close();
		ResultSet rs = connection.createStatement().executeQuery("SELECT text FROM hex_test WHERE id = 3");
		rs.next();
		assertEquals("a long text: Grüße aus Zürich, 東京", DB.getStringFromClobObject(rs.getClob(1)));
		connection.close();

		assertArrayEquals(bytes, DB.loadLOBData("hex_test", "data", new String[] { "id" }, new Object[] { new Integer(3) }));
		assertNull(DB.loadLOBData("hex_test", "data", new String[] { "id" }, new Object[] { new Integer(99) }));

		Long first = DB.getNextSequence("hex_test_seq");
		assertEquals(new Long(first.longValue() + 1), DB.getNextSequence("hex_test_seq"));
	}

	@Test
	public void unsupportedParameterTypeIsRefused() {
		try {
			DB.executeUpdateSQL("UPDATE hex_test SET name = ?", new Object[] { new StringBuffer("x") });
			fail();
		} catch (SQLException expected) {
			assertTrue(expected.getMessage().startsWith("Unsupported parameter type"));
		}
	}

	@Test
	public void connectionByJndiName() throws SQLException {
		System.setProperty("Database.config", "src/test/resources/conf/DB-jndi.properties");
		try {
			RowSet rows = DB.getRowSet("SELECT 1 FROM dual", null);
			assertTrue(rows.next());
		} finally {
			System.clearProperty("Database.config");
		}
	}
}
