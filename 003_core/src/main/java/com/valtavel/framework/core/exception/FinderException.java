/*
 * Checked ApplicationException for failed lookups with an int type; I18N throws it with
 * RECORD_NOT_FOUND_EXCEPTION whenever a DAO call raises SQLException, so that type does not mean
 * only that a row was missing.
 */
package com.valtavel.framework.core.exception;

public class FinderException extends ApplicationException {

	// error code for specific constraints
	public static final int RECORD_NOT_FOUND_EXCEPTION = 1;
	/**
	 * Stays 0 for the untyped constructors.
	 */
	private int type = 0;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public FinderException() {
		super();
	}

	public FinderException(int type) {
		super();
		this.type = type;
	}

	public FinderException(String error) {
		super(error);
	}

	public FinderException(Throwable excp) {
		super(excp);
	}

	public FinderException(String error, Throwable excp) {
		super(error, excp);
	}

	/**
	 * Constructor with type
	 */
	public FinderException(int type, String error, Throwable excp) {
		super(error, excp);
		this.type = type;
	}

	/**
	 * Constructor with type
	 */
	public FinderException(int type, String error) {
		super(error);
		this.type = type;
	}

	public FinderException(int type, Throwable excp) {
		super(excp);
		this.type = type;
	}
}
