/*
 * Exercises the formatting helpers with a German-style user placed in New York. It covers dates in
 * the user's zone and pattern, strict parsing, day counts in a named zone, and numbers with
 * apostrophe grouping and comma decimals. It also covers shifting timestamps between an app-server
 * zone and a DB zone with a maximum year. Finally it formats through a request, which uses default
 * patterns until the session holds a user. Shared singletons such as I18nUtil's message resources
 * are set inside the tests that need them.
 */
package com.valtavel.framework.core.i18n.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.valtavel.framework.core.exception.SystemException;
import com.valtavel.framework.core.i18n.vo.BaseUserAuthorizationVO;
import com.valtavel.framework.core.i18n.vo.I18nDateTimePatternVOX;
import com.valtavel.framework.core.i18n.vo.I18nDisplayDateTimeVOX;
import com.valtavel.framework.core.i18n.vo.I18nNumberPatternVOX;
import com.valtavel.framework.core.i18n.vo.UserI18nPreferencesVOX;

import java.sql.Timestamp;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.Test;

public class I18nFormatTest {

	private static final String ZONE = "America/New_York";

	/**
	 * Minimum and maximum fraction digits are set alike, so output always shows exactly that many;
	 * for example 2 turns 1234.5 into "1'234,50".
	 */
	private static I18nNumberPatternVOX number(String grouping, String decimal, int fraction) {
		I18nNumberPatternVOX pattern = new I18nNumberPatternVOX();
		pattern.setGroupingSeparator(grouping);
		pattern.setDecimalSeparator(decimal);
		pattern.setMaxFractionDigit(new Integer(fraction));
		pattern.setMinFractionDigit(new Integer(fraction));
		pattern.setPattern("");
		return pattern;
	}

	private static I18nDateTimePatternVOX dateTime(String value) {
		I18nDateTimePatternVOX pattern = new I18nDateTimePatternVOX();
		pattern.setPattern(value);
		return pattern;
	}

	/** A German user in New York: apostrophes group thousands, commas mark decimals. */
	static UserI18nPreferencesVOX preferences() {
		UserI18nPreferencesVOX prefs = new UserI18nPreferencesVOX();
		prefs.setLanguageCode("de");
		prefs.setCountryCode("DE");
		prefs.setTimeZone(ZONE);
		prefs.setDatePattern(dateTime("dd.MM.yyyy"));
		prefs.setTimePattern(dateTime("HH:mm"));
		prefs.setLongPattern(number("'", ",", 0));
		prefs.setDoublePattern(number("'", ",", 2));
		prefs.setCurrencyPattern(number("'", ",", 2));
		prefs.setPercentPattern(number("'", ",", 1));
		return prefs;
	}

	/**
	 * Builds an instant from wall-clock fields in the given zone, with months counted from 0 as in
	 * Calendar. clear() drops the current seconds and milliseconds so that equal arguments give
	 * equal timestamps.
	 */
	private static Timestamp at(String zone, int year, int month, int day, int hour, int minute) {
		Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone(zone));
		calendar.clear();
		calendar.set(year, month, day, hour, minute);
		return new Timestamp(calendar.getTimeInMillis());
	}

	@Test
	public void datesInTheUsersTimeZone() throws Exception {
		I18nFormatHelper helper = I18nFormatHelper.getInstance();
		UserI18nPreferencesVOX prefs = preferences();
		Timestamp newYorkEvening = at(ZONE, 2024, Calendar.MARCH, 5, 22, 30);
		// New York is five hours behind UTC at this time of year, so 03:30 UTC on the 6th is 22:30
		// on the 5th there, and the user's zone decides the date.
		assertEquals("05.03.2024", helper.getDisplayDate(prefs, at("UTC", 2024, Calendar.MARCH, 6, 3, 30)));
		// With the first flag set, the text holds a date and a time, and it comes back as the same
		// instant in the user's zone.
		assertEquals(newYorkEvening, helper.getTimestamp(prefs, "05.03.2024 22:30", true, false));
		// The two-digit year "25" is read as 2025, and the missing time becomes midnight in New
		// York.
		assertEquals(at(ZONE, 2025, Calendar.JANUARY, 2, 0, 0), helper.getTimestamp(prefs, "02.01.25", false, false));
		// The refused inputs are trailing characters, a three-digit year and a day that does not
		// exist, so parsing is strict rather than lenient.
		String[] refused = { "05.03.2024x", "05.03.202", "31.02.2024" };
		for (int i = 0; i < refused.length; i++) {
			try {
				helper.getTimestamp(prefs, refused[i], false, false);
				fail(refused[i]);
			} catch (ParseException expected) {
			}
		}
		// 23:59 and 00:01 on consecutive days count as one day although they are two minutes
		// apart, so whole calendar dates are compared, here in the JVM's zone.
		String local = TimeZone.getDefault().getID();
		prefs.setTimeZone(local);
		assertEquals(new Long(1), helper.getNumberOfDaysBetweenDates(at(local, 2024, 0, 1, 23, 59), at(local, 2024, 0, 2, 0, 1), prefs));
		prefs.setTimeZone(ZONE);
		// Calendar days in a zone other than the JVM's, and across the spring daylight-saving change
		String amsterdam = "Europe/Amsterdam";
		// 00:30 and 23:00 on the same Amsterdam date give 0, even if the JVM's zone would put them
		// on different dates.
		assertEquals(new Long(0), helper.getNumberOfDaysBetweenDates(at(amsterdam, 2024, Calendar.JULY, 16, 0, 30),
				at(amsterdam, 2024, Calendar.JULY, 16, 23, 0), amsterdam));
		// The spring clock change makes this span 31 × 24 − 1 = 743 hours, which dividing by 24
		// would cut to 30; the expected 31 shows that calendar dates are counted.
		assertEquals(new Long(31), helper.getNumberOfDaysBetweenDates(at(amsterdam, 2024, Calendar.MARCH, 1, 9, 0),
				at(amsterdam, 2024, Calendar.APRIL, 1, 9, 0), amsterdam));

		// The helper asks for the label using the user's zone id and the locale built from their
		// language and country.
		I18nMessageResources resources = mock(I18nMessageResources.class);
		when(resources.getTimeZoneLabel(ZONE, new Locale("de", "DE"))).thenReturn("New York");
		I18nUtil.getInstance().setI18nMessageResources(resources);
		I18nDisplayDateTimeVOX vox = helper.getDisplayDateTimeVOX(prefs, newYorkEvening);
		assertEquals("05.03.2024", vox.getStrDate());
		assertEquals("22:30", vox.getStrTime());
		assertEquals("New York", vox.getStrTimeZone());
	}

	@Test
	public void numbersWithTheUsersSeparators() throws Exception {
		I18nFormatHelper helper = I18nFormatHelper.getInstance();
		UserI18nPreferencesVOX prefs = preferences();
		// No fraction digits are shown, and an apostrophe groups each three digits.
		assertEquals("1'234'567", helper.getDisplayLong(prefs, new Long(1234567)));
		assertEquals(new Long(1234567), helper.getLong(prefs, "1'234'567"));
		// A fraction with the JVM's decimal separator is refused, not cut off
		String[] refused = { "12a", "12" + DecimalFormatSymbols.getInstance().getDecimalSeparator() + "5" };
		for (int i = 0; i < refused.length; i++) {
			try {
				helper.getLong(prefs, refused[i]);
				fail(refused[i]);
			} catch (ParseException expected) {
			}
		}
		assertEquals("1'234,50", helper.getDisplayDouble(prefs, new Double(1234.5)));
		// The euro sign follows from the user's country DE and is separated from the amount by a
		// space.
		assertEquals("\u20ac 1'234,50", helper.getDisplayCurrency(prefs, new Double(1234.5)));
		// With true, the value is scaled by 100, so 0.125 shows as 12,5 with one fraction digit;
		// parsing divides by 100 again.
		assertEquals("12,5", helper.getDisplayPercentage(prefs, new Double(0.125), true));
		assertEquals(new Double(0.125), helper.getPercentage(prefs, "12,5", true));
	}

	@Test
	public void dbTimestampConversionAndMaximumYear() throws Exception {
		try {
			// With no zones or year set, getInstance throws SystemException, so the three setters
			// must run first.
			I18nDBTimestampConverter.getInstance();
			fail();
		} catch (SystemException expected) {
		}
		I18nDBTimestampConverter.setAppServerTimeZone("UTC");
		I18nDBTimestampConverter.setDbServerTimeZone("Asia/Tokyo");
		I18nDBTimestampConverter.setMaxSupportedYear(new Integer(2100));
		I18nDBTimestampConverter converter = I18nDBTimestampConverter.getInstance();
		Timestamp appTime = at("UTC", 2024, 0, 1, 12, 0);
		Timestamp dbTime = converter.getConvertedTimestampForDBWrite(appTime);
		// A write re-expresses the UTC wall time as Tokyo wall time, UTC+9 with no daylight
		// saving: 12:00 becomes 21:00, so the value grows by 9 hours. A read reverses this
		// exactly.
		assertEquals(9 * 3600 * 1000L, dbTime.getTime() - appTime.getTime());
		assertEquals(appTime, converter.getConvertedTimestampFromDBRead(dbTime));

		// The last millisecond of year 2100 in the DB zone is accepted and the next one is
		// refused, so the limit is the end of the maximum year in the DB server's zone.
		Timestamp limit = new Timestamp(at("Asia/Tokyo", 2101, Calendar.JANUARY, 1, 0, 0).getTime() - 1);
		converter.checkWithinMaxDBSupportDate(limit);
		try {
			converter.checkWithinMaxDBSupportDate(new Date(limit.getTime() + 1));
			fail();
		} catch (ParseException expected) {
		}
		try {
			// Text that does not match the pattern also gives ParseException.
			converter.checkWithinMaxDBSupportDate("tomorrow", "dd.MM.yyyy", Locale.GERMANY, TimeZone.getTimeZone("Asia/Tokyo"));
			fail();
		} catch (ParseException expected) {
		}
	}

	@Test
	public void requestFormattingWithAndWithoutAUser() {
		HttpServletRequest request = mock(HttpServletRequest.class);
		HttpSession session = mock(HttpSession.class);
		ServletContext context = mock(ServletContext.class);
		HexMessageResources resources = mock(HexMessageResources.class);
		when(request.getSession()).thenReturn(session);
		when(session.getServletContext()).thenReturn(context);
		// Struts keeps its default MessageResources in the servlet context under this key, and the
		// helpers read them from there when I18nUtil holds none.
		when(context.getAttribute("org.apache.struts.action.MESSAGE")).thenReturn(resources);
		when(resources.getMessage(Locale.US, "footer")).thenReturn("See you");
		Date date = at(TimeZone.getDefault().getID(), 2024, Calendar.MARCH, 5, 12, 0);

		I18nUtil.getInstance().setI18nMessageResources(null);
		assertEquals("See you", I18NHelper.formatException(request, "footer"));
		// Without a user in the session, default formats apply: dd/MMM/yyyy dates, comma grouping,
		// a point for decimals and "$" for currency.
		assertEquals("05/Mar/2024", I18NHelper.format(request, date));
		assertEquals("1,234", I18NHelper.format(request, new Long(1234)));
		assertEquals("1,234.50", I18NHelper.formatDouble(request, 1234.5));
		assertEquals("$ 1,234.50", I18NHelper.formatCurrency(request, 1234.5));

		BaseUserAuthorizationVO user = new BaseUserAuthorizationVO();
		user.setPreferencesVO(preferences());
		// Once a user is stored under USER_PREFERENCE, the same calls switch to that user's
		// patterns, separators and zone.
		when(session.getAttribute("USER_PREFERENCE")).thenReturn(user);
		assertEquals("05.03.2024", I18NHelper.format(request, at(ZONE, 2024, Calendar.MARCH, 5, 12, 0)));
		assertEquals("1'234,50", I18NHelper.format(request, new Double(1234.5)));
		assertEquals("1'234", I18NHelper.format(request, new Long(1234)));
		assertEquals("42", I18NHelper.format(request, new Integer(42)));
	}
}
