/*
 * Static date, time and duration helpers built on Joda-Time, with Calendar and Date conversions at
 * the edges. Epoch seconds go through secondsToDateTimeInZone, which multiplies by 1000 and hands
 * the result to millisToDateTime to pick a zone, before being formatted or wrapped in Day objects.
 * Day comparisons (isSameDay, isBeforeDay, daysBetweenDays) combine in formatDateWithDayDiff to
 * append a signed day offset. formatDuration and durationToText split milliseconds into whole
 * hours, minutes and seconds the same way, and differ only in how each unit is rendered.
 */
package com.drarerex.frame.provider.utils;

import android.text.format.DateUtils;

import com.drarerex.frame.R;
import com.drarerex.frame.model.Day;
import com.drarerex.frame.model.StaticFields;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;

public class DateHelper
{
	/**
	 * Private so the class serves only as a holder for static methods.
	 */
	private DateHelper ( )
	{
	}

	// Formats a duration in milliseconds as hours, zero-padded minutes and zero-padded seconds separated by StaticFields.COLON_CHAR
	public static String formatDuration ( long inputDuration, boolean shouldDisplayHours, boolean shouldDisplayMinutes, boolean shouldDisplaySeconds )
	{
		long tHours, tMins, tSecs;
		// Integer division keeps whole hours, and the remainder carries on to minutes and then
		// seconds; for example 3,725,000 ms gives 1 h, then 2 min, then 5 s, rendered as 1, 02 and
		// 05 joined by the colon field.
		tHours =  inputDuration / 3600000L;
		inputDuration -= tHours * 3600000L;

		tMins = inputDuration  > 0 ? inputDuration / 60000L : 0;
		inputDuration -= tMins * 60000L;

		tSecs = inputDuration  > 0 ? inputDuration / 1000L : 0;

		StringBuilder sb = new StringBuilder ( "" );
		// Hours are unpadded; formatTimeUnit returns an empty string for zero, so zero hours
		// appear as "0" only when shouldDisplayHours is set.
		String hoursFormatted = toPlainNumber ( tHours );
		if ( TextUtilsFrame.isNotEmptyString ( hoursFormatted ) )
		{
			sb.append ( hoursFormatted );
			sb.append ( StaticFields.COLON_CHAR );
		}
		else
		{
			if ( shouldDisplayHours )
			{
				sb.append ( "0" );
				sb.append ( StaticFields.COLON_CHAR );
			}
		}

		// Minutes and seconds are padded to two digits; a zero unit is dropped unless its display
		// flag asks for the "00" placeholder.
		String minsFormatted = formatTimeUnit ( tMins, true );
		if ( TextUtilsFrame.isNotEmptyString ( minsFormatted ) )
		{
			sb.append ( minsFormatted );
			sb.append ( StaticFields.COLON_CHAR );
		}
		else
		{
			if ( shouldDisplayMinutes )
			{
				sb.append ( "00" );
				sb.append ( StaticFields.COLON_CHAR );
			}
		}

		String plainSeconds = formatTimeUnit ( tSecs, true );
		if ( TextUtilsFrame.isNotEmptyString ( plainSeconds ) )
		{
			sb.append ( plainSeconds );
		}
		else
		{
			if ( shouldDisplaySeconds )
			{
				sb.append ( "00" );
			}
		}

		return sb.toString ( );
	}

	private static String toPlainNumber ( long number )
	{
		return formatTimeUnit ( number, false );
	}

	private static String formatTimeUnit ( long number, boolean shouldPlainStartFromZero )
	{
		// Non-positive values give an empty string, which callers treat as "omit this unit"; with
		// padding 5 becomes "05" and 12 stays "12", and without padding 5 stays "5".
		return number > 0 ? ( shouldPlainStartFromZero ? ( number > 9 ? String.valueOf ( number ) : String.valueOf ( 0 ) + number ) : String.valueOf ( number ) ) : "";
	}

	public static Date toDate2 ( Calendar calendar )
	{
		return calendar.getTime ( );
	}

	public static Calendar toCalendar ( Date date )
	{
		Calendar cal = Calendar.getInstance ( );
		cal.setTime ( date );
		return cal;
	}

	public static int daysBetweenDays ( Day day1, Day day2 )
	{
		return daysBetween ( day1.getDateTime ( ), day2.getDateTime ( ) );
	}

	public static int daysBetween ( DateTime d1, DateTime d2 )
	{
		// Both values are truncated to the start of their day before counting, so only calendar
		// days count and not elapsed hours; Math.abs removes the sign, so callers need isBeforeDay
		// to tell the direction.
		return Math.abs ( Days.daysBetween ( d1.withTimeAtStartOfDay ( ), d2.withTimeAtStartOfDay ( ) ).getDays ( ) );
	}

	public static String getTimeZoneId ( )
	{
		TimeZone tz = TimeZone.getDefault ( );
		return tz.getID ( );
	}

	public static Date secondsToDate ( long seconds )
	{
		// The empty zone string reaches millisToDateTime's isNotEmptyString check, and when that
		// check fails the Joda default zone is used.
		return secondsToDateInZone ( seconds, "" );
	}

	public static Date secondsToDateInZone ( long seconds, String timeZone )
	{

		return secondsToDateTimeInZone ( seconds, timeZone ).toDate ( );
	}

	public static String getTodayString ( )
	{
		return formatLongDate ( nowSeconds ( ) );
	}

	public static String formatLongDate ( long seconds )
	{
		return formatSeconds ( seconds, "MMMM d, yyyy" );
	}

	public static String formatSeconds ( long seconds, String pattern )
	{
		return formatSecondsInZone ( seconds, pattern, "" );
	}

	public static String formatSecondsInZone ( long seconds, String pattern, String timezone )
	{

		return formatDateTime ( secondsToDateTimeInZone ( seconds, timezone ), pattern );
	}

	public static String formatDateTime ( DateTime dt, String format )
	{
		if ( !TextUtilsFrame.isNotEmptyString ( format ) )
		{
			// An empty or missing pattern falls back to the long month, day and year form also
			// used by formatLongDate.
			format = "MMMM d, yyyy";
		}
		return dt.toString ( format );
	}

	public static String formatDateWithDayDiff ( DateTime dt1, DateTime dt2, String format )
	{
		String date1 = formatDateTime ( dt1, format );
		Day day1 = new Day ( dt1 );
		Day day2 = new Day ( dt2 );
		if ( isSameDay ( day1, day2 ) )
		{
			return date1;
		}
		else
		{
			int dayDiff = daysBetweenDays ( day1, day2 );
			// The offset is the unsigned day count prefixed by " -" when dt1 falls on an earlier
			// day than dt2, and by " +" otherwise; dt1 two days before dt2 yields the formatted
			// dt1 followed by " -2".
			return date1 + ( isBeforeDay ( day1, day2 ) ? " -" : " +" ) + String.valueOf ( dayDiff );
		}
	}

	public static String formatDateRange ( Long startTime, Long endTime, String timeZone )
	{
		// The Long arguments are unboxed here, so both must be non-null; both ends are read in the
		// same zone so that the day comparisons below match.
		Day startDay = new Day ( DateHelper.secondsToDateTimeInZone ( startTime, timeZone ) );
		Day endDay = new Day ( DateHelper.secondsToDateTimeInZone ( endTime, timeZone ) );
		StringBuilder rangeBuilder = new StringBuilder ( "" );
		if ( startDay.getYearText ( ).equals ( endDay.getYearText ( ) ) )
		{
			if ( startDay.getDayOfYearText ( ).equals ( endDay.getDayOfYearText ( ) ) )
			{
				// same day
				rangeBuilder.append ( startDay.getStartOfDay ( ).toString ( "MMM d, yyyy" ) );
			}
			else if ( startDay.getMonthText ( ).equals ( endDay.getMonthText ( ) ) )
			{
				// Same year and month: the month abbreviation appears once, followed by the two
				// day-of-month texts joined by a hyphen and then the year.
				rangeBuilder.append ( startDay.formatWithPattern ( "MMM" ) ).append ( " " ).append ( startDay.getDayOfMonthText ( ) ).append ( "-" ).append ( endDay.getDayOfMonthText ( ) ).append ( startDay.getStartOfDay ( ).toString ( ", yyyy" ) );
			}
			else
			{
				// Same year but different months: each end shows month and day, and the shared
				// year is written once at the end.
				rangeBuilder.append ( startDay.getStartOfDay ( ).toString ( "MMM d" ) ).append ( "-" ).append ( endDay.getStartOfDay ( ).toString ( "MMM d" ) ).append ( startDay.getStartOfDay ( ).toString ( ", yyyy" ) );
			}
		}
		else
		{
			// Different years: each end is written out in full around the hyphen.
			rangeBuilder.append ( startDay.getStartOfDay ( ).toString ( "MMM d, yyyy" ) ).append ( "-" ).append ( endDay.getStartOfDay ( ).toString ( "MMM d, yyyy" ) );
		}
		return rangeBuilder.toString ( );
	}

	public static DateTime millisToDateTime ( long timestamp, String timeZone )
	{
		// Both branches keep the same instant; only the zone used for field values and formatting
		// changes.
		return TextUtilsFrame.isNotEmptyString ( timeZone ) ? new DateTime ( timestamp, DateTimeZone.forID ( timeZone ) ) : new DateTime ( timestamp );
	}

	public static DateTime secondsToDateTime ( long seconds )
	{
		return secondsToDateTimeInZone ( seconds, "" );
	}

	public static DateTime secondsToDateTimeInZone ( long seconds, String timeZone )
	{
		return millisToDateTime ( seconds * 1000L, timeZone );
	}

	public static long nowMillis ( )
	{
		return System.currentTimeMillis ( );
	}

	public static long getStartOfTodayMillis ( String timeZone )
	{
		// The zone decides where today begins, so the same moment can give different start times
		// in different zones.
		return getToday ( timeZone ).getStartOfDay ( ).getMillis ( );
	}

	public static Day getToday ( String timeZone )
	{
		return new Day ( millisToDateTime ( nowMillis ( ), timeZone ) );
	}

	public static long nowSeconds ( )
	{
		// Integer division truncates toward zero and drops the sub-second part.
		return nowMillis ( ) / 1000;
	}

	public static long getStartOfTodaySeconds ( String timeZone )
	{
		return getStartOfTodayMillis ( timeZone ) / 1000;
	}

	public static String getRelativeTime ( Date currDate, Date prevDate )
	{
		long curr = currDate.getTime ( );
		long prev = prevDate.getTime ( );
		// prev is the time being described and curr acts as "now", so a prev five minutes before
		// curr reads as five minutes ago; SECOND_IN_MILLIS lets spans under a minute show in
		// seconds.
		return DateUtils.getRelativeTimeSpanString ( prev, curr, DateUtils.SECOND_IN_MILLIS ).toString ( );
	}

	public static boolean isSameDay ( Day day1, Day day2 )
	{
		// Two Days match only when both the day-of-year text and the year text are equal;
		// day-of-year alone would pair the same date across different years.
		return day1.getDayOfYearText ( ).equals ( day2.getDayOfYearText ( ) ) && day1.getYearText ( ).equals ( day2.getYearText ( ) );
	}

	public static boolean isBeforeDay ( Day day1, Day day2 )
	{
		return day1.getDateTime ( ).isBefore ( day2.getDateTime ( ) );
	}

	public static String durationToText ( long durationMillis )
	{
		Logger.debug ( "DateHelper", "millisecondsToString() called with: pTime = [" + durationMillis + "]" );
		long tHours, tMins, tSecs;
		// Units are split exactly as in formatDuration, but each non-zero unit is rendered through
		// a plural resource and zero units are skipped, so a zero duration yields an empty string.
		tHours = durationMillis / 3600000L;
		durationMillis -= tHours * 3600000L;

		tMins = durationMillis > 0 ? durationMillis / 60000L : 0;
		durationMillis -= tMins * 60000L;

		tSecs = durationMillis > 0 ? durationMillis / 1000L : 0;

		StringBuilder sb = new StringBuilder ( "" );
		String hoursFormatted = toPlainNumber ( tHours );
		if ( TextUtilsFrame.isNotEmptyString ( hoursFormatted ) )
		{
			sb.append ( ResourceHelper.getQuantityStringFormatted ( R.plurals.hours, ( int ) tHours, hoursFormatted ) );
			// The separating space is added after hours and minutes whether or not a later unit
			// follows, so an exact hour ends with a trailing space.
			sb.append ( " " );
		}

		String mins = toPlainNumber ( tMins );
		if ( TextUtilsFrame.isNotEmptyString ( mins ) )
		{
			sb.append ( ResourceHelper.getQuantityStringFormatted ( R.plurals.minutes, ( int ) tMins, mins ) );
			sb.append ( " " );
		}

		String secs = toPlainNumber ( tSecs );
		if ( TextUtilsFrame.isNotEmptyString ( secs ) )
		{
			sb.append ( ResourceHelper.getQuantityStringFormatted ( R.plurals.seconds, ( int ) tSecs, secs ) );
		}

		return sb.toString ( );
	}
}
