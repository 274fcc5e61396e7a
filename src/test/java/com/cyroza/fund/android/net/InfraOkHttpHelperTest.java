/*
 * Exercises OkHttpHelper and HttpParamsUtil against StubServer: the gateway's common fields, the
 * session key they carry, posting with callbacks typed as String or as a bean, and onFailure for
 * an answer of another shape. Callbacks run on the main looper, so await sleeps and idles that
 * looper until a Result field is set.
 */
package com.cyroza.fund.android.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.User;
import com.cyroza.fund.android.bean.UserBankInfoListBean;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.HttpParamsUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.util.ArrayList;
import java.util.List;

/** The HTTP client and the gateway's common fields, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class InfraOkHttpHelperTest {

    @BeforeClass
    public static void server() {
        stubserver.StubServer.start();
    }


    /** Callback that keeps what the client hands back on the main thread. */
    static class Result<T> {
        /**
         * Set by onSuccess; await stops once either field is set.
         */
        Object value;
        Exception error;
    }

    static void await(Result<?> result) throws InterruptedException {
        // Up to 200 rounds of 50 ms (about ten seconds), ending early on a value or an error; on
        // timeout it returns quietly and the assertions that follow fail.
        for (int i = 0; i < 200 && result.value == null && result.error == null; i++) {
            Thread.sleep(50);
            // Runs callbacks posted to the main thread; without it a callback would not run while
            // this thread waits.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void gatewayRequestReachesTheServerAndItsAnswerComesBack() throws Exception {
        List<OkHttpHelper.Param> params = HttpParamsUtil.getInstance()
                .addHttpParams(Constants.functionNumN013, new ArrayList<OkHttpHelper.Param>(), false);
        // N013's common fields are expected to add ten entries to the empty list.
        assertEquals(10, params.size());
        final Result<String> result = new Result<>();
        OkHttpHelper.post(Urls.HOST_WD2, new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                result.value = response;
            }

            @Override
            public void onFailure(Exception e) {
                result.error = e;
            }
        }, params);
        await(result);
        // The message carries both the value and the error for diagnosis; success means the answer
        // contains the ETS5BP0000 code.
        assertTrue(String.valueOf(result.value) + result.error, ((String) result.value).contains(Constants.ETS5BP0000));
    }

    private static String sessionKeySent() {
        List<OkHttpHelper.Param> params = HttpParamsUtil.getInstance()
                .addHttpParams(Constants.functionNumC020, new ArrayList<OkHttpHelper.Param>());
        // In C020's parameter list, the session key is at index 6 and the timestamp at index 7.
        assertEquals(Constants.sessionkeyKey, params.get(6).key);
        assertEquals(Constants.timestampKey, params.get(7).key);
        return params.get(6).value;
    }

    @Test
    public void gatewaySendsTheStoredSessionKeyOnlyWhileLoggedIn() {
        User user = new User();
        user.setSessionkey("SK-42");
        // A stored session key plus the logged-in flag make it appear in the parameters.
        ApplicationInstaller.setUser(user);
        ApplicationInstaller.setHangSengLogin(ApplicationInstaller.alreadyLogin);
        assertEquals("SK-42", sessionKeySent());

        // logOut resets the flag to noLogin, after which an empty key is sent.
        ApplicationInstaller.logOut();
        assertEquals(ApplicationInstaller.noLogin, ApplicationInstaller.getHangSengLogin());
        assertEquals("", sessionKeySent());
    }

    @Test
    public void beanCallbackGetsTheParsedAnswer() throws Exception {
        List<OkHttpHelper.Param> params = new ArrayList<>();
        params.add(new OkHttpHelper.Param("bankCode", "002"));
        final Result<UserBankInfoListBean> result = new Result<>();
        // The callback's type argument sets the type the answer is parsed into, here the bank list
        // bean.
        OkHttpHelper.post("https://m.app-host.example/m/v1/bank/getBankInfoList", new OkHttpHelper.ResultCallback<UserBankInfoListBean>() {
            @Override
            public void onSuccess(UserBankInfoListBean response) {
                result.value = response;
            }

            @Override
            public void onFailure(Exception e) {
                result.error = e;
            }
        }, params);
        await(result);
        UserBankInfoListBean bean = (UserBankInfoListBean) result.value;
        assertNotNull(String.valueOf(result.error), bean);
        assertEquals("中国工商银行", bean.data.returnList.get(0).bankName);
    }

    @Test
    public void answerOfAnotherShapeEndsInOnFailure() throws Exception {
        final Result<List<String>> result = new Result<>();
        // The same endpoint is requested as List<String>; its answer does not parse to that shape,
        // so the error path runs.
        OkHttpHelper.post("https://m.app-host.example/m/v1/bank/getBankInfoList", new OkHttpHelper.ResultCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> response) {
                result.value = response;
            }

            @Override
            public void onFailure(Exception e) {
                result.error = e;
            }
        }, new ArrayList<OkHttpHelper.Param>());
        await(result);
        assertNotNull(result.error);
    }
}
