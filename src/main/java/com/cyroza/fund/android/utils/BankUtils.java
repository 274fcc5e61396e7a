/*
 * Maps a bank code to its display name, single-transaction limit, limit note and logo, and fills
 * the bank-card views with the current user's card. Server data is cached in mBankInfoList by
 * getBankInfoList; the fetch methods read that cache and, while it is empty, start an asynchronous
 * reload and report a miss, so the first lookup falls back to the hard-coded switch tables and
 * later lookups see server values. getUserTradeAccInfo stores the first trade account on the
 * shared user and then reloads bank info, so the bank code used by the other methods comes from
 * that call. All state is static and shared by every caller.
 */
package com.cyroza.fund.android.utils;

import android.text.TextUtils;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyroza.fund.android.R;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.base.model.CommonModel;
import com.cyroza.fund.android.base.model.CommonModelImpl;
import com.cyroza.fund.android.bean.UserBankInfoListBean;
import com.cyroza.fund.android.bean.UserTradeAccInfoBean;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡相关工具类
 */
public class BankUtils {
    /**
     * Holds the last name picked by the switch in chooseBankName; it is shared static state, not a
     * per-call local.
     */
    private static String bankName;

    private static final Double defaultBankMoney = 0.0;
    private static Double inputMoney;

    private static String defaultBankName = "";

    private static String bankserial;
    private static String mName;
    /**
     * Cache of server bank records, filled only in getBankInfoList's success callback by clearing
     * and refilling, so readers see either the old list or the complete new one; the fetch methods
     * use isEmpty() as the signal to start a reload.
     */
    private static List<UserBankInfoListBean.CardInfoList> mBankInfoList = new ArrayList<>();

    /**
     * Request model used by setNewBankInfo for the trade-account and bank-info calls.
     */
    private static CommonModel mModel = new CommonModelImpl();

    /**
     * 获取用户当前银行卡名称
     */
    public static String getBankName() {
        // Uses the bank code stored on the shared user, which getUserTradeAccInfo sets from the
        // first trade account.
        return getBankName(ApplicationInstaller.getUser().getBankserial());
    }

    /**
     * 根据传入的银行代码返回银行名称
     */
    public static String getBankName(String bankCode) {
        // Returns the short name, e.g. "005" gives "建设银行", whereas chooseBankName gives the full
        // form "中国建设银行"; this table never consults the server cache. An unknown code gives "".
        mName = defaultBankName;
        switch (bankCode) {
            case "002":
                mName = "工商银行";
                break;
            case "003":
                mName = "农业银行";
                break;
            case "004":
                mName = "中国银行";
                break;
            case "005":
                mName = "建设银行";
                break;
            case "006":
                mName = "交通银行";
                break;
            case "007":
                mName = "招商银行";
                break;
            case "009":
                mName = "光大银行";
                break;
            case "010":
                mName = "浦发银行";
                break;
            case "011":
                mName = "兴业银行";
                break;
            case "012":
                mName = "华夏银行";
                break;
            case "014":
                mName = "民生银行";
                break;
            case "015":
                mName = "中信银行";
                break;
            case "016":
                mName = "广东发展银行";
                break;
            case "017":
                mName = "上海银行";
                break;
            case "920":
                mName = "平安银行";
                break;
            case "947":
                mName = "北京农商行";
                break;
        }
        return mName;
    }

    /**
     * 银行卡交易金额
     */
    public static Double chooseBankMoney(String bankCode) {
        // The server value wins when the cache holds a record for this code; the method returns -1
        // both for an empty bankCode and for a cache miss.
        double bankQuota = fetchBankQuotaSingleLimit(bankCode);
        // Any real limit, including 0, passes this check; only the -1 miss marker falls through to
        // the table below.
        if (bankQuota > -1) {
            return bankQuota;
        }

        // Local fallback limits in yuan, e.g. "007" gives 50000.00 and "947" gives 5000.00; these
        // match the single-transaction figures in getBankQuota's notes. An unknown code gives 0.
        inputMoney = defaultBankMoney;
        switch (bankCode) {
            case "002":
                inputMoney = 500000.00;
                break;
            case "003":
                inputMoney = 500000.00;
                break;
            case "004":
                inputMoney = 500000.00;
                break;
            case "005":
                inputMoney = 500000.00;
                break;
            case "006":
                inputMoney = 500000.00;
                break;
            case "007":
                inputMoney = 50000.00;
                break;
            case "009":
                inputMoney = 500000.00;
                break;
            case "010":
                inputMoney = 500000.00;
                break;
            case "011":
                inputMoney = 500000.00;
                break;
            case "012":
                inputMoney = 500000.00;
                break;
            case "014":
                inputMoney = 500000.00;
                break;
            case "015":
                inputMoney = 10000.00;
                break;
            case "016":
                inputMoney = 500000.00;
                break;
            case "017":
                inputMoney = 200000.00;
                break;
            case "920":
                inputMoney = 500000.00;
                break;
            case "947":
                inputMoney = 5000.00;
                break;
        }
        return inputMoney;
    }

    /**
     * 银行名称
     */
    public static String chooseBankName(String bankCode) {
        // A non-empty server name is returned first; an empty result (blank code, empty cache or
        // no matching record) selects the switch below.
        String netBankName = fetchBankName(bankCode);
        if (!TextUtils.isEmpty(netBankName)) return netBankName;

        // An unknown code gives "".
        bankName = defaultBankName;
        switch (bankCode) {
            case "002":
                bankName = "中国工商银行";
                break;
            case "003":
                bankName = "中国农业银行";
                break;
            case "004":
                bankName = "中国银行";
                break;
            case "005":
                bankName = "中国建设银行";
                break;
            case "006":
                bankName = "中国交通银行";
                break;
            case "007":
                bankName = "招商银行";
                break;
            case "009":
                bankName = "中国光大银行";
                break;
            case "010":
                bankName = "浦东发展银行";
                break;
            case "011":
                bankName = "兴业银行";
                break;
            case "012":
                bankName = "华夏银行";
                break;
            case "014":
                bankName = "中国民生银行";
                break;
            case "015":
                bankName = "中信银行";
                break;
            case "016":
                bankName = "广东发展银行";
                break;
            case "017":
                bankName = "上海银行";
                break;
            case "920":
                bankName = "平安银行";
                break;
            case "947":
                bankName = "北京农商行";
                break;
        }
        return bankName;
    }

    /**
     * 获取银行图标链接
     *
     * @param bankCode 银行编号
     */
    public static String fetchBankIconUri(String bankCode) {
        // The blank check also prevents the equals call below from running with no code.
        if (TextUtils.isEmpty(bankCode)) return "";

        // An empty cache triggers an asynchronous reload and this call still returns "", so the
        // caller falls back for now and a later call can hit the cache.
        if (mBankInfoList.isEmpty()) {
            getBankInfoList();
        } else {
            for (UserBankInfoListBean.CardInfoList bank : mBankInfoList) {
                if (bankCode.equals(bank.bankCode)) {
                    // Relative icon paths are turned into full URLs before the logo view loads
                    // them.
                    return handleIconUrl(bank.iconName);
                }
            }
        }
        return "";
    }

    /**
     * 匹配银行图标
     */
    public static void chooseBankImg(String bankCode, SimpleDraweeView bankLogo) {
        // A server icon URL takes priority; the local drawable is set only when no URL is found.
        String uri = fetchBankIconUri(bankCode);
        if (!TextUtils.isEmpty(uri)) {
            bankLogo.setImageURI(uri);
            return;
        }

        // For a code with no case the default does nothing, leaving whatever image the view
        // already showed.
        switch (bankCode) {
            case "002":
                bankLogo.setImageResource(R.drawable.icon_bank_002);
                break;
            case "003":
                bankLogo.setImageResource(R.drawable.icon_bank_003);
                break;
            case "004":
                bankLogo.setImageResource(R.drawable.icon_bank_004);
                break;
            case "005":
                bankLogo.setImageResource(R.drawable.icon_bank_005);
                break;
            case "006":
                bankLogo.setImageResource(R.drawable.icon_bank_006);
                break;
            case "007":
                bankLogo.setImageResource(R.drawable.icon_bank_007);
                break;
            case "009":
                bankLogo.setImageResource(R.drawable.icon_bank_009);
                break;
            case "010":
                bankLogo.setImageResource(R.drawable.icon_bank_310);
                break;
            case "011":
                bankLogo.setImageResource(R.drawable.icon_bank_021);
                break;
            case "012":
                bankLogo.setImageResource(R.drawable.icon_bank_012);
                break;
            case "014":
                bankLogo.setImageResource(R.drawable.icon_bank_014);
                break;
            case "015":
                bankLogo.setImageResource(R.drawable.icon_bank_015);
                break;
            case "016":
                bankLogo.setImageResource(R.drawable.icon_bank_016);
                break;
            case "017":
                bankLogo.setImageResource(R.drawable.icon_bank_017);
                break;
            case "920":
                bankLogo.setImageResource(R.drawable.icon_bank_920);
                break;
            case "947":
                bankLogo.setImageResource(R.drawable.icon_bank_947);
                break;
            default:
                break;
        }
    }

    /**
     * 匹配银行额度
     */
    public static String getBankQuota(String bankCode) {
        // Server limit note first; the strings below are the fallback, e.g. "007" gives
        // "单笔5万，日累计5万，月累计500万".
        String bankQuota = fetchBankQuotaNoteFromNet(bankCode);
        if (!TextUtils.isEmpty(bankQuota)) return bankQuota;

        switch (bankCode) {
            case "002":
                bankQuota = "单笔50万，日累计110万，月累计500万";
                break;
            case "003":
                bankQuota = "单笔50万，日累计200万，月累计500万";
                break;
            case "004":
                bankQuota = "单笔50万，日累计200万，月累计500万";
                break;
            case "005":
                bankQuota = "单笔50万，日累计100万，月累计500万";
                break;
            case "006":
                bankQuota = "单笔50万，日累计50万，月累计500万";
                break;
            case "007":
                bankQuota = "单笔5万，日累计5万，月累计500万";
                break;
            case "009":
                bankQuota = "单笔50万，日累计50万，月累计500万";
                break;
            case "010":
                bankQuota = "单笔50万，日累计100万，月累计500万";
                break;
            case "011":
                bankQuota = "单笔50万，日累计200万，月累计500万";
                break;
            case "012":
                bankQuota = "单笔50万，日累计200万，月累计500万";
                break;
            case "014":
                bankQuota = "单笔50万，日累计200万，月累计500万";
                break;
            case "015":
                bankQuota = "单笔1万，日累计2万，月累计500万";
                break;
            case "016":
                bankQuota = "单笔50万，日累计200万，月累计500万";
                break;
            case "017":
                bankQuota = "单笔20万，日累计20万，月累计20万";
                break;
            case "920":
                bankQuota = "单笔50万，日累计200万(不包含200万)，月累计500万";
                break;
            case "947":
                bankQuota = "单笔5000元，日累计5000元，月累计500万";
                break;
        }
        return bankQuota;
    }

    /**
     * 获取限额
     */
    public static double getBankQuotaValue() {
        // Returns -1 when the user has no bank code or the cache has no matching record, since no
        // local fallback is applied here, unlike chooseBankMoney.
        return fetchBankQuotaSingleLimit(ApplicationInstaller.getUser().getBankserial());
    }

    /**
     * 根据用户id自动装配用户不同银行对应的信息及交易账号
     */
    public static boolean setBankInfo(SimpleDraweeView bankLogo, TextView bankNameTV, TextView bankAccNoTV,
                                      TextView bankQuotaTV) {
        try {
            // This local shadows the static field of the same name; nothing here writes the static
            // one.
            String bankserial = ApplicationInstaller.getUser().getBankserial();
            String bankName = chooseBankName(bankserial);
            bankNameTV.setText(bankName);//银行名称
            // Shows only the last four digits of the stored card number, e.g. "(尾号1234)".
            String subbankacco = StringUtils.subLast4(ApplicationInstaller.getUser().getBankacco());
            bankAccNoTV.setText("(尾号" + subbankacco + ")");//银行尾号
            chooseBankImg(bankserial, bankLogo);
            // The quota view is optional; passing null skips the limit text while the other views
            // are still filled.
            if (null != bankQuotaTV) {
                String quota = getBankQuota(bankserial);
                bankQuotaTV.setText(quota);//银行限额
            }
            // Any exception from user lookup or view updates is caught below and reported as
            // false, so callers can tell whether the views were filled.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 根据用户id自动装配用户不同银行对应的信息及交易账号
     */
    public static boolean setNewBankInfo(final SimpleDraweeView iv_bank_logo, final TextView tv_bank_name_end_num, final TextView tv_bank_limit) {
        // Two chained requests: the trade account gives the bank code and card number, then bank
        // info for that code fills the views; results arrive in callbacks after this method has
        // returned.
        mModel.getTradeAccount(new OkHttpHelper.ResultCallback<String>() {
            // Carries the card number from the first callback into the nested one, which runs only
            // after it is assigned.
            public String bankacco;

            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                UserTradeAccInfoBean bean = gson.fromJson(response, UserTradeAccInfoBean.class);
                // Only the first trade account is used; an empty list leaves the views untouched.
                if (bean.code.equals(Constants.request_success)) {
                    if (bean.data.tradeaccolist.size() > 0) {//:tradeaccolist数组中的第1个交易账号
                        UserTradeAccInfoBean.DataBean.Tradeaccolist tradeaccolist = bean.data.tradeaccolist.get(0);
                        bankacco = tradeaccolist.bankacco;//银行账号
                        // The nested request is issued only after the trade account is known,
                        // because it needs that account's bank code.
                        mModel.getBankInfo(tradeaccolist.bankserial,// 银行代码
                                new OkHttpHelper.ResultCallback<String>() {
                                    @Override
                                    public void onSuccess(String response) {//取对象集合中第一个对象的数据:
                                        Gson gson = new Gson();
                                        UserBankInfoListBean bankInfoBean = gson.fromJson(response, UserBankInfoListBean.class);
                                        if (Constants.SUCCESS_CODE.equals(bankInfoBean.code) && !bankInfoBean.data.returnList.isEmpty()) {
                                            // Uses the first returned record for the name, icon,
                                            // limit note and single limit.
                                            UserBankInfoListBean.CardInfoList cardInfoList = bankInfoBean.data.returnList.get(0);
                                            tv_bank_name_end_num.setText(cardInfoList.bankName + "(尾号" + StringUtils.subLast4(bankacco) + ")");
                                            iv_bank_logo.setImageURI(handleIconUrl(cardInfoList.iconName));
                                            tv_bank_limit.setText(cardInfoList.limitNote);
                                            // Copies the limit note and single limit onto the
                                            // shared user so later screens can read them without
                                            // another request.
                                            ApplicationInstaller.getUser().setLimitNote(cardInfoList.limitNote);
                                            ApplicationInstaller.getUser().setSingleLimit(cardInfoList.singleLimit);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Exception e) {

                                    }
                                });
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
        // Always returns false because the views are filled later in the callbacks, not by the
        // time this returns.
        return false;
    }

    /**
     * 获取交易账户信息
     */
    public static void getUserTradeAccInfo() {
        OkHttpHelper.post("https://m.service.example/m/v1/trade/getTradeAcNo", new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // An empty body is ignored, leaving the stored user unchanged.
                if (TextUtils.isEmpty(response)) return;
                Gson gson = new Gson();
                try {
                    UserTradeAccInfoBean bean = gson.fromJson(response, UserTradeAccInfoBean.class);
                    if (bean.code.equals(Constants.request_success)) {
                        if (bean.data.tradeaccolist.size() > 0) {//:tradeaccolist数组中的第1个交易账号
                            // Every field is taken from the first trade account, so a user with
                            // several accounts is represented by that one only.
                            ApplicationInstaller.getUser().setBankacco(bean.data.tradeaccolist.get(0).bankacco);
                            ApplicationInstaller.getUser().setIdentityno(bean.data.tradeaccolist.get(0).idno);
                            ApplicationInstaller.getUser().setCustomerappellation(bean.data.tradeaccolist.get(0).bankacconame);
                            ApplicationInstaller.getUser().setBankserial(bean.data.tradeaccolist.get(0).bankserial);
                            ApplicationInstaller.getUser().setOpenDate(bean.data.tradeaccolist.get(0).opendate);
                            ApplicationInstaller.getUser().setTradeacco(bean.data.tradeaccolist.get(0).tradeacco);
                            // Writes the updated user back through setUser after all fields are
                            // set, so the stored copy gets every new field in one write.
                            ApplicationInstaller.setUser(ApplicationInstaller.getUser());

                            // The reload runs after setBankserial, because getBankInfoList reads
                            // the bank code from the user at request time.
                            getBankInfoList();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
            }
        }, null);
    }

    /**
     * 获取用户对应银行的信息
     */
    public static void getBankInfoList() {
        List<OkHttpHelper.Param> params = new ArrayList<>();
        // The bank code comes from the user at call time; before getUserTradeAccInfo has set it,
        // the request uses whatever the user already held.
        params.add(new OkHttpHelper.Param("bankCode", ApplicationInstaller.getUser().getBankserial()));//银行代码
        OkHttpHelper.post("https://m.service.example/m/v1/bank/getBankInfoList", new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (TextUtils.isEmpty(response)) return;

                try {
                    List<UserBankInfoListBean.CardInfoList> returnList =
                            new Gson().fromJson(response, UserBankInfoListBean.class).data.returnList;
                    // An empty or missing list leaves the previous cache and user fields as they
                    // were rather than wiping them.
                    if (returnList == null || returnList.isEmpty()) return;

                    // Clear and refill keep the same list object, so a reference returned earlier
                    // by getTheBankInfoList sees the new contents.
                    mBankInfoList.clear();
                    mBankInfoList.addAll(returnList);

                    // The first record is treated as the user's own bank and its icon, name, note
                    // and limit are saved onto the shared user.
                    ApplicationInstaller.getUser().setIconName(returnList.get(0).iconName);
                    ApplicationInstaller.getUser().setBankname(returnList.get(0).bankName);
                    ApplicationInstaller.getUser().setLimitNote(returnList.get(0).limitNote);
                    ApplicationInstaller.getUser().setSingleLimit(returnList.get(0).singleLimit);
                    ApplicationInstaller.setUser(ApplicationInstaller.getUser());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
            }
        }, params);
    }

    /**
     * 获取银行限额说明
     *
     * @param bankCode 银行编号
     */
    public static String fetchBankQuotaNoteFromNet(String bankCode) {
        if (TextUtils.isEmpty(bankCode)) return "";

        if (mBankInfoList.isEmpty()) {
            getBankInfoList();
        } else {
            for (UserBankInfoListBean.CardInfoList bank : mBankInfoList) {
                if (bankCode.equals(bank.bankCode)) {
                    return bank.limitNote;
                }
            }
        }
        return "";
    }

    /**
     * 获取单次限额
     *
     * @param bankCode 银行编号
     */
    public static double fetchBankQuotaSingleLimit(String bankCode) {
        // -1 is the miss marker that chooseBankMoney tests for before using its table.
        if (TextUtils.isEmpty(bankCode)) return -1;

        if (mBankInfoList.isEmpty()) {
            getBankInfoList();
        } else {
            for (UserBankInfoListBean.CardInfoList bank : mBankInfoList) {
                if (bankCode.equals(bank.bankCode)) {
                    // singleLimit is stored as text; a non-numeric value makes parseDouble throw
                    // NumberFormatException and a null one throws NullPointerException, and either
                    // goes to the caller.
                    return Double.parseDouble(bank.singleLimit);
                }
            }
        }
        // Reached for a code with no cached record, and also on the first call that only started
        // the reload.
        return -1;
    }

    /**
     * 获取银行名称
     *
     * @param bankCode 银行编号
     */
    public static String fetchBankName(String bankCode) {
        if (TextUtils.isEmpty(bankCode)) return "";

        if (mBankInfoList.isEmpty()) {
            getBankInfoList();
        } else {
            for (UserBankInfoListBean.CardInfoList bank : mBankInfoList) {
                if (bankCode.equals(bank.bankCode)) {
                    return bank.bankName;
                }
            }
        }
        return "";
    }

    /**
     * 获取银行信息列表
     */
    public static List<UserBankInfoListBean.CardInfoList> getTheBankInfoList() {
        // Returns the live cache, not a copy; changes made through it affect every lookup here.
        return mBankInfoList;
    }

    /**
     * 获取银行信息
     *
     * @param bankCode 银行编号
     */
    public static UserBankInfoListBean.CardInfoList getBankBean(String bankCode) {
        // Returns null for a blank code, an empty cache (after starting a reload) or no matching
        // record, so callers must handle null.
        if (TextUtils.isEmpty(bankCode)) return null;

        if (mBankInfoList.isEmpty()) {
            getBankInfoList();
        } else {
            for (UserBankInfoListBean.CardInfoList bank : mBankInfoList) {
                if (bankCode.equals(bank.bankCode)) {
                    return bank;
                }
            }
        }
        return null;
    }

    /**
     * 处理Icon链接
     */
    public static String handleIconUrl(String url) {
        if (url != null) {
            // Values not starting with "http" are treated as paths and get the service host
            // prefixed, e.g. "/icon/a.png" becomes host plus "/icon/a.png"; full URLs pass
            // unchanged and null is returned as null.
            return !url.startsWith("http") ? "https://m.service.example" + url : url;
        }
        return url;
    }
}
