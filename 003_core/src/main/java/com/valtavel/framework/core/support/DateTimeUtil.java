package com.valtavel.framework.core.support;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * This Class takes care of all util functionalities for date and time.
 */
public class DateTimeUtil
{
	/**
	 * Default constructor.
	 */
	public DateTimeUtil()
	{
	}

	/**
	 * This method returns a Timestamp object containing the currrent time.
	 *
	 * @returns Timestamp
	 */
	public static Timestamp getCurrentTimestamp()
	{
		return( new Timestamp(System.currentTimeMillis()) );
	}

	/**
	 * This method returns a new java.sql.Timestamp object called with a date calculated as follows...
	 * If you pass in 0 then you'll get the current datetime.
	 * If you pass in a value greater than zero then you'll get that number of days in the future.
	 * If you pass in a value less than zero then you'll get that number of days in the past.
	 * That date is then returned as a java.sql.Timestamp object.
	 * The milliseconds of the returned time are set to zero; the rest of the time is kept.
	 * <p>
	 * @param piOffsetDays int
	 * @returns Timestamp
	 */
	public static Timestamp getRelativeDate(int piOffsetDays)
	{
		Calendar loCalendar;

		// Get a calendar instance and set milliseconds to zero.
		loCalendar = new GregorianCalendar();
		loCalendar.set(Calendar.MILLISECOND, 0);
		// Setting the time from itself makes the calendar recompute its fields with zero
		// milliseconds before the day offset is added.
		loCalendar.setTime(loCalendar.getTime());
		// This adds calendar days, so the wall-clock time is kept even across a daylight-saving
		// change. An offset of 0 stays on the current day.
		loCalendar.add(Calendar.DATE, piOffsetDays);

		return(new Timestamp(loCalendar.getTime().getTime()));
	}

  /**
   * Returns a new Timestamp at midnight of the same day in the default time zone, e.g.
   * 14:35:12.250 becomes 00:00:00.000. The argument is not changed, and sub-millisecond nanos are
   * dropped.
   */
  public static Timestamp stripTime(Timestamp poSourceTimestamp)
  {
    Calendar loCalendar;

    loCalendar = Calendar.getInstance();
    loCalendar.setTime(poSourceTimestamp);

    // Set hr,mn,se,ml to zero
    loCalendar.set(Calendar.SECOND, 0);
    loCalendar.set(Calendar.MINUTE, 0);
    loCalendar.set(Calendar.MILLISECOND, 0);
    loCalendar.set(Calendar.HOUR, 0);
    // HOUR_OF_DAY is set last, so it decides the hour over the HOUR set above.
    loCalendar.set(Calendar.HOUR_OF_DAY, 0);

    poSourceTimestamp = new Timestamp(loCalendar.getTime().getTime());
    return(poSourceTimestamp);
  }

}
