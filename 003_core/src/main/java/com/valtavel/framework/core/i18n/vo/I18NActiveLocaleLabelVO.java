package com.valtavel.framework.core.i18n.vo;

import java.io.Serializable;
import java.util.Date;

/**
 * Row-like holder for one label in one locale. It keeps up to five value slots, audit fields and
 * an optional linked label object.
 */
public class I18NActiveLocaleLabelVO implements Serializable{
	private String localeId;
	private String labelId;
	private String labelValue1;
	private String labelValue2;
	private String labelValue3;
	private String labelValue4;
	private String labelValue5;
	private String lastUpdatedUser;
	private Date lastUpdatedTime;

    private I18NLabelVO i18NLabelVO;
    
	public I18NLabelVO getI18NLabel() {
        return i18NLabelVO;
    }
    /**
     * @param label The label to set.
     */
    public void setI18NLabel(I18NLabelVO label) {
        this.i18NLabelVO = label;
    }

	public String getLocaleId() {
		return localeId;
	}
	
	public void setLocaleId(String locale_id) {
		this.localeId = locale_id;
	}
	
	public String getLabelId() {
		return labelId;
	}
	
	public void setLabelId(String label_id) {
		this.labelId = label_id;
	}
	
	public String getLabelValue1() {
		return labelValue1;
	}
	
	public void setLabelValue1(String label_value1) {
		this.labelValue1 = label_value1;
	}
	
	public String getLabelValue2() {
		return labelValue2;
	}
	
	public void setLabelValue2(String label_value2) {
		this.labelValue2 = label_value2;
	}
	
	public String getLabelValue3() {
		return labelValue3;
	}
	
	public void setLabelValue3(String label_value3) {
		this.labelValue3 = label_value3;
	}
	
	public String getLabelValue4() {
		return labelValue4;
	}
	
	public void setLabelValue4(String label_value4) {
		this.labelValue4 = label_value4;
	}
	
	public String getLabelValue5() {
		return labelValue5;
	}
	
	public void setLabelValue5(String label_value5) {
		this.labelValue5 = label_value5;
	}
	
	public String getLastUpdatedUser() {
		return lastUpdatedUser;
	}
	
	public void setLastUpdatedUser(String last_updated_user) {
		this.lastUpdatedUser = last_updated_user;
	}
	
	public Date getLastUpdatedTime() {
		return lastUpdatedTime;
	}
	
	public void setLastUpdatedTime(Date last_updated_time) {
		this.lastUpdatedTime = last_updated_time;
	}
	
		
	/**
	 * The five values are joined with no separator, and null fields print as "null". For example,
	 * localeId "en", labelId "L1" and only labelValue1 "Hi" give "en = L1 : Hinullnullnullnull".
	 */
	public String toString(){
		String ret = localeId + " = " + labelId + " : " + labelValue1 + 
			labelValue2 + labelValue3 + labelValue4 + labelValue5;
		return ret;
	}
}
