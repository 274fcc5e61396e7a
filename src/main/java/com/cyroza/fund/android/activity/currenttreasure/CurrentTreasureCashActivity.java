/*
 * Entry screen for a current-treasure withdrawal, where the user picks normal or fast arrival and
 * the matching withdrawal activity opens. The top-bar function text and the tv_what link both open
 * the same explanation screen. The screen adds itself to ActivityContainer so that the result
 * screen's confirm button can close it. The back arrow also finishes every registered activity
 * before finishing this one.
 */
package com.cyroza.fund.android.activity.currenttreasure;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.ActivityContainer;
import com.cyroza.fund.android.utils.StatusBarUtil;

import java.util.List;

public class CurrentTreasureCashActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_back) ImageView mBack;
    @BindView(R.id.top_bar_title) TextView mTitle;
    @BindView(R.id.relyout_common_takemoney) RelativeLayout relyout_common_takemoney;
    @BindView(R.id.relyout_fast_takemoney) RelativeLayout relyout_fast_takemoney;
    @BindView(R.id.ll_function) LinearLayout mLFunction;
    @BindView(R.id.tv_function) TextView mFunction;
    @BindView(R.id.tv_what) TextView tv_what;
    private List<OkHttpHelper.Param> mParams;
    private OkHttpHelper.ResultCallback mMLoadDataCallback;
    private String mTradeacco;
    private String mFundname;
    private String mFundCode;
    private String mFtmaxsharelimit;
    private String mBankname;
    private String mBankacco;
    private String mNavdate;
    private String mRedeemableshare;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_current_treasure_cash);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.gray),0);
        StatusBarUtil.StatusBarLightMode(this,true);
    }

    @Override
    protected void initData() {
        // Registration must happen here so that finishAllActivity, called from this screen or from
        // the result screen, can close it.
        ActivityContainer.getInstance().addActivity(this);
        mTitle.setText(R.string.takemoney);
        mFunction.setText(R.string.takemoney_explain);
        mBack.setVisibility(View.VISIBLE);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow closes every screen in the container, not just this one.
                ActivityContainer.getInstance().finishAllActivity();
                CurrentTreasureCashActivity.this.finish();
            }
        });
    }

    @Override
    protected void initListener() {
        // Only these two rows use this activity as their listener, which is why onClick switches
        // on just their two ids.
        relyout_common_takemoney.setOnClickListener(this);
        relyout_fast_takemoney.setOnClickListener(this);
        // This text and the link below open the same explanation activity.
        mFunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CurrentTreasureCashActivity.this, CurrentTreasureCashExplainActivity.class));
            }
        });
        tv_what.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CurrentTreasureCashActivity.this, CurrentTreasureCashExplainActivity.class));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Ids other than these two are ignored.
        switch(v.getId()){
            case R.id.relyout_common_takemoney://普通到账
                startActivity(new Intent(this,CurrentTreasureRegularCashActivity.class));
                break;
            case R.id.relyout_fast_takemoney://快速到账
                startActivity(new Intent(this, CurrentTreasureFastCashActivity.class));
                break;
        }
    }
}
