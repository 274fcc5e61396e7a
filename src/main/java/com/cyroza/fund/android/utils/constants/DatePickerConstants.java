/*
 * Choices of the fixed investment pickers: plan cycles and the deduction days of each cycle.
 */
package com.cyroza.fund.android.utils.constants;

import java.util.ArrayList;
import java.util.Arrays;

public class DatePickerConstants {

    /** Weekly deduction days, 周一 to 周五. */
    public static ArrayList<String> weekData = new ArrayList<>(Arrays.asList("周一", "周二", "周三", "周四", "周五"));

    /** Monthly deduction days, 1日 to 28日. */
    public static ArrayList<String> monthData = new ArrayList<>();

    /** Daily plans deduct on every trading day. */
    public static ArrayList<String> dayData = new ArrayList<>(Arrays.asList("每个交易日"));

    public static ArrayList<String> periodList = new ArrayList<>(Arrays.asList("每周", "每月"));

    public static ArrayList<String> periodListWithDay = new ArrayList<>(Arrays.asList("每日", "每周", "每月"));

    static {
        for (int i = 1; i <= 28; i++) {
            monthData.add(i + "日");
        }
    }
}
