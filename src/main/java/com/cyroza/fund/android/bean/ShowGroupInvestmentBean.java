/*
 * Keeps the switch as a String under data, not converted to a boolean.
 */
package com.cyroza.fund.android.bean;

/**
 * Description:是否展示组合投资的开关实体类
 */

public class ShowGroupInvestmentBean {
    public String code;
    public String msg;
    public DataBean data;
    public class DataBean{
        public String showGroupInvestment;
    }
}
