/*
 * Checked ApplicationException for failed creates, carrying an int type chosen from its own
 * constants; type stays 0 when an untyped constructor is used and setType is never called.
 */
package com.valtavel.framework.core.exception;

public class CreateException extends ApplicationException {

	// error code for specific constraints
	public static final int DUPLICATE_KEY_EXCEPTION = 1;
	public static final int REQUIRED_DATA_EXCEPTION = 2;
	public static final int RESTRICTED_DATA_CHANGE_EXCEPTION = 3;
	public static final int CIRCULAR_RELATIONSHIP_EXCEPTION = 4;
	public static final int DATA_INTEGRITY_EXCEPTION = 5;
	/**
	 * Compare only against this class's constants: the same numbers mean other things in
	 * DeleteException, where 1 is RESTRICTED_DATA_CHANGE_EXCEPTION rather than a duplicate key.
	 */
	private int type = 0;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public CreateException() {
		super();
	}

	public CreateException(int type) {
		super();
		this.type = type;
	}

	public CreateException(String error) {
		super(error);
	}

	public CreateException(Throwable excp) {
		super(excp);
	}

	public CreateException(String error, Throwable excp) {
		super(error, excp);
	}

	/**
	 * Constructor with type
	 */
	public CreateException(int type, Throwable excp) {
		super(excp);
		this.type = type;
	}

	/**
	 * Constructor with type
	 */
	public CreateException(int type, String error, Throwable excp) {
		super(error, excp);
		this.type = type;
	}

	/**
	 * Constructor with type
	 */
	public CreateException(int type, String error) {
		super(error);
		this.type = type;
	}

}
