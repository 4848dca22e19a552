package com.valtavel.framework.core.i18n.vo;

import java.io.Serializable;

/**
 * A date or time pattern of a user's preferences, with its hint.
 */
public class I18nDateTimePatternVOX implements Serializable {

	private String pattern;
	private String hint;

	public String getPattern() {
		return pattern;
	}

	public void setPattern(String pattern) {
		this.pattern = pattern;
	}

	public String getHint() {
		return hint;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}
}
