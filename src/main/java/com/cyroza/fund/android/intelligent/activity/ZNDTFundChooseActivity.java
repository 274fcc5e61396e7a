/*
 * Shows a fund choice list: initView inflates the layout, turns on a share action when the
 * launching intent carries a ShareBean, and wires the clicks. initData then creates
 * ZNDTFundChoosePresenterImpl, which builds the list and returns it through setAdapter. Item taps
 * go to the presenter to update the selection, and the next button passes a login check before the
 * presenter moves on. Page start and end are reported to TCAgent, and the first focus may show a
 * tip, gated by the same isShowTip key that the entrance screen uses.
 */
package com.cyroza.fund.android.intelligent.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.adapter.base.CommonAdapter;
import com.cyroza.fund.android.dialog.LoginIntercept;
import com.cyroza.fund.android.dialog.TipPopupWindow;
import com.cyroza.fund.android.intelligent.contract.ZNDTFundChooseContract;
import com.cyroza.fund.android.intelligent.presenter.ZNDTFundChoosePresenterImpl;
import com.cyroza.fund.android.utils.SPUtils;
import com.cyroza.fund.android.utils.ViewUtils;
import com.cyroza.fund.android.view.MyListView;
import com.galvevo.core.bean.ShareBean;
import com.galvevo.core.router.Router;
import com.tendcloud.tenddata.TCAgent;

public class ZNDTFundChooseActivity extends BaseActivity implements ZNDTFundChooseContract.View,View.OnClickListener{

    /**
     * Unlike the entrance screen, the banner here is found by id and handled by this class's own
     * onClick.
     */
    ImageView ivBanner;

    private MyListView listView;
    private ScrollView scrollView;
    private TextView tv_next;
    /**
     * Ensures showTipPopWindow is attempted only on the first focus change of this instance.
     */
    private boolean isFirstHasFocus = true;
    ZNDTFundChooseContract.Presenter presenter;
    private ShareBean shareBean;

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the same page label as onPageEnd in onPause, so each start is paired with an end.
        TCAgent.onPageStart(this, "智能定投");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "智能定投");
    }

    @Override
    protected void initView() {
        addContentView(R.layout.fund_activity_zndtfund_choose);
        setTitle("智能定投");

        // Null when the screen was started through the one-argument intentStart, in which case the
        // function area keeps its default setup.
        shareBean = (ShareBean) getIntent().getSerializableExtra("shareBean");
        if (shareBean != null) {
            // iv_function and ll_function come from BaseActivity; the icon is hidden and the area
            // opens the share route with the received bean.
            iv_function.setVisibility(View.GONE);
            ll_function.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Router.getInstance(ZNDTFundChooseActivity.this).url("/share/show").addSerializableParam("shareBean", shareBean).open();
                }
            });
        }

        listView = (MyListView) findViewById(R.id.listView);
        tv_next = (TextView) findViewById(R.id.tv_next);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        ivBanner = (ImageView) findViewById(R.id.iv_banner);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the position is forwarded; the presenter, assigned in initData, keeps the
                // selection state.
                presenter.notifySelectedStatus(position);
            }
        });

        tv_next.setOnClickListener(this);
        ivBanner.setOnClickListener(this);
        //修改ScrollView默认焦点
        ViewUtils.disableAutoScrollToBottom(scrollView);
    }

    @Override
    protected void initData() {
        // Calls the base initData first, then creates the presenter and asks it to fill the list.
        super.initData();
        presenter = new ZNDTFundChoosePresenterImpl(this);
        presenter.initFundListView();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on the first call whatever hasFocus is, so even a first loss of focus uses up the
        // one attempt.
        if (isFirstHasFocus) {
            showTipPopWindow();
            isFirstHasFocus = false;
        }
    }

    private void showTipPopWindow() {
        // Defaults to true, so the tip shows until this screen or the entrance screen has stored
        // false.
        boolean isShowTip = SPUtils.getBoolean(this, "isShowTip", true);
        if (isShowTip) {
            new TipPopupWindow(this).showTip();
            SPUtils.putBoolean(this, "isShowTip", false);
        }

    }

    public static void intentStart(Context context) {
        Intent intent = new Intent(context, ZNDTFundChooseActivity.class);
        context.startActivity(intent);
    }

    /**
     * The bean goes in under the key "shareBean", which initView reads back to turn on sharing.
     */
    public static void intentStart(Context context, ShareBean shareBean) {
        Intent intent = new Intent(context, ZNDTFundChooseActivity.class);
        intent.putExtra("shareBean", shareBean);
        context.startActivity(intent);
    }


    @Override
    public void setAdapter(CommonAdapter adapter) {
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        if (view == tv_next) {
            // presenter.toZNDTCreateActivity runs only inside the continue callback, after the
            // login intercept lets the flow go on.
            new LoginIntercept(ZNDTFundChooseActivity.this,new LoginIntercept.OnContinueCallback() {
                @Override
                public void doContitue() {
                    presenter.toZNDTCreateActivity();
                }
            }).getUserLoginState();
        }else if(view == ivBanner){
            // Shows the tip on every tap; unlike the entrance banner, it stores no timestamp and
            // leaves isShowTip unchanged.
            new TipPopupWindow(this).showTip();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

}
