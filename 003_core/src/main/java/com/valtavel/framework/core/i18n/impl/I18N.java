/*
 * Serves localized messages, locales and time zones by delegating to an I18NDao, turning any
 * SQLException into a FinderException typed RECORD_NOT_FOUND_EXCEPTION. Locale-based lookups first
 * resolve a language and optional country to a locale record, take the first match, and only then
 * query messages for it. If nothing matches, they return null instead of throwing. getMessages
 * instead passes its comma separated keys through getFormattedString before calling the DAO.
 */
package com.valtavel.framework.core.i18n.impl;

import com.valtavel.framework.core.exception.ApplicationException;
import com.valtavel.framework.core.exception.FinderException;
import com.valtavel.framework.core.i18n.interfaces.I18NService;
import com.valtavel.framework.core.i18n.support.I18NDao;
import com.valtavel.framework.core.i18n.vo.I18NActiveLocaleLabelVO;
import com.valtavel.framework.core.i18n.vo.I18NActiveLocaleVO;
import com.valtavel.framework.core.i18n.vo.I18NLocaleMessageVO;
import com.valtavel.framework.core.i18n.vo.I18NLocaleVO;
import com.valtavel.framework.core.logger.LogFactory;
import com.valtavel.framework.core.logger.Logger;

import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

public class I18N implements I18NService {

	private Logger logger = LogFactory.getLogger(getClass().getName());
	/**
	 * Created eagerly but replaceable through setI18NDao; each lookup in this class goes through
	 * whichever instance is set.
	 */
	private I18NDao i18NDao = new I18NDao();

	public I18NDao getI18NDao() {
		return i18NDao;
	}

	public void setI18NDao(I18NDao i18NDao) {
		this.i18NDao = i18NDao;
	}

	/**
	 * @param i18NLocaleMessageVO
	 * @return List of localized strings
	 * @exception ApplicationException
	 */
	public List getMessages(I18NLocaleMessageVO i18NLocaleMessageVO) throws ApplicationException {
		logger.info("I18N.getMessages()");
		try {
			String messageKeys = i18NLocaleMessageVO.getMessageKeys();
			logger.info(i18NLocaleMessageVO.getLanguageCode() + " : " + i18NLocaleMessageVO.getCountryCode() + " : " + messageKeys);
			// Keys become a quoted list, e.g. "a,b" becomes "'a','b'", and that string is what the
			// DAO receives.
			String formattedMsgs = getFormattedString(messageKeys);
			logger.info(formattedMsgs);
			return (i18NDao.getMessages(i18NLocaleMessageVO.getLanguageCode(), i18NLocaleMessageVO.getCountryCode(), formattedMsgs));
		} catch (SQLException sqlException) {
			logger.error("DataRetrievalFailureException on Find : " + sqlException.getMessage());
			throw new FinderException(FinderException.RECORD_NOT_FOUND_EXCEPTION, sqlException);
		}
	}

	/**
	 * @return the default locale, or null if none is found
	 * @exception ApplicationException
	 */
	public I18NActiveLocaleVO getDefaultLocale() throws ApplicationException {
		I18NActiveLocaleVO defaultLocaleVO = null;
		try {
			List defaultLocales;
			defaultLocales = i18NDao.getDefaultLocale();
			// Only the first row is used when several defaults exist; a null or empty list returns
			// null.
			if (defaultLocales != null && defaultLocales.size() > 0) {
				defaultLocaleVO = (I18NActiveLocaleVO) defaultLocales.get(0);
			}
			return defaultLocaleVO;
		} catch (SQLException sqlException) {
			throw new FinderException(FinderException.RECORD_NOT_FOUND_EXCEPTION, sqlException);
		}
	}

	public I18NLocaleVO getLocale(String localeId) throws ApplicationException {
		try {
			return (i18NDao.getLocale(localeId));
		} catch (SQLException sqlException) {
			throw new FinderException(FinderException.RECORD_NOT_FOUND_EXCEPTION, sqlException);
		}
	}

	/**
	 * @param localeKey
	 * @return List of localized strings for a given locale
	 * @exception ApplicationException
	 */
	public synchronized List getLocaleMessages(String localeKey) throws ApplicationException {
		// This method and getMessage are synchronized on the instance, so calls to them run one at
		// a time; the other methods are not synchronized.
		logger.debug("getLocaleMessages(),localeKey=" + localeKey);
		// Example: "en_US" gives idx 2, language "en", country "US"; "en" gives idx -1 and a null
		// country; "_US" gives idx 0 and is used whole as the language. A null key throws
		// NullPointerException before the try.
		int idx = localeKey.indexOf("_");
		String isoLanguage = null;
		String isoCountry = null;
		if (idx > 0) {
			isoLanguage = localeKey.substring(0, idx);
			isoCountry = localeKey.substring(idx + 1, localeKey.length());
		} else {
			isoLanguage = localeKey;
		}
		List messages = null;
		try {
			List locales = i18NDao.getLocale(isoLanguage, isoCountry);
			I18NLocaleVO i18NLocaleVO = null;
			if (locales != null && locales.size() > 0) {
				i18NLocaleVO = (I18NLocaleVO) locales.get(0);
			}
			if (i18NLocaleVO != null) {
				messages = i18NDao.getLocaleMessages(i18NLocaleVO);
			}
		} catch (SQLException sqlException) {
			throw new FinderException(FinderException.RECORD_NOT_FOUND_EXCEPTION, sqlException);
		}
		return messages;
	}

	public synchronized I18NActiveLocaleLabelVO getMessage(Locale locale, String key) throws ApplicationException {
		logger.debug("getMessage(),localeKey=" + locale.toString() + ", "+key);
		String isoLanguage = locale.getLanguage();
		String isoCountry = locale.getCountry();
		// Locale.getCountry returns an empty string when there is no country; turning it into null
		// makes the DAO lookup match the language-only case of getLocaleMessages.
		if(isoCountry!=null && isoCountry.trim().length()<1){
			isoCountry=null;
		}
		
		
		I18NActiveLocaleLabelVO activeLocaleLabelVO = null;
		try {
			List locales = i18NDao.getLocale(isoLanguage, isoCountry);
			I18NLocaleVO i18NLocaleVO = null;
			if (locales != null && locales.size() > 0) {
				i18NLocaleVO = (I18NLocaleVO) locales.get(0);
			}
			if (i18NLocaleVO != null) {
				// Only the first row for the key is returned; the result is null when either the
				// locale or the key finds nothing.
				List messages = i18NDao.getMessage(i18NLocaleVO, key);
				if(messages!=null && messages.size()>0){
					activeLocaleLabelVO = (I18NActiveLocaleLabelVO)messages.get(0);
				}
			}
		} catch (SQLException sqlException) {
			throw new FinderException(FinderException.RECORD_NOT_FOUND_EXCEPTION, sqlException);
		}
		return activeLocaleLabelVO;
	}

	/**
	 * @return List of available timezones
	 * @exception ApplicationException
	 */
	public List getTimeZones() throws ApplicationException {
		try {
			return (i18NDao.getTimeZones());
		} catch (SQLException sqlException) {
			throw new FinderException(FinderException.RECORD_NOT_FOUND_EXCEPTION, sqlException);
		}
	}

	/**
	 * @param messageKeys
	 *            comma separated keys
	 * @return the keys, each single-quoted, comma separated
	 */
	private String getFormattedString(String messageKeys) {
		// Commas are the only delimiter and empty tokens are skipped, so "a,,b" yields "'a','b'";
		// spaces around keys stay inside the quotes, and input with no tokens gives an empty
		// result.
		StringTokenizer tokenizer = new StringTokenizer(messageKeys, ",");
		String value = "";
		while (tokenizer.hasMoreTokens()) {
			String token = tokenizer.nextToken();
			// embedded quotes are doubled so a key cannot end the quoted literal
			value += "'" + token.replace("'", "''") + "'";
			if (tokenizer.hasMoreTokens()) {
				value += ",";
			}
		}
		return value;
	}

}
