/*
 * Shows a paged list of research articles on top of BaseListViewActivity. The base class calls
 * loadData with a page, which goes straight to the presenter. The presenter answers through the
 * contract's View methods; loadDataFinish comes from the base class because it is not declared
 * here. The show* methods swap between the inherited swipeRefresh list and the reNoMessage panel,
 * and its retry text reloads page 0. A tapped row first runs the base class handling and then
 * opens ArticleDetailActivity for that item's article id.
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
import com.cyroza.fund.android.bean.smartinvest.ResearchListBean;
import com.cyroza.fund.android.intelligent.contract.ZTYanbaoListContract;
import com.cyroza.fund.android.intelligent.presenter.ZTYanbaoListPresenterImpl;
import com.cyroza.fund.android.utils.DateFormatUtil;

/**
 * 智投研报界面-列表页
 */
public class ZTYanbaoListActivity extends BaseListViewActivity<ResearchListBean.DataBean.ResultsBean> implements ZTYanbaoListContract.View {

    /**
     * Created in initMyView only; loadData uses it directly and would throw if called before then.
     */
    private ZTYanbaoListContract.Presenter presenter;
    /**
     * Filled by ZTYanbaoListActivity_ViewBinding and set to null again by its unbind.
     */
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_click)
    TextView tvClick;
    @BindView(R.id.re_no_message)
    LinearLayout reNoMessage;

    @Override
    protected void initMyView() {
        setTitle("投资研究");
        presenter = new ZTYanbaoListPresenterImpl(this);
    }

    @Override
    protected int onCreatLayoutId() {
        return R.layout.fund_activity_ztyanbao_list;
    }

    @Override
    protected int onCreatItemLayoutId() {
        return R.layout.fund_item_article_list;
    }

    @Override
    protected void onSetItemData(ViewHolder holder, ResearchListBean.DataBean.ResultsBean data) {

        // tv_time and tv_content come from fund_item_article_list; the creation time is formatted
        // by DateFormatUtil.changeLong2String.
        holder.setText(R.id.tv_time, DateFormatUtil.changeLong2String(data.getCreateTime()));
        holder.setText(R.id.tv_content, data.getTitle());

    }

    @Override
    protected void loadData(int page) {
        presenter.loadData(page);
    }

    @Override
    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id, ResearchListBean.DataBean.ResultsBean bean) {
        // The base class handling runs before the detail page opens.
        super.onListItemClick(parent, view, position, id, bean);
        // bean.getArticleId() + "" yields the String id that intentStart expects.
        ArticleDetailActivity.intentStart(ZTYanbaoListActivity.this,
                "投资研究", bean.getArticleId() + "");
    }

    public static void intentStart(Context context) {
        context.startActivity(new Intent(context, ZTYanbaoListActivity.class));
    }

    @Override
    public void showNoDataPage() {
        tvTip.setText("没有找到你所要的");
        tvClick.setText("点我重试");
        reNoMessage.setVisibility(View.VISIBLE);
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
        // Hiding swipeRefresh keeps the list and the panel from showing together.
        swipeRefresh.setVisibility(View.GONE);
        tvTip.setText("没有找到你所要的");
        tvClick.setText("点我重试");
    }

    /**
     * Retry reloads from page 0 whatever page was last requested.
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
