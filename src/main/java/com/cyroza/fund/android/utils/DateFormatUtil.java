/*
 * Converts dates and times between compact digit strings (yyyyMMdd, yyyyMMddHHmmss, HHmmss, epoch
 * milliseconds) and display or Date forms. Most methods parse with one SimpleDateFormat and
 * reformat with a second one, creating new formatters on every call. They use the device's default
 * time zone, except the changeLong2String pair, which pins GMT+8. Several string converters store
 * their result in the public static fields time, time1, time2 or mTime before returning it; a
 * failed parse returns the empty string, not an earlier value. The substring-based helpers do no
 * parsing and rely on fixed character positions.
 */
package com.cyroza.fund.android.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * 功能描述:日期格式化
 */

public class DateFormatUtil {
	/**
	 * Shared result slot written by dateFormat, dateFormatToyyyyMMdd and dateFormatToMD; it is
	 * null until one of them succeeds and afterwards holds the latest success.
	 */
	public static String time;
	/**
	 * Written only by dateFormat1.
	 */
	public static String time1;
	/**
	 * Shared by subDateFormat2yyyyMMdd and both dateFormat2 overloads; it holds the last value any
	 * of the three stored.
	 */
	public static String time2;
	
	/**
	 * 格式化 yyyyMMdd 为 yy-MM-dd
	 */
	public static String dateFormat(String cdate) {
		// Parsing is lenient by default, so out-of-range fields roll over instead of failing:
		// 20141301 becomes 15-01-01, and 20141103 gives 14-11-03.
		SimpleDateFormat sy1 = new SimpleDateFormat("yyyyMMdd");
		Date date = null;
		try {
			date = sy1.parse(cdate);
			SimpleDateFormat sy2 = new SimpleDateFormat("yy-MM-dd");
			time =sy2.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}
		return time;
	}

	/**
	 * 格式化 yyyy-MM-dd 为 yyyyMMdd
	 * @return yyyyMMdd
     */
	public static String dateFormatToyyyyMMdd(String cdate) {
		SimpleDateFormat sy1 = new SimpleDateFormat("yyyy-MM-dd");
		Date date = null;
		try {
			date = sy1.parse(cdate);
			SimpleDateFormat sy2 = new SimpleDateFormat("yyyyMMdd");
			time =sy2.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}
		return time;
	}

	/**
	 * 格式化 yyyyMMdd 为 MM月dd日
     */
	public static String dateFormatToMD(String cdate) {
		SimpleDateFormat sy1 = new SimpleDateFormat("yyyyMMdd");
		Date date = null;
		try {
			date = sy1.parse(cdate);
			SimpleDateFormat sy2 = new SimpleDateFormat("MM月dd日");
			time =sy2.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}
		return time;
	}
	
	/**
	 * 按 yy-MM-dd 解析后再格式化为 yy-MM-dd
	 */
	public static String dateFormat1(String cdate) {
		// The same yy-MM-dd formatter both parses and formats, so valid input comes back
		// normalized, e.g. 14-1-3 becomes 14-01-03.
		SimpleDateFormat sy1 = new SimpleDateFormat("yy-MM-dd");
		Date date = null;
		try {
			date = sy1.parse(cdate);
			time1 =sy1.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}
		return time1;
	}

	/**
	 * 格式化 yyyyMMddHHmmss 为 yyyy-MM-dd
     */
	public static String subDateFormat2yyyyMMdd(String cdate) {
		// Time-of-day digits are parsed but dropped by the yyyy-MM-dd output, e.g. 20211114150000
		// gives 2021-11-14.
		SimpleDateFormat sy1 = new SimpleDateFormat("yyyyMMddHHmmss");
		Date date = null;
		try {
			date = sy1.parse(cdate);
			SimpleDateFormat sy2 = new SimpleDateFormat("yyyy-MM-dd");
			time2 = sy2.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}
		return time2;
	}

	/**
	 * 格式化 yyyyMMdd 为 yyyy-MM-dd
	 */
	public static String dateFormat2(String cdate) {
		SimpleDateFormat sy1 = new SimpleDateFormat("yyyyMMdd");
		Date date = null;
		try {
			date = sy1.parse(cdate);
			SimpleDateFormat sy2 = new SimpleDateFormat("yyyy-MM-dd");
			time2 = sy2.format(date);
		} catch (ParseException e) {
			// A parse failure here yields the empty string rather than the value left in
			// time2.
			return "";
		}
		return time2;
	}
	
	/**
	 * 格式化 yyyyMMdd 为用户指定的格式
	 */
	public static String dateFormat2(String cdate,String format) {
		SimpleDateFormat sy1 = new SimpleDateFormat("yyyyMMdd");
		Date date = null;
		try {
			date = sy1.parse(cdate);
			// An invalid pattern in format throws IllegalArgumentException from this constructor,
			// and the catch below does not handle it.
			SimpleDateFormat sy2 = new SimpleDateFormat(format);
			time2 = sy2.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}
		return time2;
	}

	
	/**
	 * 获取当前系统日期，格式yyyyMMdd例如(20141103)
	 * 
	 * @return (String)
	 */
	public static String getCurrentDate() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Date date = new Date();
		String currentDate = sdf.format(date);
		return currentDate;
	}

   /**
	* 判断一个日期是否为今天
    * @param d  传入的日期
    * @return boolean
    */
	public static boolean isToday(Date d) {
		boolean b = false;
		try {
			// Comparison is by calendar day in the default time zone, so any time on the same date
			// matches; any exception, such as one from a null date, leaves the result false.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			String dateNowStr = formatter.format(d).toString(); // 将传入的date时间转换成yyyy-MM-dd格式
			String dateEnd = formatter.format(new Date()).toString(); // 将当前的时间转换成yyyy-MM-dd格式
			if (dateNowStr.equals(dateEnd)) {
				b = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}

   /**
	* 格式化时间
    * @param date   传入的时间
    * @return String
    */
	public static String DateToStr(Date date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}
	
    /**
	* 根据字符串时间格式化为系统时间
    * @param str  传入的字符串时间
    * @return Date
    */
	public static Date StrToDate(String str) {
		// Returns null when str does not parse; otherwise the time part is midnight in the default
		// time zone.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date date = null;
		try {
			date = format.parse(str);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

   /**
	* 获取当前为当月的第几天
    * @return int
    */
	public static int getCurrentDay(){
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd");
		Date date = new Date();
		String currentDay = dateFormat.format(date);
		return Integer.parseInt(currentDay);
	}

   /**
    * 获取传入的是当月的第几天
    * @param cdate  传入的字符串时间
    * @return int
    */
	public static int getSpecifiedDay(String cdate) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Calendar c = new GregorianCalendar();
		Date date = null;
		try {
			date = sdf.parse(cdate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// If the parse failed, date is still null here and setTime throws; the calendar plays no
		// part in the result, which comes from formatting the day-of-month digits.
		c.setTime(date);
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd");
		String day = dateFormat.format(date);
		return Integer.parseInt(day);
	}

	/**
     * 根据当前日期获得前一天日期
	 */
	public static String getYesterdayDate(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// Calendar.add carries across month and year boundaries, e.g. 20150301 yields 20150228.
		c.add(Calendar.DATE, -1);
		return sdf.format(c.getTime());
	}

    /**
     *  获取一个月前的时间
     */
	public static String getMonthAgo(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// Subtracting a month clamps the day to the end of the shorter month, e.g. 31 March 2015
		// yields 20150228.
		c.add(Calendar.MONTH, -1);
		return sdf.format(c.getTime());
	}

   /**
	* 时间格式化
    * @param Ctime  传入的字符串时间
    */
	public static String timeFormat(String Ctime) {
		// For example 153000 gives 15:30:00; the result passes through the shared mTime field, and
		// a failed parse returns the empty string.
		SimpleDateFormat sy1 = new SimpleDateFormat("HHmmss");
		Date date = null;
		try {
			date = sy1.parse(Ctime);
			SimpleDateFormat sy2 = new SimpleDateFormat("HH:mm:ss");
			mTime = sy2.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}
		return mTime;
	}
	/**
	 * Written only by timeFormat.
	 */
	public static String mTime;

    /**
	* 获取当月的天数
    * @return int  返回当月的天数
    */
	public static int getTotalDayOfCurrentMonth(){
		// Formatting to yyyy-MM and parsing back gives midnight on the first of the current month,
		// from which getActualMaximum reports 28 to 31 days, e.g. 29 for February 2024.
		SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM");
		String datastring = ft.format(new Date(System.currentTimeMillis()));
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
		Calendar c = new GregorianCalendar();
		Date date = null;
		try {
			date = sdf.parse(datastring);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		c.setTime(date);
		return c.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

  /**
   * 根据当前日期计算出往后推过多少天的日期,该方法只返回日期，不返回具体的时间(dd)
   * @param num  num=正整数(表示之后),num=0(表示当前),num=负整数(表示之前)
   * @return string
   */
	public static String getNextCountDate(int num) {
		GregorianCalendar calendar = new GregorianCalendar();
		Calendar today = Calendar.getInstance(); // 获取当前的日期
		// 最终的日期
		calendar.setTime(today.getTime());
		calendar.add(Calendar.DATE, num); // num=0 表示当前；  num=正表示之后；    num=负表示之前
		Date date = calendar.getTime();

		// Only the day-of-month digits are kept, so month and year are lost, e.g. num 1 on 31
		// January gives 01.
		SimpleDateFormat sdf = new SimpleDateFormat("dd");
		return sdf.format(date);
	}
	/**
	 * 13位的时间戳转换为时间
	 */
	public static String stampToDate(String s){
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
		// Input is epoch milliseconds in decimal, and non-numeric text throws
		// NumberFormatException; the output uses the default time zone, and its hour sits at the
		// positions beforeFifteen reads.
		long lt = new Long(s);
		Date date = new Date(lt);
		return simpleDateFormat.format(date);
	}

  /**
   * 时间戳转换----由20211114150000转化为11-14 15:00:00
   */
	public static String stampTradingDate(String date) {
		// Plain substring slicing with no validation: input needs at least 14 characters, and any
		// digits after the seconds are ignored.
		String curdate = date.substring(4, 8);
		StringBuilder builder = new StringBuilder();
		String md = builder.append(curdate.substring(0, 2)).append("-").append(curdate.substring(2, 4)).toString();
		String hms = date.substring(8);
		StringBuilder builder1 = new StringBuilder();
		String afterTime = builder1.append(hms.substring(0, 2)).append(":").append(hms.substring(2, 4)).append(":").append(hms.substring(4, 6)).toString();
		return md + " " + afterTime;
	}

   /**
    * 从输入的20170817这样的字符串格式 取出 08月17日 这样的格式
    */
	public static String monthAndDay(String cdate) {
		// Characters 4 to 7 become month and day, so input shorter than 8 characters throws
		// StringIndexOutOfBoundsException.
		String date = cdate.substring(4);
		StringBuilder builder = new StringBuilder();
		builder.append(date.substring(0,2))
				.append("月")
				.append(date.substring(2, 4))
				.append("日");
	   return builder.toString();
       }

   /**
    * 转化成 2017-08-17 格式
    */
	public static String format2YMD(String str ){
		// Null, empty, or input shorter than 8 characters is returned unchanged; anything past the
		// eighth character is dropped, e.g. 20170817093000 gives 2017-08-17.
		if(!TextUtils.isEmpty(str)&&str.length()>=8){
			StringBuilder sb=new StringBuilder();
			sb.append(str.substring(0,4)).append("-").append(str.substring(4,6)).append("-").append(str.substring(6,8));
			return sb.toString();
		}else{
			return str;
		}
	}

  /**
   *  判断15点 之前和之后
   */
	public static boolean beforeFifteen(String result) {
		boolean before;
		// Characters 9 and 10 are the hour in the yyyyMMdd HH:mm:ss form that stampToDate
		// produces; hour 15 or later returns false, so 14:59 counts as before and 15:00 does not.
		String hour = result.substring(9, 11);
		if (Integer.valueOf(hour) >= 15) {
			before = false;
		} else {
			before = true;
		}
		return before;
	}

   /**
    *   计算指定日期往后推若干天的日期
    */
	public static Date getDateAfter(Date dateStart, int dateStop) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(dateStart);
		// Setting DATE past the month end relies on the lenient Calendar to normalize, e.g. 30
		// January plus 5 gives 4 February; the time of day is kept, and negative counts move
		// backwards.
		calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + dateStop);
		return calendar.getTime();
	}

   /**
    *   格式化黄金价格日期
    */
	public static String getFormatTodayGoldDate(String date) {
		// Takes only characters 4 to 7 of a yyyyMMdd-style string and returns MM-dd, e.g. 20170817
		// gives 08-17.
		String cdate = date.substring(4, 8);
		StringBuilder builder = new StringBuilder();
		builder.append(cdate.substring(0, 2));
		builder.append("-");
		builder.append(cdate.substring(2, 4));
		return builder.toString();
	}

	public static long getBetweenDays(long mSmallTime, long mBigTime) {
		// Converts the millisecond gap to days as a double and adds 0.5 before truncating, which
		// rounds non-negative gaps to the nearest day: 36 hours gives 1.5 + 0.5 = 2. Negative gaps
		// truncate toward zero, so -36 hours gives -1.
		long day = (long) ((mBigTime - mSmallTime) / (1000 * 60 * 60 * 24d) + 0.5);
		return day;
	}

    /**
     * 毫秒转时间
     */
    public static String changeLong2String(long timeStamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd ");
        // The zone is fixed at GMT+8 whatever the device setting is; trim removes the trailing
        // space in the pattern.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        String time = simpleDateFormat.format(timeStamp).trim();
        return time;
    }

	/**
	 * 毫秒转时间
	 * @param formatString : 要转换的时间格式
     */
	public static String changeLong2String(long timeStamp, String formatString) {
		// formatString must be a valid SimpleDateFormat pattern, or the constructor throws
		// IllegalArgumentException; the zone is fixed at GMT+8, as in the one-argument overload.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatString);
		simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		String time = simpleDateFormat.format(timeStamp).trim();
		return time;
	}
}
