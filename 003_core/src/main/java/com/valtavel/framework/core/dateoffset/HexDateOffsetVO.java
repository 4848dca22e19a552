package com.valtavel.framework.core.dateoffset;

public class HexDateOffsetVO {
	
	
	private String date="";
	private String userName="";
	private String hexYearOffset="0";
	private String hexMonthOffset="0";
	private String hexDateOffset="0";
	private String hexHourOffset="0";
	private String hexMinOffset="0";
	
    
	public String getHexDateOffset() {
		return hexDateOffset;
	}
	public void setHexDateOffset(String hexDateOffset) {
		this.hexDateOffset = hexDateOffset;
	}
	/**
	 * @return Returns the hexHourOffset.
	 */
	public String getHexHourOffset() {
		return hexHourOffset;
	}
	/**
	 * @param hexHourOffset The hexHourOffset to set.
	 */
	public void setHexHourOffset(String hexHourOffset) {
		this.hexHourOffset = hexHourOffset;
	}
	/**
	 * @return Returns the hexMinOffset.
	 */
	public String getHexMinOffset() {
		return hexMinOffset;
	}
	/**
	 * @param hexMinOffset The hexMinOffset to set.
	 */
	public void setHexMinOffset(String hexMinOffset) {
		this.hexMinOffset = hexMinOffset;
	}
	/**
	 * @return Returns the hexMonthOffset.
	 */
	public String getHexMonthOffset() {
		return hexMonthOffset;
	}
	/**
	 * @param hexMonthOffset The hexMonthOffset to set.
	 */
	public void setHexMonthOffset(String hexMonthOffset) {
		this.hexMonthOffset = hexMonthOffset;
	}
	/**
	 * @return Returns the hexYearOffset.
	 */
	public String getHexYearOffset() {
		return hexYearOffset;
	}
	/**
	 * @param hexYearOffset The hexYearOffset to set.
	 */
	public void setHexYearOffset(String hexYearOffset) {
		this.hexYearOffset = hexYearOffset;
	}
	/**
	 * @return Returns the date.
	 */
	public String getDate() {
		return date;
	}
	/**
	 * @param date The date to set.
	 */
	public void setDate(String date) {
		this.date = date;
	}
	/**
	 * @return Returns the userName.
	 */
	public String getUserName() {
		return userName;
	}
	/**
	 * @param userName The userName to set.
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

}
