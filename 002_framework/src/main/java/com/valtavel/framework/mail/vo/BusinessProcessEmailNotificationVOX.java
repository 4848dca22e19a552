/*
 * Serializable holder for one email notification tied to a business process: a student and
 * template id, to, cc and bcc address arrays, a title, start and end timestamps, comments, a
 * process instance id and type, and a schedule time zone with a display flag. Each setter stores
 * the given value or reference as is, and each getter returns it. There are no checks or defaults,
 * so any field may be null until it is set.
 */
package com.valtavel.framework.mail.vo;

import java.io.Serializable;
import java.sql.Timestamp;

public class BusinessProcessEmailNotificationVOX implements Serializable {
	
	private String studentID;
	private String templateID;
	/**
	 * The three recipient arrays are kept by reference. Changes a caller makes to an array after
	 * passing it in, or to one returned by a getter, show up in this object.
	 */
	private String [] toRecipientList;
	private String [] ccRecipientList;
	private String [] bccRecipientList;
	private String title;
	/**
	 * Nothing here checks that startDate comes before endDate, or that either one is set.
	 */
	private Timestamp startDate;
	private Timestamp endDate;
	private String comments;
	private Long processInstanceID;
	private String processType;
	private String scheduleTimezone;
	/**
	 * This is a Boolean object, so it can be null as well as true or false. Unboxing a null value
	 * into a boolean throws NullPointerException.
	 */
	private Boolean displayInScheduleTimeZone;
	
	public String getStudentID() {
		return studentID;
	}
	public void setStudentID(String studentID) {
		this.studentID = studentID;
	}
	public String getTemplateID() {
		return templateID;
	}
	public void setTemplateID(String templateID) {
		this.templateID = templateID;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public Timestamp getStartDate() {
		return startDate;
	}
	public void setStartDate(Timestamp startDate) {
		this.startDate = startDate;
	}
	public Timestamp getEndDate() {
		return endDate;
	}
	public void setEndDate(Timestamp endDate) {
		this.endDate = endDate;
	}
	public String getComments() {
		return comments;
	}
	public void setComments(String comments) {
		this.comments = comments;
	}
	/**
	 * @return the process instance id
	 */
	public Long getProcessInstanceID() {
		return processInstanceID;
	}
	public void setProcessInstanceID(Long processInstanceID) {
		this.processInstanceID = processInstanceID;
	}
	public String[] getToRecipientList() {
		return toRecipientList;
	}
	public void setToRecipientList(String[] toRecipientList) {
		this.toRecipientList = toRecipientList;
	}
	public String[] getCcRecipientList() {
		return ccRecipientList;
	}
	public void setCcRecipientList(String[] ccRecipientList) {
		this.ccRecipientList = ccRecipientList;
	}
	public String[] getBccRecipientList() {
		return bccRecipientList;
	}
	public void setBccRecipientList(String[] bccRecipientList) {
		this.bccRecipientList = bccRecipientList;
	}
	public String getProcessType() {
		return processType;
	}
	public void setProcessType(String processType) {
		this.processType = processType;
	}
	/**
	 * @return the displayInScheduleTimeZone
	 */
	public Boolean getDisplayInScheduleTimeZone() {
		return displayInScheduleTimeZone;
	}
	/**
	 * @param displayInScheduleTimeZone the displayInScheduleTimeZone to set
	 */
	public void setDisplayInScheduleTimeZone(Boolean displayInScheduleTimeZone) {
		this.displayInScheduleTimeZone = displayInScheduleTimeZone;
	}
	/**
	 * @return the scheduleTimezone
	 */
	public String getScheduleTimezone() {
		return scheduleTimezone;
	}
	/**
	 * @param scheduleTimezone the scheduleTimezone to set
	 */
	public void setScheduleTimezone(String scheduleTimezone) {
		this.scheduleTimezone = scheduleTimezone;
	}
	
}
