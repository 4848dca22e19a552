/*
 * Carries a look-up request rather than a stored row: a language and country code that choose the
 * locale, plus the label keys wanted.
 */
package com.valtavel.framework.core.i18n.vo;

import java.io.Serializable;

/**
 * The locale and the comma-separated label keys of a message look-up.
 */
public class I18NLocaleMessageVO implements Serializable {

	private String languageCode;
	private String countryCode;
	/**
	 * Keys joined by commas, such as "greeting,footer,colour". A key that has no label in the
	 * chosen locale is left out of the service's result.
	 */
	private String messageKeys;

	public String getLanguageCode() {
		return languageCode;
	}

	public void setLanguageCode(String languageCode) {
		this.languageCode = languageCode;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getMessageKeys() {
		return messageKeys;
	}

	public void setMessageKeys(String messageKeys) {
		this.messageKeys = messageKeys;
	}
}
