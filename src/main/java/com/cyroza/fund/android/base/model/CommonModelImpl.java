/*
 * Implements every request in CommonModel as one POST through OkHttpHelper. Each method gathers
 * its arguments into an ordered list of name-value params, sometimes under different names, posts
 * to a fixed endpoint, and passes the caller's callback straight through. No state is kept between
 * calls, so the methods can be called in any order, and results reach the caller only through the
 * callback as strings. A few methods add values of their own, such as the device IP or the
 * version-check signing fields.
 */
package com.cyroza.fund.android.base.model;

import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.base.BaseCallback;
import com.cyroza.fund.android.bean.params.PrivateParams;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.APPVerificationUtils;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:公用的模型实现 <br/>
 *
 */
public class CommonModelImpl implements CommonModel {

    /**
     * The interface calls the second argument comb, but here it is sent under the key
     * userRiskLevel.
     */
    @Override
    public void doPostFundDetail_S010(String fundCode, String userRiskLevel, String alarmNoMore, final BaseCallback<String> callback) {
        List<OkHttpHelper.Param> params = new ArrayList<>();
        // The param names are the server's field names and their case differs between endpoints,
        // for example fundCode here and fundcode in the P006 request.
        params.add(new OkHttpHelper.Param("fundCode", fundCode));
        params.add(new OkHttpHelper.Param("userRiskLevel", userRiskLevel));
        params.add(new OkHttpHelper.Param("alarmNoMore", alarmNoMore));
        OkHttpHelper.post("https://m.app-host.example/m/v2/trade/fundBasicInfo", callback, params);
    }

    @Override
    public void doPostRiskAssessment_P006(PrivateParams.RiskAssessment_P006 riskAssessment_p006, OkHttpHelper.ResultCallback<String> callback) {
        List<OkHttpHelper.Param> params = new ArrayList<>();
        // A null argument sends no request at all; applysum is added only when it is present, so a
        // caller leaves it out by leaving the field null.
        if (riskAssessment_p006 != null) {
            params.add(new OkHttpHelper.Param("fundcode", riskAssessment_p006.fundCode));
            params.add(new OkHttpHelper.Param("sharetype", riskAssessment_p006.sharetype));
            params.add(new OkHttpHelper.Param("businflag", riskAssessment_p006.businflag));
            if (riskAssessment_p006.applysum != null) {
                params.add(new OkHttpHelper.Param("applysum", riskAssessment_p006.applysum));
            }
            OkHttpHelper.post("https://m.app-host.example/m/v2/system/riskmatch", callback, params);
        }
    }


    @Override
    public void getTradeAccount(OkHttpHelper.ResultCallback<String> callback) {
        // Passes null instead of a param list; getUserTradeAccInfo posts to the same endpoint with
        // an empty list and a BaseCallback.
        OkHttpHelper.post("https://m.app-host.example/m/v1/trade/getTradeAcNo", callback, null);
    }

    @Override
    public void getBankInfo(String bankCode, OkHttpHelper.ResultCallback<String> callback) {
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("bankCode", bankCode));
        OkHttpHelper.post("https://m.app-host.example/m/v1/bank/getBankInfoList", callback, params);
    }

    @Override
    public void getUserState(OkHttpHelper.ResultCallback<String> callback) {
        OkHttpHelper.post("https://m.app-host.example/m/v1/user/getUserInfo", callback, null);
    }

    @Override
    public void getUserAccInfo(OkHttpHelper.ResultCallback<String> callback) {
        // Uses the same endpoint as getHundsunUserInfo below, with null params and a
        // ResultCallback instead of an empty list and a BaseCallback.
        OkHttpHelper.post("https://m.app-host.example/m/v2/user/getHundsunUserInfo", callback, null);
    }

    @Override
    public void getToDoThingsList(OkHttpHelper.ResultCallback<String> callback) {
        OkHttpHelper.post("https://m.app-host.example/m/v2/todolist/get", callback, null);
    }

    @Override
    public void makeToDoThings(String dealType, String serialNo, String businglag, String requestNo, OkHttpHelper.ResultCallback<String> callback) {
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("dealtype", dealType));
        params.add(new OkHttpHelper.Param("serialno", serialNo));
        // The argument is spelled businglag but is sent under the key businflag, which the trace
        // requests also use.
        params.add(new OkHttpHelper.Param("businflag", businglag));
        params.add(new OkHttpHelper.Param("requestno", requestNo));
        OkHttpHelper.post("https://m.app-host.example/m/v2/todolist/modify", callback, params);
    }

    @Override
    public void getWarnMessage(String fundCode, String warnType, OkHttpHelper.ResultCallback<String> callback) {
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("fundCode", fundCode));
        params.add(new OkHttpHelper.Param("warnType", warnType));
        OkHttpHelper.post("https://m.app-host.example/m/v2/query/getFundDetailWarnMessage", callback, params);
    }

    @Override
    public void saveRequestTraceInfo(String businflag,
                                     String ip,
                                     String warningno,
                                     String fundcode,
                                     String fundrisklevel,
                                     String warningtype,
                                     OkHttpHelper.ResultCallback<String> callback) {
        // Params follow the argument order of the interface; here the caller supplies the ip,
        // while the 2020 variants look it up themselves.
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("businflag", businflag));
        params.add(new OkHttpHelper.Param("ip", ip));
        params.add(new OkHttpHelper.Param("warningno", warningno));
        params.add(new OkHttpHelper.Param("fundcode", fundcode));
        params.add(new OkHttpHelper.Param("fundrisklevel", fundrisklevel));
        params.add(new OkHttpHelper.Param("warningtype", warningtype));
        OkHttpHelper.post("https://m.app-host.example/m/v2/trade/saveRequestTraceInfoToHundsun", callback, params);
    }

    @Override
    public void saveRequestTraceInfo2020(
            String businflag,
            String combCode,
            String tradeAccount,
            String noticeCode,
            OkHttpHelper.ResultCallback<String> callback) {
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("businflag", businflag));
        params.add(new OkHttpHelper.Param("combCode", combCode));
        // tradeAccount is sent as tradeacco and noticeCode as noticecode.
        params.add(new OkHttpHelper.Param("tradeacco", tradeAccount));
        params.add(new OkHttpHelper.Param("noticecode", noticeCode));
        // The ip is read from the application context when the call is made instead of being taken
        // from the caller.
        params.add(new OkHttpHelper.Param("ip", NetUtils.getIPAddress(ApplicationInstaller.getContext())));
        OkHttpHelper.post("https://m.app-host.example/m/v3/trade/disclosure/saveRequestTraceInfo", callback, params);
    }

    @Override
    public void saveRequestTraceInfoFixed2020(
            String businflag,
            String fundCode,
            String tradeAccount,
            String fundRiskLevel,
            String noticeCode,
            OkHttpHelper.ResultCallback<String> callback) {
        // Posts to the same endpoint as saveRequestTraceInfo2020, with fundCode and fundrisklevel
        // in place of combCode.
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("businflag", businflag));
        params.add(new OkHttpHelper.Param("fundCode", fundCode));
        params.add(new OkHttpHelper.Param("tradeacco", tradeAccount));
        params.add(new OkHttpHelper.Param("fundrisklevel", fundRiskLevel));
        params.add(new OkHttpHelper.Param("noticecode", noticeCode));
        params.add(new OkHttpHelper.Param("ip", NetUtils.getIPAddress(ApplicationInstaller.getContext())));
        OkHttpHelper.post("https://m.app-host.example/m/v3/trade/disclosure/saveRequestTraceInfo", callback, params);
    }

    @Override
    public void getUserRiskLevel(BaseCallback<String> callback) {
        // The BaseCallback methods pass an empty list rather than null when there is nothing to
        // send.
        OkHttpHelper.post("https://m.app-host.example/m/v2/system/userRiskLevel", callback, new ArrayList<OkHttpHelper.Param>());
    }

    @Override
    public void getHundsunUserInfo(BaseCallback<String> callback) {
        OkHttpHelper.post("https://m.app-host.example/m/v2/user/getHundsunUserInfo", callback, new ArrayList<OkHttpHelper.Param>());
    }

    @Override
    public void addFundUserSelect(String fundCode, BaseCallback<String> callback) {
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("fundCode", fundCode));
        // addFundUserSelect and deleteFundUserSelect send the same single fundCode field and
        // differ only in their endpoint.
        OkHttpHelper.post("https://m.app-host.example/m/v1/fundUserSelect/addFundUserSelect", callback, params);
    }

    @Override
    public void deleteFundUserSelect(String fundCode, BaseCallback<String> callback) {
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("fundCode", fundCode));
        OkHttpHelper.post("https://m.app-host.example/m/v1/fundUserSelect/deleteFundUserSelect", callback, params);
    }

    @Override
    public void getGroupRiskMatch(String groupId, BaseCallback<String> callback) {
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("groupId", groupId));
        // groupId is the only field sent.
        OkHttpHelper.post("https://m.app-host.example/m/v1/details/getGroupRiskMatch", callback, params);
    }

    /**
     * Overload of the six-argument saveRequestTraceInfo, told apart by argument count and callback
     * type; it sends the ip and a JSON string to a group endpoint.
     */
    @Override
    public void saveRequestTraceInfo(String ip, String resultsJson, BaseCallback<String> callback) {
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("ip", ip));
        params.add(new OkHttpHelper.Param("resultsJson", resultsJson));
        OkHttpHelper.post("https://m.app-host.example/m/v1/details/saveGroupRequestTraceInfoToHundsun", callback, params);
    }

    @Override
    public void getUserTradeAccInfo(BaseCallback<String> callback) {
        OkHttpHelper.post("https://m.app-host.example/m/v1/trade/getTradeAcNo", callback, new ArrayList<OkHttpHelper.Param>());
    }

    @Override
    public void getShareInfo(String advertId, BaseCallback<String> callback) {
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("advertId", advertId));
        // advertId is the only field sent.
        OkHttpHelper.post("https://m.app-host.example/m/v1/query/getShareInfo", callback, params);
    }

    @Override
    public void getMarketProsperityDegree(BaseCallback<String> callback) {
        OkHttpHelper.post("https://m.app-host.example/m/v1/query/getMarketProsperityDegree", callback, new ArrayList<OkHttpHelper.Param>());
    }

    @Override
    public void getCurrentNotice(String ownedChannel, String lastNoticeId, OkHttpHelper.ResultCallback<String> callback) {
        List<OkHttpHelper.Param> params = new ArrayList<>();
        // ownedChannel and lastNoticeId are passed through unchanged under their own names.
        params.add(new OkHttpHelper.Param("ownedChannel", ownedChannel));
        params.add(new OkHttpHelper.Param("lastNoticeId", lastNoticeId));
        OkHttpHelper.post("https://m.app-host.example/m/v1/notice/getCurrentNotice", callback, params);
    }

    @Override
    public void getCheckNewestVersion(String appChannel, String versionCode, OkHttpHelper.ResultCallback<String> callback) {
        List<OkHttpHelper.Param> params = new ArrayList<>();
        // Besides appChannel and versionCode, the request carries the fixed fields from Constants
        // plus a timestamp from APPVerificationUtils that is taken anew on every call.
        params.add(new OkHttpHelper.Param("hpcversion", Constants.HPCVERSION));
        params.add(new OkHttpHelper.Param("hpcaccessid", Constants.HPCACCESSID));
        params.add(new OkHttpHelper.Param("hpcchannel", Constants.HPCCHANNEL));
        params.add(new OkHttpHelper.Param("hpctimestamp", APPVerificationUtils.getOriginalTimesTamp()));
        params.add(new OkHttpHelper.Param("hpcsignmode", Constants.signmode));
        params.add(new OkHttpHelper.Param("hpcsignmsg", Constants.signmsg));
        params.add(new OkHttpHelper.Param("hpcfunction", ""));
        params.add(new OkHttpHelper.Param("phoneType", Constants.PHONETYPE));
        params.add(new OkHttpHelper.Param("appChannel", appChannel));
        params.add(new OkHttpHelper.Param("versionCode", versionCode));
        OkHttpHelper.post("https://m.app-host.example/m/v1/app/system/appVersionApi", callback, params);
    }
}
