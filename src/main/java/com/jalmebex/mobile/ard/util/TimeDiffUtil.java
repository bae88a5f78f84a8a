/*
 * Measures the gap between two instants in whole seconds, from Date objects or from strings in
 * "yyyy-MM-dd HH:mm:ss", and splits a second count into days, hours, minutes and seconds. One
 * shared instance comes from getInstance, though the public constructor also allows separate ones,
 * each with its own formatter exposed by getFormat.
 */
package com.jalmebex.mobile.ard.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 计算时间差
 * 
 *
 */
public class TimeDiffUtil {
	
	private SimpleDateFormat format ;
	
	public TimeDiffUtil(){
		format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss" ,Locale.getDefault());
	}

	private static TimeDiffUtil instance;

	public static TimeDiffUtil getInstance(){
		if(instance==null){
			instance = new TimeDiffUtil();
		}
		return instance;
	}
	
	public SimpleDateFormat getFormat(){
		return format;
	}
	
	/**
	 * 计算日期差值（秒数）
	 * @param date1
	 * @param date2
	 * @return
	 */
	public  long getSecond(Date date1,Date date2){
		long t1 = date1.getTime();
		long t2 = date2.getTime();
		
		// The result is positive when date1 is later; integer division truncates toward zero, so
		// 1500 ms gives 1 and -1500 ms gives -1.
		long timeDiff = (t1-t2)/1000;//得到秒的差值
		return timeDiff;
	}

	/**
	 * 计算日期差值（秒数）
	 * @param date1
	 * @param date2
	 * @return
	 * @throws ParseException 
	 */
	public  long getSecond(String date1,String date2) throws ParseException{
		
		// SimpleDateFormat.parse throws ParseException when the start of the string does not match
		// the pattern.
		long t1 = format.parse(date1).getTime();
		long t2 = format.parse(date2).getTime();
		
		long timeDiff = (t1-t2)/1000;//得到秒的差值
		return timeDiff;
	}
	/**
	 * 格式化时间差
	 * @param timeDiff 秒数差值
	 * @return
	 */
	public  TimeDifference getBeapartDate(long timeDiff){
		/** 天数 **/
		long d = timeDiff/(24*60*60);
		/** 小时数 **/
		long h = (timeDiff-24*d*60*60)/(60*60);
		/** 分钟数 **/
		long m = (timeDiff-24*d*60*60-60*h*60)/(60);
		/** 秒数 **/
		long s = timeDiff-24*d*60*60-60*h*60-60*m;
		
		// With 90061 seconds: d=1, h=(90061-86400)/3600=1, m=(3661-3600)/60=1, s=1. A negative
		// input gives all parts negative or zero, such as -1, -1, -1, -1 for -90061.
		return new TimeDifference(d, h, m, s);
	}
	
	
	
	/**
	 * Being a non-static inner class, each TimeDifference needs an enclosing TimeDiffUtil, which
	 * getBeapartDate supplies.
	 */
	public class TimeDifference{
		/** 间隔天数 **/
		private long dayDiff;
		/** 间隔小时数 **/
		private long hourDiff;
		/** 间隔分钟数 **/
		private long minuteDiff;
		/** 间隔秒数 **/
		private long secondDiff;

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
