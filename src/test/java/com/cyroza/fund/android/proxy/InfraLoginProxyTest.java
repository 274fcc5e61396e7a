/*
 * Signs in through PassportTestSupport and waits until LoginProxy reports a fund session built
 * from the exchanged token. Cleaning the TokenProvider must then end that session.
 */
package com.cyroza.fund.android.proxy;

import static org.junit.Assert.assertFalse;

import com.galvevo.core.net.TokenProvider;
import com.galvevo.passport.PassportTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import stubserver.StubServer;

/** Signing in reaches the fund session: the new token is exchanged, and signing out ends it. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class InfraLoginProxyTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void signInExchangesTheTokenForAFundSession() {
        try {
            PassportTestSupport.signIn("13800000000", "abc12345");
            // The exchange is asynchronous, so isLogin is polled.
            PassportTestSupport.waitFor(() -> LoginProxy.getInstance().isLogin());
        } finally {
            // The token is cleared in finally even if the wait fails; the check after it expects
            // the session gone.
            TokenProvider.getInstance().clean();
        }
        assertFalse(LoginProxy.getInstance().isLogin());
    }
}
