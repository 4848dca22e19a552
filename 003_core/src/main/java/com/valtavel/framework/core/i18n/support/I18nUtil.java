/*
 * Converts between typed or stored values and locale-specific text. Dates and times are parsed to
 * and formatted from Timestamp with a SimpleDateFormat built in each call from a pattern, locale
 * and time zone. Numbers go through a DecimalFormat whose grouping and decimal separators and
 * fraction digits come from the caller. Every parse method reads with a ParsePosition and then
 * calls checkParseError, so input with trailing text is refused rather than partly read. One
 * shared instance holds the message resources that getMessage looks up, and these must be set
 * first.
 */
package com.valtavel.framework.core.i18n.support;

import com.valtavel.framework.core.i18n.vo.I18nDisplayDateTimeVOX;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.log4j.Category;

public class I18nUtil {

	static Category cat = Category.getInstance(I18nUtil.class);

	/**
	 * Starts null and is filled only through the setter, so getMessage throws a
	 * NullPointerException until setI18nMessageResources has been called on the shared instance.
	 */
	private I18nMessageResources i18nMessageResources = null;
	/**
	 * Built when the class loads and handed out by getInstance. The protected constructor lets a
	 * subclass assign its own instance here.
	 */
	protected static I18nUtil instance = new I18nUtil();

	protected I18nUtil(){
		
	}
	
	public I18nMessageResources getI18nMessageResources() {
		return i18nMessageResources;
	}
	
	public void setI18nMessageResources(I18nMessageResources i18nMessageResources) {
		this.i18nMessageResources = i18nMessageResources;
	}
	
	public static I18nUtil getInstance() {
		return instance;
	}
	
	public String getMessage(String language, String country, 
			String key, Object[] args){
		// A null args array selects the lookup overload without arguments. Any non-null array,
		// even an empty one, goes to the overload with arguments.
		if (args != null){
			return i18nMessageResources.getMessage(getLocale(language, country),
					key, args);
		}
		else
			return i18nMessageResources.getMessage(getLocale(language, country),
					key);
	}
	
	public java.sql.Timestamp getTimestamp(String  strDateTime, 
			String pattern,Locale locale,TimeZone timeZone)
			throws ParseException
			{
				Timestamp ret = null;
		 		SimpleDateFormat formatter = 
		 			new SimpleDateFormat(pattern, locale);
		 		// The input is read as wall-clock time in the given zone. Non-lenient parsing
		 		// rejects out-of-range fields such as month 13 instead of rolling them over.
		 		formatter.setTimeZone(timeZone);
		 		formatter.applyPattern(pattern);
		 		formatter.setLenient(false);

				ParsePosition pos = new ParsePosition(0);
				Date date = formatter.parse(strDateTime,pos);
				//check if the whole input string is parsed. 
				checkParseError(strDateTime, pos);

				/*
				 * Always create 4-digit year
				 */			 		
				Calendar cal =formatter.getCalendar();
				// Reads the year at which the formatter's two-digit-year window begins, so the
				// same window can be used for years that a four-digit pattern left below 100.
				cal.setTime(formatter.get2DigitYearStart());
				int defaultCenturyStartYear = cal.get(Calendar.YEAR);

				cal.setTime(date);
				//the actual year value
				int year = cal.get(Calendar.YEAR); 	
				
				// will add the century
				if (pattern.toLowerCase().indexOf("yyyy") != -1 && year < 100){
		 			// Example with a window start of 1946: ambiguousTwoDigitYear is 46. A parsed
		 			// 24 is below 46, so it becomes 24 + 1900 + 100 = 2024. A parsed 50 becomes 50
		 			// + 1900 = 1950.
		 			int ambiguousTwoDigitYear = defaultCenturyStartYear%100;
					year += (defaultCenturyStartYear/100)*100 +
						(year < ambiguousTwoDigitYear ? 100: 0);
					cal.set(Calendar.YEAR, year);
					date = cal.getTime();
				}
				
				// if the display year have 3 digit, throw exception
				if (year >= 100 && year < 1000){
					throw new ParseException("Unparsable date: Invalid Year Format",
						pos.getErrorIndex());
				}
				
				ret = new Timestamp(date.getTime());
				return ret;
			}

	public String getDisplayDate(Timestamp ts, String pattern, Locale locale,
				TimeZone timeZone){
			String ret = null;		
			if (ts == null) 
				return "";
				
	 		SimpleDateFormat formatter = 
	 			new SimpleDateFormat(pattern, locale);			
	 		formatter.setTimeZone(timeZone);
	 		ret = formatter.format(ts);			
		 	return ret;
		}
	
	public I18nDisplayDateTimeVOX getDisplayDateTimeVOX(Timestamp ts, 
			String datePattern, String timePattern, Locale locale, TimeZone timeZone){

			I18nDisplayDateTimeVOX vox = new I18nDisplayDateTimeVOX();
						
			// A null timestamp yields empty strings in all three fields, so callers can show the
			// object without null checks.
			if (ts == null)
			{
				vox.setStrDate("");
				vox.setStrTime("");
				vox.setStrTimeZone("");

			}else
			{
		 		SimpleDateFormat formatter = new SimpleDateFormat(datePattern, locale);			
		 		formatter.setTimeZone(timeZone);
		 		vox.setStrDate(formatter.format(ts));
		 		
		 		// The same formatter is reused, so the time string keeps the locale and time zone
		 		// set for the date.
		 		formatter.applyPattern(timePattern);
		 		vox.setStrTime(formatter.format(ts));
		 		vox.setStrTimeZone(timeZone.getDisplayName(locale));
			}
	 		
		 	return vox;
		}
	
	public Long getLong(String strNumber, char groupingChar,
			String pattern)
			throws ParseException
			{
				// Starts from the default locale's format. The pattern is applied before the
				// symbols, so the grouping character passed in replaces the one the pattern
				// implies.
				DecimalFormat formatter = (DecimalFormat)NumberFormat.getInstance();
				DecimalFormatSymbols symbol = formatter.getDecimalFormatSymbols();
				if (pattern != null && pattern.trim().length() > 0) {
					formatter.applyPattern(pattern);
				}
				symbol.setGroupingSeparator(groupingChar);
				formatter.setDecimalFormatSymbols(symbol);
				formatter.setMinimumFractionDigits(0);
				formatter.setMaximumFractionDigits(0);
				// Parsing stops at a decimal separator, so a fraction is refused, not truncated
				formatter.setParseIntegerOnly(true);
				ParsePosition pos = new ParsePosition(0);
				Number number = formatter.parse(strNumber,pos);
				
				// check if the whole input string is parsed.
				checkParseError(strNumber, pos);
				return new Long(number.longValue());
			}

	public String getDisplayLong(Long number, char groupingChar,
			String pattern)
			{
			if (number == null)
				{			
				return "";			
				}					
				// No pattern is applied here. Output uses the default locale's grouping size, the
				// given grouping character and no fraction digits, e.g. 1234567 with '.' gives
				// "1.234.567".
				DecimalFormat formatter = (DecimalFormat)NumberFormat.getInstance();
				DecimalFormatSymbols symbol = formatter.getDecimalFormatSymbols();
				symbol.setGroupingSeparator(groupingChar);
				formatter.setDecimalFormatSymbols(symbol);
				formatter.setMinimumFractionDigits(0);
				formatter.setMaximumFractionDigits(0);
		 		return formatter.format(number);
			}
	
	//Functions for Double
	public Double getDouble(String value, 
								char groupChar, char decimalChar,
								int maxFractionDigit, int minFractionDigit, String pattern)
								throws ParseException
			{
				DecimalFormat formatter = (DecimalFormat)NumberFormat.getInstance();				
				DecimalFormatSymbols symbol = formatter.getDecimalFormatSymbols();
				if (pattern != null && pattern.trim().length() > 0) {
					formatter.applyPattern(pattern);
				}					
				// Symbols and fraction digits are set after the pattern, so they override it. A
				// pattern of "#,##0.000" with maxFractionDigit 2 reads and shows two decimals.
				symbol.setGroupingSeparator(groupChar);
				symbol.setDecimalSeparator(decimalChar);
				formatter.setDecimalFormatSymbols(symbol);
				formatter.setMinimumFractionDigits(minFractionDigit);
				formatter.setMaximumFractionDigits(maxFractionDigit);
				ParsePosition pos = new ParsePosition(0);
				Number number = formatter.parse(value,pos);
	
				//check if the whole input string is parsed.
				checkParseError(value, pos);						
		
				return new Double(number.doubleValue());
			}						


		// the pattern is not used here
		public String getDisplayDouble(Double value, 
				char groupChar, char decimalChar,
				int maxFractionDigit, int minFractionDigit, String pattern)
				{
				if (value == null)
					{
					return "";
					}					
					DecimalFormat formatter = (DecimalFormat)NumberFormat.getInstance();
					DecimalFormatSymbols symbol = formatter.getDecimalFormatSymbols();
					symbol.setGroupingSeparator(groupChar);
					symbol.setDecimalSeparator(decimalChar);
					formatter.setDecimalFormatSymbols(symbol);
					formatter.setMinimumFractionDigits(minFractionDigit);
					formatter.setMaximumFractionDigits(maxFractionDigit);

					String result = formatter.format(value);
			 		return result;
				}
		
			
		// the currency symbol, if a currency is given, is put in front of the number
				public String getDisplayCurrency(Double value, 
						char groupChar, char decimalChar,
						int maxFractionDigit, int minFractionDigit,
						String pattern,
						Currency currency)
						{
						if (value == null)
						{
						return "";
						}					
						DecimalFormat formatter = (DecimalFormat)NumberFormat.getInstance();
						DecimalFormatSymbols symbol = formatter.getDecimalFormatSymbols();
						symbol.setGroupingSeparator(groupChar);
						symbol.setDecimalSeparator(decimalChar);
						formatter.setDecimalFormatSymbols(symbol);
						formatter.setMinimumFractionDigits(minFractionDigit);
						formatter.setMaximumFractionDigits(maxFractionDigit);
						// Only a non-null currency is applied. The symbol is then prefixed with a
						// space, e.g. "EUR" in a locale showing "€" gives "€ 1.234,50" for
						// separators '.' and ','.
						if (currency != null)
							formatter.setCurrency(currency);
						String result = formatter.format(value);
			    if (currency != null)
							result = currency.getSymbol() + " " + result;
						return result;
						}
				
	

	/**
	 * Method for retrieving the locale based on the language and country code
	 */
	public Locale getLocale(String language, String country){
		// A null country gives a locale with an empty country, i.e. language only.
		if (country != null)
			return new Locale(language, country);
		else
			return new Locale(language, "");
	}

	public TimeZone getTimeZone(String timeZone){
		// Unknown IDs give GMT rather than an error, as TimeZone.getTimeZone does.
		return TimeZone.getTimeZone(timeZone);
	}
	
	/**
	 * Shifts the timestamp by the difference between the destination and
	 * source zone offsets (including daylight saving) at that time.
	 */
	public Timestamp convertTimestamp(
			Timestamp timestamp, TimeZone sourceTZ, TimeZone destTZ){
			Calendar cal = GregorianCalendar.getInstance(sourceTZ);
			cal.setTime(timestamp); 
			// Both offsets are taken at the same instant, so daylight saving in either zone is
			// counted. A UTC source and a destination at +1h plus 1h DST adds 7,200,000 ms.
			int sourceOffset = cal.get( Calendar.ZONE_OFFSET ) + 
				cal.get( Calendar.DST_OFFSET );			
			cal.setTimeZone(destTZ);
			int destOffset = cal.get( Calendar.ZONE_OFFSET ) + 
				cal.get( Calendar.DST_OFFSET );
			return 
				(new Timestamp(timestamp.getTime() + (destOffset - sourceOffset)));
		}	
	
	public NumberFormat getNumberFormat(char groupChar,
			char decimalChar,
			int maxFractionDigit, int minFractionDigit,
			String pattern){
		DecimalFormat formatter = (DecimalFormat)NumberFormat.getInstance();
		DecimalFormatSymbols symbol = formatter.getDecimalFormatSymbols();
		// A blank or null pattern keeps the default locale pattern. The returned formatter is new
		// on each call and is not shared.
		if (pattern != null && pattern.trim().length() > 0) {
			formatter.applyPattern(pattern);
		}
		symbol.setGroupingSeparator(groupChar);
		symbol.setDecimalSeparator(decimalChar);
		formatter.setDecimalFormatSymbols(symbol);
		formatter.setMinimumFractionDigits(minFractionDigit);
		formatter.setMaximumFractionDigits(maxFractionDigit);
		return formatter;
	}
	
	public DateFormat getDateFormat(String pattern, Locale locale,
			TimeZone timeZone){
		SimpleDateFormat formatter = new SimpleDateFormat(pattern, locale);			
	 		formatter.setTimeZone(timeZone);
	 		return formatter;
	}
	
	//check if the whole input string is parsed  
	protected void checkParseError(String value, ParsePosition pos)
				throws ParseException{
					
					// An index of 0 means nothing was read, so the parser's error index is
					// reported. Otherwise the stop position is reported, e.g. "12a" stops at 2 of
					// 3 and fails at 2.
					int parsedChars = pos.getIndex();
					if (parsedChars == 0){
						throw new ParseException("Unparseable data: \"" + value + "\" at:",
								pos.getErrorIndex());
					}
					
					if ( parsedChars < value.length()){					
						throw new ParseException("Unparseable data: \"" + value + "\" at:",
							parsedChars);
					}
				}
	
	 
}
