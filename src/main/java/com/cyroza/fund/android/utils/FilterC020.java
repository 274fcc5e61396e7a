/*
 * Picks the trade account the app works with out of a C020 (trade account list) reply: the first
 * one that has a trade account number, else the first; null when the list is empty.
 */
package com.cyroza.fund.android.utils;

import android.text.TextUtils;

import com.cyroza.fund.android.bean.ResultC020;

import java.util.List;

public class FilterC020 {

    public static ResultC020.ResultsBean.TradeaccolistBean doFilter(ResultC020 result) {
        if (result == null || result.getResults() == null) {
            return null;
        }
        List<ResultC020.ResultsBean.TradeaccolistBean> list = result.getResults().getTradeaccolist();
        if (list == null || list.isEmpty()) {
            return null;
        }
        for (ResultC020.ResultsBean.TradeaccolistBean bean : list) {
            if (!TextUtils.isEmpty(bean.getTradeacco())) {
                return bean;
            }
        }
        return list.get(0);
    }
}
