/*
 * Shows a paged news list through BaseListViewFragment. FundNewsListModel tracks the page, and
 * this class fills rows, parses replies and opens details. loadData passes its load type to the
 * model, parses the JSON reply into FundNewsModel, and hands the results to loadDataFinish with
 * that same type. On failure the list is swapped for an error page, whose button reloads from page
 * one.
 */
package com.cyroza.fund.android.fragment.news;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.news.FundNewsDetailActivity;
import com.cyroza.fund.android.adapter.base.ViewHolder;
import com.cyroza.fund.android.base.BaseCallback;
import com.cyroza.fund.android.base.BaseListViewFragment;
import com.cyroza.fund.android.base.BaseListViewModel;
import com.cyroza.fund.android.bean.FundNewsModel;
import com.google.gson.Gson;

/**
 * 资讯
 */

public class FundNewsFragment extends BaseListViewFragment<FundNewsModel.DataBean.ResultsBean> {

    /**
     * Holds the page counter between calls, so every load of this fragment must go through this
     * one instance.
     */
    private FundNewsListModel mModel = new FundNewsListModel();
    private LinearLayout errorPage;
    private Button bt_reload;

    @Override
    protected void onSetItemData(ViewHolder holder, FundNewsModel.DataBean.ResultsBean dataBean) {

        holder.setText(R.id.tv_content, dataBean.getTitle());

        String publishDate = dataBean.getPublishDate();
        // An empty or null date leaves tv_time untouched by this method.
        if (!TextUtils.isEmpty(publishDate)) {
            // Keeps the part before the first comma and turns hyphens into dots, e.g.
            // yyyy-MM-dd,HH:mm becomes yyyy.MM.dd.
            String datePart = publishDate.substring(0, publishDate.indexOf(","));
            holder.setText(R.id.tv_time, datePart.replaceAll("-", "."));
        }
    }

    @Override
    protected void loadData(final int loadType) {
        mModel.getNewsList(loadType, new BaseCallback<String>(getContext()) {
            @Override
            protected void success(String data) {
                Gson gson = new Gson();
                FundNewsModel fundNewsModel = gson.fromJson(data, FundNewsModel.class);
                // The results go to the base class together with the load type this call was made
                // with.
                loadDataFinish(fundNewsModel.getData().getResults(), loadType);
                // Any successful reply restores the list and hides the error page, even after an
                // earlier failure.
                showHasData();
            }

            @Override
            protected void failure() {
                // Runs the BaseCallback default first, then swaps in the error page.
                super.failure();
                showNoData();
            }
        });
    }

    @Override
    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id, FundNewsModel.DataBean.ResultsBean bean) {
        super.onListItemClick(parent, view, position, id, bean);
        Intent intent = new Intent(getActivity(), FundNewsDetailActivity.class);
        // The detail address is a fixed prefix followed by the item's newsId.
        intent.putExtra("url", "https://m.fund.example/announcementDetails/" + bean.getNewsId());// 资讯详情的url
        intent.putExtra("title", bean.getTitle());//  标题
        Log.e("TAG", "FUND_H5_WEB_PAGE=" + "https://m.fund.example");
        startActivity(intent);
    }

    private void showHasData() {
        swipe_to_refresh.setVisibility(View.VISIBLE);
        errorPage.setVisibility(View.GONE);
    }

    private void showNoData() {
        swipe_to_refresh.setVisibility(View.GONE);
        errorPage.setVisibility(View.VISIBLE);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fund_fragment_zixun, container, false);
        errorPage = (LinearLayout) view.findViewById(R.id.ll_error_page);
        bt_reload = (Button) view.findViewById(R.id.bt_reload);

        bt_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 makes FundNewsListModel restart at page one.
                loadData(BaseListViewModel.LOAD_FIRST);
            }
        });

        return view;
    }

    @Override
    protected int onCreatItemLayoutId() {
        return R.layout.fund_item_listview_news;
    }
}
