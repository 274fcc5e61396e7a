/*
 * Keeps the paging position for the group list and posts page requests with a fixed page size of
 * ten.
 */
package com.cyroza.fund.android.activity.newcombineinvest;

import com.cyroza.fund.android.base.BaseCallback;
import com.cyroza.fund.android.base.BaseListViewModel;
import com.cyroza.fund.android.net.OkHttpHelper;

import java.util.ArrayList;
import java.util.List;

public class CombineInvestListModel {

    /**
     * The model keeps the page number between calls. A refresh followed by a next-page load asks
     * for page 1 and then page 2.
     */
    private int currentPage = 1;
    private int pageSize = 10;

    public void getGroupInvestmentList(int loadType, BaseCallback<String> callback) {
        // load type 2 requests the next page, every other type starts from the first page
        switch (loadType) {
            case BaseListViewModel.LOAD_MORE:
                currentPage += 1;
                break;
            default:
                currentPage = 1;
                break;
        }

        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("currentPage", "" + currentPage));
        params.add(new OkHttpHelper.Param("pageSize", "" + pageSize));
        OkHttpHelper.post("https://m.invest.example/m/v1/groupInvestment/list", callback, params);
    }
}
