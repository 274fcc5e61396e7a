/*
 * Robolectric tests of the web container and sharing against StubServer: routing to
 * WebViewActivity and the URL it loads, JavaScript bridge handlers answered through
 * WVJBWebViewClient, and the title-bar right button. They also cover the Alipay and WeChat pay
 * results returned to the page, the file chooser with a camera option, and the share panel leading
 * to an invite QR code. Bridge messages are fed in as JSON and answers are detected in the last
 * URL the shadow WebView loaded, polled with waitFor.
 */
package com.galvevo.weblibrary;

import static com.galvevo.passport.PassportTestSupport.newUser;
import static com.galvevo.passport.PassportTestSupport.nextStarted;
import static com.galvevo.passport.PassportTestSupport.signIn;
import static com.galvevo.passport.PassportTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvevo.core.bean.ShareBean;
import com.galvevo.core.net.TokenProvider;
import com.galvevo.core.router.Router;
import com.galvevo.sharelibrary.view.InviteActivity;
import com.galvevo.sharelibrary.view.InviteCodeActivity;
import com.galvevo.weblibrary.common.WVJBWebViewClient;
import com.galvevo.weblibrary.ui.WebViewActivity;
import com.cyroza.fund.android.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWebView;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.ConscryptMode(org.robolectric.annotation.ConscryptMode.Mode.OFF)
public class WebShareJobsTest {

    /**
     * JUnit creates a new instance per test, so each test gets its own host whose started intents
     * nextStarted reads.
     */
    private final Activity mHost = Robolectric.buildActivity(Activity.class).setup().get();

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void setUp() {
    }

    @Test
    public void webRouteLoadsThePageAndTheBridgeAnswers() {
        Router.getInstance(mHost).url("/web").addParam("url", "https://m.fund.example/help.html").addParam("title", "帮助").open();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, nextStarted(mHost)).setup().get();
        WebView webView = page.mWebViewFragment.getWebview();
        ShadowWebView web = shadowOf(webView);
        // The page URL gets source=app and the current accessToken appended; only the start is
        // compared since the token varies.
        assertTrue(web.getLastLoadedUrl().startsWith("https://m.fund.example/help.html?source=app&accessToken="));
        assertEquals("帮助", page.mTitleTV.getText().toString());

        WVJBWebViewClient bridge = (WVJBWebViewClient) web.getWebViewClient();
        // A message with a callbackId is answered by a script call carrying the same id as
        // responseId, which appears as the last loaded URL.
        bridge.handleMessage("{\"handlerName\":\"myf_send_city\",\"callbackId\":\"cb_1\"}");
        waitFor(() -> web.getLastLoadedUrl().contains("\"responseId\":\"cb_1\""));
        // The myf_send_city answer carries the city name checked here.
        assertTrue(web.getLastLoadedUrl().contains("北京市"));
        // After signing in, the init handler answers with a cookie built from the session id, plus
        // source app.
        newUser("13900000031", "web12345");
        signIn("13900000031", "web12345");
        bridge.handleMessage("{\"handlerName\":\"init\",\"callbackId\":\"cb_2\"}");
        String cookie = "sessionId=" + TokenProvider.getInstance().getSessionId();
        waitFor(() -> web.getLastLoadedUrl().contains("{\"cookie\":\"" + cookie + "\",\"source\":\"app\"}"));

        // gome_right sets the title-bar right button; the test waits for its text, then checks
        // where a tap leads.
        bridge.handleMessage("{\"handlerName\":\"gome_right\",\"data\":{\"rightName\":\"u5e2eu52a9\",\"actionName\":\"gome_secondpage\",\"actionUrl\":\"https://m.fund.example/more.html\"}}");
        waitFor(() -> "帮助".equals(page.mRightTV.getText().toString()));
        page.mRightTV.performClick();
        assertTrue(nextStarted(page).getStringExtra("url").startsWith("https://m.fund.example/more.html"));
        // An actionUrl that already has an accessToken gets it replaced, so the next URL is
        // exactly the base URL plus the current token.
        bridge.handleMessage("{\"handlerName\":\"gome_right\",\"data\":{\"rightName\":\"u5e2eu52a9\",\"actionName\":\"gome_secondpage\",\"actionUrl\":\"https://m.fund.example/more.html?accessToken=old\"}}");
        page.mRightTV.performClick();
        assertEquals("https://m.fund.example/more.html?accessToken=" + TokenProvider.getInstance().getToken(), nextStarted(page).getStringExtra("url"));
        // With plain http the tap opens another WebViewActivity that loads the URL with only
        // source=app added and no token.
        bridge.handleMessage("{\"handlerName\":\"gome_right\",\"data\":{\"rightName\":\"u5e2eu52a9\",\"actionName\":\"gome_secondpage\",\"actionUrl\":\"http://m.fund.example/more.html\"}}");
        page.mRightTV.performClick();
        WebViewActivity plain = Robolectric.buildActivity(WebViewActivity.class, nextStarted(page)).setup().get();
        assertEquals("http://m.fund.example/more.html?source=app", shadowOf(plain.mWebViewFragment.getWebview()).getLastLoadedUrl());
    }

    @Test
    public void aliPayAnswersThePageUnpaid() {
        ShadowWebView web = shadowOf(openPage("https://m.fund.example/insure.html"));
        ((WVJBWebViewClient) web.getWebViewClient()).handleMessage(
                "{\"handlerName\":\"gome_insured_alipay\",\"callbackId\":\"cb_ali\",\"data\":\"app_id=1&biz_content=order1\"}");
        // The Alipay handler receives the order string as data, and its callback under cb_ali is
        // answered with the code 6001.
        waitFor(() -> web.getLastLoadedUrl().contains("{\"responseId\":\"cb_ali\",\"responseData\":\"6001\"}"));
    }

    @Test
    public void weChatPayAnswersThePageUnpaid() {
        ShadowWebView web = shadowOf(openPage("https://m.fund.example/insure.html"));
        ((WVJBWebViewClient) web.getWebViewClient()).handleMessage(
                "{\"handlerName\":\"gome_insured_wxpay\",\"callbackId\":\"cb_wx\",\"data\":{\"appid\":\"wx01\",\"prepayid\":\"p1\"}}");
        // WeChat answers the pay request: the payer left the pay screen.
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // The response is packed as WeChat sends it and delivered through MMessageActV2 to the
        // app's WXPayEntryActivity, whose start is recorded on the host.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = mHost.getPackageName();
        args.targetClassName = mHost.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        MMessageActV2.send(mHost, args);
        // The token extra is added as on WeChat's own intents, so the SDK's intent handling in the
        // entry activity treats it as a message.
        Intent answer = nextStarted(mHost).putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        // The entry activity passes the cancel code of the PayResp on to the waiting callback
        // under cb_wx and then finishes.
        waitFor(() -> web.getLastLoadedUrl().contains("{\"responseId\":\"cb_wx\",\"responseData\":\"-2\"}"));
        assertTrue(entry.isFinishing());
    }

    /**
     * Opens WebViewActivity directly with a url extra, without the router, and returns its
     * fragment's WebView.
     */
    private WebView openPage(String url) {
        Intent open = new Intent(mHost, WebViewActivity.class).putExtra("url", url);
        return Robolectric.buildActivity(WebViewActivity.class, open).setup().get().mWebViewFragment.getWebview();
    }

    @Test
    public void aFileChosenForThePageReachesIt() {
        Intent open = new Intent(mHost, WebViewActivity.class).putExtra("url", "https://m.fund.example/upload.html");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        WebView webView = page.mWebViewFragment.getWebview();
        // As on a device, the public Pictures folder lies in external storage (Robolectric keeps them apart).
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // A camera app is registered for ACTION_IMAGE_CAPTURE so the chooser includes a capture
        // intent.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.CaptureActivity");
        shadowOf(page.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(page.getPackageManager()).addIntentFilterForActivity(camera, new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE));
        Uri[][] chosen = new Uri[1][];
        // The callback stores the URIs the chooser delivers, so the test can check what reaches
        // the page.
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, uris -> chosen[0] = uris, null);
        // The chooser is started for a result; its first initial intent is the camera capture.
        Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
        // The camera is handed a content URI from the app's file provider, not a raw file URI.
        Intent capture = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals("content", ((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
        Uri picture = Uri.parse("content://media/external/images/1");
        // A picked image returned as the result's data must reach the callback as the only chosen
        // URI.
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picture));
        assertEquals(picture, chosen[0][0]);
    }

    @Test
    public void shareShowsThePanelAndTheInviteQrCode() {
        // The bean goes through the router as a serializable parameter, and InviteActivity is
        // built from the started intent.
        ShareBean bean = new ShareBean();
        bean.setTitle("邀请好友");
        bean.setContent("一起来理财");
        bean.setUrl("https://m.fund.example/invite?code=42");
        Router.getInstance(mHost).url("/share/show").addSerializableParam("shareBean", bean).open();
        InviteActivity panel = Robolectric.buildActivity(InviteActivity.class, nextStarted(mHost)).setup().get();

        // The share panel is an AlertDialog list of two items; item 1 opens the invite QR code
        // screen.
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(2, dialog.getItems().length);
        dialog.clickOnItem(1);
        InviteCodeActivity qr = Robolectric.buildActivity(InviteCodeActivity.class, nextStarted(panel)).setup().get();
        // The QR screen shows the bean's title and has an image in its QR view.
        assertEquals("邀请好友", ((TextView) qr.findViewById(R.id.tv_title)).getText().toString());
        assertNotNull(((ImageView) qr.findViewById(R.id.iv_share_qrcode)).getDrawable());
    }
}
