/*
 * Shows a paged list of radar articles on top of BaseListViewActivity. The base class asks
 * loadData for a page, and loadData only forwards it to the presenter. Results come back through
 * the contract's View methods; loadDataFinish is not declared here, so it comes from
 * BaseListViewActivity. The three show* methods switch between the inherited swipeRefresh list and
 * the reNoMessage panel, whose retry text reloads page 0. A tapped row opens ArticleDetailActivity
 * for that item's article id.
 */
package com.cyroza.fund.android.intelligent.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.adapter.base.ViewHolder;
import com.cyroza.fund.android.base.BaseListViewActivity;
import com.cyroza.fund.android.base.BaseListViewModel;
import com.cyroza.fund.android.bean.smartinvest.RadarListBean;
import com.cyroza.fund.android.intelligent.contract.ZTRadarListContract;
import com.cyroza.fund.android.intelligent.presenter.ZTRadarListPresenterImpl;
import com.cyroza.fund.android.utils.DateFormatUtil;

/**
 * 智投雷达界面-列表页
 */
public class ZTRadarListActivity extends BaseListViewActivity<RadarListBean.DataBean.ResultsBean> implements ZTRadarListContract.View {


    /**
     * Assigned only in initMyView, and loadData dereferences it, so a load before initMyView would
     * throw a NullPointerException.
     */
    private ZTRadarListContract.Presenter presenter;
    /**
     * Set by ZTRadarListActivity_ViewBinding and nulled by its unbind, so these views must not be
     * used after unbinding.
     */
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_click)
    TextView tvClick;
    @BindView(R.id.re_no_message)
    LinearLayout reNoMessage;

    @Override
    protected void initMyView() {
        setTitle("智投雷达");
        presenter = new ZTRadarListPresenterImpl(this);
    }

    @Override
    protected int onCreatLayoutId() {
        return R.layout.fund_activity_ztradar;
    }

    @Override
    protected int onCreatItemLayoutId() {
        return R.layout.fund_item_article_list;
    }

    @Override
    protected void loadData(int page) {
        presenter.loadData(page);
    }

    @Override
    protected void onSetItemData(ViewHolder holder, RadarListBean.DataBean.ResultsBean data) {
        // Both ids must exist in fund_item_article_list; the creation time goes through
        // DateFormatUtil.changeLong2String before it is shown.
        holder.setText(R.id.tv_time, DateFormatUtil.changeLong2String(data.getCreateTime()));
        holder.setText(R.id.tv_content, data.getTitle());
    }

    @Override
    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id, RadarListBean.DataBean.ResultsBean bean) {
        // Appending "" gives the String form of the article id that intentStart takes.
        ArticleDetailActivity.intentStart(ZTRadarListActivity.this,
                "智投雷达", bean.getArticleId() + "");
    }


    public static void intentStart(Context context) {
        context.startActivity(new Intent(context, ZTRadarListActivity.class));
    }

    @Override
    public void showNoDataPage() {
        tvTip.setText("没有找到你所要的");
        tvClick.setText("点我重试");
        reNoMessage.setVisibility(View.VISIBLE);
        // Only one of the panel and the list is visible at a time; showHasDataPage flips both
        // back.
        swipeRefresh.setVisibility(View.GONE);
    }

    @Override
    public void showHasDataPage() {
        reNoMessage.setVisibility(View.GONE);
        swipeRefresh.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorPage() {
        reNoMessage.setVisibility(View.VISIBLE);
        swipeRefresh.setVisibility(View.GONE);
        tvTip.setText("没有找到你所要的");
        tvClick.setText("点我重试");
    }

    /**
     * Retry always restarts at page 0, not at the page that failed.
     */
    @OnClick(R.id.tv_click)
    public void onClick() {
        //点我重试
        loadData(BaseListViewModel.LOAD_FIRST);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
