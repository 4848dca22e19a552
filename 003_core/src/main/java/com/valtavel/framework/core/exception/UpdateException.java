/*
 * Checked ApplicationException for failed updates carrying an int type from its own constants;
 * type is 0 unless a typed constructor or setType sets it.
 */
package com.valtavel.framework.core.exception;

public class UpdateException extends ApplicationException {

	// error code for specific constraints
	public static final int DUPLICATE_KEY_EXCEPTION = 1;
	public static final int RECORD_NOT_FOUND_EXCEPTION = 2;
	public static final int RESTRICTED_DATA_CHANGE_EXCEPTION = 3;
	public static final int CIRCULAR_RELATIONSHIP_EXCEPTION = 4;
	public static final int DATA_INTEGRITY_EXCEPTION = 5;
	/**
	 * Numbering differs from DeleteException: here 2 means record not found, there 3 does, so
	 * compare only with UpdateException constants.
	 */
	private int type = 0;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public UpdateException() {
		super();
	}

	public UpdateException(int type) {
		super();
		this.type = type;
	}

	public UpdateException(String error) {
		super(error);
	}

	public UpdateException(Throwable excp) {
		super(excp);
	}
	
	public UpdateException(String error, Throwable excp) {
		super(error, excp);
	}
	
	/**
	 * Constructor with type
	 */
	public UpdateException(int type, String error, Throwable excp) {
		super(error, excp);
		this.type = type;
	}

	/**
	 * Constructor with type
	 */
	public UpdateException(int type, String error) {
		super(error);
		this.type = type;
	}
	
	public UpdateException(int type, Throwable excp) {
		super(excp);
		this.type = type;
	}
}
