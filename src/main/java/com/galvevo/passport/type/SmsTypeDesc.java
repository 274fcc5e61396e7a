/*
 * Holds the SMS type codes sent to the server, plus SmsType, a source-only StringDef that lets
 * lint flag String arguments outside these six constants.
 */
package com.galvevo.passport.type;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SmsTypeDesc {
    //银行卡绑定
    public static final String SMS_TYPE_BIND_BANK_CARD = "CREDITMARKET_CAPTCHA";
    //注册
    public static final String SMS_TYPE_REGISTER = "CONFIRM_CREDITMARKET_REGISTER";
    //提现
    public static final String SMS_TYPE_WITHDRAW = "CONFIRM_CREDITMARKET_WITHDRAW";
    //POS机充值
    public static final String SMS_TYPE_POS = "CONFIRM_POS_PAY_CHARGE_ORDER";
    //修改手机号
    public static final String SMS_TYPE_CHANGE_MOBILE = "CONFIRM_CREDITMARKET_CHANGE_MOBILE";
    //债权转让
    public static final String SMS_TYPE_DEBT_ASSIGN = "CONFIRM_DEBT_ASSIGN_APPLY";

    /**
     * SOURCE retention means the annotation disappears at compile time. A new constant must also
     * be listed here, or lint rejects it where SmsType is used.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({SMS_TYPE_BIND_BANK_CARD, SMS_TYPE_REGISTER, SMS_TYPE_WITHDRAW, SMS_TYPE_POS,
            SMS_TYPE_CHANGE_MOBILE, SMS_TYPE_DEBT_ASSIGN})
    public @interface SmsType {
    }
}
