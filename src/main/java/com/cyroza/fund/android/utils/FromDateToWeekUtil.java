/*
 * Date arithmetic for fixed investment plans: days and months after a date (yyyyMMdd), the date
 * a number of days from today (yyyy-MM-dd), and weekday names (周一 .. 周日) with their index
 * (周一 = 1 .. 周日 = 7).
 */
package com.cyroza.fund.android.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FromDateToWeekUtil {

    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /** yyyyMMdd moved by days (negative goes back), as yyyyMMdd. */
    public static String getSpecifiedDayAfter(String date, int days) {
        return shift(date, Calendar.DATE, days);
    }

    /** yyyyMMdd moved by months, as yyyyMMdd. */
    public static String getSpecifiedMonthAfter(String date, int months) {
        return shift(date, Calendar.MONTH, months);
    }

    /** Today plus days, as yyyy-MM-dd. */
    public static String getAfterCountDate(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** Today's weekday name. */
    public static String getWeekByTimeMillis() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        return WEEKS[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** Weekday name of a yyyyMMdd date, "" when it does not parse. */
    public static String getWeek(String date) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat("yyyyMMdd").parse(date));
            return WEEKS[c.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (Exception e) {
            return "";
        }
    }

    /** 周一 = 1 .. 周六 = 6, 周日 = 7; 0 for anything else. */
    public static int getIndexOfWeek(String week) {
        for (int i = 0; i < WEEKS.length; i++) {
            if (WEEKS[i].equals(week)) {
                return i == 0 ? 7 : i;
            }
        }
        return 0;
    }

    private static String shift(String date, int field, int amount) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        Calendar c = Calendar.getInstance();
        try {
            Date d = format.parse(date);
            c.setTime(d);
        } catch (ParseException e) {
            LogUtils.e("FromDateToWeekUtil", "bad date " + date);
            return "";
        }
        c.add(field, amount);
        return format.format(c.getTime());
    }
}
