/*
 * Runs the I18N service and the database-backed Struts message resources against tables that are
 * emptied and refilled once for the class. The data holds three locales (en_US as default, en and
 * fr), labels spread over them and one time zone. The tests cover direct service look-ups, the
 * fallback from locale to language to default locale, missing keys, refresh after a change and
 * formatting for a user. Any test that changes shared rows puts them back in a finally block so
 * the other tests see the same data.
 */
package com.valtavel.framework.core.i18n;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valtavel.framework.core.i18n.interfaces.I18NService;
import com.valtavel.framework.core.i18n.support.HexMessageResources;
import com.valtavel.framework.core.i18n.support.HexMessageResourcesFactory;
import com.valtavel.framework.core.i18n.support.I18NHelper;
import com.valtavel.framework.core.i18n.support.I18nUtil;
import com.valtavel.framework.core.i18n.vo.BaseUserAuthorizationVO;
import com.valtavel.framework.core.i18n.vo.I18NActiveLocaleLabelVO;
import com.valtavel.framework.core.i18n.vo.I18NLocaleMessageVO;
import com.valtavel.framework.core.i18n.vo.I18NTimeZoneVO;
import com.valtavel.framework.core.i18n.vo.UserI18nPreferencesVOX;
import com.valtavel.framework.core.sql.HexDBUtil;
import com.valtavel.framework.core.support.LookupHelper;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.apache.struts.util.MessageResources;
import org.apache.struts.util.MessageResourcesFactory;
import org.junit.BeforeClass;
import org.junit.Test;

public class I18NDatabaseTest {

	/**
	 * Every statement here goes through this helper with ? parameters and an Object array of
	 * values.
	 */
	private static final HexDBUtil DB = HexDBUtil.getInstance();

	/**
	 * Each locale gets an I18N_LOCALE row and an active row used by "ALL", with its id reused as
	 * the description; isDefault is "Y" or "N".
	 */
	private static void locale(String id, String language, String country, String isDefault) throws SQLException {
		DB.executeUpdateSQL("INSERT INTO I18N_LOCALE (LOCALE_ID, ISO_LANGUAGE_CODE, ISO_COUNTRY_CODE) VALUES (?, ?, ?)",
				new Object[] { id, language, country });
		DB.executeUpdateSQL("INSERT INTO I18N_ACTIVE_LOCALE (LOCALE_ID, LOCALE_DESC, USED_BY, IS_DEFAULT) VALUES (?, ?, ?, ?)",
				new Object[] { id, id, "ALL", isDefault });
	}

	static void label(String localeId, String labelId, String value1, String value2) throws SQLException {
		DB.executeUpdateSQL("INSERT INTO I18N_ACTIVE_LOCALE_LABEL (LOCALE_ID, LABEL_ID, LABEL_VALUE1, LABEL_VALUE2) VALUES (?, ?, ?, ?)",
				new Object[] { localeId, labelId, value1, value2 });
	}

	@BeforeClass
	public static void storeLocales() throws SQLException {
		// Labels and active locales are removed before the locales they name, and leftover rows
		// from earlier runs go too.
		String[] tables = { "I18N_ACTIVE_LOCALE_LABEL", "I18N_ACTIVE_LOCALE", "I18N_LOCALE", "I18N_TIMEZONE" };
		for (int i = 0; i < tables.length; i++) {
			DB.executeUpdateSQL("DELETE FROM " + tables[i], null);
		}
		locale("en_US", "en", "US", "Y");
		// "en" has no country, so it serves as the language-level fallback for en_US.
		locale("en", "en", null, "N");
		locale("fr", "fr", null, "N");
		// The value is split over two columns, and the message resources join them, giving "Hello"
		// below.
		label("en_US", "greeting", "Hel", "lo");
		label("en_US", "welcome", "Welcome {0}", null);
		label("en_US", "footer", "See you", null);
		label("en_US", "tz.newyork", "Eastern Time", null);
		label("en", "colour", "colour", null);
		label("fr", "greeting", "Bonjour", null);
		DB.executeUpdateSQL("INSERT INTO I18N_TIMEZONE (TIMEZONE_ID, TIMEZONE_DESC, LABEL_ID, TZ_OFFSET, DISPLAY) VALUES (?, ?, ?, ?, ?)",
				new Object[] { "America/New_York", "New York", "tz.newyork", new Integer(-300), "EST" });
	}

	private static Set labelIds(List labels) {
		Set ids = new HashSet();
		for (Iterator it = labels.iterator(); it.hasNext();) {
			ids.add(((I18NActiveLocaleLabelVO) it.next()).getLabelId());
		}
		return ids;
	}

	@Test
	public void serviceReadsTheI18nTables() throws Exception {
		I18NService service = LookupHelper.getI18NService();
		assertEquals("en_US", service.getDefaultLocale().getLocaleId());
		assertEquals("US", service.getLocale("en_US").getIsoCountryCode());
		// The four en_US labels are greeting, welcome, footer and tz.newyork.
		assertEquals(4, service.getLocaleMessages("en_US").size());
		assertEquals("Bonjour", ((I18NActiveLocaleLabelVO) service.getLocaleMessages("fr").get(0)).getLabelValue1());
		// A locale with no rows gives null, not an empty list.
		assertNull(service.getLocaleMessages("xx"));
		assertEquals("Eastern Time", service.getMessage(Locale.US, "tz.newyork").getLabelValue1());
		// The service looks only at en_US itself, so "colour", stored under "en", is not found
		// here, unlike through the message resources.
		assertNull(service.getMessage(Locale.US, "colour"));

		I18NLocaleMessageVO keys = new I18NLocaleMessageVO();
		keys.setLanguageCode("en");
		keys.setCountryCode("US");
		keys.setMessageKeys("greeting,footer,colour");
		// Of the three keys, colour has no en_US label, leaving two. The set check below does not
		// depend on the order of the results.
		assertEquals(2, service.getMessages(keys).size());
		assertTrue(labelIds(service.getMessages(keys)).contains("footer"));

		List zones = service.getTimeZones();
		assertEquals(1, zones.size());
		assertEquals("tz.newyork", ((I18NTimeZoneVO) zones.get(0)).getLabelId());
		assertEquals(-300, ((I18NTimeZoneVO) zones.get(0)).getOffset());
	}

	/**
	 * Registers the factory class with Struts and then builds resources for the "i18n"
	 * configuration. returnNull decides whether a missing key gives null or the key wrapped in
	 * question marks.
	 */
	private static HexMessageResources resources(boolean returnNull) {
		MessageResourcesFactory.setFactoryClass(HexMessageResourcesFactory.class.getName());
		MessageResourcesFactory factory = MessageResourcesFactory.createFactory();
		factory.setReturnNull(returnNull);
		return (HexMessageResources) factory.createResources("i18n");
	}

	@Test
	public void messageResourcesFallBackToTheLanguageAndTheDefaultLocale() throws Exception {
		HexMessageResources resources = resources(false);
		assertEquals(Locale.US, resources.getDefaultLocale());
		assertEquals("Hello", resources.getMessage(Locale.US, "greeting"));
		// Locale.FRENCH has language "fr" and no country, matching the fr locale directly.
		assertEquals("Bonjour", resources.getMessage(Locale.FRENCH, "greeting"));
		// There is no en_US label for this key, so the look-up falls back to the language locale
		// "en".
		assertEquals("colour", resources.getMessage(Locale.US, "colour"));
		// Neither fr nor any country variant of it has footer, so the default locale en_US
		// supplies it.
		assertEquals("See you", resources.getMessage(Locale.FRENCH, "footer"));
		// The locale and key are wrapped in three question marks on each side.
		assertEquals("???en_US.missing???", resources.getMessage(Locale.US, "missing"));
		assertNull(resources(true).getMessage(Locale.US, "missing"));
		// The zone's LABEL_ID tz.newyork is resolved in en_US.
		assertEquals("Eastern Time", resources.getTimeZoneLabel("America/New_York", Locale.US));

		// Without a default locale in the table the JVM's default is used
		DB.executeUpdateSQL("UPDATE I18N_ACTIVE_LOCALE SET IS_DEFAULT = ?", new Object[] { "N" });
		try {
			// New resources are built so that the default locale is read again after the update.
			assertEquals(Locale.getDefault(), resources(false).getDefaultLocale());
		} finally {
			DB.executeUpdateSQL("UPDATE I18N_ACTIVE_LOCALE SET IS_DEFAULT = ? WHERE LOCALE_ID = ?", new Object[] { "Y", "en_US" });
		}

		DB.executeUpdateSQL("UPDATE I18N_ACTIVE_LOCALE_LABEL SET LABEL_VALUE1 = ? WHERE LOCALE_ID = ? AND LABEL_ID = ?",
				new Object[] { "Eastern Standard Time", "en_US", "tz.newyork" });
		try {
			// The existing resources still return the old value, so labels stay cached until
			// refresh reloads them.
			assertEquals("Eastern Time", resources.getTimeZoneLabel("America/New_York", Locale.US));
			resources.refresh();
			assertEquals("Eastern Standard Time", resources.getTimeZoneLabel("America/New_York", Locale.US));
		} finally {
			DB.executeUpdateSQL("UPDATE I18N_ACTIVE_LOCALE_LABEL SET LABEL_VALUE1 = ? WHERE LOCALE_ID = ? AND LABEL_ID = ?",
					new Object[] { "Eastern Time", "en_US", "tz.newyork" });
		}
	}

	@Test
	public void keysAndExceptionsForAUser() {
		MessageResources resources = resources(false);
		// Installs these resources as the shared ones in I18nUtil, which the helper calls below
		// read from.
		I18nUtil.getInstance().setI18nMessageResources((HexMessageResources) resources);
		UserI18nPreferencesVOX prefs = new UserI18nPreferencesVOX();
		prefs.setLanguageCode("fr");
		// An empty country leaves the user's locale as French alone, which matches the fr locale.
		prefs.setCountryCode("");
		BaseUserAuthorizationVO user = new BaseUserAuthorizationVO();
		user.setPreferencesVO(prefs);
		assertEquals("Bonjour", I18NHelper.formatKey(user, "greeting"));
		// footer has no fr label, so the default locale supplies it.
		assertEquals("See you", I18NHelper.formatException(user, "footer"));
		// The argument takes the place of {0} in "Welcome {0}".
		assertEquals("Welcome Ann", I18NHelper.formatException(user, "welcome", new Object[] { "Ann" }));
	}
}
