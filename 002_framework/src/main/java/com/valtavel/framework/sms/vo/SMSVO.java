package com.valtavel.framework.sms.vo;

/**
 * One text message and the numbers to send it to.
 */
public class SMSVO extends BaseVO {

	private String[] numbers;

	private String message;

	public String[] getNumbers() {
		return numbers;
	}

	public void setNumbers(String[] numbers) {
		this.numbers = numbers;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
