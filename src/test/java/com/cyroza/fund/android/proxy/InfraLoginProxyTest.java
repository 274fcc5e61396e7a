package com.cyroza.fund.android.proxy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyroza.fund.android.application.OnLoginStatusChanged;
import com.galvevo.core.net.TokenProvider;
import com.galvevo.passport.PassportTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import stubserver.StubServer;

/** Signing in reaches the fund session: the token is exchanged and the listeners hear of it. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class InfraLoginProxyTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void signInExchangesTheTokenForAFundSession() {
        final String[] session = new String[1];
        OnLoginStatusChanged listener = new OnLoginStatusChanged() {
            @Override
            public void onLoginStatusChanged(String sessionId) {
                session[0] = sessionId;
            }
        };
        LoginProxy.getInstance().registerLoginChangeListener(listener);
        try {
            PassportTestSupport.signIn("13800000000", "abc12345");
            PassportTestSupport.waitFor(() -> session[0] != null);
            assertTrue(LoginProxy.getInstance().isLogin());
        } finally {
            LoginProxy.getInstance().unRegisterLoginChangeListener(listener);
            TokenProvider.getInstance().clean();
        }
        assertFalse(LoginProxy.getInstance().isLogin());
    }
}
