/*
 * Shows the user's fund account summary. Data setup sends three independent POST requests: asset
 * totals, the count of unconfirmed trades, and the held-fund list. Each callback parses its
 * response with Gson and writes straight into the ButterKnife-bound views, or shows the server
 * message on a non-success code. Every resume sends a fourth request, which decides whether the
 * ID-card upload banner is shown. An EventBus subscription lives from view creation until the
 * view is destroyed and lets other screens ask for a full reload, or return the host to its first
 * tab on logout.
 */
package com.cyroza.fund.android.activity.assets;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.account.FundAccountActivity;
import com.cyroza.fund.android.activity.market.FundSupermarketActivity;
import com.cyroza.fund.android.activity.router.FundRouter;
import com.cyroza.fund.android.activity.router.LoginInterceptable;
import com.cyroza.fund.android.adapter.AssetsHoldFundAdapter;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.FundAssetsBean;
import com.cyroza.fund.android.bean.FundHoldListBean;
import com.cyroza.fund.android.bean.UserIdentityBean;
import com.cyroza.fund.android.bean.eventbus.MessageEvent;
import com.cyroza.fund.android.entrance.MainProxyActivity;
import com.cyroza.fund.android.fragment.BaseFragment;
import com.cyroza.fund.android.intelligent.activity.MINEDTActivity;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.DecimalFormatUtils;
import com.cyroza.fund.android.utils.DoubleClickUtils;
import com.cyroza.fund.android.utils.ListViewUtils;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.ToastUtils;
import com.galvevo.core.router.Router;
import com.google.gson.Gson;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的资产
 */
public class FundAssetFragment extends BaseFragment implements View.OnClickListener, LoginInterceptable {
    @BindView(R.id.tv_type_msg)
    TextView tv_type_msg;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.fund_total_sum)
    TextView fund_total_sum;
    @BindView(R.id.fund_total_meitianying_sum)
    TextView fund_total_meitianying_sum;
    @BindView(R.id.fund_total_gold_sum)
    TextView fund_total_gold_sum;
    @BindView(R.id.fund_unconfirmed_trade)
    TextView fund_unconfirmed_trade;
    @BindView(R.id.hold_fund_list)
    ListView hold_fund_list;
    @BindView(R.id.meitianying_relative)
    RelativeLayout meitianying_relative;
    @BindView(R.id.gold_relative)
    RelativeLayout gold_relative;
    @BindView(R.id.investment_relative)
    RelativeLayout investment_relative;
    @BindView(R.id.fund_transaction_record_relative)
    RelativeLayout fund_transaction_record_relative;
    @BindView(R.id.sv_fund_asset)
    ScrollView sv_fund_asset;
    @BindView(R.id.ll_no_list_result)
    LinearLayout ll_no_list_result;
    @BindView(R.id.tv_buy)
    Button tv_buy;
    @BindView(R.id.tv_fixed_investment)
    Button tv_fixed_investment;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.tv_asset_yes_income)
    TextView tv_asset_yes_income;
    @BindView(R.id.tv_asset_fund_income)
    TextView tv_asset_fund_income;
    @BindView(R.id.tv_asset_fund_income_date)
    TextView tv_asset_fund_income_date;
    @BindView(R.id.ll_upload_id_card)
    LinearLayout ll_upload_id_card;
    @BindView(R.id.btn_upload_id_card)
    Button btn_upload_id_card;
    @BindView(R.id.tv_upload_txt)
    TextView tv_upload_txt;

    /**
     * Backing list for the held-fund rows. A successful hold-list response clears it before
     * refilling it, so repeated loads never stack duplicate rows.
     */
    private List<FundHoldListBean.FundHoldNewBean> mData = new ArrayList<>();
    private AssetsHoldFundAdapter mAdapter;

    /**
     * Each request builds a fresh callback and stores it here, replacing the one from the previous
     * call of the same request.
     */
    private OkHttpHelper.ResultCallback<String> mLoadDataCallbackAssetInfo;
    private OkHttpHelper.ResultCallback<String> mLoadDataCallbackUnconfirmed;
    private OkHttpHelper.ResultCallback<String> mLoadDataCallbackFundHoldList;
    private OkHttpHelper.ResultCallback<String> mLoadDataCallbackUserIdentity;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // Registration here is paired with unregister in onDestroyView, so asset events reach this
        // fragment while it has a view, and a view made again registers it again.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fund_activity_asset, container, false);
        // Binding must happen before initListener, because the gold_relative listener is set
        // through the bound field rather than by findViewById.
        ButterKnife.bind(this, view);
        initListener(view);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        tv_type_msg.setText(R.string.fund_acc);
        // INVISIBLE hides the back control but keeps its layout space, so the title row keeps its
        // shape.
        ll_back.setVisibility(View.INVISIBLE);

        // The three requests do not depend on each other; their callbacks can finish in any order,
        // and each one only touches its own views.
        doPostAssetInfo();
        doPostUncofirmedTrade();
        doPostFundHoldList();
    }

    /**
     * 我的资产
     */
    private void doPostAssetInfo() {
        // When offline, the method returns before any callback exists, so the asset views keep
        // whatever text they already had instead of showing placeholders.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, getActivity());
            return;
        }
        mLoadDataCallbackAssetInfo = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // A reply that comes after the fragment was removed (the user left the screen)
                // has no views or context to show it in.
                if (!isAdded()) return;
                Gson gson = new Gson();
                try {
                    FundAssetsBean bean = gson.fromJson(response, FundAssetsBean.class);
                    if (bean.code.equals(Constants.SUCCESS_CODE)) {
                        // The totals are shown as the raw strings from the response, unlike the
                        // profit values below, which go through DecimalFormatUtils.
                        fund_total_sum.setText(bean.data.totalAssets);
                        //美添盈的金额
                        fund_total_meitianying_sum.setText(bean.data.mtyAssets);
                        fund_total_gold_sum.setText(bean.data.etfAssets);
                        //昨日收益
                        if (!TextUtils.isEmpty(bean.data.lastProfit)) {
                            tv_asset_yes_income.setText(DecimalFormatUtils.formatTosepara(bean.data.lastProfit));
                        }
                        //总收益
                        if (!TextUtils.isEmpty(bean.data.totalProfit)) {
                            tv_asset_fund_income.setText(DecimalFormatUtils.formatTosepara(bean.data.totalProfit));
                        }
                        //收益更新日
                        if (!TextUtils.isEmpty(bean.data.profitDate)) {
                            // The date is cut by position: the first four characters are dropped,
                            // characters 4–5 are kept, and everything from index 6 to the end
                            // follows a hyphen. An eight-character value "abcdefgh" is shown as
                            // "ef-gh" after the label.
                            tv_asset_fund_income_date.setText("收益更新日:" + bean.data.profitDate.substring(4, 6) + "-" + bean.data.profitDate.substring(6, bean.data.profitDate.length()));
                        }
                    } else if ("1238".equals(bean.code)){
                        FundRouter.getInstance().uri(getActivity(), "/open_count").startActivity();
                        if (getActivity() instanceof MainProxyActivity) {
                            ((MainProxyActivity) getActivity()).switchRadio(0);
                        }

                    } else {
                        // Any other code shows the server message and resets the three totals to
                        // dash placeholders; the profit and date views are left unchanged.
                        ToastUtils.show(bean.msg, getActivity());
                        assetsShowNullState();
                    }
                } catch (Exception e) {
                    // Any exception from parsing or from the view updates lands here, including a
                    // response with no code, since code.equals would then throw. The totals fall
                    // back to placeholders.
                    LogUtils.e(TAG, getString(R.string.request_fail));
                    assetsShowNullState();
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (!isAdded()) return;
                LogUtils.i(TAG, getString(R.string.request_fail));
                // This is the only request whose transport failure also resets its views; the
                // other three callbacks just log and toast.
                ToastUtils.show(getActivity(), Constants.NET_TIMEOUT);
                assetsShowNullState();
            }
        };
        OkHttpHelper.post("https://m.wealthapp.example/m/v1/trade/fundAssets", mLoadDataCallbackAssetInfo, null);
    }

    /**
     * 未确认交易笔数
     */
    private void doPostUncofirmedTrade() {
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, getActivity());
            return;
        }
        mLoadDataCallbackUnconfirmed = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (!isAdded()) return;
                Gson gson = new Gson();
                try {
                    FundAssetsBean bean = gson.fromJson(response, FundAssetsBean.class);
                    if (bean.code.equals(Constants.SUCCESS_CODE)) {
                        // The count is embedded into a sentence; on error paths the earlier text
                        // stays.
                        fund_unconfirmed_trade.setText("有"+bean.data.unconfirmedCount+"笔交易确认中");
                    } else {
                        ToastUtils.show(bean.msg, getActivity());
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, getString(R.string.request_fail));
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (!isAdded()) return;
                LogUtils.i(TAG, getString(R.string.request_fail));
                ToastUtils.show(getActivity(), Constants.NET_TIMEOUT);
            }
        };
        OkHttpHelper.post("https://m.wealthapp.example/m/v1/query/unconfirmedTradeCount", mLoadDataCallbackUnconfirmed, null);
    }

    /**
     * 持有基金列表
     */
    private void doPostFundHoldList() {
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, getActivity());
            return;
        }
        mLoadDataCallbackFundHoldList = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (!isAdded()) return;
                Gson gson = new Gson();
                try {
                    FundHoldListBean bean = gson.fromJson(response, FundHoldListBean.class);
                    if (bean.code.equals(Constants.SUCCESS_CODE)) {
                        // The list is cleared only here, so an error code or a parse failure
                        // leaves mData as the attached adapter last showed it.
                        mData.clear();
                        mData.addAll(bean.data.results);
                        // Every successful load creates and attaches a new adapter over mData
                        // instead of notifying the existing one.
                        mAdapter = new AssetsHoldFundAdapter(mData, getActivity());
                        hold_fund_list.setAdapter(mAdapter);
                        // The list height is computed from its children, so this must run after
                        // setAdapter.
                        ListViewUtils.setListViewHeightBasedOnChildren(hold_fund_list);
                        // With rows, the list is shown and the empty-state block and bottom bar
                        // are hidden. With zero rows the reverse happens, so exactly one of the
                        // two areas is visible.
                        if (mData.size() > 0) {//有持仓基金
                            hold_fund_list.setVisibility(View.VISIBLE);
                            ll_no_list_result.setVisibility(View.GONE);
                            ll_bottom.setVisibility(View.GONE);
                        } else {//没有持仓基金
                            hold_fund_list.setVisibility(View.GONE);
                            ll_no_list_result.setVisibility(View.VISIBLE);
                            ll_bottom.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ToastUtils.show(bean.msg, getActivity());
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, getString(R.string.request_fail));
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (!isAdded()) return;
                LogUtils.i(TAG, getString(R.string.request_fail));
                ToastUtils.show(getActivity(), Constants.NET_TIMEOUT);
            }
        };
        OkHttpHelper.post("https://m.wealthapp.example/m/v1/query/fundHoldList", mLoadDataCallbackFundHoldList, null);
    }

    /**
     * 查询用户身份证有效性
     */
    private void doGetUserIdentity() {
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, getActivity());
            return;
        }
        mLoadDataCallbackUserIdentity = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (!isAdded()) return;
                Gson gson = new Gson();
                try {
                    UserIdentityBean bean = gson.fromJson(response, UserIdentityBean.class);
                    // Putting the constant first makes a null code compare as false instead of
                    // throwing.
                    if (Constants.SUCCESS_CODE.equals(bean.code)) {
                        // identityExistFlag wins: when it is "1" the first notice shows whatever
                        // the expire flag says. Only otherwise does an expire flag of "1" show the
                        // second notice. For example, exist "0" with expire "1" gives a visible
                        // banner with notify_2, and both "0" hides it.
                        if ("1".equals(bean.data.identityExistFlag)) {//上传身份申请
                            ll_upload_id_card.setVisibility(View.VISIBLE);
                            tv_upload_txt.setText(R.string.upload_id_card_notify_1);
                        } else {
                            // The banner is hidden first and then shown again only if the expire
                            // check passes; INVISIBLE keeps its space in the layout.
                            ll_upload_id_card.setVisibility(View.INVISIBLE);
                            if ("1".equals(bean.data.identityExpireFlag)) {//提醒用户身份证过期
                                ll_upload_id_card.setVisibility(View.VISIBLE);
                                tv_upload_txt.setText(R.string.upload_id_card_notify_2);
                            } else {
                                ll_upload_id_card.setVisibility(View.INVISIBLE);
                            }
                        }
                    } else {
                        ToastUtils.show(bean.msg, getActivity());
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, getString(R.string.request_fail));
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (!isAdded()) return;
                LogUtils.i(TAG, getString(R.string.request_fail));
                ToastUtils.show(getActivity(), Constants.NET_TIMEOUT);
            }
        };
        OkHttpHelper.post("https://m.wealthapp.example/m/v1/user/userIdentityFlag", mLoadDataCallbackUserIdentity, null);
    }

    /**
     * 空值
     */
    private void assetsShowNullState() {
        // Only the three asset totals get placeholders; the total uses a longer dash pattern than
        // the two sub-totals.
        fund_total_sum.setText("---.---");
        fund_total_meitianying_sum.setText("--.--");
        fund_total_gold_sum.setText("--.--");
    }

    /**
     * Most listeners are attached by looking up ids on the inflated view, so the ids must exist in
     * fund_activity_asset.
     */
    protected void initListener(View decorView) {
        decorView.findViewById(R.id.meitianying_relative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(getActivity(), "350001");
                //美添盈
                FundRouter.getInstance().noLogin();
                FundRouter.getInstance().uri(getActivity(),  "/EverydayProfitHomeActivity").startActivity();
            }
        });

        decorView.findViewById(R.id.investment_relative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //定投
                TCAgent.onEvent(getActivity(), "350003");
                MINEDTActivity.intentStart(getActivity());
            }
        });

        gold_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(getActivity(), "350002");
                FundRouter.getInstance().noLogin();
                FundRouter.getInstance().uri(getActivity(), "/GoldETFMainActivity").startActivity();
            }
        });

        decorView.findViewById(R.id.fund_transaction_record_relative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(getActivity(), "350004");
                FundRouter.getInstance().noLogin();
                FundRouter.getInstance().uri(getActivity(), "/FundAssetTradeRecordActivity").startActivity();
            }
        });

        decorView.findViewById(R.id.tv_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tab switch only happens inside MainProxyActivity; in any other host the tap
                // only records the event.
                TCAgent.onEvent(getActivity(), "350005");
                //购买
                if (getActivity() instanceof MainProxyActivity) {
                    ((MainProxyActivity) getActivity()).switchRadio(0);
                }
            }
        });

        decorView.findViewById(R.id.tv_fixed_investment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //定投
                FundSupermarketActivity.intentStart(getActivity());
            }
        });
        // txt_record is always made visible whenever the listeners are set up.
        decorView.findViewById(R.id.txt_record).setVisibility(View.VISIBLE);
        decorView.findViewById(R.id.ll_function).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fast repeat tap returns before both the navigation and the event logging, so
                // neither happens twice.
                if (DoubleClickUtils.isFastDoubleClick()) return;
                FundAccountActivity.intentStart(getActivity());
                TCAgent.onEvent(getActivity(),  "350006");
            }
        });

        //上传身份信息
        decorView.findViewById(R.id.btn_upload_id_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The identity-card page opens through the "/web" route, with the target page
                // passed as the "url" parameter.
                Router.getInstance(getActivity()).url("/web").addParam("url", "https://m.wealthapp.example/identityCard").open();
            }
        });
    }


    /**
     * Left empty: every view has its own anonymous listener, so nothing routes through this
     * fragment-level handler.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Delivery on the main thread allows the handler to start requests whose callbacks update
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent.AssetStatusChange event) {
        try {
            if(event.isLogout){
                // The host is cast straight to MainProxyActivity; if the host is another type, the
                // ClassCastException is caught and printed below.
                MainProxyActivity activity = (MainProxyActivity) getActivity();
                // The tab switches only when this fragment is the host's current one, so a logout
                // does not move a user who is on another tab.
                if(activity.getCurrFragment() instanceof FundAssetFragment){
                    activity.switchRadio(0);
                }
            }else if (event.isStatusChange) {
                doPostAssetInfo();
                doPostUncofirmedTrade();
                doPostFundHoldList();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
}

    /**
     * Static entry point that posts to the default bus, which reaches every registered instance of
     * this fragment.
     */
    public static void eventPost(MessageEvent.AssetStatusChange event) {
        EventBus.getDefault().post(event);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView; without it the bus would keep delivering
        // events to this fragment without a view, and the next initView would register it twice.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getActivity(), "基金账户");
        // Each resume scrolls back to the top and then fetches the identity status again, so the
        // banner reflects the latest server state.
        sv_fund_asset.fullScroll(ScrollView.FOCUS_UP);
        doGetUserIdentity();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name matches the one passed to onPageStart in onResume, so the page-start and
        // page-end events record the same page.
        TCAgent.onPageEnd(getActivity(), "基金账户");
    }
}
