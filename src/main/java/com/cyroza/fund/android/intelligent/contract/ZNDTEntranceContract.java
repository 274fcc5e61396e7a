/*
 * Sets the MVP shape of the smart-investment entrance screen: the presenter loads research and
 * latest-radar data through the model, gives the view an adapter and a radar title, and opens
 * article details by id.
 */
package com.cyroza.fund.android.intelligent.contract;

import android.widget.AdapterView;

import com.cyroza.fund.android.adapter.base.CommonAdapter;
import com.cyroza.fund.android.base.BaseListViewModel;
import com.cyroza.fund.android.base.BasePresenter;
import com.cyroza.fund.android.base.BaseView;
import com.cyroza.fund.android.net.OkHttpHelper;

/**
 * 智能定投入口
 */
public class ZNDTEntranceContract {

    public interface View extends BaseView {
        //设置适配器
        void setAdapter(CommonAdapter adapter);

        //最新雷达标题
        void setNewRadarTitle(String content);
    }

    public interface Presenter extends BasePresenter {

        //研报列表数据
        void getYanbaoListData();

        //最新雷达数据
        void getNewRadarData();

        //文章跳转
        void toArticleDetailActivity(String title);

        //子选项点击事件
        void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id);
    }

    public interface Model extends BaseListViewModel {

        void loadRadarListData(OkHttpHelper.ResultCallback callback);

        void loadYanbaoListData(OkHttpHelper.ResultCallback callback);
    }

}
