/*
 * Shared helpers for the Robolectric passport and web tests. They poll the main looper until a
 * condition holds, catch the intents activities start, and read the captcha and SMS codes
 * StubServer stored in State. They also create and sign in accounts, open activities and reach
 * their data bindings. nextStarted, smsCode and toastIs are built on waitFor, since server answers
 * come off the test thread and are delivered through the main looper.
 */
package com.galvevo.passport;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.galvevo.core.base.CoreActivity;
import com.galvevo.core.bean.Response;
import com.galvevo.passport.bean.LoginBean;
import com.galvevo.passport.net.GomeClient;
import com.galvevo.passport.utils.RSA;
import com.galvevo.passport.widget.GraphicCodeView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.State;

/** Waits for the stand-in server's answers and reads the codes it issued. */
public final class PassportTestSupport {

    private PassportTestSupport() {
    }

    /**
     * Polls for up to 15 s: each round advances the paused main looper by 50 ms so posted
     * callbacks run, checks the condition, then sleeps 20 ms. An exception from the condition is
     * rethrown as AssertionError; running out of time fails with "timed out".
     */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("timed out");
    }

    public static Intent nextStarted(Activity activity) {
        Intent[] started = new Intent[1];
        // getNextStartedActivity consumes the intent it returns, so the lambda keeps it in a
        // one-element array as soon as it is non-null.
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The code of the image captcha issued last. */
    public static String imageCode() {
        // Keys are compared by their digits alone: non-digits are stripped and the rest parsed as
        // a long, so between keys img7 and img12 the latter wins. A key without digits makes
        // parseLong throw; an empty map fails the assertion.
        String best = null;
        for (Map.Entry<String, String> e : State.imageCodes.entrySet()) {
            if (best == null || Long.parseLong(e.getKey().replaceAll("\\D", "")) > Long.parseLong(best.replaceAll("\\D", ""))) {
                best = e.getKey();
            }
        }
        assertNotNull(best);
        return State.imageCodes.get(best);
    }

    public static String smsCode(String mobile) {
        // The SMS request is answered asynchronously, so this waits until State holds a code for
        // the number.
        waitFor(() -> State.smsCodes.containsKey(mobile));
        return State.smsCodes.get(mobile);
    }

    /**
     * Registers the account directly in State under its mobile, with new ids and no session;
     * nothing is sent to the login API.
     */
    public static State.User newUser(String mobile, String password) {
        State.User u = new State.User();
        u.mobile = mobile;
        u.password = password;
        u.userId = State.newId("U");
        u.userCenterId = State.newId("UC");
        u.customerId = State.newId("C");
        State.users.put(mobile, u);
        return u;
    }

    /** Signs in through the passport API and the navigator, as the login page does. */
    public static void signIn(String mobile, String password) {
        // Blocks on the first response of the login call, with the password encrypted by RSA, and
        // hands its data to loginSuccess with the application as context, since no activity is
        // needed.
        Response<LoginBean> response = GomeClient.getInstance()
                .login(mobile, RSA.encryptByPublicKey(password, RuntimeEnvironment.getApplication()), "Y", "")
                .toBlocking().first();
        new LoginNavigator(RuntimeEnvironment.getApplication()).loginSuccess(mobile, response.getData());
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    public static <B> B binding(Activity activity) {
        // Works only for activities extending CoreActivity; the binding type is the one the
        // caller's variable declares and is checked only at that assignment.
        return (B) ((CoreActivity<?>) activity).getViewDataBinding();
    }

    public static boolean captchaShown(GraphicCodeView view) {
        // A captcha counts as shown once its image view has a drawable.
        return view.getGraphicCodeImageView().getDrawable() != null;
    }

    public static void toastIs(String text) {
        // Waits until the latest toast has exactly this text, so an earlier toast with the same
        // text already satisfies it.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
