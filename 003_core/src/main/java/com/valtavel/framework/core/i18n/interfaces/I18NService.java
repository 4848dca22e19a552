/*
 * HexMessageResources calls five of these six methods: for the default active locale and its
 * locale record, for the labels it caches per locale key, for a single label when its cache
 * misses, and for the time zone list; each can throw ApplicationException, and List results are
 * raw, so callers cast the elements.
 */
package com.valtavel.framework.core.i18n.interfaces;

import com.valtavel.framework.core.exception.ApplicationException;
import com.valtavel.framework.core.i18n.vo.I18NActiveLocaleLabelVO;
import com.valtavel.framework.core.i18n.vo.I18NActiveLocaleVO;
import com.valtavel.framework.core.i18n.vo.I18NLocaleMessageVO;
import com.valtavel.framework.core.i18n.vo.I18NLocaleVO;

import java.util.List;
import java.util.Locale;

/** 
 * Business logic for I18N Service.
 */  
public interface I18NService { 
	public static final String Lookup_ID = "I18N";

	public List getMessages(I18NLocaleMessageVO localeMessageVO)  throws ApplicationException;
	
	public I18NActiveLocaleVO getDefaultLocale()  throws ApplicationException;
	
	public I18NLocaleVO getLocale(String paramStr) throws ApplicationException;
	
	public List getLocaleMessages( String localeId )  throws ApplicationException;
	
	public I18NActiveLocaleLabelVO getMessage( Locale locale, String key ) throws ApplicationException;
	
	public List getTimeZones() throws ApplicationException;
}
