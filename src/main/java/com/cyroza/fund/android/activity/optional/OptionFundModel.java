/*
 * Builds the paged request for the watchlist and the delete request, posting both through
 * OkHttpHelper with the caller's callback. currentPage, the last page that came back, is kept
 * between calls, so one instance tracks paging for one list.
 */
package com.cyroza.fund.android.activity.optional;

import com.cyroza.fund.android.base.BaseCallback;
import com.cyroza.fund.android.base.BaseListViewModel;
import com.cyroza.fund.android.net.OkHttpHelper;

import org.json.JSONException;
import org.json.JSONObject;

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
        // Types 0 and 1 both ask for page 1, type 2 for the page after the last one that came
        // back, and any other value for that last page again. Example: three calls with 0, 2, 2
        // request pages 1, 2 and 3; if the second fails, the third asks for page 2 again.
        final int page;
        switch (loadType) {
            case BaseListViewModel.LOAD_FIRST:
                page = 1;
                break;
            case BaseListViewModel.LOAD_REFRESH:
                page = 1;
                break;
            case BaseListViewModel.LOAD_MORE:
                page = currentPage + 1;
                break;
            default:
                page = currentPage;
                break;
        }
        List<OkHttpHelper.Param> params = new ArrayList<>();
        // All parameters are sent as strings, so numbers are concatenated with an empty string.
        params.add(new OkHttpHelper.Param("currentPage", page + ""));
        params.add(new OkHttpHelper.Param("pageSize", pageSize + ""));
        params.add(new OkHttpHelper.Param("sortType", sortType));
        params.add(new OkHttpHelper.Param("sortOrder", sortOrder));


        OkHttpHelper.post("https://m.mobile-api.example/m/v1/fundUserSelect/getFundUserSelectList", new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // Only a reply with a success code, the one BaseCallback hands to success, carries
                // the page; a network failure or an error reply leaves currentPage as it was.
                try {
                    String code = new JSONObject(response).optString("code");
                    if ("0000".equals(code) || "200".equals(code)) {
                        currentPage = page;
                    }
                } catch (JSONException e) {
                    // not JSON, so no page either; BaseCallback reports it as a failure
                }
                callback.onSuccess(response);
            }

            @Override
            public void onFailure(Exception e) {
                callback.onFailure(e);
            }
        }, params);

    }

    public void deleteOptionFund(String fundId, final BaseCallback<String> callback) {
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("fundCode", fundId));
        OkHttpHelper.post("https://m.mobile-api.example/m/v1/fundUserSelect/deleteFundUserSelect", callback, params);
    }

}
