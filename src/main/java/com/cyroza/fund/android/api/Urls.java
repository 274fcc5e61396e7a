/*
 * Holds the addresses the app calls, as public static final strings built by joining a host prefix
 * and a path. There are three groups: gateway endpoints under the host taken from Hosts, JSON API
 * paths under FUND_API_HOST, and web pages under FUND_H5_HOST. There is also one bundled asset
 * file and one start-page address under Hosts.HOST. Static fields are initialized in textual
 * order, so each host must be declared above the paths that use it. The class keeps no other
 * state, and nothing needs to run before a caller reads a field.
 */
package com.cyroza.fund.android.api;

import com.galvevo.core.net.Hosts;

/**
 * 総URL
 */

public class Urls {

    /**
     * Copies the gateway host from Hosts, so the gateway endpoints below depend on that one value.
     * Whether callers see a later change without rebuilding depends on whether the Hosts field is
     * itself a constant expression.
     */
    public static final String FUND_HS_HOST = Hosts.FUND_HS_HOST;

    /**
     * The trailing "?" lets callers append a query string directly: HOST_WD + "a=1" ends in
     * "wandeRequest.json?a=1". Adding another "?" would corrupt the query.
     */
    public static final String HOST_WD = FUND_HS_HOST + "/fundApp/wandeRequest.json?";   //万得
    /**
     * Same path as HOST_WD but with no trailing "?". A caller that adds query parameters must
     * supply the "?" itself, or send its parameters some other way.
     */
    public static final String HOST_WD2 = FUND_HS_HOST + "/fundApp/wandeRequest.json";   //万得

    /**
     * Ends without "?", so code that appends parameters here must start them with "?" and not "&".
     */
    public static final String HOST_HS = FUND_HS_HOST + "/fundApp/fundRequest.json";      //恒生

    /**
     * Ends with "?", so parameters are appended straight after it.
     */
    public static final String HOST_PASSPORT = FUND_HS_HOST + "/fundApp/passportRequest.json?";       //passport
    /**
     * Holds exactly the same string as HOST_PASSPORT. Both names reach the same address, but
     * editing one field does not change the other.
     */
    public static final String HOST_PASSPORT2 = FUND_HS_HOST + "/fundApp/passportRequest.json?";       //passport
    /**
     * Ends without "?", like HOST_HS, so any query string needs its own leading "?".
     */
    public static final String HOST_HS_MESSAGE = FUND_HS_HOST + "/fundApp/messageRequest.json";       //message

    /**
     * Differs from HOST_PASSPORT only by the "Imp" suffix on the file name. It also ends in "?"
     * for direct appending of parameters.
     */
    public static final String HOST_PASSPORT3 = FUND_HS_HOST + "/fundApp/passportRequestImp.json?";//passport实时协议

    /**
     * A string literal, so every address built from it below is a compile-time constant. Java
     * copies those values into each class that reads them, so changing this host needs those
     * classes rebuilt.
     */
    public static final String FUND_H5_HOST = "https://m.invest-portal.example";
    /**
     * Currently the same text as FUND_H5_HOST, but the API paths below are joined to this field
     * only. Changing it moves the JSON endpoints and leaves the page addresses alone.
     */
    public static final String FUND_API_HOST  = "https://m.invest-portal.example";
    /**
     * Same literal as the other two hosts. Nothing in this class builds an address from it.
     */
    public static final String FUND_H5_M_HOST  = "https://m.invest-portal.example";

    /**
     * 基本 URL
     */
    public static final String USER_REGISTER = FUND_API_HOST + "/restful/user/userRegisterApi"; // 用户注册
    /**
     * The login, register and bind endpoints all share the /restful/user prefix on the API host.
     */
    public static final String USER_LOGIN = FUND_API_HOST + "/restful/user/userLoginApi"; // 用户登录
    public static final String USER_BIND = FUND_API_HOST + "/restful/user/userBindApi"; // 用户绑定
    public static final String GET_IMAGE_CODE = FUND_API_HOST + "/restful/user/vcode"; // 获取图形验证码
    public static final String VERIFY_SMS_CODE = FUND_API_HOST + "/restful/user/validateMcodeApi"; // 验证验证码
    /**
     * Unlike the /restful/user endpoints around it, this one lives under the versioned /m/v1/user
     * prefix.
     */
    public static final String GET_USER_STATE = FUND_API_HOST + "/m/v1/user/getUserInfo"; // 检查用户状态
    public static final String OAUTH_USER_INFO = FUND_API_HOST + "/restful/user/oauthUserInfoApi"; // 获取开放平台用户信息
    public static final String USER_INFO = FUND_API_HOST + "/restful/user/userInfoApi"; // 获取用户信息
    public static final String GET_SMS_VERIFY = FUND_API_HOST + "/restful/user/getMcodeApi"; // 获取短信验证码
    public static final String PASSWORD_RESET = FUND_API_HOST + "/restful/user/userPasswordResetApi"; // 重置登录密码
    public static final String MODIFY_USER_LOGIN_PWD = FUND_API_HOST + "/restful/user/userPasswordNewApi"; // 修改登录密码
    public static final String USER_PWD_VALIDATE = FUND_API_HOST + "/restful/user/userPasswordValidateApi"; // 验证用户登录密码
    public static final String FUND_QUERY_LIST = FUND_API_HOST + "/m/v1/query/getFundList"; // 查询基金列表
    public static final String FUND_TRADE_RECORD = FUND_API_HOST + "/m/v1/query/fundTradeRecord"; // 基金交易记录
    public static final String FUND_USER_HOLD_LIST = FUND_API_HOST + "/m/v1/query/fundHoldList"; // 基金持仓列表
    /**
     * Uses the v2 prefix, while most query endpoints nearby are v1. Moving the host does not
     * change the version segment.
     */
    public static final String FUND_GET_USER_ACC_INFO = FUND_API_HOST + "/m/v2/user/getHundsunUserInfo"; // 查询用户恒生账户信息
    public static final String SHARE_INFO = FUND_API_HOST + "/m/v1/query/getShareInfo"; // 分享文案
    public static final String FUND_TO_DO_THINGS_SEARCH = FUND_API_HOST + "/m/v2/todolist/get"; // 待办查询
    public static final String FUND_TO_DO_THINGS_MAKE = FUND_API_HOST + "/m/v2/todolist/modify"; // 待办修改
    public static final String FUND_UPDATE_TIME = FUND_API_HOST + "/m/v1/query/getDataUpdateTime"; // 数据更新时间
    public static final String QUERY_SHARE_DETAIL = FUND_API_HOST + "/m/v1/query/shareDetail"; // 查询基金份额
    /**
     * Session exchange and logout both sit under /m/v1/tyrk.
     */
    public static final String PASSPORT_SESSION_EXCHANGE = FUND_API_HOST + "/m/v1/tyrk/sessionExchange"; //登录信息交换
    public static final String FUND_LOGOUT = FUND_API_HOST + "/m/v1/tyrk/logout"; //登出
    /**
     * Holds the same string as WORK_DATE_INFO on the next line, so both names reach one endpoint.
     */
    public static final String GET_WORKDATE_INFO = FUND_API_HOST + "/m/v1/trade/workdateInfoApi";   //获取交易日/非交易日
    /**
     * Identical to GET_WORKDATE_INFO. Editing only one of the two makes them point to different
     * addresses.
     */
    public static final String WORK_DATE_INFO = FUND_API_HOST + "/m/v1/trade/workdateInfoApi";   //获取交易日/非交易日

    /**
     * Returns a count rather than a list, judging by the path. It shares the /m/v1/query prefix
     * with the trade record and hold list endpoints.
     */
    public static final String FUND_UNCONFIRMED_TRADE = FUND_API_HOST + "/m/v1/query/unconfirmedTradeCount";   //未确认交易记录数量
    /**
     * Has no trailing comment, but it is built like the other query endpoints on the API host.
     */
    public static final String MARKET_PROSPERITY_DEGREE = FUND_API_HOST + "/m/v1/query/getMarketProsperityDegree";
    /**
     * H5 页面
     */
    public static final String FUND_USER_IDENTITY = FUND_H5_HOST + "/identityCard";
    /**
     * The trailing "/" expects an identifier appended by the caller. Appending 123456 gives
     * FUND_H5_HOST + "/funddetail/123456".
     */
    public static final String FUND_SHARE = FUND_H5_HOST + "/funddetail/";
    /**
     * Sits among the page addresses but is joined to FUND_API_HOST, so changing the page host does
     * not move it.
     */
    public static final String FUND_ASSETS_INFO = FUND_API_HOST + "/m/v1/trade/fundAssets";
    public static final String H5_RISK_WARMING = FUND_H5_HOST + "/riskWarning";                              //基金风险公示
    public static final String H5_FAQ_URL = FUND_H5_HOST + "/faq";                                           //常见问题
    public static final String H5_NEW_NOTICE_LIST = FUND_H5_HOST + "/noticeList";                            //基金公告
    /**
     * The archive, history, trading-rule, performance and seven-day pages all end in "/". Callers
     * append an identifier, as with FUND_SHARE.
     */
    public static final String H5_FUNDARCHIVES_URL = FUND_H5_HOST + "/fundArchives/";                       //基金档案
    public static final String H5_HISTNETVALUE_URL = FUND_H5_HOST + "/histnetvalue/";            //历史净值
    public static final String H5_TRADINGRULES_URL = FUND_H5_HOST + "/tradingrules/";                        //交易规则
    public static final String H5_HISTPERFOR_URL = FUND_H5_HOST + "/histperfor/";                //历史表现
    public static final String H5_HISTSEVEN_URL = FUND_H5_HOST + "/histseven/";                  //历史七日年化收益率
    /**
     * The company and manager pages also end in "/" and expect an identifier appended.
     */
    public static final String H5_FUNDCOMPANY_URL = FUND_H5_HOST + "/fundCompany/";
    public static final String H5_FUNDMANAGER_URL = FUND_H5_HOST + "/fundManager/";
    /**
     * Already carries "?name=...", so any further parameter must be joined with "&". A second "?"
     * would become part of the name value.
     */
    public static final String H5_HOT_FUND = FUND_H5_HOST + "/tpl/subjectPage.html?name=rexiaojijin";
    /**
     * The same subject page as H5_HOT_FUND, chosen by a different name parameter.
     */
    public static final String H5_ONE_RATE = FUND_H5_HOST + "/tpl/subjectPage.html?name=90off";
    /**
     * Has neither a query string nor a trailing "/", so a detail identifier must arrive as a new
     * query string starting with "?".
     */
    public static final String H5_NOTICE_URL = FUND_H5_HOST + "/tpl/announcementDetails/announcementDetails.html";
    /**
     * Another subject page selected by its name parameter. Extra parameters need "&".
     */
    public static final String H5_YOU_HUI_ZHUAN_QU = FUND_H5_HOST + "/tpl/subjectPage.html?name=YHZQ";
    public static final String H5_ZHI_NEGN_DING_TOU = FUND_H5_HOST + "/tpl/zhinengdingtou/fundList.html";
    public static final String H5_ZI_CHAN_PEI_ZHI = FUND_H5_HOST + "/tpl/dissertation/overseasPurchase.html";
    public static final String H5_GOLD_ETF = FUND_H5_HOST + "/tpl/jinyuanbao/goldHome.html";
    public static final String H5_QING_CAI_NIAO = FUND_H5_HOST + "/tpl/rookie/rookieProject.html";
    /**
     * The page paths from here on end in ".html" with no query string.
     */
    public static final String H5_PURCHASE_VEHICLE = FUND_H5_HOST + "/tpl/purchaseVehicleFund.html";
    public static final String H5_TRAVEL_FUND = FUND_H5_HOST + "/tpl/travelFund.html";                             //出境游基金
    public static final String H5_MTY_PAY_EXPLAIN = FUND_H5_HOST + "/tpl/huodong/activity.html";                  //麦田营年化收益率说明
    /**
     * Like H5_HOT_FUND, it selects a subject page through the name parameter.
     */
    public static final String H5_QING_SONG_LI_CAI = FUND_H5_HOST + "/tpl/subjectPage.html?name=APP_QLC";
    /**
     * Differs from H5_QING_SONG_LI_CAI only in the name value.
     */
    public static final String H5_DA_JIA_TOU = FUND_H5_HOST + "/tpl/subjectPage.html?name=APP_DJT";


    /**
     * 最新公告
     */
    public static final String FUND_INDEX_NOTICE = FUND_API_HOST + "/m/v1/home/indexNotice";         //获取公告信息
    /**
     * Under /m/v1/notice, while FUND_INDEX_NOTICE above uses /m/v1/home.
     */
    public static final String FUND_GET_CURRENT_NOTICE = FUND_API_HOST + "/m/v1/notice/getCurrentNotice";
    /**
     * 理财资讯列表
     */
    public static final String FUND_ZIXUN_LIST = FUND_API_HOST + "/m/v1/news/getNewsList";

    /**
     * 广告列表
     */
    public static final String FUND_GET_ADVERTISE_LIST = FUND_API_HOST + "/m/v1/cms/getAdvertiseList";
    /**
     * 添加自选列表
     */
    public static final String USET_ADD_SELECT = FUND_API_HOST + "/m/v1/fundUserSelect/addFundUserSelect";
    /**
     * 删除自选基金
     */
    public static final String USET_DELETE_SELECT = FUND_API_HOST + "/m/v1/fundUserSelect/deleteFundUserSelect";
    /**
     * Holds exactly the same string as USET_DELETE_SELECT, so both fields call the same delete
     * endpoint.
     */
    public static final String DELETE_OPTION_FUND = FUND_API_HOST + "/m/v1/fundUserSelect/deleteFundUserSelect";
    /**
     * 查询用户风险等级
     */
    public static final String USET_RISK_LEVEL = FUND_API_HOST + "/m/v2/system/userRiskLevel";
    /**
     * 查询自选列表
     */
    public static final String FUND_SELECT_LIST = FUND_API_HOST + "/m/v1/fundUserSelect/getFundUserSelectList";
    /**
     * 风险匹配
     */
    public static final String RISK_EVALUATE = FUND_API_HOST + "/m/v2/system/riskmatch";
    /**
     * 程序升级版本
     */
    public static final String APP_VERSION = FUND_API_HOST + "/m/v1/app/system/appVersionApi";
    /**
     * 获取排序基金首页
     */
    public static final String HOME_PAGE_ORDER = FUND_API_HOST + "/m/v1/home/getHomePageOrder";
    /**
     * 获取主题基金详情
     */
    public static final String HOME_THEMATIC_DETAIL = FUND_API_HOST + "/m/v1/home/getThematicDetail";
    /**
     * 优惠专区
     */
    public static final String HOME_PREFERENTIAL_AREA = FUND_API_HOST + "/m/v1/home/getThematicDetailForRate";
    //用户浏览记录
    public static final String FUND_BROWSE_RECORDS = FUND_API_HOST + "/m/v1/home/getBrowseRecords";
    //添加用户浏览记录
    public static final String FUND_ADD_BROWSE_RECORD = FUND_API_HOST + "/m/v1/home/addBrowseRecords";

    /**
     * 获取用户平台状态
     */
    public static final String FUND_USER_IDENTITY_FLAG = FUND_API_HOST + "/m/v1/user/userIdentityFlag";
    /**
     * 用户注销
     */
    public static final String CANCECL_ACCOUNT = FUND_H5_HOST + "/fundsubject/AccountCancel";

    //获取麦田盈年化收益率
    public static final String FUND_MTY_PAYINFO = FUND_API_HOST + "/m/v1/trade/mtyPayInfo";
    // 获取基金最新公告
    public static final String FUND_TOP_NOTICE = FUND_API_HOST + "/m/v1/notice/getNoticeTopApp";

    //查询基金历史净值，基金档案
    public static final String FUND_PRODUCT_ARCHIVES = FUND_API_HOST + "/m/v2/fund/productArchives";
    //查询基金历史净值，基金档案
    public static final String FUND_HISTORY_TREND = FUND_API_HOST + "/m/v2/fund/historyTrend";
    //查询基金历史明细
    public static final String FUND_HISTORY = FUND_API_HOST + "/m/v2/trade/fundHistoryDetail";
    //查询基金详情，基本信息
    public static final String FUND_BASIC_INFO = FUND_API_HOST + "/m/v2/trade/fundBasicInfo";
    //查询基金趋势
    public static final String FUND_TREND = FUND_API_HOST + "/m/v2/fund/fundTrend";
    //查询基金数据：历史表现/类型表现
    public static final String FUND_PERFORMANCE_TREND = FUND_API_HOST + "/m/v2/fund/performanceTrend";
    //查询基金详情页温馨提醒
    public static final String FUND_DETAIL_WARM_MESSAGE = FUND_API_HOST + "/m/v2/query/getFundDetailWarnMessage";
    //查询基金信息披露
    public static final String FUND_DETAIL_QUERY_FUNDINFO = FUND_API_HOST + "/m/v3/trade/disclosure/queryFundInfoPublish";
    //检查用户交易账账户状态
    public static final String GET_TRADE_ACNO = FUND_API_HOST + "/m/v1/trade/getTradeAcNo";
    //恒生用户信息
    public static final String HUNDSUNUSER_INFO_DETAIL = FUND_API_HOST + "/m/v2/user/getHundsunUserInfoDetail";
    //交易手续费
    public static final String GET_TRADE_FARE = FUND_API_HOST + "/m/v1/trade/fare";
    //申购
    public static final String TRAD_PURCHASE = FUND_API_HOST + "/m/v2/trade/purchase";
    //赎回
    public static final String TRAD_SALE = FUND_API_HOST + "/m/v1/trade/sale";
    //使用麦田盈申购
    public static final String FUND_PURCHASE_BY_MTY = FUND_API_HOST + "/m/v1/trade/purchaseByMty";
    //同步风险匹配信息到恒生
    public static final String FUND_SAVE_REQUEST_TRACEINFO = FUND_API_HOST + "/m/v2/trade/saveRequestTraceInfoToHundsun";


    //高端资讯
    //获取基金组合列表
    public static final String COMBINE_GROUP_LIST = FUND_API_HOST + "/m/v1/groupInvestment/list";
    //获取基金组合详情
    public static final String FUND_GROUP_INVESTMENT_GROUP_DETAILS = FUND_API_HOST + "/m/v1/details/getGroupDetails";
    //获取基金组合配置比例
    public static final String FUND_GROUP_INVESTMENT_ASSET_ALLOCATION = FUND_API_HOST + "/m/v1/groupInvestment/assetallocation";
    //获取基金组合历史收益率
    public static final String FUND_GROUP_INVESTMENT_TIELD_TREND = FUND_API_HOST + "/m/v1/details/getYieldTrend";
    //获取首页主要信息
    public static final String FUND_GROUP_INVESTMENT_FUND_MAIN_PAGE = FUND_API_HOST + "/m/v1/details/getmajorinfo";
    //基金组合上送风险信息
    public static final String GROUP_RISK_MATCH = FUND_API_HOST + "/m/v1/details/getGroupRiskMatch";
    //基金组合同步风险匹配信息到恒生
    public static final String GROUP_SAVE_REQUEST_TRACEINFO = FUND_API_HOST + "/m/v1/details/saveGroupRequestTraceInfoToHundsun";
    //搜集恒生风险匹配信息
    public static final String FUND_SAVE_REQUEST_TRACEINFO2020 = FUND_API_HOST + "/m/v3/trade/disclosure/saveRequestTraceInfo";


    //获取省/市级列表
    public static final String GET_PROVINCE_OR_CITY_LIST = FUND_API_HOST + "/m/v1/query/getProvinceOrCityList";
    //获取国家信息列表
    public static final String GET_COUNTRY_INFO_LIST = FUND_API_HOST + "/m/v1/query/getCountryInfoList";
    //获取CRS问卷类型列表
    public static final String GET_CRS_TYPE_LIST = FUND_API_HOST + "/m/v1/crs/getCrsTypeList";
    //添加CRS信息
    public static final String ADD_CRS_INFO = FUND_API_HOST + "/m/v1/crs/addCrsInfo";
    //获取CRS信息
    public static final String GET_CRS_INFO = FUND_API_HOST + "/m/v1/crs/getCrsInfo";
    //获取支持银行列表
    public static final String GET_BANK_INFO = FUND_API_HOST + "/m/v1/bank/getBankInfoList";
    //获取基金组合
    public static final String GET_GROUP_BUY = FUND_API_HOST + "/m/v1/groupBuy/getGroupBuy";
    //组合申购时查询交易手续费信息
    public static final String COMBINE_BUY_GROUP_FARE = FUND_API_HOST + "/m/v1/groupBuy/getGroupFare";
    //获取组合申购前基金详情信息
    public static final String COMBINE_BUY_GROUP_INFO = FUND_API_HOST + "/m/v1/details/getGroupDetails";
    //获取指数信息
    public static final String COMBINE_BENCH_MARK_EXPLAIN = FUND_API_HOST + "/m/v1/groupInvestment/benchmarkExplain";
    //首页基金组合展示
    public static final String COMBINE_GROUP_HOME_LIST = FUND_API_HOST + "/m/v1/groupInvestment/showInFrontPage";
    //组合申购顶部文案
    public static final String COMBINE_SHOW_GROUP_INVESTMENT = FUND_API_HOST + "/m/v1/groupInvestment/showGroupInvestment";

    //黄金ETF
    //获取行情列表
    public static final String FIND_GOLD_VALUE_LIST_API = FUND_API_HOST + "/m/v1/goldETF/findGoldValueListApi";
    //获取工作日信息
    public static final String FIND_GOLD_WORKDATE_INFO_API = FUND_API_HOST + "/m/v1/goldETF/findGoldWorkdateInfoApi";
    //获取走势详情
    public static final String FIND_GOLD_TREND_API = FUND_API_HOST + "/m/v1/goldETF/findGoldETFTrendApi";
    //获取收益率详情
    public static final String FIND_GOLD_ETF_TREND_API = FUND_API_HOST + "/m/v1/goldETF/findGoldTrendApi";
    //查看金份额、盈亏金额、交易日查询
    public static final String FIND_SHARE_MONEY_PROFIT_API = FUND_API_HOST + "/m/v1/goldETF/findShareMoneyProfitApi";
    //获取交易记录
    public static final String FIND_GOLD_TRADELIST_API = FUND_API_HOST + "/m/v1/goldETF/findGoldTradeListApi";


    //定投相关接口
    public static final String FIX_INVEST_START_AMOUNT = FUND_API_HOST + "/m/v1/fixInvest/getFixInvestStartAmount";//获取定投信息
    /**
     * Holds the same path as FIX_TINVEST_DETAIL further down. Changing one does not update the
     * other.
     */
    public static final String FIX_INVEST_DETAIL = FUND_API_HOST + "/m/v1/fixInvest/getFixInvestDetail";//查询定投列表
    /**
     * Adding a plan and updating one use separate endpoints, FIX_INVEST_ADD and FIX_INVEST_UPDATE,
     * under the same /m/v1/fixInvest prefix.
     */
    public static final String FIX_INVEST_ADD = FUND_API_HOST + "/m/v1/fixInvest/addFixInvest";//设置定投
    /**
     * Status changes have their own endpoint, apart from the general update in FIX_INVEST_UPDATE.
     */
    public static final String FIXED_INVEST_STATUSCHANGE = FUND_API_HOST + "/m/v1/fixInvest/changeFixInvestStatus";//定投状态更新
    /**
     * Updates an existing plan, where FIX_INVEST_ADD creates one.
     */
    public static final String FIX_INVEST_UPDATE = FUND_API_HOST + "/m/v1/fixInvest/updateFixInvest";//定投信息更新
   //定投交易记录
    public static final String FIXED_INVEST_TRADELIST = FUND_API_HOST + "/m/v1/fixInvest/getFixInvestTradeRecord";



    /**
     * 麦田盈
     */

    //获取定投详情
    public static final String FIX_TINVEST_DETAIL = FUND_API_HOST + "/m/v1/fixInvest/getFixInvestDetail";
    //M收益明细
    public static final String EVERY_DAY_PROFIT_INCOME_DETAIL = FUND_API_HOST + "/m/v1/trade/profitdetail";
    //份额明细
    public static final String EVERY_DAY_PROFIT_SHARE = FUND_API_HOST + "/m/v1/trade/sharelist";
    //交易明细
    public static final String EVERY_DAY_PROFIT_TRADE_DETAIL = FUND_API_HOST +"/m/v1/trade/tradeRecord";
    //赎回
    public static final String EVERY_DAY_PROFIT_REDEEM = FUND_API_HOST +"/m/v1/trade/sale";
    //麦田营介绍
    public static final String EVERY_DAY_PROFIT_INTRODUCE = FUND_H5_HOST +"/fundsubject/MTYZTKSGG";
    //麦田盈快速赎回协议
    public static final String EVERY_DAY_PROFIT_QUICK_REDEEM_AGREEMENT = FUND_H5_HOST + "/currentTreasure";
    //麦田盈申购说明
    public static final String EVERY_DAY_PROFIT_PURCHASE_INTRODUCE = "https://m.invest-portal.example/tpl/meitianying/purchase_explain.html";
    //麦田盈x剥离
    public static final String EVERY_DAY_PROFIT_HOME_USER_MTY_INFO = FUND_API_HOST+"/m/v1/mty/userMTYInfo";
    /**
     * Uses the /m/v1/fund prefix, unlike the /m/v1/trade endpoints around it, and is joined to the
     * API host.
     */
    public static final String EVERY_DAY_PROFIT_HOME_MTY_BASE_INFO = FUND_API_HOST+"/m/v1/fund/moneyFundBaseInfo";
    //麦田盈 获取默认交易账号
    public static final String EVERY_DAY_PROFIT_BUY_ACCOUT_INFO  = FUND_API_HOST + "/m/v1/trade/getTradeAcNo";
    //麦田盈 申购
    public static final String EVERY_DAY_PROFIT_PURCHASE = FUND_API_HOST + "/m/v2/trade/purchase";
    //麦田盈 可快速赎回协议
    public static final String FAST_ACCESS_PROTOCOL = "file:///android_asset/currentTreasureFastCrashAgreement.html";


    /**
     * 获取启动页
     */
    public static final String FUND_APP_START_PAGE = Hosts.HOST + "/api/v1/config/index?type=fund";

}
