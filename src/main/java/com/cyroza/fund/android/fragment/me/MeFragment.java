/*
 * Builds the "me" tab: it inflates the layout, fills a nine-item function grid, and on every
 * resume shows either an open-account panel or a total-assets panel based on two login flags read
 * from ApplicationInstaller. When the second flag is "1" and the network is available, it posts an
 * S001 request and writes the returned total into the assets text, or shows a login-again dialog
 * for two specific result codes. Taps on grid items pass through the same two-flag check before
 * opening a feature screen, the registration screen, or Common.getsurePassword. initView must have
 * bound every view field before initData, initEvent or onResume use them.
 */
package com.cyroza.fund.android.fragment.me;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.everydayprofit.EverydayProfitHomeActivity;
import com.cyroza.fund.android.activity.home.TransationSafetyActivity;
import com.cyroza.fund.android.activity.me.BuyFundListActivity;
import com.cyroza.fund.android.activity.me.FundCancellationsListActivity;
import com.cyroza.fund.android.activity.me.FundChangeShareOutBonusTypeListActivity;
import com.cyroza.fund.android.activity.me.FundConversionListActivity;
import com.cyroza.fund.android.activity.me.FundRedeemListActivity;
import com.cyroza.fund.android.activity.me.HoldFundActivity;
import com.cyroza.fund.android.activity.me.MessageActivity;
import com.cyroza.fund.android.activity.me.TradeQueryActivity;
import com.cyroza.fund.android.activity.me.UserManagerActivity;
import com.cyroza.fund.android.activity.user.RegisterOneActivity;
import com.cyroza.fund.android.adapter.GridViewAdapter;
import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.FundHoldBean;
import com.cyroza.fund.android.fragment.BaseFragment;
import com.cyroza.fund.android.intelligent.activity.MINEDTActivity;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.Common;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.DecimalFormatUtils;
import com.cyroza.fund.android.utils.HttpParamsUtil;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.dialog.DialogUtils;
import com.cyroza.fund.android.view.dialog.LoginAgainDialog;
import com.cyroza.fund.android.view.dialog.TelDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的fragment.
 */

public class MeFragment extends BaseFragment implements View.OnClickListener {

    private GridView mGridView;
    /**
     * Created once in initData and reused for every response, so the isAdded check in the callback
     * can stop a second show of the same instance.
     */
    private LoginAgainDialog dialog;
    /**
     * Holds the most recently parsed asset response and is overwritten on each successful reply.
     */
    private FundHoldBean mFundHoldBean;
    private TextView mTvSafe;
    private TextView mTvCall;
    private TextView mTvTotalAssets;
    private ArrayList<OkHttpHelper.Param> mNoticeParam;

    private OkHttpHelper.ResultCallback<String> mNoticeDataCallback;
    private LinearLayout ll_setting;
    private LinearLayout ll_function;
    private RelativeLayout rl_open_account;
    private TextView mTopBarTitleMe;
    private Button btn_open_account;
    private RelativeLayout rl_total_assets;
    /**
     * Icons and titles are parallel arrays: index i pairs an icon with a title, and the grid
     * position i selects case i in onItemClick.
     */
    private int[] mGridViewIcons = null;
    private String[] mGridViewTitle = null;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the view is returned to the caller rather than added to
        // the container here.
        View v = inflater.inflate(R.layout.fund_fragment_me, container,
                false);
        mGridView = (GridView) v.findViewById(R.id.gv);
        ll_setting = (LinearLayout) v.findViewById(R.id.ll_setting);
        mTvTotalAssets = (TextView) v.findViewById(R.id.tv_total_assets);
        mTvSafe = (TextView) v.findViewById(R.id.tv_safe);
        mTvCall = (TextView) v.findViewById(R.id.tv_call);
        ll_function = (LinearLayout) v.findViewById(R.id.ll_function);
        mTopBarTitleMe = (TextView) v.findViewById(R.id.top_bar_title);
        rl_open_account = (RelativeLayout) v.findViewById(R.id.rl_open_account);
        rl_total_assets = (RelativeLayout) v.findViewById(R.id.rl_total_assets);
        btn_open_account = (Button) v.findViewById(R.id.btn_open_account);
        return v;
    }

    @Override
    protected void initData() {
       /* 登录后弹框 */
        dialog = new LoginAgainDialog();
        // Fills the grid once at setup; onHiddenChanged fills it again later.
        initGridView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on both hide and show, so a new adapter is built every time the fragment's
        // visibility toggles.
        initGridView();
    }

    private void initGridView() {
        // The top bar title is set here, so each grid rebuild also sets the title again.
        mTopBarTitleMe.setText("我");
        // The order here must match both the titles below and the case numbers in onItemClick;
        // inserting an item shifts every position after it.
        mGridViewIcons = new int[]{R.drawable.icon_huo_bao, R.drawable.icon_buyfund,
                R.drawable.icon_fixed_invest, R.drawable.icon_holdfund, R.drawable.icon_changefund,
                R.drawable.icon_redemp_fund, R.drawable.icon_querytrade, R.drawable.icon_re_call, R.drawable.icon_chang};
        // Eight titles come from string resources, while the third is a literal, so it stays the
        // same in every locale.
        mGridViewTitle = new String[]{getString(R.string.meitianying), getString(R.string.fund_buy),
                "我的定投", getString(R.string.fund_hold), getString(R.string.fund_change),
                getString(R.string.fund_redeem), getString(R.string.transaction_query),
                getString(R.string.transaction_cancel), getString(R.string.dividends_change)};
        mGridView.setAdapter(new GridViewAdapter(mGridViewIcons, mGridViewTitle, mActivity));
        // A fully transparent selector, so pressed items show no highlight.
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passport flag "1" with HangSeng flag not "1" means logged in without an account, so only
        // the open-account panel shows; every other combination, including logged out, shows the
        // assets panel.
        if (ApplicationInstaller.getPassportLogin().equals("1")) {
            if (!ApplicationInstaller.getHangSengLogin().equals("1")) { //已登录但未开户
                rl_open_account.setVisibility(View.VISIBLE);
                rl_total_assets.setVisibility(View.GONE);
            } else {
                rl_open_account.setVisibility(View.GONE);
                rl_total_assets.setVisibility(View.VISIBLE);
            }
        } else { //未登录
            rl_open_account.setVisibility(View.GONE);
            rl_total_assets.setVisibility(View.VISIBLE);
        }

        // Without HangSeng flag "1" no asset request is sent, and the assets text goes back to
        // "0.00", as the screen first shows it.
        if (!ApplicationInstaller.getHangSengLogin().equals("1")) { //未开户登录
            mTvTotalAssets.setText("0.00");
            return;
        }
        // With no network, the user sees a toast and no request is made; the next resume tries
        // again.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            //系统设置无网络
            ToastUtils.show(Constants.NET_NOT_CONNECT, mActivity);
            return;
        }
        doPostS001();
    }


    /***
     * 获取总资产
     */

    private void doPostS001() {
        // The callback parses the reply with Gson. Code ETS5BP0000 updates the total, ETS2B300 or
        // ETS5BP9951 opens the login-again dialog, and any other code changes nothing on screen.
        OkHttpHelper.ResultCallback<String> stringCallback = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                LogUtils.i("mefragment", response);
                try {
                    // A malformed body or a missing results object throws inside this try, so it
                    // ends in the server-error toast below rather than escaping the callback.
                    mFundHoldBean = gson.fromJson(response, FundHoldBean.class);
                    if (Constants.ETS5BP0000.equals(mFundHoldBean.getResults().getCode())) {
                        if (null != mTvTotalAssets && null != mFundHoldBean) {
                            // An empty totalcapital leaves the previous text; any non-empty value
                            // is passed through DecimalFormatUtils.keep2 before display.
                            if (mFundHoldBean.getResults().getTotalcapital().length() > 0)
                                mTvTotalAssets.setText(DecimalFormatUtils.keep2(mFundHoldBean.getResults().getTotalcapital()));
                        }
                    } else if (Constants.ETS2B300.equals(mFundHoldBean.getResults().getCode())
                            || Constants.ETS5BP9951.equals(mFundHoldBean.getResults().getCode())) {
                        // Several replies with an expired-login code show the dialog only once
                        // while it is still attached.
                        if (!dialog.isAdded()) {
                            dialog.show(getFragmentManager(),TAG);
                        }
                    }
                } catch (Exception e) {
                    // Every exception raised while parsing or reading the reply gets the same
                    // toast and log message.
                    ToastUtils.show(mActivity, Constants.NET_SERVER_ERROR);
                    LogUtils.e(TAG, ApplicationInstaller.getContext().getString(R.string.total_assets_service_error_msg));
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Every transport failure is reported with the timeout message, whatever the
                // actual cause.
                ToastUtils.show(Constants.NET_TIMEOUT, mActivity);
            }
        };
        // The two fund fields are wrapped by HttpParamsUtil together with function number S001
        // before the post to Urls.HOST_HS.
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("fund['fundchannel']", Constants.fundchannel));
        params.add(new OkHttpHelper.Param("fund['datasource']", "DS"));
        OkHttpHelper.post(Urls.HOST_HS, stringCallback, HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumS001, params));
    }

    @Override
    protected void initEvent() {
        // A view keeps only its last click listener, so the anonymous listeners set further down
        // on mTvCall and mTvSafe replace the fragment as their listener.
        mTvCall.setOnClickListener(this);
        mTvSafe.setOnClickListener(this);
        ll_setting.setOnClickListener(this);
        ll_function.setOnClickListener(this);
        btn_open_account.setOnClickListener(this);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every case applies the same check: passport flag not "1" calls
                // Common.getsurePassword; passport "1" without HangSeng "1" shows NOTOPEN and
                // opens RegisterOneActivity; both "1" opens the item's own screen.
                switch (position) {
                    // Position 0 matches the first icon and title, in the same order that
                    // initGridView builds them.
                    case 0: //每天盈
                        if (ApplicationInstaller.getPassportLogin().equals("1")) { //已登录
                            if (!ApplicationInstaller.getHangSengLogin().equals("1")) { //已登录但未开户
                                ToastUtils.show(mActivity, Constants.NOTOPEN);
                                startActivity(new Intent(mActivity, RegisterOneActivity.class));
                            } else {
                                startActivity(new Intent(mActivity, EverydayProfitHomeActivity.class));
                            }
                        } else {
                            // Reached only when the passport flag is not "1"; the current activity
                            // is passed in.
                            Common.getsurePassword(mActivity);
                        }
                        break;

                    case 1://购买
                        if (ApplicationInstaller.getPassportLogin().equals("1")) { //已登录
                            if (!ApplicationInstaller.getHangSengLogin().equals("1")) { //已登录但未开户
                                ToastUtils.show(mActivity, Constants.NOTOPEN);
                                startActivity(new Intent(mActivity, RegisterOneActivity.class));
                            } else {
                                startActivity(new Intent(mActivity, BuyFundListActivity.class));
                            }
                        } else {
                            Common.getsurePassword(mActivity);
                        }

                        break;
                    // Position 2 matches the literal "我的定投" title and opens MINEDTActivity once
                    // both flags are "1".
                    case 2://我的定投
                        if (ApplicationInstaller.getPassportLogin().equals("1")) { //已登录
                            if (!ApplicationInstaller.getHangSengLogin().equals("1")) { //已登录但未开户
                                ToastUtils.show(mActivity, Constants.NOTOPEN);
                                startActivity(new Intent(mActivity, RegisterOneActivity.class));
                            } else {
                                startActivity(new Intent(mActivity, MINEDTActivity.class));
                            }
                        } else {
                            Common.getsurePassword(mActivity);
                        }

                        break;
                    case 3: //持有基金
                        if (ApplicationInstaller.getPassportLogin().equals("1")) { //已登录
                            if (!ApplicationInstaller.getHangSengLogin().equals("1")) { //已登录但未开户
                                ToastUtils.show(mActivity, Constants.NOTOPEN);
                                startActivity(new Intent(mActivity, RegisterOneActivity.class));
                            } else {
                                startActivity(new Intent(mActivity, HoldFundActivity.class));
                            }
                        } else {
                            Common.getsurePassword(mActivity);
                        }

                        break;
                    // Positions 4 to 8 follow the same flag check, and only the activity that
                    // opens at the end differs.
                    case 4: //转换
                        if (ApplicationInstaller.getPassportLogin().equals("1")) { //已登录
                            if (!ApplicationInstaller.getHangSengLogin().equals("1")) { //已登录但未开户
                                ToastUtils.show(mActivity, Constants.NOTOPEN);
                                startActivity(new Intent(mActivity, RegisterOneActivity.class));
                            } else {
                                startActivity(new Intent(mActivity, FundConversionListActivity.class));
                            }
                        } else {
                            Common.getsurePassword(mActivity);
                        }


                        break;
                    case 5: //赎回
                        if (ApplicationInstaller.getPassportLogin().equals("1")) { //已登录
                            if (!ApplicationInstaller.getHangSengLogin().equals("1")) { //已登录但未开户
                                ToastUtils.show(mActivity, Constants.NOTOPEN);
                                startActivity(new Intent(mActivity, RegisterOneActivity.class));
                            } else {
                                startActivity(new Intent(mActivity, FundRedeemListActivity.class));
                            }
                        } else {
                            Common.getsurePassword(mActivity);
                        }
                        break;
                    case 6: //交易查询
                        if (ApplicationInstaller.getPassportLogin().equals("1")) { //已登录
                            if (!ApplicationInstaller.getHangSengLogin().equals("1")) { //已登录但未开户
                                ToastUtils.show(mActivity, Constants.NOTOPEN);
                                startActivity(new Intent(mActivity, RegisterOneActivity.class));
                            } else {
                                startActivity(new Intent(mActivity, TradeQueryActivity.class));
                            }
                        } else {
                            Common.getsurePassword(mActivity);
                        }


                        break;
                    // Position 7 matches the transaction_cancel title and opens
                    // FundCancellationsListActivity.
                    case 7: //交易撤销
                        if (ApplicationInstaller.getPassportLogin().equals("1")) { //已登录
                            if (!ApplicationInstaller.getHangSengLogin().equals("1")) { //已登录但未开户
                                ToastUtils.show(mActivity, Constants.NOTOPEN);
                                startActivity(new Intent(mActivity, RegisterOneActivity.class));
                            } else {
                                startActivity(new Intent(mActivity, FundCancellationsListActivity.class));
                            }
                        } else {
                            Common.getsurePassword(mActivity);
                        }


                        break;
                    // Position 8 is the last grid item; it matches the dividends_change title.
                    case 8: //分红方式变更
                        if (ApplicationInstaller.getPassportLogin().equals("1")) { //已登录
                            if (!ApplicationInstaller.getHangSengLogin().equals("1")) { //已登录但未开户
                                ToastUtils.show(mActivity, Constants.NOTOPEN);
                                startActivity(new Intent(mActivity, RegisterOneActivity.class));
                            } else {
                                startActivity(new Intent(mActivity, FundChangeShareOutBonusTypeListActivity.class));
                            }
                        } else {
                            Common.getsurePassword(mActivity);
                        }


                        break;
                    // Any position outside 0 to 8 does nothing.
                    default:
                        break;
                }
            }
        });
        // This replaces the listener set above, so a tap on mTvCall opens TelDialog instead of
        // going through onClick.
        mTvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogWindow();
            }
        });
        // This also replaces the earlier listener; the result is the same screen that the tv_safe
        // branch of onClick would open.
        mTvSafe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, TransationSafetyActivity.class));
            }
        });
    }


    private void ShowDialogWindow() {
        // The number handed to the dialog is the text currently shown in mTvCall, without
        // trimming.
        TelDialog dialog = new TelDialog(mActivity, mTvCall.getText().toString());
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        // Adds nothing to the base class behaviour; no view fields are cleared here.
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Branches on the id of the clicked view; clicks from views with other ids do nothing.
        int id = v.getId();
        if (id == R.id.ll_setting) {
            startActivity(new Intent(mActivity, UserManagerActivity.class));
        } else if (id == R.id.ll_function) {
            startActivity(new Intent(mActivity, MessageActivity.class));
        } else if (id == R.id.btn_open_account) {
            // Opening an account needs no flag check here, because this button sits in the panel
            // that onResume shows only to users who are logged in but have no account.
            startActivity(new Intent(getActivity(), RegisterOneActivity.class));
        } else if (id == R.id.tv_safe) { //交易安全
            startActivity(new Intent(mActivity, TransationSafetyActivity.class));
        } else if (id == R.id.tv_call) { //拨打电话
            // Here the displayed number is trimmed before it goes to
            // DialogUtils.showCallPhoneDialog.
            DialogUtils.showCallPhoneDialog(getActivity(), mTvCall.getText().toString().trim());
        }
    }
}
