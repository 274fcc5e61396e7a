/*
 * Returns true when the text before the first comma in time equals today's date in yyyy-MM-dd
 * form. Any exception, such as a null time, makes it return false.
 */
package com.cyroza.fund.android.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具类
 *
 */

public class TimeUtils { 
       
       
      public static boolean isToday(String time){
          String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
          try {
              return today.equals(time.substring(0, time.indexOf(",")));
          } catch (Exception e) {
              return false;
          }
      }
}
