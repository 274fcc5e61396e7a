/*
 * Loads the market prosperity degree (CommonModel.getMarketProsperityDegree) when the screen is
 * created, on pull-to-refresh and on a tap of the dial (click, bound by the layout), and shows
 * it: the dial's percentage and date, the band it falls in (strong, mild, slow, falling) and the
 * current signal with its days, period rise and highest period rise.
 */
package com.cyroza.fund.android.activity.marketprosperity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.cyroza.fund.android.base.BaseCallback;
import com.cyroza.fund.android.base.model.CommonModelImpl;
import com.cyroza.fund.android.bean.MarketProsperityBean;
import com.cyroza.fund.android.custom.SwipyRefreshLayout;
import com.cyroza.fund.android.custom.SwipyRefreshLayoutDirection;
import com.cyroza.fund.android.databinding.ActivityMarketProsperityDegreeBinding;
import com.cyroza.fund.android.utils.DecimalFormatUtils;
import com.galvevo.mvvm.navigator.Navigator;
import com.galvevo.mvvm.viewmodel.NavigationViewModel;
import com.google.gson.Gson;

public class MarketProsperityDegreeViewModel extends NavigationViewModel<Navigator, ActivityMarketProsperityDegreeBinding> {

    /**
     * One model instance is reused for every load: the first one, each pull-to-refresh and each
     * dial tap.
     */
    private CommonModelImpl mModel = new CommonModelImpl();

    public MarketProsperityDegreeViewModel(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The refresh listener is registered before the first load starts, so a pull made while
        // that load runs starts another one.
        getBinding().swipyrefreshlayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                getMarketProsperityDegree();
            }
        });
        getMarketProsperityDegree();
    }

    /**
     * Public and takes a View so the layout's data binding can call it on a tap; the view itself
     * is not used.
     */
    public void click(View view) {
        getMarketProsperityDegree();
    }

    private void getMarketProsperityDegree() {
        mModel.getMarketProsperityDegree(new BaseCallback<String>(getContext()) {
            @Override
            protected void success(String s) {
                // The refresh indicator is stopped before parsing, so it also stops when the reply
                // parses to null or has no data.
                getBinding().swipyrefreshlayout.setRefreshing(false);
                MarketProsperityBean bean = new Gson().fromJson(s, MarketProsperityBean.class);
                // Gson returns null for an empty reply, and this check then leaves the screen as
                // it was.
                if (bean != null && bean.getData() != null) {
                    showDegree(bean.getData());
                }
            }

            @Override
            protected void failure() {
                // The base failure handling runs first, then the pull-to-refresh spinner is
                // stopped so it does not spin forever.
                super.failure();
                getBinding().swipyrefreshlayout.setRefreshing(false);
            }
        });
    }

    private void showDegree(MarketProsperityBean.DataBean data) {
        ActivityMarketProsperityDegreeBinding binding = getBinding();
        int degree = data.getMarketProsperityDegree();
        // A null date becomes an empty string, so a degree of 62 with no date shows "62%  ".
        binding.tvScaleDes.setText(degree + "%  " + (data.getMarketProsperityDegreeDate() == null ? "" : data.getMarketProsperityDegreeDate()));
        // 0-25 falling, 25-50 slow, 50-75 mild, 75-100 strong
        TextView[] bands = {binding.tvXiadie, binding.tvHuanman, binding.tvWenhe, binding.tvQiangshi};
        // Integer division picks the band: 62/25 = 2 highlights the mild band, and 100/25 = 4 is
        // capped to 3, the strong band. Exactly 25 gives 1, the slow band. Values from -1 to -24
        // truncate to 0, the falling band, and -25 or below gives a negative index, so every band
        // stays grey.
        int band = Math.min(degree / 25, 3);
        for (int i = 0; i < bands.length; i++) {
            // Only the chosen band turns orange-red; every other band is reset to grey, so a band
            // lit by an earlier load is cleared.
            bands[i].setTextColor(i == band ? Color.parseColor("#FF6045") : Color.parseColor("#999999"));
        }
        binding.tvShangzhangxinxi.setText(data.getChangeTypeStr());
        // The signal's day count is shown with 天 appended.
        binding.chiXuTianShu.setText(data.getSignalDayCount() + "天");
        // Each profit is turned into a string by concatenation and then formatted by
        // DecimalFormatUtils.
        binding.qijianzhangfu.setText(DecimalFormatUtils.decimalToPercentageNotMultiplyOneHundred(data.getSignalProfit() + ""));
        binding.qijianzuigaozhangfu.setText(DecimalFormatUtils.decimalToPercentageNotMultiplyOneHundred(data.getSignalMaxProfit() + ""));
    }
}
