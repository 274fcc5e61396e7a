/*
 * Shows one article in the web-view base activity. intentStart packs an article id and a title
 * into the Intent, and initMyView reads them back, sets the title and asks an
 * ArticleDetailPresenterImpl to load that id. onRetry repeats the same load. loadUrl, which
 * belongs to the contract's View, hands its argument to the base class.
 */
package com.cyroza.fund.android.intelligent.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebViewClient;

import com.cyroza.fund.android.base.BaseWebViewActivity;
import com.cyroza.fund.android.intelligent.contract.ArticleDetailContract;
import com.cyroza.fund.android.intelligent.presenter.ArticleDetailPresenterImpl;

/**
 * 文章详情
 *
 */
public class ArticleDetailActivity extends BaseWebViewActivity implements ArticleDetailContract.View {
    public static final String TYPE_ZTLD = "智投雷达";
    public static final String TYPE_YANBAO = "投资研究";
    public static final String TYPE_QTZS = "择时起投";
    /**
     * Extra keys shared by intentStart and initMyData; both sides must use the same strings.
     */
    private static String id_key = "article_id";
    private static String activityTitle_key = "activityTitle";
    private String articleId;
    private String activityTitle;
    private ArticleDetailContract.Presenter presenter;

    @Override
    protected int onCreatLayoutId() {
        return 0;
    }


    @Override
    protected void initMyView() {
        initMyData();
    }

    private void initMyData() {
        articleId = getIntent().getStringExtra(id_key);
        activityTitle = getIntent().getStringExtra(activityTitle_key);
        setTitle(activityTitle);
        // The presenter is created here and reused by onRetry, so a retry depends on initMyView
        // having run first.
        presenter = new ArticleDetailPresenterImpl(this);
        presenter.loadArticleDetail(articleId);
    }

    @Override
    protected WebViewClient onCreateWebViewClient() {
        return null;
    }

    @Override
    protected void onRetry() {
        presenter.loadArticleDetail(articleId);
    }

    /**
     * The second argument is stored as the title and the third as the article id.
     */
    public static void intentStart(Context context, String activityTitle,String article) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra(id_key, article);
        intent.putExtra(activityTitle_key, activityTitle);
        context.startActivity(intent);
    }

    @Override
    public void loadUrl(UrlStroge urlStroge) {
        super.loadUrl(urlStroge);
    }

    @Override
    public Context getContext() {
        // Lets code that holds only the contract's View reach this activity as a Context.
        return this;
    }
}
