/*
 * Holds the server endpoint addresses as string constants. Each one joins the common domain in
 * BASE_URL with a fixed path. All of them are compile-time constants, so code that uses them gets
 * the joined text copied in when it is compiled. A change to the domain or a path therefore needs
 * the using classes rebuilt as well. Most paths sit under a version segment such as v1 or v2, and
 * a few use a restful prefix instead.
 */
package com.cyroza.fund.android.api;

/***
 * API
 */
public class GMUrls {
/**
 * Single place the domain is set. BASE_URL and every path below are built from it.
 */
public static final String GM_URL = "https://m.invest-portal.example";
    /**保存公用域名**/
    public final static String BASE_URL = GM_URL;
    /**
     * Each path starts with a slash because the domain has no trailing one. For example SMS_VCODE
     * is the domain followed by /m/v1/user/userSmsVcodeInfo.
     */
    public static final String SMS_VCODE=BASE_URL+"/m/v1/user/userSmsVcodeInfo";
    public static final String VERIFY_SMS_VCODE=BASE_URL+"/m/v1/user/verifyUserSmsVcode";
    public static final String OPEN_ACCOUNT=BASE_URL+"/m/v2/user/userOpenAcct";
    public static final String PASSPORT_INFO=BASE_URL+"/m/v1/user/userPassportInfo";
    public static final String GET_BANK_INFO=BASE_URL+"/m/v1/bank/getBankInfoList";
    public static final String BANK_CITY=BASE_URL+"/m/v1/bank/getBankCityList";
    public static final String BANK_PROVINCE=BASE_URL+"/m/v1/bank/getBankProvinceList";
    /**
     * The risk info endpoints use the v2 account path, while risk matching below uses v1 system.
     */
    public static final String COMPLETE_RISK_INFO=BASE_URL+"/m/v2/account/modifyriskinfo";
    public static final String RISK_INFO=BASE_URL+"/m/v2/account/getriskinfo";
    public static final String FIXEDIVVEST_LIST=BASE_URL+"/m/v1/fixedInvest/listApi";
    public static final String RISK_BUY=BASE_URL+"/m/v1/system/riskmatch";
    public static final String GET_BANG_BRANCH=BASE_URL+"/m/v1/bank/getBankBranchList";
    /**
     * The two hundsun user info endpoints share the v2 user path and differ only in the modify or
     * get prefix.
     */
    public static final String MODIFY_HUNDSUN_USERINFO=BASE_URL+"/m/v2/user/modifyHundsunUserInfo";
    public static final String GET_HUNDSUN_USERINFO=BASE_URL+"/m/v2/user/getHundsunUserInfo";
    public static final String GET_INDUSTRY_LIST=BASE_URL+"/m/v2/query/getIndustryList";
    /**
     * The smartInvest endpoints mix v1 and v2 paths. Only the update call is under v2.
     */
    public static final String SMARTINVEST_LIST=BASE_URL+"/m/v1/smartInvest/listApi";
    public static final String PREFERRED_LIST=BASE_URL+"/m/v1/query/preferredFundList";
    public static final String SMARTINVEST_UPDATE=BASE_URL+"/m/v2/smartInvest/updateApi";
    public static final String SMARTINVEST_STATUSCHANGE=BASE_URL+"/m/v1/smartInvest/statusChangeApi";
    public static final String SMARTINVEST_FUNDLIST=BASE_URL+"/m/v1/smartInvest/fundListApi";
    public static final String SMARTINVEST_DETAIL=BASE_URL+"/m/v1/smartInvest/detailApi";
    public static final String SMARTINVEST_FUNDDETAIL=BASE_URL+"/m/v1/smartInvest/fundDetailApi";
    public static final String SMARTINVEST_TRADELIST=BASE_URL+"/m/v1/smartInvest/tradeListApi";
    public static final String SMARTINVEST_NEXTTRADEDATE=BASE_URL+"/m/v1/smartInvest/nextTradeDateApi";
    /**
     * These last three use the restful prefix rather than the m version segment, although they are
     * joined to the same domain.
     */
    public static final String SMARTINVEST_YANBAOLIST=BASE_URL+"/restful/smartInvest/researchListApi";
    public static final String SMARTINVEST_RADARLIST=BASE_URL+"/restful/smartInvest/radarListApi";
    public static final String SMARTINVEST_ARTICLEDETAIL=BASE_URL+"/restful/smartInvest/articleDetailApi";
}
