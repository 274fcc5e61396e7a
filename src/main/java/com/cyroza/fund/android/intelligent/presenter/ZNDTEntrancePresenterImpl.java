/*
 * Supplies the smart-investment entry screen with the latest radar article title and a list of
 * research articles shown through YanbaoAdapter. getNewRadarData stores the first radar result's
 * article id, which toArticleDetailActivity later opens. getYanbaoListData builds the adapter that
 * onItemClick reads by position. Both navigation paths open ArticleDetailActivity and rely on
 * their load having completed.
 */
package com.cyroza.fund.android.intelligent.presenter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.adapter.base.CommonAdapter;
import com.cyroza.fund.android.adapter.base.ViewHolder;
import com.cyroza.fund.android.base.BaseCallback;
import com.cyroza.fund.android.bean.smartinvest.RadarListBean;
import com.cyroza.fund.android.bean.smartinvest.ResearchListBean;
import com.cyroza.fund.android.intelligent.activity.ArticleDetailActivity;
import com.cyroza.fund.android.intelligent.contract.ZNDTEntranceContract;
import com.cyroza.fund.android.intelligent.model.ZNDTEntranceModelImpl;
import com.cyroza.fund.android.utils.LogUtils;
import com.google.gson.Gson;

import java.util.List;

public class ZNDTEntrancePresenterImpl implements ZNDTEntranceContract.Presenter {
    /**
     * Null until getNewRadarData succeeds; toArticleDetailActivity passes it on as it is for every
     * title but the fixed one.
     */
    private String articleId;
    private ZNDTEntranceContract.View mView;
    private ZNDTEntranceContract.Model mModel;
    private YanbaoAdapter yanbaoAdapter;

    public ZNDTEntrancePresenterImpl(ZNDTEntranceContract.View view) {
        this.mView = view;
        mModel = new ZNDTEntranceModelImpl();
    }

    public void getNewRadarData() {
        mModel.loadRadarListData(new BaseCallback<String>(mView.getContext()) {
            @Override
            protected void success(String json) {
                LogUtils.e("TAG", json);
                RadarListBean radarListBean = new Gson().fromJson(json, RadarListBean.class);
                List<RadarListBean.DataBean.ResultsBean> data = radarListBean.getData().getResults();
                // Only the first radar result is used; an empty list leaves the title as it is.
                if (data == null || data.isEmpty()) {
                    return;
                }
                RadarListBean.DataBean.ResultsBean resultsBean = data.get(0);
                String title = resultsBean.getTitle();
                // Concatenating with "" turns the numeric id into a String, e.g. 123 becomes
                // "123".
                articleId = "" + resultsBean.getArticleId();
                mView.setNewRadarTitle(title);
            }
        });
    }


    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter's list; the page title is fixed and the article id comes
        // from the clicked item.
        ArticleDetailActivity.intentStart(mView.getContext(), "投资研究", yanbaoAdapter.getItem(position).getArticleId() + "");
    }

    //进入详情页
    public void toArticleDetailActivity(String title) {
        // The one fixed title maps to article id "52"; every other title opens the stored radar
        // article.
        if ("择时起投".equals(title)) {
            ArticleDetailActivity.intentStart(mView.getContext(), title, "52");
        } else {
            ArticleDetailActivity.intentStart(mView.getContext(), title, articleId);
        }
    }

    public void getYanbaoListData() {
        mModel.loadYanbaoListData(new BaseCallback<String>(mView.getContext()) {
            @Override
            protected void success(String json) {
                ResearchListBean researchListBean = new Gson().fromJson(json, ResearchListBean.class);
                List<ResearchListBean.DataBean.ResultsBean> results = researchListBean.getData().getResults();
                // A new adapter replaces the previous one on each load, so onItemClick reads the
                // same adapter that was last handed to the view.
                yanbaoAdapter = new YanbaoAdapter(mView.getContext(), results, R.layout.fund_item_touziyanbao);
                mView.setAdapter(yanbaoAdapter);
            }
        });
    }

    /**
     * Binds each research result to the item layout: its title, its abstract text and an image
     * loaded from its URL.
     */
    class YanbaoAdapter extends CommonAdapter<ResearchListBean.DataBean.ResultsBean> {

        public YanbaoAdapter(Context context, List<ResearchListBean.DataBean.ResultsBean> mDatas, int layoutresID) {
            super(context, mDatas, layoutresID);
        }

        @Override
        public void convert(ViewHolder holder, ResearchListBean.DataBean.ResultsBean resultsBean, int position) {
            holder.setText(R.id.text_title, resultsBean.getTitle());
            holder.setText(R.id.text_abstractInfo, resultsBean.getAbstractInfo());
            holder.setSimpleImageByUrl(R.id.yanbao_icon, resultsBean.getImgUrl());

        }
    }

}
