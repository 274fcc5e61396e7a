/*
 * Signs a newly created user in against a local stub server, waits until the user provider holds
 * user info, then checks what was saved in secure preferences. The token and user are cleared
 * first, so the fetch starts from a signed-out state.
 */
package com.galvevo.core.user;

import static org.junit.Assert.assertEquals;

import com.galvevo.core.net.TokenProvider;
import com.galvevo.core.utils.PreferenceUtil;
import com.galvevo.passport.PassportTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CoreUserProviderTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void signingInFetchesTheUserInfoWithTheSessionCookie() {
        TokenProvider.getInstance().clean();
        UserProvider.getInstance().cleanUser();
        PassportTestSupport.newUser("13900000041", "abc12345");

        PassportTestSupport.signIn("13900000041", "abc12345");

        // The user info arrives after sign-in returns, so the check waits for it.
        PassportTestSupport.waitFor(() -> UserProvider.getInstance().getUserInfo() != null);
        // The saved user info is the empty JSON object {}.
        assertEquals("{}", PreferenceUtil.getSecurePreference().getString("passport_user_info_bean", ""));
    }
}
