/*
 * Builds and posts the news list request, keeping the page number between calls. A load type of 2
 * advances one page, and any other type returns to page one.
 */
package com.cyroza.fund.android.fragment.news;

import com.cyroza.fund.android.base.BaseCallback;
import com.cyroza.fund.android.base.BaseListViewModel;
import com.cyroza.fund.android.net.OkHttpHelper;

import java.util.ArrayList;
import java.util.List;

public class FundNewsListModel {

    private int currentPage = 1;
    /**
     * Every request asks for 20 rows.
     */
    private int pageSize = 20;

    public void getNewsList(int loadType, BaseCallback<String> callback) {
        // 2 loads the next page, anything else starts over at the first page
        switch (loadType) {
            case BaseListViewModel.LOAD_MORE:
                // Raised before posting, e.g. load types 0, 2, 2 request pages 1, 2, 3.
                currentPage++;
                break;
            default:
                currentPage = 1;
                break;
        }
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("currentPage", currentPage + ""));
        params.add(new OkHttpHelper.Param("pageSize", pageSize + ""));

        OkHttpHelper.post("https://m.fund.example/m/v1/news/getNewsList", callback, params);

    }
}
