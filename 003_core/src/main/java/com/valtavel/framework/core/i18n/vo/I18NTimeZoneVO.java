/*
 * Holds one I18N_TIMEZONE row as a serializable bean: the zone id, a description, the id of the
 * label that names the zone, its offset, a short display form and the last-change fields.
 */
package com.valtavel.framework.core.i18n.vo;

import java.io.Serializable;
import java.util.Date;

/**
 * A row of I18N_TIMEZONE.
 */
public class I18NTimeZoneVO implements Serializable {

	/**
	 * A zone id in the form TimeZone uses, such as "America/New_York". The message resources look
	 * up the zone's label by this id.
	 */
	private String timeZoneId;
	private String description;
	/**
	 * A LABEL_ID in I18N_ACTIVE_LOCALE_LABEL, such as "tz.newyork", so each locale can give the
	 * zone its own name.
	 */
	private String labelId;
	/**
	 * TZ_OFFSET as a whole number. The tests store -300 for New York, which is five hours behind
	 * UTC counted in minutes.
	 */
	private int offset;
	/**
	 * Short form from the DISPLAY column, such as "EST".
	 */
	private String display;
	private String lastUpdatedUser;
	private Date lastUpdatedTime;

	public String getTimeZoneId() {
		return timeZoneId;
	}

	public void setTimeZoneId(String timeZoneId) {
		this.timeZoneId = timeZoneId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLabelId() {
		return labelId;
	}

	public void setLabelId(String labelId) {
		this.labelId = labelId;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public String getDisplay() {
		return display;
	}

	public void setDisplay(String display) {
		this.display = display;
	}

	public String getLastUpdatedUser() {
		return lastUpdatedUser;
	}

	public void setLastUpdatedUser(String lastUpdatedUser) {
		this.lastUpdatedUser = lastUpdatedUser;
	}

	public Date getLastUpdatedTime() {
		return lastUpdatedTime;
	}

	public void setLastUpdatedTime(Date lastUpdatedTime) {
		this.lastUpdatedTime = lastUpdatedTime;
	}
}
