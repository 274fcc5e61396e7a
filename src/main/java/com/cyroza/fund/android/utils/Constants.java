/*
 * Shared constants of the fund app: the gateway's fund['...'] field keys and fixed values, the
 * function codes (each value is the code in its name), the server's result codes, toast texts,
 * SharedPreferences / Intent keys and a few pieces of mutable app-wide state.
 */
package com.cyroza.fund.android.utils;

import android.graphics.Bitmap;

/**
 * The static final String fields set from literals are compile-time constants, so classes that use
 * them hold their own copy of the value and must be rebuilt when one changes; the few non-final
 * fields are shared across the process and return to their initial values only when it restarts.
 */
public class Constants {

    /* ---------- gateway field keys (HttpParamsUtil) ---------- */
    public static final String meridKey = "fund['merid']";
    /**
     * Each key is the literal text fund['name']; the brackets and quotes belong to the field name,
     * not to Java indexing, and each key pairs with the value constant of the same name below,
     * e.g. functionKey with a function code.
     */
    public static final String functionKey = "fund['function']";
    public static final String channelKey = "fund['channel']";
    public static final String usertypeKey = "fund['usertype']";
    public static final String signmodeKey = "fund['signmode']";
    public static final String signmsgKey = "fund['signmsg']";
    public static final String sessionkeyKey = "fund['sessionkey']";
    public static final String timestampKey = "fund['timestamp']";
    public static final String versionKey = "fund['version']";
    public static final String formatKey = "fund['format']";
    public static final String custtrustKey = "fund['custtrust']";

    /* ---------- gateway field values ---------- */
    public static final String merid = "GMJJ";
    /**
     * Values are text even when numeric, such as "2" and "1.0", so they go out exactly as written.
     */
    public static final String channel = "2";
    public static final String usertype = "0";
    public static final String signmode = "md5";
    public static final String signmsg = "YOUR_SIGNMSG";
    public static final String sessionkey = "";
    public static final String version = "1.0";
    public static final String format = "json";
    public static final String custtrust = "1";
    /**
     * fundchannel holds the same text as merid but is its own constant, so changing one leaves the
     * other as it is.
     */
    public static final String fundchannel = "GMJJ";
    public static final String passportChannel = "0903";
    public static final String pageNum = "1";
    public static final String pageNum2 = "30";
    public static final String pageSize = "20";
    public static final String windCode = "AU9999.SGE";
    public static final String GOLD_INGOT_FUNDCODE = "518880";

    /* ---------- app version check fields ---------- */
    public static final String HPCVERSION = "1.0";
    /**
     * HPCVERSION and version both hold "1.0" as separate constants, so each has to be changed on
     * its own.
     */
    public static final String HPCACCESSID = "FUND_0001";
    public static final String HPCCHANNEL = "GMJJANDROID";
    public static final String PHONETYPE = "android";

    /* ---------- function codes: HS gateway ---------- */
    public static final String functionNumB004 = "B004";
    /**
     * Codes are compared and sent as exact strings, so case and length matter: "S001" and "SM001"
     * are different codes.
     */
    public static final String functionNumB040 = "B040";
    public static final String functionNumB041 = "B041";
    public static final String functionNumC004 = "C004";
    public static final String functionNumC005 = "C005";
    public static final String functionNumC010 = "C010";
    public static final String functionNumC011 = "C011";
    public static final String functionNumC012 = "C012";
    public static final String functionNumC020 = "C020";
    public static final String functionNumC029 = "C029";
    public static final String functionNumC037 = "C037";
    public static final String functionNumI005 = "I005";
    public static final String functionNumI006 = "I006";
    public static final String functionNumI007 = "I007";
    public static final String functionNumM004 = "M004";
    public static final String functionNumP003 = "P003";
    public static final String functionNumP004 = "P004";
    public static final String functionNumP006 = "P006";
    public static final String functionNumS001 = "S001";
    public static final String functionNumS003 = "S003";
    public static final String functionNumS005 = "S005";
    public static final String functionNumS008 = "S008";
    public static final String functionNumS009 = "S009";
    public static final String functionNumS010 = "S010";
    public static final String functionNumS021 = "S021";
    public static final String functionNumS022 = "S022";
    public static final String functionNumS049 = "S049";
    public static final String functionNumSM001 = "SM001";
    public static final String functionNumSM002 = "SM002";
    public static final String functionNumT003 = "T003";
    public static final String functionNumT005 = "T005";
    public static final String functionNumT006 = "T006";
    public static final String functionNumT007 = "T007";
    public static final String functionNumT008 = "T008";
    public static final String functionNumT009 = "T009";

    /* ---------- function codes: WD gateway ---------- */
    public static final String functionNumI002 = "I002";
    /**
     * Only these headings say which gateway a code belongs to; the letter prefixes overlap, e.g.
     * I002 here and I005 in the list above.
     */
    public static final String functionNumI003 = "I003";
    public static final String functionNumMS001 = "MS001";
    public static final String functionNumMS002 = "MS002";
    public static final String functionNumMS003 = "MS003";
    public static final String functionNumMS004 = "MS004";
    public static final String functionNumN001 = "N001";
    public static final String functionNumN002 = "N002";
    public static final String functionNumN003 = "N003";
    public static final String functionNumN004 = "N004";
    public static final String functionNumN005 = "N005";
    public static final String functionNumN006 = "N006";
    public static final String functionNumN007 = "N007";
    public static final String functionNumN009 = "N009";
    public static final String functionNumN011 = "N011";
    public static final String functionNumN013 = "N013";
    public static final String functionNumN014 = "N014";
    public static final String functionNumN016 = "N016";
    public static final String functionNumN017 = "N017";
    public static final String functionNumN018 = "N018";

    /* ---------- function codes: passport gateway ---------- */
    public static final String functionNumNP001 = "NP001";
    /**
     * Passport codes share the NP prefix, which sets them apart from the N codes above only by the
     * second letter.
     */
    public static final String functionNumNP003 = "NP003";
    public static final String functionNumNP004 = "NP004";
    public static final String functionNumNP006 = "NP006";
    public static final String functionNumNP007 = "NP007";
    public static final String functionNumNP008 = "NP008";
    public static final String functionNumNP009 = "NP009";
    public static final String functionNumNP010 = "NP010";
    public static final String functionNumNP011 = "NP011";
    public static final String functionNumNP015 = "NP015";

    /* ---------- result codes ---------- */
    public static final String CODE0000 = "0000";
    /**
     * CODE0000, SUCCESS_CODE and request_success all hold "0000", so a reply code equal to one of
     * them equals all three.
     */
    public static final String SUCCESS_CODE = "0000";
    public static final String request_success = "0000";
    /**
     * The ETS codes include their hyphen and prefix, so only a whole-string match with the reply
     * code succeeds.
     */
    public static final String ETS5BP0000 = "ETS-5BP0000";
    public static final String ETS2B300 = "ETS-2B300";
    public static final String ETS5BP9951 = "ETS-5BP9951";
    public static final String ETS5BP0035 = "ETS-5BP0035";
    /**
     * NOT_LOGIN_CODE and OPEN_ACCOUNT_CODE are four-digit strings like the user-centre codes
     * below, but they fall outside the 1001 to 1008 run.
     */
    public static final String NOT_LOGIN_CODE = "1234";
    public static final String OPEN_ACCOUNT_CODE = "1238";
    /** userCenterCode values */
    public static final String ALREADY_REGISTERED = "1";
    /**
     * The same short strings recur across groups: "1" is ALREADY_REGISTERED, notify_update and
     * busiType_register, so a value only has meaning next to the field it came from.
     */
    public static final String UNREGISTERED = "0";
    /** user centre reply codes */
    public static final String USER_REPEAT = "1001";
    /**
     * The user-centre codes run from "1001" to "1008" with no gaps, one per constant.
     */
    public static final String UNKNOW_ERROR_CODE = "1002";
    public static final String USER_CENTER_PWD_MODIFY = "1003";
    public static final String ERROR_LOGIN_PWD_CODE = "1004";
    public static final String USER_LOCK_CODE = "1005";
    public static final String OPENID_BIND = "1006";
    public static final String NEED_BIND_PHONE = "1007";
    public static final String INPUT_IMAGE_CODE = "1008";
    /** data.isUpdate values */
    public static final String does_not_update = "0";
    /**
     * The three isUpdate values are "0", "1" and "2"; an unlisted value matches none of them.
     */
    public static final String notify_update = "1";
    public static final String force_update = "2";

    /* ---------- toast texts ---------- */
    public static final String NET_NOT_CONNECT = "网络未连接，请检查网络设置";
    /**
     * The toast texts are user-facing Chinese messages shown as written, e.g. NET_SERVER_ERROR
     * reports a server error and asks the user to try again later.
     */
    public static final String NET_SERVER_ERROR = "服务器异常，请稍后再试";
    public static final String NET_TIMEOUT = "网络请求超时，请稍后再试";
    public static final String NET_LOGIN_TIMEOUT = "登录超时，请重新登录";
    public static final String NOTLOGIN = "您还未登录，请先登录";
    public static final String NOTOPEN = "您还未开户，请先开户";
    public static final String OPENTOFUND = "请先开通基金账户";
    /** market point text, set by CombineMainFragment */
    public static String MARKET_POINT_CONTENT = "";

    /* ---------- mutable state ---------- */
    /** session id cut from the first Set-Cookie by ToolsUtil */
    public static String SESSIONVALUE = "";
    /** last image captcha fetched by OkHttpHelper */
    public static Bitmap vcodeBitmap;
    /**
     * These flags start false and, being public, static and non-final, can be set from any class;
     * they keep their value across screens until set again or until the process ends.
     */
    public static boolean RETURN_FUND_HOME = false;
    public static boolean RETURN_EVERYDAYPROFIT = false;

    /* ---------- SharedPreferences keys ---------- */
    public static final String SP_PHONE = "phone";
    /**
     * These are SharedPreferences keys, so renaming one leaves the data saved under the old name
     * unread.
     */
    public static final String SP_REGISTERCHANNEL = "registerChannel";
    public static final String SAVE_DATE = "saveDate";
    public static final String meta_data_value = "meta_data_value";
    public static final String have_new_userId_flag = "have_new_userId_flag";
    public static final String userId = "userId";
    public static final String userCenterId = "userCenterId";
    public static final String password = "password";
    public static final String isRegistered = "isRegistered";
    public static final String resolution = "resolution";
    public static final String secureCode = "secureCode";
    public static final String openId = "openId";

    /* ---------- Intent / Bundle keys ---------- */
    public static final String backActCode = "backActCode";
    /**
     * An Intent or Bundle key must be the same string on the sending side and the reading side.
     */
    public static final String buy_date_info = "buy_date_info";
    public static final String buy_or_redem_flag = "buy_or_redem_flag";
    public static final String code = "code";
    public static final String message = "message";
    public static final String sum = "sum";
    public static final String title = "title";
    public static final String login_way = "login_way";
    public static final String mcode = "mcode";
    public static final String mobile = "mobile";
    public static final String requestToken = "requestToken";
    public static final String vcode = "vcode";
    public static final String userBindType = "userBindType";
    public static final String userCenterChannel = "userCenterChannel";
    public static final String userCenterChannelCode = "userCenterChannelCode";
    public static final String userStatus = "userStatus";
    public static final String userchannel = "userchannel";
    public static final String loginPassword = "loginPassword";
    public static final String updateOneAccPassFlag = "updateOneAccPassFlag";

    /* ---------- /restful/user form fields ---------- */
    public static final String busiType = "busiType";
    /**
     * busiType_register through busiType_not_modify_pwd are "1" to "4" in that order, the values
     * that go with the busiType field.
     */
    public static final String newPassword = "newPassword";
    public static final String isAuthorized = "isAuthorized";
    public static final String oauthType = "oauthType";
    public static final String busiType_register = "1";
    public static final String busiType_forgot_pwd = "2";
    public static final String busiType_modify_pwd = "3";
    public static final String busiType_not_modify_pwd = "4";

    /* ---------- flag values ---------- */
    public static final String gold_buy_success = "gold_buy_success";
    /**
     * Flag values are plain strings compared whole; GOLD_CHART_FLAG and ETF_CHART_FLAG hold "gold"
     * and "etf", not their own names.
     */
    public static final String gold_buy_fail = "gold_buy_fail";
    public static final String gold_redem_success = "gold_redem_success";
    public static final String gold_redem_fail = "gold_redem_fail";
    public static final String gomePay = "gomePay";
    public static final String jixin = "jixin";
    public static final String GOLD_CHART_FLAG = "gold";
    public static final String ETF_CHART_FLAG = "etf";
    public static final String CUSTOMER_SERVICE = "customer_service";
    public static final String FORGOT_PWD = "forgot_pwd";

    /* ---------- input rules ---------- */
    /** 6-20 characters of letters and digits, both present */
    public static final String PASSWORD_REGEX = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$";
    /**
     * A letter first, then any letters or spaces, e.g. "ab cd" passes while " ab" and "ab1" fail;
     * trailing spaces are allowed.
     */
    public static final String ENGLISH_NAME_REGEX = "^[A-Za-z][A-Za-z ]*$";
    public static final String BORN_CITY_REGEX = "^[A-Za-z\\u4e00-\\u9fa5][A-Za-z\\u4e00-\\u9fa5 ]*$";
    /**
     * The same pattern as BORN_CITY_REGEX, kept as a constant of its own.
     */
    public static final String LIVING_CITY_REGEX = "^[A-Za-z\\u4e00-\\u9fa5][A-Za-z\\u4e00-\\u9fa5 ]*$";
    /**
     * One or more letters, digits or hyphens, e.g. "AB-12" passes while an empty string or "AB 12"
     * fails.
     */
    public static final String TAX_NUM_REGEX = "^[A-Za-z0-9-]+$";
    /**
     * At least one character drawn from letters, digits, Chinese characters, spaces, and both
     * ASCII and full-width commas and full stops.
     */
    public static final String TAX_REASON_REGEX = "^[A-Za-z0-9\\u4e00-\\u9fa5 ,.，。]+$";

    /* ---------- OAuth web login ---------- */
    public static final String app_id = "app_id";
    /**
     * OAuth query parameter names; requestStateParam holds "state" under a different Java name.
     */
    public static final String redirect_uri = "redirect_uri";
    public static final String response_type = "response_type";
    public static final String requestStateParam = "state";
    public static final String meifubao_url = "https://m.brand-one.example/oauth/meifubao/authorize";
    public static final String meifubao_app_id = "fund_meifubao";
    /**
     * This redirect and the one three lines below hold the same value, so a returning redirect
     * alone does not show which login it came from.
     */
    public static final String meifubao_redirect = "https://m.brand-five.example/oauth/callback";
    public static final String jixin_url = "https://m.brand-one.example/oauth/jixin/authorize";
    public static final String jixin_app_id = "fund_jixin";
    public static final String jixin_redirect = "https://m.brand-five.example/oauth/callback";
    /** split markers on the redirect URL: code, then state, then expiry */
    public static final String code_value = "code=";
    /**
     * With a redirect query of code=ab&state=cd&expires_in=60, the text between code_value and
     * statue_value is ab and the text between statue_value and exxpire_in_value is cd; the markers
     * expect that order.
     */
    public static final String statue_value = "&state=";
    public static final String exxpire_in_value = "&expires_in=";
}
