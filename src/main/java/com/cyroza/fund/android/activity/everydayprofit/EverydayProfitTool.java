/*
 * Holds stateless static helpers for this feature's screens. They turn compact digit strings into
 * dates and times, test whether a time is before 15:00 at UTC+8, build a bank label from a name
 * and an account tail, and gate actions on two login flags. They also trim typed amounts and
 * validate an amount with a toast per failure. The number formatters fill the values into those
 * toasts.
 */
package com.cyroza.fund.android.activity.everydayprofit;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.proxy.LoginProxy;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.ToastUtils;

/**
 * 所有方法抽一份工具类出来
 */

public class EverydayProfitTool {
    /**
     * 0 申购
     * 1 快速赎回
     * 2 非快速赎回
     */
    public final static int TYPE_BUY = 0;
    /**
     * These type codes choose which toast text checkMount shows.
     */
    public final static int TYPE_QUICK_REDEEM = 1;
    public final static int TYPE_ORDINARY_REDEEM = 2;

    /**
     * A fixed 24-hour day, used for the modulo in isBeforeCurrentDayFifteenClock.
     */
    private final static long ONE_DAY_TIME_MILLIS = 24 * 60 * 60 * 1000L;
    private final static long CURRENT_DAY_FIFTEEN_CLOCK_TIME_MILLIS = 15 * 60 * 60 * 1000L;

    /**
     * 成功页面申购申请日期格式化
     */

    public static String formatData2MonthDay(String date) {
        // Expects at least eight characters, with the month at positions 4–5 and the day at 6–7.
        // Shorter or empty input gives an empty string.
        if (!TextUtils.isEmpty(date) && date.length() >= 8) {
            return date.substring(4, 6) + "月" + date.substring(6, 8) + "日";
        }
        return "";
    }

    /**
     * 判断是否在下午三点之前
     */

    public static boolean isBeforeCurrentDayFifteenClock(long timeMillis) {
        // 转为东八区当天已过的毫秒数
        long targetTime = (timeMillis % ONE_DAY_TIME_MILLIS + 8 * 60 * 60 * 1000L) % ONE_DAY_TIME_MILLIS;
        // Worked example: a time at 10:00 UTC gives 36,000,000 ms into the day, plus 28,800,000
        // for the offset, which is 64,800,000 (18:00). That is not below 54,000,000, so the result
        // is false.
        boolean needShow = CURRENT_DAY_FIFTEEN_CLOCK_TIME_MILLIS > targetTime;
        return needShow;

    }


    /**
     * 简单格式化下银行卡以及银行卡尾号
     */
    public static String formatBankInfo(String bankTitle, String bankInfoString) {
        // The tail is "****" unless the account string is longer than four characters; then it is
        // the last four characters, so a string ending in "5678" gives "5678".
        String numberTail = "****";
        if (!TextUtils.isEmpty(bankInfoString) && bankInfoString.length() > 4) {
            numberTail = bankInfoString.substring(bankInfoString.length() - 4);
        }
        if (TextUtils.isEmpty(bankTitle)) {

        }
        String info = String.format("%1$s(尾号%2$s)", bankTitle, numberTail);
        return info;
    }

    /**
     * 格式化为yyyy-MM-dd HH:mm:ss
     */
    public static String formatDateAndTime(String date, String time) {
        // Returns "" only when both inputs are empty. The date needs 8 or more characters and the
        // time 6 or more, and a space is added only when both parts are written. For example, a
        // time of "093005" alone gives "09:30:05".
        if (TextUtils.isEmpty(date) && TextUtils.isEmpty(time)) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(date) && date.length() >= 8) {
            stringBuilder.append(date.substring(0, 4));
            stringBuilder.append("-");
            stringBuilder.append(date.substring(4, 6));
            stringBuilder.append("-");
            stringBuilder.append(date.substring(6, 8));
        }
        if (!TextUtils.isEmpty(time) && time.length() >= 6) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(" ");
            }
            stringBuilder.append(time.substring(0, 2));
            stringBuilder.append(":");
            stringBuilder.append(time.substring(2, 4));
            stringBuilder.append(":");
            stringBuilder.append(time.substring(4, 6));
        }
        return stringBuilder.toString();
    }

    /**
     * 如果未登录或未开户需要执行操作
     */
    public static boolean needRedict(Activity activity) {
        // The passport flag must be "1"; otherwise a not-logged-in toast is shown, login is opened
        // and true is returned. The second flag must also be "1"; otherwise a not-opened toast is
        // shown. A false result means the caller may continue.
        if (!"1".equals(ApplicationInstaller.getPassportLogin())) {
            ToastUtils.show(activity, Constants.NOTLOGIN);
            LoginProxy.getInstance().showLogin(activity);
            return true;
        }
        if (!ApplicationInstaller.getHangSengLogin().equals("1")) {
            ToastUtils.show(activity, Constants.NOTOPEN);
            return true;
        }
        return false;
    }

    /**
     * 金额输入过滤
     */
    public static void formatEditable(Editable s) {
        // All tests use the text captured before any edit. A leading "." clears the field. A
        // leading "0" followed by more digits, or by a dot at index 2 or later, clears it too:
        // "01" and "00.5" are cleared, "0.5" stays. More than two decimals are cut, so "3.456"
        // becomes "3.45".
        if (TextUtils.isEmpty(s)) {
            return;
        }
        String balance = s.toString();
        if (balance.startsWith(".")) {
            s.delete(0, s.length());
            return;
        }
        final int indexOfDot = balance.indexOf(".");
        if (balance.startsWith("0") && (indexOfDot > 1 || (indexOfDot == -1) && (balance.length() > 1))) {
            s.delete(0, s.length());
            return;
        }
        if (indexOfDot != -1 && (balance.length() > indexOfDot + 3)) {
            s.delete(indexOfDot + 3, balance.length());
        }
    }


    /**
     * 金额判断
     *
     * @return true 表示金额不合法
     */

    public static boolean checkMount(String balance, double target, double MAX, Activity activity, int type) {
        // Returns true, meaning invalid, after showing a toast. Checks run in order: empty,
        // negative, zero, below target, then above MAX. For example, with target 10 and MAX 800,
        // "5" gets the minimum toast, "900" gets the limit toast and "100" returns false. Text
        // that does not parse gets the input-error toast.
        if (activity == null || activity.isFinishing()) {
            return true;
        }
        if (TextUtils.isEmpty(balance)) {
            ToastUtils.show(activity.getString(R.string.mount_empty), activity);
            return true;
        }
        try {
            double mount = Double.parseDouble(balance);
            if (mount < 0) {
                ToastUtils.show(activity.getString(R.string.mount_error), activity);
                return true;
            } else if (mount == 0) {
                if (type == TYPE_BUY) {
                    ToastUtils.show(String.format(activity.getString(R.string.should_not_beyond_target), format2IntString(target)), activity);
                } else if (type == TYPE_QUICK_REDEEM) {
                    ToastUtils.show(String.format(activity.getString(R.string.quick_redeem_should_not_beyond_target), format2IntString(target)), activity);
                } else {
                    ToastUtils.show(activity.getString(R.string.mount_error), activity);
                }
                return true;
            } else if (mount < target) {
                if (type == TYPE_BUY) {
                    ToastUtils.show(String.format(activity.getString(R.string.should_not_beyond_target), format2IntString(target)), activity);
                } else if (type == TYPE_QUICK_REDEEM) {
                    ToastUtils.show(String.format(activity.getString(R.string.quick_redeem_should_not_beyond_target), format2IntString(target)), activity);
                } else {
                    ToastUtils.show(activity.getString(R.string.mount_error), activity);
                }
                return true;
            } else if (mount > MAX && MAX >= 0) {
                if (type == TYPE_BUY) {
                    ToastUtils.show(String.format(activity.getString(R.string.purchase_balance_should_not_beyond), formatDouble2(MAX)), activity);
                } else {
                    ToastUtils.show(activity.getString(R.string.input_amount_limited), activity);
                }
                return true;
            } else {
                return false;
            }

        } catch (NumberFormatException e) {
            ToastUtils.show(activity.getString(R.string.input_error), activity);
            return true;
        }
    }


    /**
     * 将字符串格式为xx万元以及xxx(元)字符串
     */
    public static String formatDouble2(double MAX) {
        String limit;
        // Amounts above 10000 become whole 万 with the decimals dropped, so 55000 gives 5.5, then
        // "5万元". Smaller amounts use Double's text form, so 5000 gives "5000.0元".
        if (MAX > 10000) {
            limit = "" + (MAX / 10000.0);
            final int indexOf = limit.indexOf(".");
            if (indexOf != -1) {
                limit = limit.substring(0, indexOf);
            }
            limit = limit + "万元";
        } else {
            limit = String.valueOf(MAX) + "元";
        }
        return limit;
    }

    /**
     * double格式化为整数
     */

    public static String format2IntString(double target) {
        // Cuts the double's text at the first dot, so 10.0 gives "10". Text with no dot, such as
        // "NaN" or "Infinity", makes substring throw; the catch then returns the whole string.
        String smountTemp = "" + target;
        try {
            return smountTemp.substring(0, smountTemp.indexOf("."));

        } catch (Exception e) {

        }
        return smountTemp;
    }
}
