/*
 * Holds what is known about one logged-in user: ids, the user's i18n preferences and two raw
 * HashMaps, for components and for menus. It is Serializable, so it can be stored or sent whole.
 */
package com.valtavel.framework.core.i18n.vo;

import java.io.Serializable;
import java.util.HashMap;

public class BaseUserAuthorizationVO implements Serializable {
		
    private Long userId;
    private String loginId;
	/* component name and component VO relationship */
	private HashMap components;
	private UserI18nPreferencesVOX preferencesVO;
	
	private HashMap menus;
		
	public String getLoginId() {
		return loginId;
	}
	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}
	public Long getUserId() {
        return userId;
    }
    public void setUserId(Long userId) {
        this.userId = userId;
    }
    public HashMap getComponents() {
		return components;
	}
	public void setComponents(HashMap components) {
		this.components = components;
	}
	public UserI18nPreferencesVOX getPreferencesVO() {
		return preferencesVO;
	}
	public void setPreferencesVO(UserI18nPreferencesVOX preferencesVO) {
		this.preferencesVO = preferencesVO;
	}
	
	public HashMap getMenus() {
		return menus;
	}
	public void setMenus(HashMap menus) {
		this.menus = menus;
	}
	
}
