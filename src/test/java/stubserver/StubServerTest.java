/*
 * Exercises StubServer through real HTTP calls made inside Robolectric, in three ways: plain
 * OkHttp form posts to the passport and restful user endpoints, the app's own OkHttpHelper and
 * HttpParamsUtil path to the fund gateway, and GomeFundClient after a passport sign-in. text posts
 * key/value pairs as a form and returns the body, post parses that body as a JSON object, and send
 * waits for an OkHttpHelper callback by idling the main looper. The sign-up tests read the
 * one-time codes that StubServer keeps in State.imageCodes and State.smsCodes, so each code is
 * available only after the request that issued it.
 */
package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;


import com.cyroza.fund.android.api.Urls;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.Login;
import com.cyroza.fund.android.bean.ResultC020;
import com.cyroza.fund.android.bean.User;
import com.cyroza.fund.android.net.GomeFundClient;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.HttpParamsUtil;
import com.galvevo.passport.PassportTestSupport;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stand-in server reached from inside Robolectric through the hosts file and trust store. */
@RunWith(RobolectricTestRunner.class)
public class StubServerTest {
    /**
     * Shared endpoint for every NP-numbered passport function; the function is chosen by the
     * fund['function'] form field.
     */
    private static final String PASSPORT = "https://app.brand-five.example/fundApp/passportRequest.json?";

    @BeforeClass
    public static void up() {
        StubServer.start();
    }

    /**
     * kv alternates names and values, so ("a", "1", "b", "2") posts a=1 and b=2; with an odd count
     * the last name has no value and the array index fails.
     */
    private static String text(String url, String... kv) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        Request req = new Request.Builder().url(url).post(form.build()).build();
        // Blocks until the call completes and returns the body as a string, whatever the response
        // status.
        return new OkHttpClient().newCall(req).execute().body().string();
    }

    private static JsonObject post(String url, String... kv) throws IOException {
        return new JsonParser().parse(text(url, kv)).getAsJsonObject();
    }

    @Test
    public void passportGatewayGivesTheCardsOfTheSignedInUser() throws IOException {
        // NP004 logs in, and its userId is then passed to NP010, which lists the cards of that
        // user.
        JsonObject login = post(PASSPORT, "fund['function']", "NP004", "fund['mobile']", "13800000000", "fund['password']", "abc12345");
        assertEquals("0000", login.get("code").getAsString());
        JsonObject cards = post(PASSPORT, "fund['function']", "NP010", "fund['userId']", login.get("userId").getAsString());
        assertEquals("110101199003071233", cards.getAsJsonArray("cardList").get(0).getAsJsonObject().get("idNo").getAsString());
    }

    /** The app's own client and gateway parameters: P003 logs in, and C020 then carries its session key. */
    @Test
    public void fundGatewayLoginThenTradeAccountsOfThatSession() {
        List<OkHttpHelper.Param> p003 = new ArrayList<>();
        p003.add(new OkHttpHelper.Param("fund['certificatetype']", "0"));
        p003.add(new OkHttpHelper.Param("fund['logtype']", "2"));
        p003.add(new OkHttpHelper.Param("fund['lognumber']", "110101199003071233"));
        // P003 logs in by certificate number; its session key is then put on a User through
        // ApplicationInstaller.setUser before the C020 requests are built.
        Login login = send(HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumP003, p003, false), Login.class);
        assertEquals(Constants.ETS5BP0000, login.getResults().getCode());

        User user = new User();
        user.setSessionkey(login.getResults().getSessionkey());
        ApplicationInstaller.setUser(user);
        // With the setHangSengLogin flag at "1", C020 returns the session's trade accounts; with
        // the flag at "0", the same request returns code ETS2B300.
        ApplicationInstaller.setHangSengLogin("1");
        ResultC020 c020 = send(HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumC020, new ArrayList<>()), ResultC020.class);
        assertEquals("TA1001", c020.getResults().getTradeaccolist().get(0).getTradeacco());

        ApplicationInstaller.setHangSengLogin("0");
        c020 = send(HttpParamsUtil.getInstance().addHttpParams(Constants.functionNumC020, new ArrayList<>()), ResultC020.class);
        assertEquals(Constants.ETS2B300, c020.getResults().getCode());
    }

    /**
     * OkHttpHelper.post answers through a callback, so the result goes into a one-element array:
     * the parsed type on success, or the exception on failure.
     */
    private static <T> T send(List<OkHttpHelper.Param> params, Class<T> type) {
        Object[] answer = new Object[1];
        OkHttpHelper.post(Urls.HOST_HS, new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                answer[0] = new Gson().fromJson(response, type);
            }

            @Override
            public void onFailure(Exception e) {
                answer[0] = e;
            }
        }, params);
        // Idles the main looper in 20 ms steps until the callback has stored an answer or 15
        // seconds of wall-clock time have passed.
        for (long end = System.currentTimeMillis() + 15000; answer[0] == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // An exception, or null after a timeout, fails the assertion with that value as the
        // message; a timeout, for example, reports "null".
        assertTrue(String.valueOf(answer[0]), type.isInstance(answer[0]));
        return type.cast(answer[0]);
    }

    @Test
    public void fixedIpAddressOfTheCodeReachesTheStandIn() throws IOException {
        // An address fixed in the app's code also reaches StubServer; NP003 for a known mobile
        // returns userId 1001.
        JsonObject known = post("http://203.0.113.24:8080/fund-app/fundApp/wandeRequest.json?", "fund['function']", "NP003", "fund['mobile']", "13800000000");
        assertEquals("1001", known.get("userId").getAsString());
    }

    @Test
    public void fundApiAnswersTheSignedInUser() {
        // Signs in through PassportTestSupport, then toBlocking().first() waits for the first
        // result that getHundsunUserInfoDetail emits.
        PassportTestSupport.signIn("13800000000", "abc12345");
        Map<?, ?> data = (Map<?, ?>) GomeFundClient.getInstance().getHundsunUserInfoDetail().toBlocking().first().getData();
        assertEquals("TA1001", data.get("tradeacco"));
    }

    @Test
    public void wrongPasswordIsRefused() throws IOException {
        // A wrong password on NP004 is answered with code 4411 instead of 0000.
        assertEquals("4411", post(PASSPORT, "fund['function']", "NP004", "fund['mobile']", "13800000000", "fund['password']", "wrong").get("code").getAsString());
    }

    @Test
    public void gatewaySignUpNeedsTheImageThenTheSmsCode() throws IOException {
        // NP015 returns a Base64 image; byte 1 of any PNG file is 'P', which is what the next line
        // checks.
        byte[] png = java.util.Base64.getDecoder().decode(text(PASSPORT, "fund['function']", "NP015"));
        assertEquals('P', png[1]);
        String[] sms = {"fund['function']", "NP006", "fund['mobile']", "13900000078", "fund['code']", "x"};
        // NP006 checks the image code: a wrong value gives 4415, and the value StubServer stored
        // under NP015 gives 0000.
        assertEquals("4415", post(PASSPORT, sms).get("code").getAsString());
        sms[5] = State.imageCodes.get("NP015");
        assertEquals("0000", post(PASSPORT, sms).get("code").getAsString());
        // form[7] holds the code value; a wrong SMS code gives 4418, while the code stored for
        // this mobile registers the account, after which NP004 accepts its password.
        String[] form = {"fund['function']", "NP001", "fund['mobile']", "13900000078", "fund['loginPassword']", "pw123456", "fund['code']", "x"};
        assertEquals("4418", post(PASSPORT, form).get("code").getAsString());
        form[7] = State.smsCodes.get("13900000078");
        assertEquals("0000", post(PASSPORT, form).get("code").getAsString());
        assertEquals("0000", post(PASSPORT, "fund['function']", "NP004", "fund['mobile']", "13900000078", "fund['password']", "pw123456").get("code").getAsString());
    }

    @Test
    public void signUpWithTheSmsCodeThenLogIn() throws IOException {
        // The restful user API takes plain field names, not the fund[...] form used by the
        // gateways.
        String base = "https://m.fundapp.example/restful/user/";
        String mobile = "13900000077";
        assertEquals("0000", post(base + "getMcodeApi", "mobile", mobile, "busiType", "1").get("code").getAsString());
        // A wrong mcode gives 1009, and the code stored for the mobile registers it; after
        // registration, asking for another code for that mobile gives 1001.
        assertEquals("1009", post(base + "userRegisterApi", "mobile", mobile, "loginPassword", "pw123456", "mcode", "000000x").get("code").getAsString());
        JsonObject reg = post(base + "userRegisterApi", "mobile", mobile, "loginPassword", "pw123456", "mcode", State.smsCodes.get(mobile));
        assertEquals("0000", reg.get("code").getAsString());
        assertEquals("1001", post(base + "getMcodeApi", "mobile", mobile, "busiType", "1").get("code").getAsString());
        assertEquals("0000", post(base + "userLoginApi", "mobile", mobile, "password", "pw123456").get("code").getAsString());
        // Login succeeds only with the registered password; any other password gives 1004.
        assertEquals("1004", post(base + "userLoginApi", "mobile", mobile, "password", "pw1234567").get("code").getAsString());
    }
}
