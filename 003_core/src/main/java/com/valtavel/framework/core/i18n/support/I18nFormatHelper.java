package com.valtavel.framework.core.i18n.support;

import com.valtavel.framework.core.i18n.vo.I18nDisplayDateTimeVOX;
import com.valtavel.framework.core.i18n.vo.UserI18nPreferencesVOX;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Currency;
import java.util.Locale;

/**
 * The Class I18nFormatHelper.
 */
public class I18nFormatHelper {

    /** The instance. */
    protected static I18nFormatHelper instance = new I18nFormatHelper();

    /** The Constant TIME_ZONE_PATTERN. */
    public static final String TIME_ZONE_PATTERN = "z";

    /**
     * Gets the single instance of I18nFormatHelper.
     *
     * @return single instance of I18nFormatHelper
     */
    public static I18nFormatHelper getInstance() {
        // Every caller shares this one instance. The field is protected and not final, so a
        // subclass can swap in its own helper before callers read it.
        return instance;
    }

    /**
     * Instantiates a new i18n format helper.
     */
    protected I18nFormatHelper() {

    }

    /**
     * Gets the timestamp.
     *
     * @param prefVOX
     *            the pref VOX
     * @param strDateTime
     *            the str date time
     * @param hasTime
     *            the has time
     * @param hasTimeZone
     *            the has time zone
     * @return the timestamp
     * @throws ParseException
     *             the parse exception
     */
    public Timestamp getTimestamp(UserI18nPreferencesVOX prefVOX,
                                  String strDateTime,
                                  boolean hasTime,
                                  boolean hasTimeZone) throws ParseException {
        // The pattern is built as date, then time, then zone, joined by single spaces. The input
        // must follow that order and spacing. For example, "MM/dd/yyyy" plus "HH:mm" plus "z"
        // gives "MM/dd/yyyy HH:mm z".
        String pattern = prefVOX.getDatePattern().getPattern();

        // The time pattern is read only when hasTime is true, so a preference with no time pattern
        // is fine for date-only input.
        if (hasTime) {
            pattern += " " + prefVOX.getTimePattern().getPattern();
        }
        // The zone letter can be added without a time part, giving for example "MM/dd/yyyy z".
        if (hasTimeZone) {
            pattern += " " + TIME_ZONE_PATTERN;
        }

        // The user's preferred zone is used here. The overload below takes the zone from its
        // argument, but the pattern and locale still come from the preferences.
        return I18nUtil.getInstance().getTimestamp(strDateTime, pattern,
            I18nUtil.getInstance().getLocale(prefVOX.getLanguageCode(), prefVOX.getCountryCode()),
            I18nUtil.getInstance().getTimeZone(prefVOX.getTimeZone()));
    }

    /**
     * Gets the timestamp.
     *
     * @param prefVOX
     *            the pref VOX
     * @param strDateTime
     *            the str date time
     * @param hasTime
     *            the has time
     * @param hasTimeZone
     *            the has time zone
     * @param timeZone
     *            the time zone
     * @return the timestamp
     * @throws ParseException
     *             the parse exception
     */
    public Timestamp getTimestamp(UserI18nPreferencesVOX prefVOX,
                                  String strDateTime,
                                  boolean hasTime,
                                  boolean hasTimeZone,
                                  String timeZone) throws ParseException {
        String pattern = prefVOX.getDatePattern().getPattern();

        if (hasTime) {
            pattern += " " + prefVOX.getTimePattern().getPattern();
        }
        if (hasTimeZone) {
            pattern += " " + TIME_ZONE_PATTERN;
        }

        // Same pattern rules as above. Only the zone differs: it comes from the timeZone argument,
        // not from prefVOX.
        return I18nUtil.getInstance().getTimestamp(strDateTime, pattern,
            I18nUtil.getInstance().getLocale(prefVOX.getLanguageCode(), prefVOX.getCountryCode()),
            I18nUtil.getInstance().getTimeZone(timeZone));
    }

    /**
     * Gets the display date.
     *
     * @param prefVOX
     *            the pref VOX
     * @param ts
     *            the ts
     * @return the display date
     */
    public String getDisplayDate(UserI18nPreferencesVOX prefVOX, Timestamp ts) {
        // Only the date pattern is applied, so the time of day never appears in this output.
        return I18nUtil
            .getInstance().getDisplayDate(ts, prefVOX.getDatePattern().getPattern(), I18nUtil
                .getInstance().getLocale(prefVOX.getLanguageCode(), prefVOX.getCountryCode()), I18nUtil.getInstance().getTimeZone(prefVOX.getTimeZone()));
    }

    /**
     * Gets the display date.
     *
     * @param prefVOX
     *            the pref VOX
     * @param ts
     *            the ts
     * @param timeZone
     *            the time zone
     * @return the display date
     */
    public String getDisplayDate(UserI18nPreferencesVOX prefVOX, Timestamp ts, String timeZone) {
        return I18nUtil.getInstance().getDisplayDate(ts, prefVOX.getDatePattern().getPattern(),
            I18nUtil.getInstance().getLocale(prefVOX.getLanguageCode(), prefVOX.getCountryCode()),
            I18nUtil.getInstance().getTimeZone(timeZone));
    }

    /**
     * Gets the display date hint.
     *
     * @param prefVOX
     *            the pref VOX
     * @return the display date hint
     */
    public String getDisplayDateHint(UserI18nPreferencesVOX prefVOX) {
        return prefVOX.getDatePattern().getHint();
    }

    /**
     * Gets the display time hint.
     *
     * @param prefVOX
     *            the pref VOX
     * @return the display time hint
     */
    public String getDisplayTimeHint(UserI18nPreferencesVOX prefVOX) {
        return prefVOX.getTimePattern().getHint();
    }

    /**
     * Gets the display date time hint.
     *
     * @param prefVOX
     *            the pref VOX
     * @return the display date time hint
     */
    public String getDisplayDateTimeHint(UserI18nPreferencesVOX prefVOX) {
        // The two hints are joined by one space. This matches the pattern getTimestamp builds with
        // hasTime true and hasTimeZone false.
        return prefVOX.getDatePattern().getHint() + " " + prefVOX.getTimePattern().getHint();
    }

    /**
     * Gets the display date time.
     *
     * @param prefVOX
     *            the pref VOX
     * @param ts
     *            the ts
     * @return the display date time
     */
    public I18nDisplayDateTimeVOX getDisplayDateTimeVOX(UserI18nPreferencesVOX prefVOX,
                                                        Timestamp ts) {
        // The locale is built once and used for both formatting and the zone label, so the two
        // always agree in language.
        Locale locale = I18nUtil.getInstance().getLocale(prefVOX.getLanguageCode(),
            prefVOX.getCountryCode());
        I18nDisplayDateTimeVOX vox = I18nUtil.getInstance().getDisplayDateTimeVOX(ts,
            prefVOX.getDatePattern().getPattern(), prefVOX.getTimePattern().getPattern(), locale,
            I18nUtil.getInstance().getTimeZone(prefVOX.getTimeZone()));

        String displayTimeZone = null;

        // The label is looked up with the same zone code that was used for formatting.
        displayTimeZone = I18nUtil.getInstance().getI18nMessageResources()
            .getTimeZoneLabel(prefVOX.getTimeZone(), locale);

        // A null label keeps whatever zone text I18nUtil already put in the vox.
        if (displayTimeZone != null) {
            vox.setStrTimeZone(displayTimeZone);
        }

        return vox;
    }

    /**
     * Gets the display date time.
     *
     * @param prefVOX
     *            the pref VOX
     * @param ts
     *            the ts
     * @param timeZoneCode
     *            the time zone code
     * @return the display date time
     */
    public I18nDisplayDateTimeVOX getDisplayDateTimeVOX(UserI18nPreferencesVOX prefVOX,
                                                        Timestamp ts, String timeZoneCode) {
        Locale locale = I18nUtil.getInstance().getLocale(prefVOX.getLanguageCode(),
            prefVOX.getCountryCode());
        I18nDisplayDateTimeVOX vox = I18nUtil.getInstance().getDisplayDateTimeVOX(ts,
            prefVOX.getDatePattern().getPattern(), prefVOX.getTimePattern().getPattern(), locale,
            I18nUtil.getInstance().getTimeZone(timeZoneCode));

        String displayTimeZone = null;

        // Both the label and the formatting use timeZoneCode, never the user's preferred zone.
        displayTimeZone = I18nUtil.getInstance().getI18nMessageResources()
            .getTimeZoneLabel(timeZoneCode, locale);

        if (displayTimeZone != null) {
            vox.setStrTimeZone(displayTimeZone);
        }

        return vox;
    }

    /**
     * Gets the schedule display date time vox.
     *
     * @param prefVOX
     *            the pref VOX
     * @param ts
     *            the ts
     * @param alternateTimeZone
     *            the alternate time zone
     * @param useAlternateTimeZone
     *            the use alternate time zone
     * @return the schedule display date time vox
     */
    public I18nDisplayDateTimeVOX getScheduleDisplayDateTimeVOX(UserI18nPreferencesVOX prefVOX,
                                                                Timestamp ts,
                                                                String alternateTimeZone,
                                                                boolean useAlternateTimeZone) {
        I18nDisplayDateTimeVOX vox = null;

        // The user preference wins. The alternate zone is used only when the preference is off and
        // useAlternateTimeZone is true. In every other case the user's own zone applies.
        if (prefVOX.isDisplayScheduleInUserTimeZone()) {
            vox = getDisplayDateTimeVOX(prefVOX, ts);

        } else {
            if (useAlternateTimeZone) {
                vox = getDisplayDateTimeVOX(prefVOX, ts, alternateTimeZone);
            } else {
                vox = getDisplayDateTimeVOX(prefVOX, ts);
            }
        }
        return vox;
    }

    /**
     * Gets the long.
     *
     * @param prefVOX
     *            the pref VOX
     * @param strNumber
     *            the str number
     * @return the long
     * @throws ParseException
     *             the parse exception
     */
    public Long getLong(UserI18nPreferencesVOX prefVOX, String strNumber) throws ParseException {
        // Only the first character of the grouping separator is used. An empty separator makes
        // charAt(0) throw StringIndexOutOfBoundsException.
        return I18nUtil
            .getInstance().getLong(strNumber, prefVOX.getLongPattern().getGroupingSeparator().charAt(0), prefVOX
                .getLongPattern().getPattern());
    }

    /**
     * Gets the display long.
     *
     * @param prefVOX
     *            the pref VOX
     * @param number
     *            the number
     * @return the display long
     */
    public String getDisplayLong(UserI18nPreferencesVOX prefVOX, Long number) {
        return I18nUtil
            .getInstance().getDisplayLong(number, prefVOX.getLongPattern().getGroupingSeparator().charAt(0), prefVOX
                .getLongPattern().getPattern());
    }

    /**
     * Gets the long hint.
     *
     * @param prefVOX
     *            the pref VOX
     * @return the long hint
     */
    public String getLongHint(UserI18nPreferencesVOX prefVOX) {
        return prefVOX.getLongPattern().getHint();
    }

    /**
     * Gets the double.
     *
     * @param prefVOX
     *            the pref VOX
     * @param value
     *            the value
     * @return the double
     * @throws ParseException
     *             the parse exception
     */
    public Double getDouble(UserI18nPreferencesVOX prefVOX, String value) throws ParseException {
        // Each separator contributes only its first character, and an empty one throws at
        // charAt(0).
        return I18nUtil.getInstance().getDouble(value,
            prefVOX.getDoublePattern().getGroupingSeparator().charAt(0),
            prefVOX.getDoublePattern().getDecimalSeparator().charAt(0),
            prefVOX.getDoublePattern().getMaxFractionDigit(),
            prefVOX.getDoublePattern().getMinFractionDigit(),
                prefVOX.getDoublePattern().getPattern());
    }

    /**
     * Gets the display double.
     *
     * @param prefVOX
     *            the pref VOX
     * @param value
     *            the value
     * @return the display double
     */
    public String getDisplayDouble(UserI18nPreferencesVOX prefVOX, Double value) {
        return I18nUtil.getInstance().getDisplayDouble(value,
            prefVOX.getDoublePattern().getGroupingSeparator().charAt(0),
            prefVOX.getDoublePattern().getDecimalSeparator().charAt(0),
            prefVOX.getDoublePattern().getMaxFractionDigit(),
            prefVOX.getDoublePattern().getMinFractionDigit(),
                prefVOX.getDoublePattern().getPattern());
    }

    /**
     * Gets the double hint.
     *
     * @param prefVOX
     *            the pref VOX
     * @return the double hint
     */
    public String getDoubleHint(UserI18nPreferencesVOX prefVOX) {
        return prefVOX.getDoublePattern().getHint();
    }

    /**
     * Gets the currency.
     *
     * @param prefVOX
     *            the pref VOX
     * @param value
     *            the value
     * @return the currency
     * @throws ParseException
     *             the parse exception
     */
    public Double getCurrency(UserI18nPreferencesVOX prefVOX, String value) throws ParseException {
        // Currency input is parsed as a plain double with the currency pattern. No Currency object
        // is passed, unlike getDisplayCurrency.
        return I18nUtil.getInstance().getDouble(value,
            prefVOX.getCurrencyPattern().getGroupingSeparator().charAt(0),
            prefVOX.getCurrencyPattern().getDecimalSeparator().charAt(0),
            prefVOX.getCurrencyPattern().getMaxFractionDigit(),
            prefVOX.getCurrencyPattern().getMinFractionDigit(),
                prefVOX.getCurrencyPattern().getPattern());

    }

    /**
     * Gets the display currency.
     *
     * @param prefVOX
     *            the pref VOX
     * @param value
     *            the value
     * @return the display currency
     */
    public String getDisplayCurrency(UserI18nPreferencesVOX prefVOX, Double value) {
        // The currency comes from the country part of a Locale built directly from the
        // preferences, not through I18nUtil.getLocale. Currency.getInstance throws
        // IllegalArgumentException when the country is not a supported ISO 3166 code, and that
        // includes an empty code.
        Currency currency = Currency.getInstance(new Locale(prefVOX.getLanguageCode(), prefVOX
            .getCountryCode()));

        return I18nUtil.getInstance().getDisplayCurrency(value,
            prefVOX.getCurrencyPattern().getGroupingSeparator().charAt(0),
            prefVOX.getCurrencyPattern().getDecimalSeparator().charAt(0),
            prefVOX.getCurrencyPattern().getMaxFractionDigit(),
            prefVOX.getCurrencyPattern().getMinFractionDigit(),
                prefVOX.getCurrencyPattern().getPattern(), currency);
    }

    /**
     * Gets the currency hint.
     *
     * @param prefVOX
     *            the pref VOX
     * @return the currency hint
     */
    public String getCurrencyHint(UserI18nPreferencesVOX prefVOX) {
        return prefVOX.getCurrencyPattern().getHint();
    }

    /**
     * Gets the percentage.
     *
     * @param prefVOX
     *            the pref VOX
     * @param value
     *            the value
     * @param convertToBaseHundred
     *            the convert to base hundred
     * @return the percentage
     * @throws ParseException
     *             the parse exception
     */
    public Double getPercentage(UserI18nPreferencesVOX prefVOX, String value,
                                boolean convertToBaseHundred) throws ParseException {
        Double ret = I18nUtil.getInstance().getDouble(value,
            prefVOX.getPercentPattern().getGroupingSeparator().charAt(0),
            prefVOX.getPercentPattern().getDecimalSeparator().charAt(0),
            prefVOX.getPercentPattern().getMaxFractionDigit(),
            prefVOX.getPercentPattern().getMinFractionDigit(),
                prefVOX.getPercentPattern().getPattern());

        // With convertToBaseHundred, the typed number is treated as a percent. For example, "12.5"
        // gives 0.125.
        if (convertToBaseHundred) {
            ret = new Double(ret.doubleValue() / 100);
        }

        return ret;

    }

    /**
     * Gets the display percentage.
     *
     * @param prefVOX
     *            the pref VOX
     * @param value
     *            the value
     * @param convertToBaseHundred
     *            the convert to base hundred
     * @return the display percentage
     */
    public String getDisplayPercentage(UserI18nPreferencesVOX prefVOX, Double value,
                                       boolean convertToBaseHundred) {
        // A null value yields an empty string, never null, so callers can show the result
        // directly.
        String ret = "";

        if (value == null) {
            return ret;
        }

        // This is the inverse of getPercentage with the flag set: 0.125 becomes 12.5 before
        // formatting. The product is a double, so 0.07 gives 7.000000000000001, and the pattern's
        // fraction digit limits decide what is shown.
        if (convertToBaseHundred) {
            value = new Double(value.doubleValue() * 100);
        }

        ret = I18nUtil.getInstance().getDisplayDouble(value,
            prefVOX.getPercentPattern().getGroupingSeparator().charAt(0),
            prefVOX.getPercentPattern().getDecimalSeparator().charAt(0),
            prefVOX.getPercentPattern().getMaxFractionDigit(),
            prefVOX.getPercentPattern().getMinFractionDigit(),
                prefVOX.getPercentPattern().getPattern());

        return ret;
    }

    /**
     * Gets the percentage hint.
     *
     * @param prefVOX
     *            the pref VOX
     * @return the percentage hint
     */
    public String getPercentageHint(UserI18nPreferencesVOX prefVOX) {
        return prefVOX.getPercentPattern().getHint();
    }

    /**
     * Gets the date format.
     *
     * @param prefVOX
     *            the pref VOX
     * @return the date format
     */
    public DateFormat getDateFormat(UserI18nPreferencesVOX prefVOX) {
        return I18nUtil.getInstance().getDateFormat(prefVOX.getDatePattern().getPattern(),
            I18nUtil.getInstance().getLocale(prefVOX.getLanguageCode(), prefVOX.getCountryCode()),
            I18nUtil.getInstance().getTimeZone(prefVOX.getTimeZone()));
    }

    /**
     * Gets the percentage format.
     *
     * @param prefVOX
     *            the pref VOX
     * @return the percentage format
     */
    public NumberFormat getPercentageFormat(UserI18nPreferencesVOX prefVOX) {
        return I18nUtil.getInstance().getNumberFormat(
            prefVOX.getPercentPattern().getGroupingSeparator().charAt(0),
            prefVOX.getPercentPattern().getDecimalSeparator().charAt(0),
            prefVOX.getPercentPattern().getMaxFractionDigit(),
            prefVOX.getPercentPattern().getMinFractionDigit(),
                prefVOX.getPercentPattern().getPattern());
    }

    /**
     * Gets the double format.
     *
     * @param prefVOX
     *            the pref VOX
     * @return the double format
     */
    public NumberFormat getDoubleFormat(UserI18nPreferencesVOX prefVOX) {
        return I18nUtil.getInstance().getNumberFormat(
            prefVOX.getDoublePattern().getGroupingSeparator().charAt(0),
            prefVOX.getDoublePattern().getDecimalSeparator().charAt(0),
            prefVOX.getDoublePattern().getMaxFractionDigit(),
            prefVOX.getDoublePattern().getMinFractionDigit(),
                prefVOX.getDoublePattern().getPattern());
    }

    /**
     * Gets the long format.
     *
     * @param prefVOX
     *            the pref VOX
     * @return the long format
     */
    public NumberFormat getLongFormat(UserI18nPreferencesVOX prefVOX) {
        // Unlike getLong, this also reads the long pattern's decimal separator, so that separator
        // must not be empty either.
        return I18nUtil
            .getInstance().getNumberFormat(prefVOX.getLongPattern().getGroupingSeparator().charAt(0), prefVOX
                .getLongPattern().getDecimalSeparator().charAt(0),
                prefVOX.getLongPattern().getMaxFractionDigit(), prefVOX.getLongPattern()
                    .getMinFractionDigit(), prefVOX.getLongPattern().getPattern());
    }

    /**
     * Gets the currency format.
     *
     * @param prefVOX
     *            the pref VOX
     * @return the currency format
     */
    public NumberFormat getCurrencyFormat(UserI18nPreferencesVOX prefVOX) {
        return I18nUtil.getInstance().getNumberFormat(
            prefVOX.getCurrencyPattern().getGroupingSeparator().charAt(0),
            prefVOX.getCurrencyPattern().getDecimalSeparator().charAt(0),
            prefVOX.getCurrencyPattern().getMaxFractionDigit(),
            prefVOX.getCurrencyPattern().getMinFractionDigit(),
                prefVOX.getCurrencyPattern().getPattern());
    }

    /**
     * Gets the number of days between dates.
     *
     * @param startingDate
     *            the starting date
     * @param endingDate
     *            the ending date
     * @param prefVOX
     *            the pref VOX
     * @return the number of days between dates
     * @throws ParseException
     *             the parse exception
     */
    public Long getNumberOfDaysBetweenDates(Timestamp startingDate, Timestamp endingDate,
                                            UserI18nPreferencesVOX prefVOX) throws ParseException {

        // A null argument of any kind gives null instead of an exception. The zone comes from the
        // preferences.
        if (startingDate != null && endingDate != null && prefVOX != null) {
            return getNumberOfDaysBetweenDates(startingDate, endingDate, prefVOX.getTimeZone());
        }
        return null;
    }

    /**
     * Gets the message.
     *
     * @param value
     *            the value
     * @param args
     *            the args
     * @return the message
     */
    public String getMessage(String value, String[] args) {
        String msg = "";

        // A null value gives "". A blank value is returned unchanged and never passed to
        // MessageFormat. Otherwise {n} placeholders are filled from args, so "{0} of {1}" with
        // {"3", "10"} gives "3 of 10". A single quote starts a literal, so "it's {0}" leaves {0}
        // unfilled. A malformed pattern makes the MessageFormat constructor throw
        // IllegalArgumentException.
        if (value != null && value.trim().length() > 0) {
            MessageFormat formatter = new MessageFormat(value);
            msg = formatter.format(args);
        } else if (value != null && value.trim().length() == 0) {
            msg = value;
        }

        return msg;
    }

    /**
     * Gets the number of days between dates.
     *
     * @param startingDate
     *            the starting date
     * @param endingDate
     *            the ending date
     * @param timeZone
     *            the time zone
     * @return the number of days between dates
     * @throws ParseException
     *             the parse exception
     */
    public Long getNumberOfDaysBetweenDates(Timestamp startingDate, Timestamp endingDate,
                                            String timeZone) throws ParseException {
        // If either timestamp is null, the result is null. The zone string itself is not checked
        // here.
        if (startingDate != null && endingDate != null) {

            // This fixed numeric pattern keeps only the calendar date and drops the time of day.
            // It is used for both formatting and parsing below, so the two steps agree.
            String pattern = "M/d/yyyy";

            // The formatter runs in the requested zone, so the date string is the calendar day as
            // seen in that zone.
            SimpleDateFormat formatter = new SimpleDateFormat(pattern);
            formatter.setTimeZone(I18nUtil.getInstance().getTimeZone(timeZone));

            // Truncating to the date counts calendar days, not elapsed time. 11:59 PM and 12:01 AM
            // on the next day are one day apart.
            String startDate = formatter.format(startingDate);
            String endDate = formatter.format(endingDate);

            Timestamp startingDateTimestamp = I18nUtil.getInstance().getTimestamp(startDate,
                pattern, Locale.getDefault(), I18nUtil.getInstance().getTimeZone(timeZone));
            Timestamp endingDateTimestamp = I18nUtil.getInstance().getTimestamp(endDate, pattern,
                Locale.getDefault(), I18nUtil.getInstance().getTimeZone(timeZone));

            // 86400000 is 24 × 60 × 60 × 1000, the milliseconds in one day. Rounding keeps a whole
            // day across a daylight-saving change (23 or 25 hours). The result is negative when the
            // ending date falls before the starting date.
            return new Long(Math.round((endingDateTimestamp.getTime()
                - startingDateTimestamp.getTime()) / 86400000.0));
        }
        return null;
    }
}
