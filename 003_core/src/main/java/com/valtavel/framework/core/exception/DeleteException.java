/*
 * Checked ApplicationException for failed deletes that tags the failure with an int type from its
 * own constants, such as a missing record or a refused bulk delete; type is 0 unless a typed
 * constructor or setType sets it.
 */
package com.valtavel.framework.core.exception;

public class DeleteException extends ApplicationException {

	// error code for specific constraints
	public static final int RESTRICTED_DATA_CHANGE_EXCEPTION = 1;
	public static final int RESTRICTED_DELETE_EXCEPTION = 2;
	public static final int RECORD_NOT_FOUND_EXCEPTION = 3;
	public static final int BULK_DELETE_EXCEPTION = 4;
	/**
	 * Zero matches none of the constants, so an untyped failure stays distinguishable.
	 */
	private int type = 0;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public DeleteException() {
		super();		
	}
	
	public DeleteException(int type) {
		super();
		this.type = type;
	}

	public DeleteException(String error) {
		super(error);
	}

	public DeleteException(Throwable excp) {
		super(excp);
	}

	public DeleteException(String error, Throwable excp) {
		super(error, excp);
	}

	/**
	 * Constructor with type
	 */
	public DeleteException(int type, String error, Throwable excp) {
		super(error, excp);
		this.type = type;
	}

	/**
	 * Constructor with type
	 */
	public DeleteException(int type, String error) {
		super(error);
		this.type = type;
	}
	
	public DeleteException(int type, Throwable excp) {
		super(excp);	
		this.type = type;
	}
}
