package com.valtavel.framework.core.sql;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

import org.mariadb.jdbc.MariaDbDataSource;

/**
 * The container's part in the tests: a JNDI context that binds jdbc/framework to the test database.
 */
public class TestContextFactory implements InitialContextFactory {

	public Context getInitialContext(Hashtable environment) throws NamingException {
		try {
			MariaDbDataSource dataSource = new MariaDbDataSource(
					"jdbc:mariadb://127.0.0.1:3306/framework?sessionVariables=sql_mode=ORACLE");
			dataSource.setUser("framework");
			dataSource.setPassword("framework");
			Context context = mock(Context.class);
			when(context.lookup("jdbc/framework")).thenReturn(dataSource);
			return context;
		} catch (java.sql.SQLException e) {
			throw new NamingException(e.getMessage());
		}
	}
}
