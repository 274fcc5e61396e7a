/*
 * Sets the MVP shape of fund selection for a smart investment: the presenter builds the fund list,
 * tracks which row is selected, and gives the view an adapter before moving on to the create
 * screen.
 */
package com.cyroza.fund.android.intelligent.contract;

import com.cyroza.fund.android.adapter.base.CommonAdapter;
import com.cyroza.fund.android.base.BaseModel;
import com.cyroza.fund.android.base.BasePresenter;
import com.cyroza.fund.android.base.BaseView;
import com.cyroza.fund.android.net.OkHttpHelper;

/**
 * 智能定投基金选择
 */
public class ZNDTFundChooseContract {

    public interface View extends BaseView {

        //设置基金列表适配器
        void setAdapter(CommonAdapter smartFundItemAdapter);
    }

    public interface Presenter extends BasePresenter {

        //选中状态通知
        void notifySelectedStatus(int position);

        //去创建智能定投页面
        void toZNDTCreateActivity();

        //初始化基金列表视图
        void initFundListView();

    }

    /**
     * The model only loads the list; the presenter keeps the selection state.
     */
    public interface Model extends BaseModel {
        //获取定投基金列表数据
        void loadFundListData(OkHttpHelper.ResultCallback callback);

    }

}
