/*
 * Runs the gold treasure screen. It hosts GoldETFMainFragment in gold_frame_content and wires the
 * back, function, buy and redeem controls. Taps go through onClick to buyOrRedemMethod with a
 * string flag. That method checks the network and the double-click guard, then opens the buy
 * screen behind a login check, the redeem screen, or the trade record screen. The buy and redeem
 * requests pass fund fields read from the fragment at the moment of the tap. Page time is reported
 * to TCAgent between onResume and onPause, and a tip dialog appears only while a stored boolean is
 * still true.
 */
package com.cyroza.fund.android.activity.goldetf;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.activity.router.FundRouter;
import com.cyroza.fund.android.activity.router.LoginInterceptable;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.dialog.LoginIntercept;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.DoubleClickUtils;
import com.cyroza.fund.android.utils.NetUtils;
import com.cyroza.fund.android.utils.SPUtils;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.dialog.CloseBtnInBottomDialog;
import com.galvevo.core.bean.ShareBean;
import com.galvevo.core.router.Router;
import com.tendcloud.tenddata.TCAgent;

public class GoldETFMainActivity extends BaseActivity implements View.OnClickListener, LoginInterceptable {


    @BindView(R.id.ll_back)
    LinearLayout ll_back;

    @BindView(R.id.ll_function)
    LinearLayout ll_function;

    @BindView(R.id.tv_buy)
    TextView tv_buy;

    @BindView(R.id.tv_redem)
    TextView tv_redem;

    @BindView(R.id.top_bar_title)
    TextView top_bar_title;
    @BindView(R.id.txt_record)
    TextView txt_record;

    //标识,如果0则是买入,1是赎回,2是记录
    private String buy_flag = "0";

    /**
     * The flags are compared with equals in buyOrRedemMethod; a flag that matches neither buy nor
     * redeem falls through to the record screen.
     */
    private String redem_flag = "1";

    private String record_flag = "2";

    //金元宝Fragment
    private GoldETFMainFragment goldETFMainFragment;

    private String af_two_week;

    /**
     * Read from the launching intent; when it is present, the function area is given a click that
     * opens the share screen with it.
     */
    private ShareBean shareBean;
    private CloseBtnInBottomDialog dialog;

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so the reported page span covers only the time the
        // screen is in the foreground.
        TCAgent.onPageStart(this, "金元宝");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "金元宝");
    }

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_gold_etf_main);
    }

    @Override
    protected void initData() {
        txt_record.setVisibility(View.VISIBLE);
        top_bar_title.setText(R.string.gold_treasure);

        // This is null when the launcher put no shareBean extra, and then the share click is never
        // set up.
        shareBean = (ShareBean) getIntent().getSerializableExtra("shareBean");
        if (shareBean != null) {
            findViewById(R.id.iv_function).setVisibility(View.GONE);
            ll_function.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.getInstance(GoldETFMainActivity.this).url("/share/show").addSerializableParam("shareBean", shareBean).open();
                }
            });
        }

        // The instance is kept in a field because buyOrRedemMethod later reads its subscribestate,
        // declarestate, sharetype and minValue; a restored one is reused, not added again.
        goldETFMainFragment = (GoldETFMainFragment) getSupportFragmentManager().findFragmentById(R.id.gold_frame_content);
        if (goldETFMainFragment == null) {
            goldETFMainFragment = new GoldETFMainFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.gold_frame_content, goldETFMainFragment).commit();
        }

        // The flag defaults to true, so the dialog shows on the first visit; writing false right
        // after showing it keeps it from showing again.
        if(SPUtils.getBoolean(this,"isGoldShowTip",true)){
            dialog = new CloseBtnInBottomDialog(this);
            dialog.show();
            SPUtils.putBoolean(this,"isGoldShowTip",false);
        }
    }

    @Override
    protected void initListener() {
        ll_back.setOnClickListener(this);
        if (shareBean == null) {
            ll_function.setOnClickListener(this);
        }
        tv_buy.setOnClickListener(this);
        tv_redem.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.ll_function) {
            TCAgent.onEvent(this, "390001");
            // The function area maps to record_flag, so here it opens the trade records.
            buyOrRedemMethod(record_flag);
        } else if (id == R.id.tv_buy) {
            TCAgent.onEvent(this, "390006");
            buyOrRedemMethod(buy_flag);
        } else if (id == R.id.tv_redem) {
            TCAgent.onEvent(this, "390007");
            buyOrRedemMethod(redem_flag);
        }
    }

    private void buyOrRedemMethod(String flag) {
        // When offline, the tap stops here with a toast and no navigation happens.
        if (!NetUtils.isNetworkAvailable(ApplicationInstaller.getContext())) {
            ToastUtils.show(Constants.NET_NOT_CONNECT, this);
            return;
        }
        // When DoubleClickUtils reports a fast repeat, the tap is dropped without any feedback.
        if (DoubleClickUtils.isFastDoubleClick()) return;

        if (flag.equals(buy_flag)) {
            // Buying is wrapped in LoginIntercept, and navigation happens only inside doContitue,
            // the callback handed to it before getUserLoginState runs.
            new LoginIntercept(this, new LoginIntercept.OnContinueCallback() {
                @Override
                public void doContitue() {
                    // The fund fields are read from the fragment as they stand at tap time; only
                    // the buy request also carries gold_etf_flag set to true.
                    FundRouter.getInstance().uri(GoldETFMainActivity.this, "/FundBuyActivity")
                            .addParams("gold_etf_flag", true)
                            .addParams("fundName", getString(R.string.gold_treasure))
                            .addParams("fundCode", Constants.GOLD_INGOT_FUNDCODE)
                            .addParams("subscribestate", goldETFMainFragment.subscribestate)
                            .addParams("declarestate", goldETFMainFragment.declarestate)
                            .addParams("sharetype", goldETFMainFragment.sharetype)
                            .addParams("minValue", goldETFMainFragment.minValue)
                            .startActivity();
                }
            }).getUserLoginState();
        } else if (flag.equals(redem_flag)) {
             // Redemption skips the login wrapper and sends the same fund name, code and fragment
             // fields as buy, but without gold_etf_flag.
             FundRouter.getInstance().uri(GoldETFMainActivity.this, "/FundRedemActivity")
                            .addParams("fundName", getString(R.string.gold_treasure))
                            .addParams("fundCode", Constants.GOLD_INGOT_FUNDCODE)
                            .addParams("subscribestate", goldETFMainFragment.subscribestate)
                            .addParams("declarestate", goldETFMainFragment.declarestate)
                            .addParams("sharetype", goldETFMainFragment.sharetype)
                            .addParams("minValue", goldETFMainFragment.minValue)
                            .startActivity();

        } else {
            // Reached for record_flag and also for any other flag value.
            FundRouter.getInstance().uri(this, "/GoldTradeRecordActivity").startActivity();
        }
    }
}
