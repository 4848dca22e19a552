package com.valtavel.framework.core.support;

import com.valtavel.framework.core.config.ConfigHandler;
import com.valtavel.framework.core.i18n.impl.I18N;
import com.valtavel.framework.core.i18n.interfaces.I18NService;

/**
 * This LookupHelper provides methods for getting Default Lookup Services.
 */
public class LookupHelper
{
	private static final ConfigHandler configHandler = ConfigHandler.getInstance();

	 /**
	  * Returns an instance of I18NService.
	  * @return An instance of an object that implements the <code>I18NService</code> interface.
	  */
	 public static I18NService getI18NService()
	 {
		 // A new I18N is created on every call; nothing is cached.
		 return new I18N();
	 }
}
