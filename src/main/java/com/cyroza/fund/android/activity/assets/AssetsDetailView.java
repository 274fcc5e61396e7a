/*
 * Contract the presenter uses to push holding details and trade pages to the screen, and to get a
 * Context for its callbacks.
 */
package com.cyroza.fund.android.activity.assets;

import android.content.Context;

import com.cyroza.fund.android.bean.AssetsTradeRecordBean;
import com.cyroza.fund.android.bean.ShareDetailBean;

import java.util.List;

public interface AssetsDetailView {
    void setShareDetailInfo(ShareDetailBean.DataBean dataBean);

    void loadDataFinish(List<AssetsTradeRecordBean.DataBean.ResultsBean> resultsBeanList, int loadType);

    Context getContext();

}
