/*
 * Holds string key names; code that saves and reads these values must use the same constants, or
 * earlier stored values are not found.
 */
package com.cyroza.fund.android.utils;

public class SPConstants {
    
    /*聪明投理财弹框开启事件提示*/
    public static final String IS_SHOWTIP = "isShowTip";
    
    /*是否加载黄金理财广告页*/
    public static final String IS_GOLD_SHOWTIP = "isGoldShowTip";
    
    /*聪明投task时间提示*/
    public static final String SMARTINVEST_TIMEMILLIS = "SmartInvestTimeMillis";
}
