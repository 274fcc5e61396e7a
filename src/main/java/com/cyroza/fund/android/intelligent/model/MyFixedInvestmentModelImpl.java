/*
 * Builds the requests for a fixed-investment screen. One call posts a query to the shared host,
 * starting from HttpParamsUtil's common parameters, and the other fetches the list page by page.
 * The page number lives in currentPage and loadData resets or advances it before each list
 * request, so calls on one instance must come in order: a reset first, then one advance per
 * further page.
 */
package com.cyroza.fund.android.intelligent.model;

import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.base.BaseListViewModel;
import com.cyroza.fund.android.intelligent.contract.MyFixedInvestmentContract;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.HttpParamsUtil;

import java.util.ArrayList;
import java.util.List;

public class MyFixedInvestmentModelImpl implements MyFixedInvestmentContract.Model {
    /**
     * Page number for the next list request; it starts at 1 and in this class only loadData
     * changes it.
     */
    int currentPage = 1;
    int pageSize = 50;

    @Override
    public void doPostI005(OkHttpHelper.ResultCallback callback) {
        // The base list from HttpParamsUtil for this function number is extended below with the
        // fund-specific keys.
        List<OkHttpHelper.Param> params = HttpParamsUtil.getInstance().getHttpParams(Constants.functionNumI005, true);
        params.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));//基金渠道
        params.add(new OkHttpHelper.Param("fund['querytype']", "0"));
        params.add(new OkHttpHelper.Param("fund['state']", "ALL"));
        // The trade account is sent only when the login flag equals "1"; otherwise an empty string
        // is sent under the same key.
        params.add(new OkHttpHelper.Param("fund['tradeacco']", ApplicationInstaller.getHangSengLogin().equals("1") ? ApplicationInstaller.getUser().getTradeacco() : ""));
        params.add(new OkHttpHelper.Param("fund['ywdm']", "090"));
        OkHttpHelper.post(Urls.HOST_HS, callback, params);
    }

    @Override
    public void loadFixInvestList(OkHttpHelper.ResultCallback callback) {
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("currentPage", "" + currentPage));
        params.add(new OkHttpHelper.Param("pageSize", "" + pageSize));
        OkHttpHelper.post("https://m.invest-service.example/m/v1/fixedInvest/listApi", callback, params);
    }

    @Override
    public void loadData(int type, OkHttpHelper.ResultCallback callback) {
        // Types 0 and 1 both restart at page 1, and type 2 advances one page: 1, 2, 3, where page
        // 3 of size 50 covers items 101 to 150. Any other type sends no request at all.
        switch (type) {
            case BaseListViewModel.LOAD_FIRST:
                currentPage = 1;
                loadFixInvestList(callback);
                break;
            case BaseListViewModel.LOAD_REFRESH:
                currentPage = 1;
                loadFixInvestList(callback);
                break;
            case BaseListViewModel.LOAD_MORE:
                currentPage++;
                loadFixInvestList(callback);
                break;
        }
    }
}
