package com.valtavel.framework.core.i18n.vo;

import java.io.Serializable;
import java.util.Date;

public class I18NActiveLocaleVO implements Serializable
{
	private String localeId;
	private String localeDescription;
	/**
	 * Kept as a String, not a boolean, so its accepted values are whatever the data source stores.
	 */
	private String isDefault;
	private String usedBy;
	private String lastUpdatedUser;
	private Date lastUpdatedTime;
    /**
     * Exposed as bean property "i18NLocale" through getI18NLocale/setI18NLocale.
     */
    private I18NLocaleVO i18NLocaleVO;
    
	public I18NLocaleVO getI18NLocale() {
        return i18NLocaleVO;
    }
    /**
     * @param locale The locale to set.
     */
    public void setI18NLocale(I18NLocaleVO locale) {
        this.i18NLocaleVO = locale;
    }
    
	/**
	 * @return Returns the description.
	 */
	public String getLocaleDescription() {
		return localeDescription;
	}
	/**
	 * @param localeDescription The description to set.
	 */
	public void setLocaleDescription(String localeDescription) {
		this.localeDescription = localeDescription;
	}
	
    
	/**
	 * @return Returns the defaultValue.
	 */
	public String getIsDefault() {
		return isDefault;
	}
	/**
	 * @param defaultValue The defaultValue to set.
	 */
	public void setIsDefault(String defaultValue) {
		this.isDefault = defaultValue;
	}
	
	/**
	 * @return Returns the usedBy.
	 */
	public String getUsedBy() {
		return usedBy;
	}
	/**
	 * @param usedBy The usedBy to set.
	 */
	public void setUsedBy(String usedBy) {
		this.usedBy = usedBy;
	}
    
	public String getLocaleId()
	{
		return localeId;
	}
	public void setLocaleId(String id)
	{
		this.localeId = id;
	}
	
	public String getLastUpdatedUser()
	{
		return lastUpdatedUser;
	}
	public void setLastUpdatedUser(String lastUpdatedUser)
	{
		this.lastUpdatedUser = lastUpdatedUser;
	}
	
	public Date getLastUpdatedTime()
	{
		return lastUpdatedTime;
	}
	public void setLastUpdatedTime(Date lastUpdatedTime)
	{
		this.lastUpdatedTime = lastUpdatedTime;
	}
	
	/**
	 * Only id, description and isDefault appear. usedBy, the audit fields and the linked locale
	 * are left out.
	 */
	public String toString(){
		String ret = localeId +" = "+localeDescription+" : "+isDefault;
		return ret;
	}
}
