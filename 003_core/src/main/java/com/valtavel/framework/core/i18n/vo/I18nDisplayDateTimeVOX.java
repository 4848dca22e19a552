/*
 * Holds the three strings a timestamp is split into for display. The format helper fills them
 * using the user's patterns, zone and locale, for example "05.03.2024", "22:30" and the zone label
 * "New York".
 */
package com.valtavel.framework.core.i18n.vo;

import java.io.Serializable;

/**
 * A timestamp formatted for display: date, time and time zone.
 */
public class I18nDisplayDateTimeVOX implements Serializable {

	private String strDate;
	private String strTime;
	private String strTimeZone;

	public String getStrDate() {
		return strDate;
	}

	public void setStrDate(String strDate) {
		this.strDate = strDate;
	}

	public String getStrTime() {
		return strTime;
	}

	public void setStrTime(String strTime) {
		this.strTime = strTime;
	}

	public String getStrTimeZone() {
		return strTimeZone;
	}

	public void setStrTimeZone(String strTimeZone) {
		this.strTimeZone = strTimeZone;
	}
}
