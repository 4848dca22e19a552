/*
 * Plain serializable bean of four strings with setters and getters and no checks, so any of them
 * stays null until it is set.
 */
package com.valtavel.framework.core.sql;

import java.io.Serializable;

/**
 * DriverManager settings read from DB.properties.
 */
public class DBAttributes implements Serializable {

	/**
	 * Fully qualified class name of the JDBC driver.
	 */
	private String driverClass;
	/**
	 * JDBC connection URL passed to DriverManager together with the user name and password.
	 */
	private String url;
	private String userName;
	private String password;

	public String getDriverClass() {
		return driverClass;
	}

	public void setDriverClass(String driverClass) {
		this.driverClass = driverClass;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
