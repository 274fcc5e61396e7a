package com.cyroza.fund.android.base.model;

import com.cyroza.fund.android.base.BaseCallback;
import com.cyroza.fund.android.bean.params.PrivateParams;
import com.cyroza.fund.android.net.OkHttpHelper;

/**
 * Function:定义公用的模型 <br/>
 * 此层直接供P层动用
 */
public interface CommonModel {

    /**
     * 基金详情S010接口
     *
     * @param fundCode 需要获取数据的基金代码
     */
    void doPostFundDetail_S010(String fundCode, String comb, String alarmNoMore, final BaseCallback<String> callback);

    /**
     * 基金详情P006接口（风险匹配）
     *
     * @param riskAssessment_p006
     */
    void doPostRiskAssessment_P006(PrivateParams.RiskAssessment_P006 riskAssessment_p006, OkHttpHelper.ResultCallback<String> callback);

    /**
     * 获取交易账号
     *
     * @param callback
     */
    void getTradeAccount(OkHttpHelper.ResultCallback<String> callback);

    /**
     * 获取所有银行信息
     *
     * @param bankCode
     * @param callback
     */
    void getBankInfo(String bankCode, OkHttpHelper.ResultCallback<String> callback);

    /**
     * 获取用户状态信息
     *
     * @param callback
     */
    void getUserState(OkHttpHelper.ResultCallback<String> callback);

    /**
     * 获取用户恒生基本信息
     *
     * @param callback
     */
    void getUserAccInfo(OkHttpHelper.ResultCallback<String> callback);

    /**
     * 获取开户待办事项
     *
     * @param callback
     */
    void getToDoThingsList(OkHttpHelper.ResultCallback<String> callback);

    /**
     * 更新开户待办事项
     *
     * @param callback
     */
    void makeToDoThings(String dealType, String serialNo, String businglag, String requestNo, OkHttpHelper.ResultCallback<String> callback);

    /**
     * 获取基金详情的提示信息
     *
     * @param fundCode
     * @param callback
     */
    void getWarnMessage(String fundCode, String warnType, OkHttpHelper.ResultCallback<String> callback);

    /**
     * 保存请求留痕信息
     *
     * @param businflag
     * @param ip
     * @param warningno
     * @param fundcode
     * @param fundrisklevel
     * @param warningtype
     * @param callback
     */
    void saveRequestTraceInfo(String businflag,
                              String ip,
                              String warningno,
                              String fundcode,
                              String fundrisklevel,
                              String warningtype,
                              OkHttpHelper.ResultCallback<String> callback);

    /**
     * 2020保存请求留痕信息
     *
     * @param businflag
     * @param combCode
     * @param tradeAccount
     * @param noticeCode
     * @param callback
     */
    void saveRequestTraceInfo2020(
            String businflag,
            String combCode,
            String tradeAccount,
            String noticeCode,
            OkHttpHelper.ResultCallback<String> callback);

    /**
     * 2020保存请求留痕信息(固收+)
     *
     * @param businflag
     * @param fundCode
     * @param tradeAccount
     * @param fundRiskLevel
     * @param noticeCode
     * @param callback
     */
    void saveRequestTraceInfoFixed2020(
            String businflag,
            String fundCode,
            String tradeAccount,
            String fundRiskLevel,
            String noticeCode,
            OkHttpHelper.ResultCallback<String> callback);

    /**
     * 获取用户风险等级
     *
     * @param callback
     */
    void getUserRiskLevel(BaseCallback<String> callback);

    //----------获取用户信息---------------
    void getHundsunUserInfo(BaseCallback<String> callback);

    //----------用户添加关注的基金---------------
    void addFundUserSelect(String fundCode, BaseCallback<String> callback);

    //----------用户删除关注的基金---------------
    void deleteFundUserSelect(String fundCode, BaseCallback<String> callback);

    //----------组合风险匹配---------------
    void getGroupRiskMatch(String groupId, BaseCallback<String> callback);

    /**
     * 保存组合请求留痕信息
     * @param ip
     * @param resultsJson
     * @param callback
     */
    void saveRequestTraceInfo(String ip,
                              String resultsJson,
                              BaseCallback<String> callback);

    //----------查看用户交易账号信息---------------
    void getUserTradeAccInfo(BaseCallback<String> callback);

    //----------获取分享信息---------------
    void getShareInfo(String advertId, BaseCallback<String> callback);

    //----------市场景气度信息---------------
    void getMarketProsperityDegree(BaseCallback<String> callback);

    /**
     * 首页最新公告
     * @param ownedChannel
     * @param lastNoticeId
     * @param callback
     */
    void getCurrentNotice(String ownedChannel, String lastNoticeId, OkHttpHelper.ResultCallback<String> callback);

    /**
     * 升级
     * @param appChannel
     * @param versionCode
     * @param callback
     */
    void getCheckNewestVersion(String appChannel, String versionCode, OkHttpHelper.ResultCallback<String> callback);
}
