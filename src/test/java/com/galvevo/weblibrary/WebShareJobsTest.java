package com.galvevo.weblibrary;

import static com.galvevo.passport.PassportTestSupport.nextStarted;
import static com.galvevo.passport.PassportTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvevo.core.bean.ShareBean;
import com.galvevo.core.net.SessionProvider;
import com.galvevo.core.router.Router;
import com.galvevo.sharelibrary.view.InviteActivity;
import com.galvevo.sharelibrary.view.InviteCodeActivity;
import com.galvevo.weblibrary.common.WVJBWebViewClient;
import com.galvevo.weblibrary.ui.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.ConscryptMode(org.robolectric.annotation.ConscryptMode.Mode.OFF)
public class WebShareJobsTest {

    private final Activity mHost = Robolectric.buildActivity(Activity.class).setup().get();

    @Before
    public void setUp() {
    }

    @Test
    public void webRouteLoadsThePageAndTheBridgeAnswers() {
        Router.getInstance(mHost).url("/web").addParam("url", "https://m.fund.example/help.html").addParam("title", "帮助").open();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, nextStarted(mHost)).setup().get();
        WebView webView = page.mWebViewFragment.getWebview();
        ShadowWebView web = shadowOf(webView);
        assertTrue(web.getLastLoadedUrl().startsWith("https://m.fund.example/help.html?source=app&accessToken="));
        assertEquals("帮助", page.mTitleTV.getText().toString());

        WVJBWebViewClient bridge = (WVJBWebViewClient) web.getWebViewClient();
        bridge.handleMessage("{\"handlerName\":\"myf_send_city\",\"callbackId\":\"cb_1\"}");
        waitFor(() -> web.getLastLoadedUrl().contains("\"responseId\":\"cb_1\""));
        assertTrue(web.getLastLoadedUrl().contains("北京市"));
        SessionProvider.getInstance().saveSessionOf(SessionProvider.SessionType.financial, "sid=1;a,b");
        bridge.handleMessage("{\"handlerName\":\"init\",\"callbackId\":\"cb_2\"}");
        waitFor(() -> web.getLastLoadedUrl().contains("{\"cookie\":\"sid=1;a,b\",\"source\":\"app\"}"));

        bridge.handleMessage("{\"handlerName\":\"gome_right\",\"data\":{\"rightName\":\"u5e2eu52a9\",\"actionName\":\"gome_secondpage\",\"actionUrl\":\"https://m.fund.example/more.html\"}}");
        waitFor(() -> "帮助".equals(page.mRightTV.getText().toString()));
        page.mRightTV.performClick();
        assertTrue(nextStarted(page).getStringExtra("url").startsWith("https://m.fund.example/more.html"));
    }

    @Test
    public void aFileChosenForThePageReachesIt() {
        Intent open = new Intent(mHost, WebViewActivity.class).putExtra("url", "https://m.fund.example/upload.html");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        WebView webView = page.mWebViewFragment.getWebview();
        Uri[][] chosen = new Uri[1][];
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, uris -> chosen[0] = uris, null);
        Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
        Uri picture = Uri.parse("content://media/external/images/1");
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picture));
        assertEquals(picture, chosen[0][0]);
    }

    @Test
    public void shareShowsThePanelAndTheInviteQrCode() {
        ShareBean bean = new ShareBean();
        bean.setTitle("邀请好友");
        bean.setContent("一起来理财");
        bean.setUrl("https://m.fund.example/invite?code=42");
        Router.getInstance(mHost).url("/share/show").addSerializableParam("shareBean", bean).open();
        InviteActivity panel = Robolectric.buildActivity(InviteActivity.class, nextStarted(mHost)).setup().get();

        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(2, dialog.getItems().length);
        dialog.clickOnItem(1);
        InviteCodeActivity qr = Robolectric.buildActivity(InviteCodeActivity.class, nextStarted(panel)).setup().get();
        assertEquals("邀请好友", ((TextView) qr.findViewById(R.id.tv_title)).getText().toString());
        assertNotNull(((ImageView) qr.findViewById(R.id.iv_share_qrcode)).getDrawable());
    }
}
