/*
 * Runs the entrance screen: initView inflates the layout and looks up its views, initData creates
 * a ZNDTEntrancePresenterImpl and asks it to load the radar and yanbao data, and initListener
 * wires the clicks. The presenter reports back through the contract View methods setAdapter and
 * setNewRadarTitle, which fill the list and the title. Row and title clicks open the fund choice,
 * an article or the radar and research lists, while the banner shows a tip popup. A stored isShowTip flag,
 * also read by ZNDTFundChooseActivity, limits the automatic tip on focus to one showing.
 */
package com.cyroza.fund.android.intelligent.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.adapter.base.CommonAdapter;
import com.cyroza.fund.android.dialog.TipPopupWindow;
import com.cyroza.fund.android.intelligent.contract.ZNDTEntranceContract;
import com.cyroza.fund.android.intelligent.presenter.ZNDTEntrancePresenterImpl;
import com.cyroza.fund.android.utils.SPUtils;
import com.cyroza.fund.android.utils.ViewUtils;

public class ZNDTEntranceActivity extends BaseActivity implements ZNDTEntranceContract.View,View.OnClickListener{

    /**
     * Filled by ZNDTEntranceActivity_ViewBinding instead of findViewById, which also routes its
     * clicks to the no-argument onClick below.
     */
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    /**
     * Stays true until the tip has been shown, so later focus changes on the same instance never
     * show it again.
     */
    private boolean isFirstWindowFocusChanged = true;
    private TextView tv_weiwozhuanqian;
    private RelativeLayout rl_ztldDetail;

    private LinearLayout ll_leida_more,ll_yanbao_more;
    private ListView listView;
    private ZNDTEntranceContract.Presenter presenter;
    private ScrollView scrollView;
    private TextView zhitouleida_title;
    private RelativeLayout rl_qitouzeshi;

    @Override
    protected void initView() {
        addContentView(R.layout.fund_activity_intelligent_fixed_investment_entrance);
        setTitle("智能定投");
        tv_weiwozhuanqian=(TextView) findViewById(R.id.tv_weiwozhuanqian);
        rl_ztldDetail=(RelativeLayout) findViewById(R.id.rl_ztldDetail);
        ll_leida_more=(LinearLayout) findViewById(R.id.ll_leida_more);
        ll_yanbao_more=(LinearLayout) findViewById(R.id.ll_yanbao_more);
        listView=(ListView)findViewById(R.id.listView);

        scrollView= (ScrollView) findViewById(R.id.scrollView);
        zhitouleida_title=(TextView) findViewById(R.id.zhitouleida_title);
        rl_qitouzeshi=(RelativeLayout) findViewById(R.id.rl_qitouzeshi);
    }

    @Override
    protected void initData() {
        // Called before the presenter starts loading, so the scroll view is already set up when
        // list content arrives.
        ViewUtils.disableAutoScrollToBottom(scrollView);
        // The presenter gets this activity as its View and uses it to call setAdapter and
        // setNewRadarTitle once the data is ready.
        presenter=new ZNDTEntrancePresenterImpl(this);
        presenter.getNewRadarData();
        presenter.getYanbaoListData();
    }

    @Override
    protected void initListener() {
        tv_weiwozhuanqian.setOnClickListener(this);
        zhitouleida_title.setOnClickListener(this);
        ll_leida_more.setOnClickListener(this);
        ll_yanbao_more.setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The presenter owns the list data, so the item lookup for a position happens
                // there and not here.
                presenter.onItemClick(parent,view,position,id);
            }
        });
        rl_qitouzeshi.setOnClickListener(this);

    }

    /**
     * Launches the screen without extras; nothing in initView or initData reads any.
     */
    public static void intentStart(Context context){
        Intent intent=new Intent(context,ZNDTEntranceActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The tip is shown only once, on the first focus change while the flag is still set
        boolean isShowTip=SPUtils.getBoolean(this,"isShowTip",true);
        if (isShowTip && isFirstWindowFocusChanged){
            new TipPopupWindow(this).showTip();
            isFirstWindowFocusChanged=false;
            // Writing false means no later instance of this screen, and no ZNDTFundChooseActivity
            // reading the same key, shows the automatic tip again.
            SPUtils.putBoolean(this,"isShowTip",false);
        }
    }

    /**
     * Matches the click by view identity against the stored fields; a view that matches none of
     * them does nothing.
     */
    @Override
    public void onClick(View view) {
        if (view == tv_weiwozhuanqian) {
            startActivity(new Intent(this, ZNDTFundChooseActivity.class));

        } else if (view == zhitouleida_title) {
            presenter.toArticleDetailActivity(ArticleDetailActivity.TYPE_ZTLD);

        } else if (view == ll_leida_more) {
            ZTRadarListActivity.intentStart(this);

        } else if (view == ll_yanbao_more) {
            ZTYanbaoListActivity.intentStart(this);

        } else if (view == rl_qitouzeshi) {
            presenter.toArticleDetailActivity(ArticleDetailActivity.TYPE_QTZS);
        }
    }

    /**
     * Unlike the focus path, this shows the tip on every tap, ignores isShowTip, and stores the
     * current time under SmartInvestTimeMillis.
     */
    @OnClick({R.id.iv_banner})
    public void onClick() {
        new TipPopupWindow(this).showTip();
        SPUtils.putLong(this,"SmartInvestTimeMillis",System.currentTimeMillis());
    }

    /**
     * Called by the presenter once it has built the adapter for the list.
     */
    @Override
    public void setAdapter(CommonAdapter adapter) {
        listView.setAdapter(adapter);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Called by the presenter after the radar data loads; this title view also acts as a click
     * target in onClick.
     */
    @Override
    public void setNewRadarTitle(String title) {
        zhitouleida_title.setText(title);
    }


}
