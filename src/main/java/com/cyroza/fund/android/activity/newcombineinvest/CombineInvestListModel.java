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
     * The model keeps the number of the last page that came back between calls. A refresh followed
     * by a next-page load asks for page 1 and then page 2; a request that fails leaves it as it was.
     */
    private int currentPage = 1;
    private int pageSize = 10;

    public void getGroupInvestmentList(int loadType, final BaseCallback<String> callback) {
        // load type 2 requests the next page, every other type starts from the first page
        final int page;
        switch (loadType) {
            case BaseListViewModel.LOAD_MORE:
                page = currentPage + 1;
                break;
            default:
                page = 1;
                break;
        }

        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("currentPage", "" + page));
        params.add(new OkHttpHelper.Param("pageSize", "" + pageSize));
        OkHttpHelper.post("https://m.invest.example/m/v1/groupInvestment/list", new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                currentPage = page;
                callback.onSuccess(response);
            }

            @Override
            public void onFailure(Exception e) {
                callback.onFailure(e);
            }
        }, params);
    }
}
