/*
 * Loads the list of funds to choose from, always as page 1 of size 30 with no load-more state, and
 * passes the callback straight to OkHttpHelper.post.
 */
package com.cyroza.fund.android.intelligent.model;

import com.cyroza.fund.android.intelligent.contract.ZNDTFundChooseContract;
import com.cyroza.fund.android.net.OkHttpHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能定投基金选择 Model 实现
 */
public class ZNDTFundChooseModelImpl implements ZNDTFundChooseContract.Model {
    @Override
    public void loadFundListData(OkHttpHelper.ResultCallback callback) {
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("currentPage", "1"));
        params.add(new OkHttpHelper.Param("pageSize", "30"));
        OkHttpHelper.post("https://m.invest-service.example/m/v1/smartInvest/fundListApi", callback, params);
    }
}
