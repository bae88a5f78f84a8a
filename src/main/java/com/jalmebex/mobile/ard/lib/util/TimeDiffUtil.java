/*
 * Measures the gap between two times in whole seconds, taking either Date objects or strings in
 * "yyyy-MM-dd HH:mm:ss". It can also split a second count into days, hours, minutes and seconds.
 * One shared instance holds the formatter that the string overload uses for parsing.
 */
package com.jalmebex.mobile.ard.lib.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeDiffUtil {

	private static TimeDiffUtil instance;

	private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

	public static TimeDiffUtil getInstance() {

		if (instance == null) {
			instance = new TimeDiffUtil();
		}
		return instance;
	}

	public SimpleDateFormat getFormat() {

		return format;
	}

	/**
	 * 时间差
	 * 
	 * @param dateEnd 大时间
	 * @param dateBegin 小时间
	 * @return 秒差
	 */
	public long getSecond(Date dateEnd, Date dateBegin) {
		long longEnd = dateEnd.getTime();
		long longBegin = dateBegin.getTime();
		// Integer division truncates toward zero, so 1999 ms gives 1 and -1999 ms gives -1. A
		// begin later than the end gives a negative result.
		return (longEnd - longBegin) / 1000;
	}

	/**
	 * 时间差
	 * 
	 * @param dateEnd 大时间
	 * @param dateBegin 小时间
	 * @throws ParseException
	 * @return 秒差
	 */
	public long getSecond(String dateEnd, String dateBegin) throws ParseException {
		// parse throws ParseException when the text does not match the pattern. Both strings are
		// read in the same default time zone.
		long longEnd = format.parse(dateEnd).getTime();
		long longBegin = format.parse(dateBegin).getTime();

		return (longEnd - longBegin) / 1000;
	}

	/**
	 * Expects seconds. For example, 93784 gives 1 day (86400), leaving 7384, which gives 2 hours
	 * (7200), leaving 184, which gives 3 minutes and 4 seconds. A negative input gives
	 * non-positive parts: -90 gives 0, 0, -1 and -30.
	 */
	public TimeDifference getBeapartDate(long longDifference) {
		long dayDiff = longDifference / (24 * 60 * 60);
		long hourDiff = (longDifference - dayDiff * 24 * 60 * 60) / 3600;
		long minuteDiff = (longDifference - dayDiff * 24 * 60 * 60 - hourDiff * 60 * 60) / 60;
		long secondDiff = longDifference - dayDiff * 24 * 60 * 60 - hourDiff * 60 * 60 - minuteDiff * 60;

		return new TimeDifference(dayDiff, hourDiff, minuteDiff, secondDiff);
	}

	/**
	 * This is a non-static inner class, so creating one needs an enclosing TimeDiffUtil. Every
	 * field can be changed through its setters.
	 */
	public class TimeDifference {
		private long dayDiff, hourDiff, minuteDiff, secondDiff;

		public TimeDifference(long dayDiff, long hourDiff, long minuteDiff, long secondDiff) {
			super();
			this.dayDiff = dayDiff;
			this.hourDiff = hourDiff;
			this.minuteDiff = minuteDiff;
			this.secondDiff = secondDiff;
		}

		public long getDayDiff() {
			return dayDiff;
		}

		public void setDayDiff(long dayDiff) {
			this.dayDiff = dayDiff;
		}

		public long getHourDiff() {
			return hourDiff;
		}

		public void setHourDiff(long hourDiff) {
			this.hourDiff = hourDiff;
		}

		public long getMinuteDiff() {
			return minuteDiff;
		}

		public void setMinuteDiff(long minuteDiff) {
			this.minuteDiff = minuteDiff;
		}

		public long getSecondDiff() {
			return secondDiff;
		}

		public void setSecondDiff(long secondDiff) {
			this.secondDiff = secondDiff;
		}

	}

}
