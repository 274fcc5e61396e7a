/*
 * Base screen for activities that share one top bar. onCreate locks portrait, calls initView
 * (where a subclass normally calls addContentView), binds ButterKnife, then runs initData and
 * initListener, so the base layout's views exist before data and listeners touch them.
 * addContentView inflates the title-bar frame, stores its views in the protected fields and
 * appends the subclass layout under base_root. The lifecycle overrides report this activity to the
 * push library on resume and pause, and to AppForegroundStateManager on start and stop.
 */
package com.cyroza.fund.android.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.manager.AppForegroundStateManager;
import com.cyroza.fund.android.utils.StatusBarUtil;
import com.galvevo.core.utils.systembartint.StatusBarUtils;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Simple name of the runtime subclass, not of BaseActivity.
     */
    public final String TAG = getClass().getSimpleName();
    String title;
    protected TextView mTitle; //标题
    protected LinearLayout mBack;
    protected ImageView iv_function;
    protected LinearLayout ll_function;

    private LinearLayout base_root;
    protected TextView txt_record;
    String value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtils.setLightModeStatusBarForMiui(this);
        // initView has to come before ButterKnife.bind because binding needs the content view that
        // addContentView sets. initData then runs with mTitle and the other bar views already
        // assigned.
        initView();
        ButterKnife.bind(this);
        initData();
        initListener();
    }

    /**
     * 初始化布局
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected void initData() {

    }

    /**
     * 初始化监听事件
     */
    protected void initListener() {

    }


    /**
     * 添加内容布局
     */
    protected void addContentView(@LayoutRes int id) {
        setContentView(R.layout.fund_activity_base);
        setStatusGray();
        base_root = (LinearLayout) findViewById(R.id.base_root);
        mTitle = (TextView) findViewById(R.id.top_bar_title);
        mBack = (LinearLayout) findViewById(R.id.ll_back);
        txt_record = (TextView) findViewById(R.id.txt_record);
        ll_function = (LinearLayout) findViewById(R.id.ll_function);
        iv_function = (ImageView) findViewById(R.id.iv_function);
        // With a null parent the child's root layout attributes are not turned into LayoutParams,
        // so addView gives the child base_root's default params instead.
        View childView = View.inflate(this, id, null);
        base_root.addView(childView);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });


    }


    /**
     * 设置标题
     */
    protected void setTitle(String titleString) {
        // A null title leaves the bar text unchanged. mTitle is only assigned in addContentView,
        // so this must be called after that.
        if (titleString != null) {
            mTitle.setText(titleString);
        }
    }

    /**
     * 是否需要修改背景
     */
    protected void setWhiteBackGround() {
        // base_root is also only assigned in addContentView, so that call must come first.
        base_root.setBackgroundColor(Color.WHITE);
    }

    /**
     * 沉浸式状态栏 需要的状态栏背景颜色
     */
    protected void setStatusGray() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.gray), 0);
        StatusBarUtil.StatusBarLightMode(this, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onActivityStarted returns a non-null result when this screen was opened by tapping a
        // push notification. Its title is kept in title, and the "url" field of its JSON custom
        // content is kept in value.
        XGPushClickedResult click = XGPushManager.onActivityStarted(BaseActivity.this);

        if (click != null) { // 判断是否来自信鸽的打开方式
            title = click.getTitle();
            String customContent = click.getCustomContent();
            if (customContent != null && customContent.length() != 0) {
                try {
                    JSONObject obj = new JSONObject(customContent);
                    if (!obj.isNull("url")) {
                        value = obj.getString("url");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        XGPushManager.onActivityStoped(BaseActivity.this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppForegroundStateManager.getInstance().onActivityVisible(this);
    }

    @Override
    protected void onStop() {
        // The manager is told before super.onStop here, while in onStart it is told after
        // super.onStart.
        AppForegroundStateManager.getInstance().onActivityNotVisible(this);
        super.onStop();
    }


    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * @param rotateBar 进度条
     * @param isShown   是否显示进度条
     */
    public void rotateBarShown(ProgressBar rotateBar, boolean isShown) {
        // A null bar is ignored. GONE also frees the bar's layout space, unlike INVISIBLE.
        if (rotateBar != null) {
            if (isShown) {
                rotateBar.setVisibility(View.VISIBLE);
            } else {
                rotateBar.setVisibility(View.GONE);
            }
        }
    }

}
