/*
 * Issues the home-page network requests, one method per data block, each building a parameter list
 * and handing it with the caller's callback to OkHttpHelper. Nothing is returned or kept here;
 * results reach the caller only through the callback. Several methods reuse the same endpoint and
 * differ only in one parameter value, and some take BaseCallback<String> while others take
 * OkHttpHelper.ResultCallback.
 */
package com.cyroza.fund.android.channelhome;

import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.base.BaseCallback;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.net.OkHttpHelper.Param;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：获取首页各种数据
 */

public class FundChannelHomeModel {

    //获取团队理财定投产品（拼团中、热卖中）
    public void getGroupInvestmentList(BaseCallback<String> callback) {
        // A fresh empty list is passed, so the request carries no form parameters.
        OkHttpHelper.post("https://m.fundapp.example/m/v1/groupInvestment/showInFrontPage", callback, new ArrayList<Param>());
    }

    // 获取首页模块展示权重列表
    public void getHomePageOrder(OkHttpHelper.ResultCallback callback) {
        List<Param> params = new ArrayList<>();
        OkHttpHelper.post("https://m.fundapp.example/m/v1/home/getHomePageOrder", callback, params);
    }

    //获取首页广告位banner
    public void getHomePageTopBanner(OkHttpHelper.ResultCallback callback) {
        List<Param> params = new ArrayList<>();
        // advertiseType "4" picks this block; getPointSubject sends "6" and
        // getHomePageMiddleBanner sends "5" to the same endpoint, so changing one value swaps
        // which block is fetched.
        params.add(new Param("advertiseType", "4"));
        OkHttpHelper.post("https://m.fundapp.example/m/v1/cms/getAdvertiseList", callback, params);
    }

    //获取重点专题数据
    public void getPointSubject(OkHttpHelper.ResultCallback callback) {
        List<Param> params = new ArrayList<>();
        params.add(new Param("advertiseType", "6"));
        OkHttpHelper.post("https://m.fundapp.example/m/v1/cms/getAdvertiseList", callback, params);
    }

    //获取首页中间广告banner
    public void getHomePageMiddleBanner(OkHttpHelper.ResultCallback callback) {
        List<Param> params = new ArrayList<>();
        params.add(new Param("advertiseType", "5"));
        OkHttpHelper.post("https://m.fundapp.example/m/v1/cms/getAdvertiseList", callback, params);
    }

    //APP首页快捷栏
    public void getShortCutBar(OkHttpHelper.ResultCallback callback) {
        // Only method here that uses get, with the address taken from Urls rather than written
        // inline, and no parameters.
        OkHttpHelper.get(Urls.FUND_APP_START_PAGE, callback);
    }

    //首页滚动条消息
    public void getHomePageIndexNotice(BaseCallback<String> callback) {
        List<Param> params = new ArrayList<>();
        // ownedChannel "3" here, while getHomePageTopNotice sends "1" to a different endpoint.
        params.add(new Param("ownedChannel", "3"));
        OkHttpHelper.post("https://m.fundapp.example/m/v1/home/indexNotice", callback, params);
    }

    //首页置顶公告
    public void getHomePageTopNotice(BaseCallback<String> callback) {
        List<Param> params = new ArrayList<>();
        params.add(new Param("ownedChannel", "1"));
        OkHttpHelper.post("https://m.fundapp.example/m/v1/notice/getNoticeTopApp", callback, params);
    }

    //点击重点专题查看详情
    public void getThematicDetail(String linkKeyword, OkHttpHelper.ResultCallback callback) {
        List<Param> params = new ArrayList<>();
        // linkKeyword is passed as given, and no code here checks it for null or blank.
        params.add(new Param("linkKeyword", linkKeyword));
        OkHttpHelper.post("https://m.fundapp.example/m/v1/home/getThematicDetail", callback, params);
    }

    //点击优选专区查看详情
    public void getPreferentialArea(String linkKeyword, OkHttpHelper.ResultCallback callback) {
        List<Param> params = new ArrayList<>();
        params.add(new Param("linkKeyword", linkKeyword));
        OkHttpHelper.post("https://m.fundapp.example/m/v1/home/getThematicDetailForRate", callback, params);
    }

    //查询未确认交易的笔数
    public void queryTradeCount(BaseCallback<String> callback) {
        OkHttpHelper.post("https://m.fundapp.example/m/v1/query/unconfirmedTradeCount", callback, new ArrayList<Param>());
    }

    //优选专区已浏览记录
    public void getBrowseRecords(OkHttpHelper.ResultCallback callback) {
        List<Param> params = new ArrayList<>();
        // Always asks for page 1 with 20 records, so at most the first 20 are fetched and no later
        // page is ever requested.
        params.add(new Param("yieldType", "1"));
        params.add(new Param("currentPage", "1"));
        params.add(new Param("pageSize", "20"));
        OkHttpHelper.post("https://m.fundapp.example/m/v1/home/getBrowseRecords", callback, params);
    }
}
