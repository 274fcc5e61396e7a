/*
 * Fetches an article by id and gives its content to the view as a web page to load.
 * loadArticleDetail shows a loading dialog and asks the model for the article JSON. The anonymous
 * callback parses that JSON with Gson in success and wraps the content in a
 * BaseWebViewActivity.UrlStroge. It keeps that object in a field until onFinally or onFailure
 * passes it to mView.loadUrl.
 */
package com.cyroza.fund.android.intelligent.presenter;

import com.cyroza.fund.android.base.BaseCallback;
import com.cyroza.fund.android.base.BaseWebViewActivity;
import com.cyroza.fund.android.bean.smartinvest.ArticleDetailBean;
import com.cyroza.fund.android.intelligent.contract.ArticleDetailContract;
import com.cyroza.fund.android.intelligent.model.ArticleDetailModelImpl;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.google.gson.Gson;

public class ArticleDetailPresenterImpl implements ArticleDetailContract.Presenter{

    ArticleDetailContract.View mView;
    ArticleDetailContract.Model mModel;
    private LoadingDialog loadingDialog;

    public ArticleDetailPresenterImpl(ArticleDetailContract.View view){
        this.mView = view;
        mModel = new ArticleDetailModelImpl();
        loadingDialog = new LoadingDialog();
    }

    public void loadArticleDetail(String articleId){
        loadingDialog.show(mView.getContext());
        // The loading dialog is handed to the BaseCallback constructor; this presenter never
        // dismisses it itself.
        mModel.loadArticleDetail(articleId, new BaseCallback<String>(mView.getContext(), loadingDialog) {
            // Carries the result from success to the later hooks; it stays null unless success
            // parsed a response, so either hook can pass null to loadUrl.
            BaseWebViewActivity.UrlStroge urlStroge= null;
            @Override
            protected void success(String json) {
                ArticleDetailBean articleDetailBean = new Gson().fromJson(json,ArticleDetailBean.class);
                String content = articleDetailBean.getData().getContent();

                urlStroge = new BaseWebViewActivity.UrlStroge(content, 2);
            }

            @Override
            protected void onFinally() {
                super.onFinally();
                mView.loadUrl(urlStroge);
            }

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                mView.loadUrl(urlStroge);
            }
        });
    }
}
