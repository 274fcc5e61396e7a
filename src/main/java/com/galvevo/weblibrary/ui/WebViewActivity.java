/*
 * Hosts a WebViewFragment under a custom toolbar and configures it from intent extras: "url" or
 * "html" to load, "callingPluginName", an optional fixed "title", and an optional "shareBean" that
 * adds a share button. The activity registers itself as both of the fragment's callback listeners.
 * Most of those callbacks only log and return false, which leaves the fragment's own title and
 * progress handling in place. Back presses walk the WebView's history first. Activity results go
 * to the fragment for file uploads, and a result code of 2017 answers the page's pending
 * device-verification request.
 */
package com.galvevo.weblibrary.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvevo.core.bean.ShareBean;
import com.galvevo.core.router.Router;
import com.galvevo.weblibrary.R;
import com.galvevo.weblibrary.common.MyWebViewClient;
import com.galvevo.weblibrary.common.WVJBWebViewClient;
import com.galvevo.weblibrary.interfaces.WebViewClientCallBack;
import com.galvevo.weblibrary.interfaces.WebViewEventCallBack;

public class WebViewActivity extends AppCompatActivity implements WebViewEventCallBack, WebViewClientCallBack {
    public Toolbar mToolbar;
    public ImageView mLogoIV;
    public TextView mTitleTV, mRightTV;

    public WebViewFragment mWebViewFragment;
    /**
     * Response callback of the last bridge request named "gome_verifydevice". It is set in
     * registerHandlerRequestCallBack and answered from onActivityResult, so it stays null until
     * the page has made such a request.
     */
    public WVJBWebViewClient.WVJBResponseCallback mVerifyDeviceCallback;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity_webview);
        // initToolbar must run before init, because init may call setTitle and setRightDrable,
        // which do nothing while the toolbar views are still null.
        initToolbar();
        init();
    }


    private void initToolbar() {
        mToolbar = (Toolbar) findViewById(com.galvevo.weblibrary.R.id.include_toolbar);
        if (mToolbar != null) {
            mTitleTV = (TextView) mToolbar.findViewById(com.galvevo.weblibrary.R.id.toolbar_title);
            mLogoIV = (ImageView) mToolbar.findViewById(com.galvevo.weblibrary.R.id.toolbar_logo);
            mRightTV = (TextView) mToolbar.findViewById(com.galvevo.weblibrary.R.id.toolbar_right_txt);

            mToolbar.setNavigationIcon(com.galvevo.weblibrary.R.drawable.ic_back);
            setSupportActionBar(mToolbar);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            // The action bar's own title is hidden, so the title shows only in the toolbar's title
            // TextView that setTitle fills.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // The file chooser is started from this activity (Utils.takePhotos), so its result is
        // handed on to the fragment that waits for it.
        if (requestCode == WebViewFragment.FILECHOOSER_RESULTCODE && mWebViewFragment != null) {
            mWebViewFragment.onActivityResult(requestCode, resultCode, intent);
        }
        // A result code of 2017 carries the device-verification answer. A "result" extra equal to
        // "1" sends the "jsonStr" extra back to the page, and any other non-empty value sends "0".
        // An empty result, or no pending callback, leaves the page unanswered.
        if (resultCode == 2017) {
            Bundle bundle = intent.getExtras();
            String result = bundle.getString("result");
            if (TextUtils.isEmpty(result) || mVerifyDeviceCallback == null) return;
            if (result.equals("1")) {
                String jsonResult = bundle.getString("jsonStr");
                mVerifyDeviceCallback.callback(jsonResult);
            } else {
                mVerifyDeviceCallback.callback("0");
            }
        }

    }


    @Override
    public void onBackPressed() {
        // The activity closes only once the page has no earlier history entry; the toolbar arrow
        // takes the same path through its navigation listener.
        if (mWebViewFragment != null && mWebViewFragment.getWebview() != null && mWebViewFragment.getWebview().canGoBack()) {
            mWebViewFragment.getWebview().goBack();
            return;
        }
        super.onBackPressed();
    }

    private void init() {
        // commit() only schedules the transaction, so the fragment's WebView does not exist yet
        // when loadUrl and the callback setters below run. loadUrl just stores its arguments, and
        // the fragment loads them in onCreateView, by which time both callbacks are set.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        mWebViewFragment = new WebViewFragment();
        transaction.replace(R.id.id_content, mWebViewFragment);
        transaction.commit();
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
            // A title passed in the intent wins: the fragment is told not to replace it with
            // titles the page reports.
            mWebViewFragment.setReceivedTiteToActivityTitle(false);
        }
        final ShareBean shareBean = (ShareBean) getIntent().getSerializableExtra("shareBean");
        // The share button appears only when the bean has a non-empty title; tapping it routes to
        // the share screen with the same bean.
        if (shareBean != null && !TextUtils.isEmpty(shareBean.getTitle())) {
            setRightDrable(getResources().getDrawable(R.mipmap.icon_share_pressed));
            setRightListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Router.getInstance(WebViewActivity.this).url("/share/show").addSerializableParam("shareBean", shareBean).open();
                }
            });
        }
        String callingPluginName = getIntent().getStringExtra("callingPluginName");
        mWebViewFragment.loadUrl(getIntent().getStringExtra("url"), getIntent().getStringExtra("html"), callingPluginName);
        mWebViewFragment.setWebViewClientCallBack(this);
        mWebViewFragment.setWebViewEventCallBack(this);
    }


    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (mTitleTV != null) {
            if (!TextUtils.isEmpty(title)) {
                mTitleTV.setVisibility(View.VISIBLE);
                mTitleTV.setText(title);
            } else {
                mTitleTV.setVisibility(View.GONE);
            }
        }
    }

    public void setLogo(@DrawableRes int resId) {
        if (mLogoIV != null) {
            // A resource id of 0 hides the logo.
            if (resId == 0) {
                mLogoIV.setVisibility(View.GONE);
            } else {
                mLogoIV.setVisibility(View.VISIBLE);
                mLogoIV.setImageResource(resId);
            }
        }
    }

    public void setRightTxt(String rightText) {
        if (mRightTV != null) {
            if (!TextUtils.isEmpty(rightText)) {
                mRightTV.setText(rightText);
                mRightTV.setVisibility(View.VISIBLE);
                // Removes any drawable set by setRightDrable, such as the share icon, so text and
                // icon do not show together.
                mRightTV.setCompoundDrawables(null, null, null, null);
            } else {
                mRightTV.setVisibility(View.GONE);
            }
        }
    }

    public void setRightDrable(Drawable drawable) {
        if (mRightTV != null) {
            if (drawable != null) {
                mRightTV.setVisibility(View.VISIBLE);
                // setCompoundDrawables draws with the drawable's bounds, which are empty by
                // default, so they are set to its intrinsic size first or the icon would not
                // appear.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                mRightTV.setCompoundDrawables(null, null, drawable, null);
            } else {
                mRightTV.setVisibility(View.GONE);
            }
        }
    }

    public void setRightListener(View.OnClickListener rightListener) {
        if (mRightTV != null) {
            mRightTV.setOnClickListener(rightListener);
        }
    }

    public void setLeftDrable(int resId) {
        if (mToolbar == null) return;
        // A resource id of 0 removes the navigation icon; any other id shows the back icon.
        if (resId == 0) {
            mToolbar.setNavigationIcon(null);
        } else {
            mToolbar.setNavigationIcon(com.galvevo.weblibrary.R.drawable.ic_back);
        }
    }


    /**
     * Returning false lets the fragment apply the received title itself, subject to its
     * mIsShowTitle flag.
     */
    @Override
    public boolean ononReceivedTitleCallBack(WebView webView, String title) {
        Log.e("web--", "-------------ononReceivedTitleCallBack--------");
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoadingCallBack(WebView webView, String url) {
        Log.e("web--", "-------------shouldOverrideUrlLoadingCallBack--------");
        return false;
    }

    @Override
    public void onPageStartedCallBack(WebView view, String url, Bitmap favicon) {
        Log.e("web--", "-------------onPageStartedCallBack--------");
    }

    @Override
    public void onPageFinishedCallBack(WebView view, String url) {
        Log.e("web--", "-------------onPageFinishedCallBack--------");
    }

    /**
     * Returning false keeps the fragment's own progress bar handling; true would make it hide the
     * bar and skip its title update and network check.
     */
    @Override
    public boolean onProgressChangedCallBack(WebView view, int newProgress) {
        return false;
    }

    @Override
    public boolean onReceivedSslErrorCallBack(WebView view, SslErrorHandler handler, SslError error) {
        Log.e("web--", "-------------onReceivedSslErrorCallBack--------");
        return false;
    }

    @Override
    public boolean registerHandlerRequestCallBack(String handlerName, Object requestData, WVJBWebViewClient.WVJBResponseCallback responseCallback) {
        // Every bridge request is logged and returns false. Only the verify-device handler's
        // callback is kept, and a later request of that name replaces the earlier one.
        Log.e("web--", "-------------registerHandlerRequestCallBack--------");
        //保存回调，结果在onActivityResult中返回
        if ("gome_verifydevice".equals(handlerName)) {
            mVerifyDeviceCallback  = responseCallback;
        }

        return false;
    }

    @Override
    public void initRegisterHandler(MyWebViewClient myWebViewClient) {
        Log.e("web--", "-------------initRegisterHandler--------");
    }
}
