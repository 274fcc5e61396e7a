/*
 * Feeds JSON response envelopes through the API error operator on an AppCompat activity, then
 * checks what the subscriber receives and what the user sees. The lift helper parses the envelope
 * with Gson and wraps it in a one-item stream. It lifts the operator over that stream, collects
 * the data emitted and idles the looper so toasts, dialogs and started activities are visible to
 * the checks. Successful envelopes must yield their data. A 401 yields nothing and opens the login
 * route. Other codes show the server's message as a toast or a dialog.
 */
package com.galvevo.core.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.galvevo.core.bean.Response;
import com.galvevo.core.router.Router;
import com.galvevo.core.utils.GsonUtil;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class CoreApiErrorOperatorsTest {
    public static class LoginActivity extends Activity {
    }

    private final AppCompatActivity mActivity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    private List<String> lift(String json) {
        Response<String> response = GsonUtil.getInstance().fromJson(json, new TypeToken<Response<String>>() {
        }.getType());
        List<String> received = new ArrayList<>();
        // The operator turns a Response into its data type, so the subscriber collects plain
        // strings.
        Observable.just(response).lift(new ApiErrorOperators<String>(mActivity)).subscribe(received::add);
        ShadowLooper.idleMainLooper();
        return received;
    }

    @Test
    public void successUnwrapsTheData() {
        assertEquals("[fund]", lift("{\"code\":\"200\",\"data\":\"fund\"}").toString());
        // A success flag of true counts as success even when the code is 500.
        assertEquals("[ok]", lift("{\"code\":\"500\",\"success\":true,\"data\":\"ok\"}").toString());
    }

    @Test
    public void networkErrorsCompleteTheStream() {
        boolean[] completed = {false};
        // A timeout must end in onCompleted, not onError. The empty handlers keep an unexpected
        // error from being thrown.
        Observable.<Response<String>>error(new SocketTimeoutException()).lift(new ApiErrorOperators<String>(mActivity))
                .subscribe(data -> { }, e -> { }, () -> completed[0] = true);
        assertTrue(completed[0]);
    }

    @Test
    public void code401ToastsAndOpensLogin() {
        Router.put("/passport/login", LoginActivity.class);
        // A 401 emits no data. Instead it shows a fixed toast and opens the login route.
        assertTrue(lift("{\"code\":\"401\"}").isEmpty());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void otherCodesShowTheServerMessage() {
        lift("{\"code\":\"500\",\"msg\":\"余额不足\"}");
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());

        // A msg that is itself JSON with id 0 shows its inner msg as a toast and opens no dialog.
        lift("{\"code\":\"500\",\"msg\":\"{\\\"id\\\":0,\\\"msg\\\":\\\"请稍后再试\\\"}\"}");
        assertEquals("请稍后再试", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // Id 1 carries a title, a message body and buttons, and it brings up a dialog whose
        // message text is the msgc value.
        lift("{\"code\":\"500\",\"msg\":\"{\\\"id\\\":1,\\\"msg\\\":\\\"风险提示\\\",\\\"msgc\\\":\\\"请先完成风险评测\\\","
                + "\\\"btna\\\":[{\\\"msgb\\\":\\\"去评测\\\",\\\"btnurl\\\":\\\"risk\\\"}]}\"}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("请先完成风险评测", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
