package com.valtavel.framework.core.i18n.vo;

import java.io.Serializable;
import java.util.Date;

public class I18nNumberPatternVOX implements Serializable {

	private String hint;
	private String patternId;
	private String pattern;
    private String patternType;
    private String type;
	private String patternDescription;
	
	/**
	 * Stored as Strings, while I18nUtil takes separators as a single char each.
	 */
	private String decimalSeparator;
	private String groupingSeparator;
	/**
	 * Integers, so they may be null. Unboxing a null into I18nUtil's int parameters throws
	 * NullPointerException.
	 */
	private Integer maxFractionDigit;
	private Integer minFractionDigit;

	private String lastUpdatedUser;
	private Date lastUpdatedTime;
	
	/**
	 * @return Returns the hint.
	 */
	public String getHint() {
		return hint;
	}
	/**
	 * @param hint The hint to set.
	 */
	public void setHint(String hint) {
		this.hint = hint;
	}
	
	/**
	 * @return Returns the pattern.
	 */
	public String getPattern() {
		return pattern;
	}
	/**
	 * @param pattern The pattern to set.
	 */
	public void setPattern(String pattern) {
		this.pattern = pattern;
	}
	
	/**
	 * @return Returns the decimalSeparator.
	 */
	public String getDecimalSeparator() {
		return decimalSeparator;
	}
	/**
	 * @param decimalSeparator The decimalSeparator to set.
	 */
	public void setDecimalSeparator(String decimalSeparator) {
		this.decimalSeparator = decimalSeparator;
	}
	
	/**
	 * @return Returns the groupingSeparator.
	 */
	public String getGroupingSeparator() {
		return groupingSeparator;
	}
	/**
	 * @param groupingSeparator The groupingSeparator to set.
	 */
	public void setGroupingSeparator(String groupingSeparator) {
		this.groupingSeparator = groupingSeparator;
	}
	
	/**
	 * @return Returns the maxFractionDigit.
	 */
	public Integer getMaxFractionDigit() {
		return maxFractionDigit;
	}
	/**
	 * @param maxFractionDigit The maxFractionDigit to set.
	 */
	public void setMaxFractionDigit(Integer maxFractionDigit) {
		this.maxFractionDigit = maxFractionDigit;
	}
	
	/**
	 * @return Returns the minFractionDigit.
	 */
	public Integer getMinFractionDigit() {
		return minFractionDigit;
	}
	/**
	 * @param minFractionDigit The minFractionDigit to set.
	 */
	public void setMinFractionDigit(Integer minFractionDigit) {
		this.minFractionDigit = minFractionDigit;
	}

	public Date getLastUpdatedTime() {
		return lastUpdatedTime;
	}
	public void setLastUpdatedTime(Date lastUpdatedTime) {
		this.lastUpdatedTime = lastUpdatedTime;
	}
	public String getLastUpdatedUser() {
		return lastUpdatedUser;
	}
	public void setLastUpdatedUser(String lastUpdatedUser) {
		this.lastUpdatedUser = lastUpdatedUser;
	}
	/**
	 * @return Returns the patternDescription.
	 */
	public String getPatternDescription() {
		return patternDescription;
	}
	/**
	 * @param patternDescription The patternDescription to set.
	 */
	public void setPatternDescription(String patternDescription) {
		this.patternDescription = patternDescription;
	}
	/**
	 * @return Returns the patternId.
	 */
	public String getPatternId() {
		return patternId;
	}
	/**
	 * @param patternId The patternId to set.
	 */
	public void setPatternId(String patternId) {
		this.patternId = patternId;
	}

    public String getPatternType() {
        return patternType;
    }

    public void setPatternType(String patternType) {
        this.patternType = patternType;
    }
    
	/**
	 * @return Returns the type.
	 */
	public String getType() {
		return type;
	}
	/**
	 * @param type The type to set.
	 */
	public void setType(String type) {
		this.type = type;
	}
	/**
	 * This function does not provide complete list of elements for number
	 * pattern.
	 */
	public String toString(){
		StringBuffer result = new StringBuffer();
		if (patternId != null)
			result.append("patternId   "+patternId+"\n");
		if (pattern != null)
			result.append("pattern     "+pattern+"\n");
		if (patternType != null)
			result.append("patternType "+patternType+"\n");
		if (type != null)
			result.append("type        "+type+"\n");
		if (patternDescription != null)
			result.append("patternDescription "+patternDescription+"\n");
		if (decimalSeparator != null)
			result.append("decimalSeparator   "+decimalSeparator+"\n");
		if (groupingSeparator != null)
			result.append("groupingSeparator  "+groupingSeparator+"\n");
		if (maxFractionDigit != null)
			result.append("maxFractionDigit   "+maxFractionDigit+"\n");
		if (minFractionDigit != null)
			result.append("minFractionDigit   "+minFractionDigit);

		return result.toString();
	}
}
