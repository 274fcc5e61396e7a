/*
 * Builds the paged request for the watchlist and the delete request, posting both through
 * OkHttpHelper with the caller's callback. currentPage is kept between calls, so one instance
 * tracks paging for one list.
 */
package com.cyroza.fund.android.activity.optional;

import com.cyroza.fund.android.base.BaseCallback;
import com.cyroza.fund.android.base.BaseListViewModel;
import com.cyroza.fund.android.net.OkHttpHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 自选基金列表model
 */

public class OptionFundModel {
    int currentPage = 1;
    int pageSize = 20;

    /**
     * 加载自选基金列表
     * <p>
     * loadType: 0 初始加载，1 刷新，2 加载更多
     */
    public void loadFundList(final int loadType, String sortType, String sortOrder, final BaseCallback<String> callback) {
        // Types 0 and 1 both restart at page 1, type 2 advances one page, and any other value
        // reuses the current page. Example: three calls with 0, 2, 2 request pages 1, 2 and 3.
        switch (loadType) {
            case BaseListViewModel.LOAD_FIRST:
                currentPage = 1;
                break;
            case BaseListViewModel.LOAD_REFRESH:
                currentPage = 1;
                break;
            case BaseListViewModel.LOAD_MORE:
                currentPage++;
                break;
        }
        List<OkHttpHelper.Param> params = new ArrayList<>();
        // All parameters are sent as strings, so numbers are concatenated with an empty string.
        params.add(new OkHttpHelper.Param("currentPage", currentPage + ""));
        params.add(new OkHttpHelper.Param("pageSize", pageSize + ""));
        params.add(new OkHttpHelper.Param("sortType", sortType));
        params.add(new OkHttpHelper.Param("sortOrder", sortOrder));


        OkHttpHelper.post("https://m.mobile-api.example/m/v1/fundUserSelect/getFundUserSelectList", callback, params);

    }

    public void deleteOptionFund(String fundId, final BaseCallback<String> callback) {
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("fundCode", fundId));
        OkHttpHelper.post("https://m.mobile-api.example/m/v1/fundUserSelect/deleteFundUserSelect", callback, params);
    }

}
