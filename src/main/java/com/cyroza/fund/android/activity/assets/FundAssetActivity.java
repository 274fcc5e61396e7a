/*
 * Fills a fund-account screen from four server requests and sends taps on its tiles and buttons to
 * related screens. initData sets the title and fires the asset-total, unconfirmed-trade and
 * holdings requests. onResume adds the identity-card check each time the page comes back to the
 * front. Each request first checks connectivity, then posts through OkHttpHelper with a callback
 * stored in a field; the callbacks parse JSON with Gson and write straight into views bound by
 * FundAssetActivity_ViewBinding. An EventBus subscription, registered in initView and dropped in
 * onDestroy, lets other code close the page on logout or re-run the three data requests after a
 * status change.
 */
package com.cyroza.fund.android.activity.assets;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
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
 * <p/>
 * des: 基金账户
 */
public class FundAssetActivity extends BaseActivity implements View.OnClickListener, LoginInterceptable {
    /**
     * The view fields below are assigned by FundAssetActivity_ViewBinding, which matches them by
     * R.id, and are set back to null when it unbinds.
     */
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
     * There is one callback per endpoint. Each request builds a new instance and replaces the
     * previous one, so a field holds only the latest request's callback.
     */
    private OkHttpHelper.ResultCallback<String> mLoadDataCallbackAssetInfo;
    private OkHttpHelper.ResultCallback<String> mLoadDataCallbackUnconfirmed;
    private OkHttpHelper.ResultCallback<String> mLoadDataCallbackFundHoldList;
    private OkHttpHelper.ResultCallback<String> mLoadDataCallbackUserIdentity;

    /**
     * Backing list for the holdings ListView. It is cleared and refilled on each successful
     * holdings response.
     */
    private List<FundHoldListBean.FundHoldNewBean> mData = new ArrayList<>();
    /**
     * Rebuilt on every successful holdings response instead of being told about changes.
     */
    private AssetsHoldFundAdapter mAdapter;

    @Override
    protected void initView() {
        // Paired with unregister in onDestroy; events arrive in onMessageEvent.
        EventBus.getDefault().register(this);
        setContentView(R.layout.fund_activity_asset);
    }

    @Override
    protected void initData() {
        tv_type_msg.setText(R.string.fund_acc);
        // The three requests are independent: responses may arrive in any order and each one
        // updates only its own views.
        doPostAssetInfo();
        doPostUncofirmedTrade();
        doPostFundHoldList();
    }

    /**
     * 请求基金-账户总资产
     */
    private void doPostAssetInfo() {
        // With no connection the request is skipped and the views keep their previous text.
        // onFailure is never reached, so the placeholders from assetsShowNullState are not shown.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, FundAssetActivity.this);
            return;
        }
        mLoadDataCallbackAssetInfo = new OkHttpHelper.ResultCallback<String>() {

            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                try {
                    FundAssetsBean bean = gson.fromJson(response, FundAssetsBean.class);
                    // A response with no code throws here. The catch below then shows the
                    // placeholders, the same as an error code does.
                    if (bean.code.equals(Constants.SUCCESS_CODE)) {
                        fund_total_sum.setText(bean.data.totalAssets);
                        fund_total_meitianying_sum.setText(bean.data.mtyAssets);
                        fund_total_gold_sum.setText(bean.data.etfAssets);
                        // The profit fields are formatted only when present; an empty value leaves
                        // the previous text in place.
                        if (!TextUtils.isEmpty(bean.data.lastProfit)) {
                            tv_asset_yes_income.setText(DecimalFormatUtils.formatTosepara(bean.data.lastProfit));
                        }
                        if (!TextUtils.isEmpty(bean.data.totalProfit)) {
                            tv_asset_fund_income.setText(DecimalFormatUtils.formatTosepara(bean.data.totalProfit));
                        }
                        if (!TextUtils.isEmpty(bean.data.profitDate)) {
                            // Characters 4–5 become the month and characters 6 to the end become
                            // the day, so an eight-character yyyyMMdd value shows as "MM-dd". A
                            // value shorter than six characters throws and falls into the catch,
                            // which shows the placeholders.
                            tv_asset_fund_income_date.setText("收益更新日:" + bean.data.profitDate.substring(4, 6) + "-" + bean.data.profitDate.substring(6, bean.data.profitDate.length()));
                        }
                    } else {
                        ToastUtils.show(bean.msg, FundAssetActivity.this);
                        assetsShowNullState();
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, getString(R.string.request_fail));
                    assetsShowNullState();
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.i(TAG, getString(R.string.request_fail));
                ToastUtils.show(FundAssetActivity.this, Constants.NET_TIMEOUT);
                assetsShowNullState();
            }
        };
        OkHttpHelper.post("https://m.fund-portal.example/m/v1/trade/fundAssets", mLoadDataCallbackAssetInfo, null);
    }

    /**
     * 请求基金-查询未确认交易笔数
     */
    private void doPostUncofirmedTrade() {
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, FundAssetActivity.this);
            return;
        }
        mLoadDataCallbackUnconfirmed = new OkHttpHelper.ResultCallback<String>() {

            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                try {
                    FundAssetsBean bean = gson.fromJson(response, FundAssetsBean.class);
                    if (bean.code.equals(Constants.SUCCESS_CODE)) {
                        // The count is put inside a sentence; for example, a count of 2 gives
                        // 有2笔交易确认中.
                        fund_unconfirmed_trade.setText("有" + bean.data.unconfirmedCount + "笔交易确认中");
                    } else {
                        // Unlike the asset request, an error code or failure here leaves the
                        // unconfirmed-count text unchanged.
                        ToastUtils.show(bean.msg, FundAssetActivity.this);
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, getString(R.string.request_fail));
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.i(TAG, getString(R.string.request_fail));
                ToastUtils.show(FundAssetActivity.this, Constants.NET_TIMEOUT);
            }
        };
        OkHttpHelper.post("https://m.fund-portal.example/m/v1/query/unconfirmedTradeCount", mLoadDataCallbackUnconfirmed, null);
    }

    /**
     * 请求基金-查询基金持仓
     */
    private void doPostFundHoldList() {
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, FundAssetActivity.this);
            return;
        }
        mLoadDataCallbackFundHoldList = new OkHttpHelper.ResultCallback<String>() {

            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                try {
                    FundHoldListBean bean = gson.fromJson(response, FundHoldListBean.class);
                    if (bean.code.equals(Constants.SUCCESS_CODE)) {
                        // Cleared only here, so an error code or a parse failure leaves mData as
                        // the attached adapter last showed it.
                        mData.clear();
                        // ArrayList.addAll throws on a null results list, and the catch below
                        // handles it.
                        mData.addAll(bean.data.results);
                        mAdapter = new AssetsHoldFundAdapter(mData, FundAssetActivity.this);
                        hold_fund_list.setAdapter(mAdapter);
                        // Called after setAdapter so the height is computed from the new adapter's
                        // rows.
                        ListViewUtils.setListViewHeightBasedOnChildren(hold_fund_list);
                        // With holdings, the list shows and the empty panel and bottom buttons are
                        // hidden. With none, the reverse happens, so the buy and fixed-investment
                        // buttons appear only when nothing is held.
                        if (mData.size() > 0) {
                            hold_fund_list.setVisibility(View.VISIBLE);
                            ll_no_list_result.setVisibility(View.GONE);
                            ll_bottom.setVisibility(View.GONE);
                        } else {
                            hold_fund_list.setVisibility(View.GONE);
                            ll_no_list_result.setVisibility(View.VISIBLE);
                            ll_bottom.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ToastUtils.show(bean.msg, FundAssetActivity.this);
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, getString(R.string.request_fail));
                }

            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.i(TAG, getString(R.string.request_fail));
                ToastUtils.show(FundAssetActivity.this, Constants.NET_TIMEOUT);
            }
        };
        OkHttpHelper.post("https://m.fund-portal.example/m/v1/query/fundHoldList", mLoadDataCallbackFundHoldList, null);
    }

    /**
     * 请求用户-身份证信息校验
     */
    private void doGetUserIdentity() {
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, FundAssetActivity.this);
            return;
        }
        mLoadDataCallbackUserIdentity = new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                try {
                    UserIdentityBean bean = gson.fromJson(response, UserIdentityBean.class);
                    // Comparing from the constant's side lets a null code take the toast branch
                    // instead of throwing.
                    if (Constants.SUCCESS_CODE.equals(bean.code)) {
                        // A flag of "1" here takes priority: the first notice is shown and the
                        // return skips the expiry check. Otherwise the banner is hidden with
                        // INVISIBLE, which keeps its layout space.
                        if ("1".equals(bean.data.identityExistFlag)) {
                            ll_upload_id_card.setVisibility(View.VISIBLE);
                            tv_upload_txt.setText(R.string.upload_id_card_notify_1);
                            return;
                        } else {
                            ll_upload_id_card.setVisibility(View.INVISIBLE);
                        }
                        // Reached only when the first flag was not "1"; a "1" here shows the
                        // banner again with the second notice.
                        if ("1".equals(bean.data.identityExpireFlag)) {
                            ll_upload_id_card.setVisibility(View.VISIBLE);
                            tv_upload_txt.setText(R.string.upload_id_card_notify_2);
                            return;
                        } else {
                            ll_upload_id_card.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        ToastUtils.show(bean.msg, FundAssetActivity.this);
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, getString(R.string.request_fail));
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.i(TAG, getString(R.string.request_fail));
                ToastUtils.show(FundAssetActivity.this, Constants.NET_TIMEOUT);
            }
        };
        OkHttpHelper.post("https://m.fund-portal.example/m/v1/user/userIdentityFlag", mLoadDataCallbackUserIdentity, null);
    }

    /**
     * Placeholder text used whenever the asset totals cannot be shown: an error code, a parse
     * failure or a network failure.
     */
    private void assetsShowNullState() {
        fund_total_sum.setText("---.---");
        fund_total_meitianying_sum.setText("--.--");
        fund_total_gold_sum.setText("--.--");
    }

    @Override
    protected void initListener() {
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.meitianying_relative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The TCAgent event is sent before navigation, so it is recorded even if routing
                // later fails.
                TCAgent.onEvent(FundAssetActivity.this, "350001");
                FundRouter.getInstance().noLogin();
                FundRouter.getInstance().uri(FundAssetActivity.this, "/EverydayProfitHomeActivity").startActivity();
            }
        });
        findViewById(R.id.investment_relative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(FundAssetActivity.this, "350003");
                MINEDTActivity.intentStart(FundAssetActivity.this);
            }
        });
        gold_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(FundAssetActivity.this, "350002");
                FundRouter.getInstance().noLogin();
                FundRouter.getInstance().uri(FundAssetActivity.this, "/GoldETFMainActivity").startActivity();
            }
        });
        findViewById(R.id.fund_transaction_record_relative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(FundAssetActivity.this, "350004");
                FundRouter.getInstance().noLogin();
                FundRouter.getInstance().uri(FundAssetActivity.this, "/FundAssetTradeRecordActivity").startActivity();
            }
        });
        findViewById(R.id.tv_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(FundAssetActivity.this, "350005");
                try {
                    // Any routing exception is swallowed, and finish still runs, so the page
                    // closes either way.
                    Router.getInstance(FundAssetActivity.this).url("/home").addParam("tab", "foundation").open();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
            }
        });
        findViewById(R.id.tv_fixed_investment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FundSupermarketActivity.intentStart(FundAssetActivity.this);
            }
        });
        // Makes the header's record text visible; its container ll_function opens the account
        // page.
        findViewById(R.id.txt_record).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_function).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped, so only one account screen opens.
                if (DoubleClickUtils.isFastDoubleClick()) {
                    return;
                }
                FundAccountActivity.intentStart(FundAssetActivity.this);
                TCAgent.onEvent(FundAssetActivity.this, "350006");
            }
        });
        findViewById(R.id.btn_upload_id_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the identity-card upload page through the web route. The banner is
                // re-checked by doGetUserIdentity on the next onResume.
                Router.getInstance(FundAssetActivity.this).url("/web").addParam("url", "https://m.fund-portal.example/identityCard").open();
            }
        });
    }

    /**
     * Delivered on the main thread, so the requests it starts are launched from the UI thread.
     * Logout closes the page unless it is already finishing. A status change re-runs the three
     * data requests but not the identity check, which runs from onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent.AssetStatusChange event) {
        try {
            if (event.isLogout) {
                if (isFinishing()) {
                    return;
                }
                finish();
            } else if (event.isStatusChange) {
                doPostAssetInfo();
                doPostUncofirmedTrade();
                doPostFundHoldList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Static entry point, so other screens can post without a reference to this activity. Every
     * registered instance receives the event.
     */
    public static void eventPost(MessageEvent.AssetStatusChange event) {
        EventBus.getDefault().post(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops events reaching a destroyed activity and releases the bus's reference to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
    }

    public static void intentStart(Context context) {
        // Opens this screen through the router path instead of an explicit Intent.
        FundRouter.getInstance().uri(context, "/FundAssetActivity").startActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "基金账户");
        // Returns the scroll position to the top each time the page resumes.
        sv_fund_asset.fullScroll(ScrollView.FOCUS_UP);
        // Runs on every resume so the banner reflects an upload made in the web page opened by
        // btn_upload_id_card.
        doGetUserIdentity();
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "基金账户");
    }

}
