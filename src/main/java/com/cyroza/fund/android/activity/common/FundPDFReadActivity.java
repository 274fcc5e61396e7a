/*
 * Shows a series of agreement PDFs one at a time in a WebView by loading a local asset page with
 * each file name added as its query string. initView reads the intent extras (document count, a
 * FundDetailQuery holding the countdown length and file list), sets the "(1/N)" header, then loads
 * the first file. Each onPageFinished posts the countdown runnable, which ticks startTimeSeconds
 * down once a second and then turns the confirm button on. Each confirm click loads the next file
 * and turns the button off until its countdown ends; the last confirm returns result 1000 and
 * closes.
 */
package com.cyroza.fund.android.activity.common;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.bean.FundDetailQuery;

import java.util.List;

public class FundPDFReadActivity extends BaseActivity implements View.OnClickListener {

    private final String PDFJS_URL = "file:///android_asset/index.html?";
    private WebView mWebView;
    private ProgressBar pb_pdf;
    private TextView tv_type_msg;
    private TextView tv_operate;
    private LinearLayout mLlBackMsg;
    private Button mBtPdfOk;

    /**
     * Countdown length in seconds, reused for every document; stays 0 when the intent carries no
     * data, so the button is turned on at the first tick.
     */
    private int mReadTimeSeconds;
    /**
     * Number of documents the user must confirm; defaults to 1 and decides both the header text
     * and when a confirm click closes the screen.
     */
    private int totalCount;
    private List<FundDetailQuery.DataBean.ResultsBean> mPdfList;

    @Override
    protected void initView() {
        // initBunder must run before initTitle and initWebView, because both read totalCount and
        // mPdfList.
        setContentView(R.layout.activity_fund_pdf_read);
        initBunder();
        initTitle();
        initWebView();
    }

    private void initBunder() {
        // Defaults are set before any early return, so a missing intent or missing data still
        // leaves 0 seconds, 1 document and a null list.
        mReadTimeSeconds = 0;
        totalCount = 1;
        mPdfList = null;
        if (getIntent() == null) return;
        totalCount = getIntent().getIntExtra("totalCount", 1);
        FundDetailQuery fundDetailQuery = (FundDetailQuery) getIntent().getSerializableExtra("fundDetailQuery");
        if (fundDetailQuery == null || fundDetailQuery.getData() == null) return;
        mReadTimeSeconds = fundDetailQuery.getData().getCountDownTime();
        mPdfList = fundDetailQuery.getData().getResults();
    }

    private void initTitle() {
        mLlBackMsg = (LinearLayout) findViewById(R.id.ll_back_msg);
        pb_pdf = (ProgressBar) findViewById(R.id.pb_pdf);
        tv_type_msg = (TextView) findViewById(R.id.tv_type_msg);
        // With totalCount 3 the header reads "(1/3)"; with one document no counter is shown.
        if (totalCount > 1) {
            tv_type_msg.setText("请阅读协议" + "(1/" + totalCount + ")");
        } else {
            tv_type_msg.setText("请阅读协议");
        }
        tv_operate = (TextView) findViewById(R.id.tv_operate);
        // INVISIBLE hides the header action but keeps its space in the layout.
        tv_operate.setVisibility(View.INVISIBLE);
        mLlBackMsg.setOnClickListener(this);
    }

    private void initWebView() {
        mWebView = (WebView) findViewById(R.id.webview_pdf);
        mBtPdfOk = (Button) findViewById(R.id.bt_pdf_ok);
        mBtPdfOk.setOnClickListener(this);
        // 设置属性，使之能与javascript交互
        WebSettings webSettings = mWebView.getSettings();
        // The asset page runs scripts and, being loaded from a file URL, is allowed to read other
        // file URLs and any origin.
        webSettings.setJavaScriptEnabled(true); //支持js
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);

        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.setWebViewClient(new MyWebViewClient());
        // A null or empty list, or a null first file name, loads nothing, so no page finishes and
        // the countdown never starts.
        if (mPdfList == null) return;
        if (mPdfList.isEmpty()) return;
        if (mPdfList.get(0).getFilename() == null) return;
        // The countdown is reset before loading; it only begins ticking when onPageFinished posts
        // the runnable.
        startTimeSeconds = mReadTimeSeconds;
        mWebView.loadUrl(PDFJS_URL + mPdfList.get(0).getFilename());
    }

    /**
     * One-based number of the document on screen, which is also the list index of the next
     * document to load.
     */
    private int pdfCount = 1;

    @Override
    public void onClick(View v) {
        if (v == mBtPdfOk) {
            if (totalCount == 1) {
                setResult(1000);
                finish();
                return;
            }
            // Example with totalCount 2: the first click loads index 1 and shows "(2/2)"; the
            // second click finds pdfCount == 2 and finishes with result 1000.
            if (pdfCount == totalCount) {
                setResult(1000);
                finish();
                return;
            }
            startTimeSeconds = mReadTimeSeconds;
            // With a null list the bare asset URL is loaded with an empty query.
            String url = "";
            if (mPdfList != null && mPdfList.get(pdfCount) != null) {
                url = mPdfList.get(pdfCount).getFilename();
            }
            mWebView.loadUrl(PDFJS_URL + url);
            pdfCount = pdfCount + 1;
            tv_type_msg.setText("请阅读协议" + "(" + pdfCount + "/" + totalCount + ")");
            // The button stays off and recoloured until the runnable reaches zero for the new
            // page.
            mBtPdfOk.setBackgroundColor(getResources().getColor(R.color.red_3));
            mBtPdfOk.setEnabled(false);
        } else if (v == mLlBackMsg) {
            finish();
        }
    }


    /**
     * Shows the spinner when a navigation is requested and hides it when a page finishes; the
     * error and SSL overrides only pass through to the default behaviour.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            pb_pdf.setVisibility(View.VISIBLE);
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            pb_pdf.setVisibility(View.GONE);
            // handler is null after onDestroy, so a page that finishes late does not restart the
            // countdown.
            if (handler != null) {
                handler.post(runnable);
            }
            super.onPageFinished(view, url);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }
    }

    /**
     * Passes progress and title events straight to the default client without changes.
     */
    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    //阅读倒计时

    private int startTimeSeconds;

    /**
     * Created while the activity is built on the main thread, so the runnable runs on that thread
     * and may touch views.
     */
    private Handler handler = new Handler();
    /**
     * With startTimeSeconds 3 the button shows "(3S)", "(2S)", "(1S)" one second apart; the fourth
     * run sees 0 and turns the button on.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (startTimeSeconds > 0) {
                mBtPdfOk.setText("我已阅读并确认" + "(" + startTimeSeconds + "S)");
                startTimeSeconds--;
                // Reposting itself keeps the one-second chain going until the count reaches 0.
                handler.postDelayed(this, 1000);
            } else {
                mBtPdfOk.setBackgroundColor(getResources().getColor(R.color.notify_red));
                mBtPdfOk.setEnabled(true);
                mBtPdfOk.setText("我已阅读并确认");
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Pending ticks are removed so the runnable does not touch the button after
            // destruction; nulling handler also stops onPageFinished from posting again.
            handler.removeCallbacks(runnable);
            handler = null;
        }
    }
}
