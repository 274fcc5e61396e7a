/*
 * Builds the holding detail and trade record requests for AssetsDetailPresenter, and keeps the
 * paging position for the trade list between calls.
 */
package com.cyroza.fund.android.activity.assets;

import com.cyroza.fund.android.net.OkHttpHelper;

import java.util.ArrayList;
import java.util.List;

public class AssetsDetailModel {
    /**
     * Page counter shared across getFundTradeRecord calls; it lives as long as this model, which
     * the presenter owns.
     */
    private int currentPage = 1;
    private int pageSize = 10;

    public AssetsDetailModel() {

    }

    public void getShareDetail(String fundCode, OkHttpHelper.ResultCallback callback) {
        String url = "https://m.fund.example/m/v1/query/shareDetail";
        List<OkHttpHelper.Param> params = new ArrayList<>();
        OkHttpHelper.Param paramFundCode = new OkHttpHelper.Param("fundCode", fundCode);
        params.add(paramFundCode);
        OkHttpHelper.post(url, callback, params);
    }

    public void getFundTradeRecord(String fundCode, int loadType, OkHttpHelper.ResultCallback callback) {
        // Any other loadType keeps currentPage and asks for the same page again. Example: loads of
        // 0, 2 and 2 request pages 1, 2 and 3.
        switch (loadType) {
            // first load: start again from page 1
            case 0:
                currentPage = 1;
                break;
            // load more: next page
            case 2:
                currentPage += 1;
                break;
        }
        String url = "https://m.fund.example/m/v1/query/fundTradeRecord";
        List<OkHttpHelper.Param> params = new ArrayList<>();
        OkHttpHelper.Param paramFundCode = new OkHttpHelper.Param("fundCode", fundCode);
        params.add(paramFundCode);
        OkHttpHelper.Param paramPageNo = new OkHttpHelper.Param("currentPage", currentPage + "");
        params.add(paramPageNo);
        OkHttpHelper.Param paramPageSize = new OkHttpHelper.Param("pageSize", pageSize + "");
        params.add(paramPageSize);
        OkHttpHelper.post(url, callback, params);

    }
}
