/*
 * Fetches one article's detail by posting its id as the only parameter, handing the caller's
 * callback straight to OkHttpHelper.post.
 */
package com.cyroza.fund.android.intelligent.model;

import com.cyroza.fund.android.intelligent.contract.ArticleDetailContract;
import com.cyroza.fund.android.net.OkHttpHelper;

import java.util.ArrayList;
import java.util.List;

public class ArticleDetailModelImpl implements ArticleDetailContract.Model {

    @Override
    public void loadArticleDetail(String articleId, OkHttpHelper.ResultCallback callback) {
        // A new list is built on every call, so no parameters carry over from one request to the
        // next.
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("articleId", articleId));
        OkHttpHelper.post("https://m.invest-service.example/restful/smartInvest/articleDetailApi", callback, params);
    }
}
