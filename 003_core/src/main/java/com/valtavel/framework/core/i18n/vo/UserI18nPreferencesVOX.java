package com.valtavel.framework.core.i18n.vo;

import java.io.Serializable;

public class UserI18nPreferencesVOX implements Serializable {
    
    /**
     * Date and time are held as separate patterns, matching the separate datePattern and
     * timePattern arguments of getDisplayDateTimeVOX.
     */
    private I18nDateTimePatternVOX datePattern;
    private I18nDateTimePatternVOX timePattern;
    /**
     * One pattern per number kind, each carrying its own separators and fraction-digit limits.
     */
    private I18nNumberPatternVOX longPattern;
    private I18nNumberPatternVOX doublePattern;
    private I18nNumberPatternVOX currencyPattern;
    private I18nNumberPatternVOX percentPattern;
    /**
     * A zone ID string, not a TimeZone. I18nUtil.getTimeZone turns an ID into a TimeZone, and an
     * unrecognised ID becomes GMT.
     */
    private String timeZone;
    /**
     * A primitive, so it defaults to false until set.
     */
    private boolean displayScheduleInUserTimeZone;
    /**
     * Together with countryCode, this fits I18nUtil.getLocale. A null country there gives a
     * language-only locale.
     */
    private String languageCode;
    private String countryCode;
    /**
     * Plain text with no link to a java.util.Currency. I18nUtil.getDisplayCurrency prefixes the
     * symbol taken from the Currency it receives.
     */
    private String currencySymbol;
    private String percentageSymbol;
    
    /**
     * @return Returns the currencySymbol.
     */
    public String getCurrencySymbol() {
        return currencySymbol;
    }
    /**
     * @param currencySymbol The currencySymbol to set.
     */
    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }
    
    /**
     * @return Returns the percentageSymbol.
     */
    public String getPercentageSymbol() {
        return percentageSymbol;
    }
    /**
     * @param percentageSymbol The percentageSymbol to set.
     */
    public void setPercentageSymbol(String percentageSymbol) {
        this.percentageSymbol = percentageSymbol;
    }
    /**
     * @return Returns the countryCode.
     */
    public String getCountryCode() {
        return countryCode;
    }
    /**
     * @param countryCode The countryCode to set.
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
    /**
     * @return Returns the languageCode.
     */
    public String getLanguageCode() {
        return languageCode;
    }
    /**
     * @param languageCode The languageCode to set.
     */
    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }
    
    /**
     * @return Returns the datePattern.
     */
    public I18nDateTimePatternVOX getDatePattern() {
        return datePattern;
    }
    /**
     * @param datePattern The datePattern to set.
     */
    public void setDatePattern(I18nDateTimePatternVOX datePattern) {
        this.datePattern = datePattern;
    }
    
    /**
     * @return Returns the currencyPattern.
     */
    public I18nNumberPatternVOX getCurrencyPattern() {
        return currencyPattern;
    }
    /**
     * @param currencyPattern The currencyPattern to set.
     */
    public void setCurrencyPattern(I18nNumberPatternVOX currencyPattern) {
        this.currencyPattern = currencyPattern;
    }
    /**
     * @return Returns the doublePattern.
     */
    public I18nNumberPatternVOX getDoublePattern() {
        return doublePattern;
    }
    /**
     * @param doublePattern The doublePattern to set.
     */
    public void setDoublePattern(I18nNumberPatternVOX doublePattern) {
        this.doublePattern = doublePattern;
    }
    
    /**
     * @return Returns the longPattern.
     */
    public I18nNumberPatternVOX getLongPattern() {
        return longPattern;
    }
    /**
     * @param longPattern The longPattern to set.
     */
    public void setLongPattern(I18nNumberPatternVOX longPattern) {
        this.longPattern = longPattern;
    }
    
    /**
     * @return Returns the percentPattern.
     */
    public I18nNumberPatternVOX getPercentPattern() {
        return percentPattern;
    }
    /**
     * @param percentPattern The percentPattern to set.
     */
    public void setPercentPattern(I18nNumberPatternVOX percentPattern) {
        this.percentPattern = percentPattern;
    }
    
    
    /**
     * @return Returns the timePattern.
     */
    public I18nDateTimePatternVOX getTimePattern() {
        return timePattern;
    }
    /**
     * @param timePattern The timePattern to set.
     */
    public void setTimePattern(I18nDateTimePatternVOX timePattern) {
        this.timePattern = timePattern;
    }
    
    /**
     * @return Returns the timeZone.
     */
    public String getTimeZone() {
        return timeZone;
    }
    /**
     * @param timeZone The timeZone to set.
     */
    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
    
	/**
	 * @return Returns the displayScheduleInUserTimeZone.
	 */
	public boolean isDisplayScheduleInUserTimeZone() {
		return displayScheduleInUserTimeZone;
	}
	/**
	 * @param displayScheduleInUserTimeZone The displayScheduleInUserTimeZone to set.
	 */
	public void setDisplayScheduleInUserTimeZone(boolean displayScheduleInUserTimeZone) {
		this.displayScheduleInUserTimeZone = displayScheduleInUserTimeZone;
	}
    
}
