/*
 * Registers path patterns with the router against empty activities, opens URLs from a plain
 * activity and reads back the intents Robolectric records. Patterns are registered through the
 * static Router.put. Each open goes through an instance built from the activity, given a URL and
 * optional extra params. The cases cover path and query values becoming intent extras, the choice
 * between overlapping routes, paths that match nothing, and a login interceptor that redirects
 * while no token is set.
 */
package com.galvevo.core.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.galvevo.core.net.TokenProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CoreRouterTest {
    public static class DetailActivity extends Activity {
    }

    public static class HomeActivity extends Activity {
    }

    public static class LoginActivity extends Activity {
    }

    private final Activity mActivity = Robolectric.buildActivity(Activity.class).setup().get();

    private Intent opened() {
        // Returns the oldest started intent not yet read, or null when nothing was started.
        return shadowOf(mActivity).getNextStartedActivity();
    }

    @Test
    public void openPutsPathPartsQueryAndParamsIntoTheIntent() {
        // Segments that start with a colon are named values. Those ending in ? may be absent, as
        // alarmNoMore is here.
        Router.put("/t/invest/detail/:fundCode/:userRiskLevel?/:alarmNoMore?", DetailActivity.class);
        // The URL fills only fundCode. userRiskLevel comes from addParam, from is a query value
        // and tab is an int param.
        Router.getInstance(mActivity).url("/t/invest/detail/000001?from=push")
                .addParam("userRiskLevel", "3").addParam("tab", 2).open();

        Intent intent = opened();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("000001", intent.getStringExtra("fundCode"));
        assertEquals("3", intent.getStringExtra("userRiskLevel"));
        assertEquals("push", intent.getStringExtra("from"));
        // An int param stays an int extra, so it reads back through getIntExtra.
        assertEquals(2, intent.getIntExtra("tab", 0));
    }

    @Test
    public void theLongestFixedPrefixWinsAndUnknownPathsOpenNothing() {
        Router.put("/t/home", DetailActivity.class);
        // Both routes are prefixes of /t/home/main, and the longer one must win.
        Router.put("/t/home/main", HomeActivity.class);
        Router.getInstance(mActivity).url("/t/home/main").open();
        assertEquals(HomeActivity.class.getName(), opened().getComponent().getClassName());

        Router.getInstance(mActivity).url("/t/nowhere").open();
        // No route matches, so no intent is recorded.
        assertNull(opened());
    }

    @Test
    public void loginInterceptorSendsASignedOutUserToLogin() {
        Router.put("/passport/login", LoginActivity.class);
        Router.put("/t/password/change", DetailActivity.class, new LoginInterceptor());
        // Clears the token so the interceptor sees a signed-out user and sends the open to the
        // login route registered above.
        TokenProvider.getInstance().clean();
        Router.getInstance(mActivity).url("/t/password/change").open();
        assertEquals(LoginActivity.class.getName(), opened().getComponent().getClassName());

        TokenProvider.getInstance().setToken("token-1");
        Router.getInstance(mActivity).url("/t/password/change").open();
        assertEquals(DetailActivity.class.getName(), opened().getComponent().getClassName());
        // Clears the token again so the next test starts signed out.
        TokenProvider.getInstance().clean();
    }
}
