/*
 * Holds one I18N_LOCALE row as a plain serializable bean: the locale id, its ISO language and
 * country codes, and who last changed it and when.
 */
package com.valtavel.framework.core.i18n.vo;

import java.io.Serializable;
import java.util.Date;

/**
 * A row of I18N_LOCALE.
 */
public class I18NLocaleVO implements Serializable {

	/**
	 * In the test data the id joins the codes, as in "en_US", or is the language alone, as in
	 * "en".
	 */
	private String localeId;
	private String isoLanguageCode;
	/**
	 * Null for a locale that has only a language, such as "en" and "fr" in the tests, which is
	 * what makes the fallback from a full locale to its language possible.
	 */
	private String isoCountryCode;
	private String lastUpdatedUser;
	private Date lastUpdatedTime;

	public String getLocaleId() {
		return localeId;
	}

	public void setLocaleId(String localeId) {
		this.localeId = localeId;
	}

	public String getIsoLanguageCode() {
		return isoLanguageCode;
	}

	public void setIsoLanguageCode(String isoLanguageCode) {
		this.isoLanguageCode = isoLanguageCode;
	}

	public String getIsoCountryCode() {
		return isoCountryCode;
	}

	public void setIsoCountryCode(String isoCountryCode) {
		this.isoCountryCode = isoCountryCode;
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
