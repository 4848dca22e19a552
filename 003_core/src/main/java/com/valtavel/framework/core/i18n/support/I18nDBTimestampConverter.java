package com.valtavel.framework.core.i18n.support;

import com.valtavel.framework.core.exception.SystemException;
import com.valtavel.framework.core.i18n.vo.UserI18nPreferencesVOX;
import com.valtavel.framework.core.support.DateTimeUtil;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Converts timestamps between the application server time zone and the
 * DB server time zone when writing to and reading from the database, and
 * checks dates against the maximum year the DB supports.
 *
 * The DB server time zone and the maximum supported year must be set
 * before getInstance() is called.
 */
public class I18nDBTimestampConverter {
  /**
   * This is captured from the JVM default when the class loads. Later changes to the default do
   * not reach it unless setAppServerTimeZone is called.
   */
  private static TimeZone appServerTimeZone = TimeZone.getDefault();

  /**
   * getInstance() throws SystemException while this is null.
   */
  private static TimeZone dbServerTimeZone = null;

  private static Date    maxDBSupportedDate = null ;
  /**
   * getInstance() also throws SystemException while this is null.
   */
  private static Integer    maxSupportedYear = null ;
  
  
  
  /////////////////////////////////
  //
  //Singleton design pattern
  //
  /////////////////////////////////
  protected I18nDBTimestampConverter(){}
	public static I18nDBTimestampConverter getInstance() {
    if( dbServerTimeZone == null ){
      throw new SystemException("dbServerTimeZone is not set.") ;
    }
    if( maxSupportedYear == null ){
      throw new SystemException("maxDBSupportedYear is not set.") ;
    }
    
		return instance;
	}
  
	////////////////////////////////////////////////////////
	//
	// getter & setter
	//
	/////////////////////////////////////////////////////

  public static Integer getMaxSupportedYear(){
    return maxSupportedYear;
  }
  /**
   * getMaxSupportDate caches its result on first use. Changing the year or the DB time zone
   * afterwards does not move the cached limit.
   */
  public static void setMaxSupportedYear(Integer aiMaxSupportedYear){
    maxSupportedYear = aiMaxSupportedYear;
  }
  public static TimeZone getAppServerTimeZone(){
    return appServerTimeZone;
  }
  /**
   * TimeZone.getTimeZone returns GMT for an unrecognized ID instead of failing.
   */
  public static void setAppServerTimeZone(String asAppServerTimeZone){
    appServerTimeZone = TimeZone.getTimeZone(asAppServerTimeZone);
  }
  public static TimeZone getDbServerTimeZone(){
    return dbServerTimeZone;
  }
  /**
   * An unrecognized ID falls back to GMT here as well.
   */
  public static void setDbServerTimeZone(String asDBServerTimeZone){
    dbServerTimeZone = TimeZone.getTimeZone(asDBServerTimeZone);
  }


	protected static I18nDBTimestampConverter instance = new I18nDBTimestampConverter() ;

  
  
	////////////////////////////////////////////////////////
	//
	// Write data: converting timestamp object from App timezone to DB timezone.
	//
	/////////////////////////////////////////////////////

  
  
  /**
   * Convert a Timestamp from the App Server time zone to DB time zone.
   * @param a_oTime Timestamp in the App Server time zone
   * @return The converted Timestamp.
   */
  public Timestamp getConvertedTimestampForDBWrite(Timestamp a_oTime) {
    if (a_oTime == null)
      return null;
    
    // Zones with the same offset and DST rules need no conversion, so the same Timestamp object is
    // returned.
    if (appServerTimeZone.hasSameRules(dbServerTimeZone))
      return a_oTime;
    
    return I18nUtil.getInstance().convertTimestamp(a_oTime, appServerTimeZone, dbServerTimeZone);
  }
  
  
	////////////////////////////////////////////////////////
	//
	// Read data: converting timestamp object from DB timezone to App timezone.
	//
	/////////////////////////////////////////////////////
    
  /**
   * Convert a Timestamp from DB time zone to the App
   * Server Timezone (we consider "App Server Timezone" as "current" time zone).
   *  
   * @param a_oTime
   *            Timestamp in the DB time zone
   * @return The converted Timestamp.
   */
  public Timestamp getConvertedTimestampFromDBRead(Timestamp a_oTime) {
    if (a_oTime == null)
      return null;
    
    if (appServerTimeZone.hasSameRules(dbServerTimeZone))
      return a_oTime;
    
    return I18nUtil.getInstance().convertTimestamp(a_oTime, dbServerTimeZone, appServerTimeZone);
  }
  


	////////////////////////////////////////////////////////
	//
	// Utility for checking against the max supported date,
	// which is relative to the DB time zone.
	/////////////////////////////////////////////////////
  
  /**
   * get date time with max supported time for DB
   * @return max Date
   */
  protected Date getMaxSupportDate(){
    if( maxDBSupportedDate == null ){
      // Last minute of the max supported year in the DB time zone
      Calendar cal = Calendar.getInstance(dbServerTimeZone) ;
      // Calendar months are zero-based, so 11 is December. For year Y the limit is 31 December Y
      // at 23:59:59.999 in the DB zone, the end of its last minute.
      cal.set(maxSupportedYear.intValue(),11, 31,23,59,59) ;
      cal.set(Calendar.MILLISECOND, 999) ;
      maxDBSupportedDate = cal.getTime() ;
    }
    return maxDBSupportedDate ;
  }
 
 /**
   * Check if the date is within max DB supportive date
   * @throws ParseException
   */
  public void checkWithinMaxDBSupportDate(Date date) throws ParseException{
    // after() is strict, so the limit itself passes. date must not be null.
    if( date.after(this.getMaxSupportDate())){
      throw new ParseException("The date:" +date+" is after the maximum supported year:"+this.maxSupportedYear, 0) ;
    }
  }
  
  
 /**
   * Check if the date time string is within the max date time
   * supported by DB.
   * @param strDateTime
   * @param strDatePattern
   * @param oLoc
   * @param timeZone time zone the string is parsed in
   * @throws ParseException
   */
  public void checkWithinMaxDBSupportDate(String strDateTime,String strDatePattern
                                         ,Locale oLoc ,TimeZone timeZone) throws ParseException {
    SimpleDateFormat formatter = new SimpleDateFormat(strDatePattern, oLoc) ;
    formatter.setTimeZone(timeZone);
    formatter.applyPattern(strDatePattern) ;
    // Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling them
    // over. Text after a parsed date is ignored.
    formatter.setLenient(false) ;
    ParsePosition pos = new ParsePosition(0) ;

    Date date =formatter.parse(strDateTime,pos);
    if( date == null ){
      throw new ParseException("Unparseable date: " + strDateTime, pos.getErrorIndex()) ;
    }
    this.checkWithinMaxDBSupportDate(date);
  }
 
  /**
   * Gets date relative to DB Server timezone according to User prefVOX.
   * The date string is parsed as if it were in the DB server timezone.
   *  
   * @param prefVOX
   * @param dateStr date string
   */
  public Timestamp getTimestampRelativeToDBTimezone(UserI18nPreferencesVOX prefVOX,String dateStr) throws ParseException {
    // The entered fields are read as wall-clock time in the DB zone, not in the user's or the app
    // server's zone.
    return I18nUtil.getInstance().getTimestamp(
                    dateStr,
                    prefVOX.getDatePattern().getPattern(),
                    I18nUtil.getInstance().getLocale(prefVOX.getLanguageCode(), prefVOX.getCountryCode()),
                    this.getDbServerTimeZone());//parsed in DB server timezone
  }

  /**
   * Gets the current date (day precision) reinterpreted in the DB server timezone.
   */
  public Timestamp getCurrentTimestampRelativeToDBTimezone() throws ParseException{
    
    // Formats the current time as a day-only string in the JVM default zone, then parses it back
    // as midnight in the DB zone. For example, with a default zone of UTC+2 and a DB zone of UTC,
    // 00:30 local on day D gives D 00:00 UTC.
    String dateStr = I18nUtil.getInstance().getDisplayDate(
        DateTimeUtil.getCurrentTimestamp(),
                    "M/d/yyyy",
                    Locale.getDefault(),
                    TimeZone.getDefault());
    
    
    return I18nUtil.getInstance().getTimestamp(
                    dateStr,
                    "M/d/yyyy",
                    Locale.getDefault(),
                    this.getDbServerTimeZone());
  }

 /**
  * Formats in the DB zone, so a timestamp built by getTimestampRelativeToDBTimezone shows the same
  * fields that were entered.
  */
 public String getDisplayDateInDBTimezone(UserI18nPreferencesVOX prefVOX,Timestamp t){
   return I18nUtil.getInstance().getDisplayDate(
                  t,
                  prefVOX.getDatePattern().getPattern(),
                  I18nUtil.getInstance().getLocale(prefVOX.getLanguageCode(), prefVOX.getCountryCode()),
                  this.getDbServerTimeZone());
  }
}
