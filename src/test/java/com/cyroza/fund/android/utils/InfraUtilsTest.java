/*
 * Checks three static helpers with plain input and output assertions under Robolectric. The
 * helpers cover date arithmetic and weekday names on yyyyMMdd strings, turning decimal amounts
 * into money written in capital figures, and format checks on bank card and ID numbers.
 */
package com.cyroza.fund.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rules the trade and account screens rest on: plan dates, money in words, card and ID checks. */
@RunWith(RobolectricTestRunner.class)
public class InfraUtilsTest {

    @Test
    public void planDates() {
        // Crossing a leap day: 29 February plus one day must give 1 March.
        assertEquals("20240301", FromDateToWeekUtil.getSpecifiedDayAfter("20240229", 1));
        assertEquals("20240131", FromDateToWeekUtil.getSpecifiedDayAfter("20240201", -1));
        // Adding one month to 31 January 2024 must give 29 February, so the day is clamped to the
        // end of the shorter month instead of rolling on into March.
        assertEquals("20240229", FromDateToWeekUtil.getSpecifiedMonthAfter("20240131", 1));
        assertEquals("周五", FromDateToWeekUtil.getWeek("20240301"));
        assertEquals(1, FromDateToWeekUtil.getIndexOfWeek("周一"));
        assertEquals(7, FromDateToWeekUtil.getIndexOfWeek("周日"));
    }

    @Test
    public void moneyInCapitalFigures() {
        SimpleMoneyFormat format = SimpleMoneyFormat.getInstance();
        assertEquals("壹仟贰佰零叁元伍角整", format.format("1203.50"));
        assertEquals("壹拾万零伍元零壹分", format.format("100005.01"));
        assertEquals("零元整", format.format("0"));
    }

    @Test
    public void cardAndIdChecks() {
        assertTrue(RegularUtils.isBankCard("6222021234567890123"));
        assertFalse(RegularUtils.isBankCard("6222 0212"));
        assertTrue(RegularUtils.isIdCard("11010519491231002X"));
        assertFalse(RegularUtils.isIdCard("110105194912310021"));
    }
}
