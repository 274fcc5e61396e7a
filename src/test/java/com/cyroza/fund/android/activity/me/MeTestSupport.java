package com.cyroza.fund.android.activity.me;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.User;
import com.cyroza.fund.android.view.NumKeyboardPop.PasswordView;
import com.cyroza.fund.android.view.NumKeyboardPop.PopEnterPassword;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.State;

/** Signs the seeded user in on both sides and waits for the stand-in server's answers. */
public final class MeTestSupport {
    public static final String PHONE = "13800000000";

    private MeTestSupport() {
    }

    /** The seeded user with a fund session: the server's session key and the app's user and flag. */
    public static State.User signIn() throws Exception {
        State.reset();
        // A tap in an earlier test must not make this test's first tap look like a double tap.
        java.lang.reflect.Field last = com.cyroza.fund.android.utils.DoubleClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        State.User u = State.users.get(PHONE);
        com.galvevo.core.net.TokenProvider.getInstance().clean();
        u.sessionkey = "skMe";
        User user = new User();
        user.setSessionkey(u.sessionkey);
        user.setUserId(u.userId);
        user.setIdentityno(u.idNo);
        user.setTradeacco(u.tradeacco);
        user.setBankserial(u.cards.get(0).get("bankserial").getAsString());
        user.setHandset(u.mobile);
        ApplicationInstaller.setUser(user);
        com.cyroza.fund.android.utils.SPUtils.putString(RuntimeEnvironment.getApplication(), "userId", u.userId);
        com.cyroza.fund.android.utils.SPUtils.putString(RuntimeEnvironment.getApplication(), "userCenterId", u.userCenterId);
        ApplicationInstaller.setHangSengLogin("1");
        ApplicationInstaller.setPassportLogiin("1");
        return u;
    }

    /** Signs the user in to the passport too (the REST calls carry its token). */
    public static void passportToken(State.User u) {
        u.token = "tkMe";
        com.galvevo.core.net.TokenProvider.getInstance().setToken(u.token);
    }

    /** Gives the user shares of a fund. */
    public static void hold(State.User u, String fundCode, double shares) {
        if (!u.extra.has("shares")) {
            u.extra.add("shares", new com.google.gson.JsonObject());
        }
        u.extra.getAsJsonObject("shares").addProperty(fundCode, shares);
    }

    public static double shares(State.User u, String fundCode) {
        return u.extra.getAsJsonObject("shares").get(fundCode).getAsDouble();
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        Intent i = intent == null ? new Intent() : intent;
        i.setClass(RuntimeEnvironment.getApplication(), cls);
        return Robolectric.buildActivity(cls, i).setup().get();
    }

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

    /** Lets time pass, so a tap is not taken for a double tap. */
    public static void later() throws InterruptedException {
        Thread.sleep(1600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The texts of every TextView under the view, joined. */
    public static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(texts(((ViewGroup) v).getChildAt(i))).append(' ');
            }
        }
        return b.toString();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
    }

    public static Intent nextStarted(Activity a) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(a).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Types the trade password on the number pad of the latest password dialog. */
    public static void typePassword(String pwd) {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PopEnterPassword);
        PasswordView pad = ((PopEnterPassword) ShadowDialog.getLatestDialog()).getPwdView();
        for (char c : pwd.toCharArray()) {
            key(pad, String.valueOf(c)).performClick();
        }
    }

    /** The button showing the text, anywhere under the group. */
    static View key(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof Button && text.contentEquals(((Button) v).getText())) {
                return v;
            }
            if (v instanceof ViewGroup && key((ViewGroup) v, text) != null) {
                return key((ViewGroup) v, text);
            }
        }
        return null;
    }

    /** Opens the activity the given one started last, as Android would. */
    public static Activity follow(Activity from) {
        Intent next = nextStarted(from);
        return Robolectric.buildActivity(activityClass(next), next).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent i) {
        try {
            return (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the button of row `row` in the list's adapter view. */
    public static void clickInRow(ListView lv, int row, int id) {
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > row);
        View v = lv.getAdapter().getView(row, null, lv);
        v.findViewById(id).performClick();
    }

    public static void toastIs(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
