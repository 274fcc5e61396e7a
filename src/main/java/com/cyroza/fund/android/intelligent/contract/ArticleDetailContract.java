/*
 * Sets the MVP shape of the article detail screen: the presenter takes an article id, the model
 * loads by that id through an OkHttpHelper callback, and the view is given a
 * BaseWebViewActivity.UrlStroge to load.
 */
package com.cyroza.fund.android.intelligent.contract;

import com.cyroza.fund.android.base.BaseModel;
import com.cyroza.fund.android.base.BasePresenter;
import com.cyroza.fund.android.base.BaseView;
import com.cyroza.fund.android.base.BaseWebViewActivity;
import com.cyroza.fund.android.net.OkHttpHelper;

public class ArticleDetailContract {
    public interface View extends BaseView {
        void loadUrl(BaseWebViewActivity.UrlStroge url);
    }

    public interface Presenter extends BasePresenter {
        void loadArticleDetail(String articleId);

    }

    public interface Model extends BaseModel {
        void loadArticleDetail(String articleId, OkHttpHelper.ResultCallback callback);
    }

}
