/*
 * Signs in, asks BankUtils for the user's trade account, and waits until the bank serial reaches
 * the User and that bank's entry is cached. It then checks the trade account, bank name and limit.
 * A second test checks that an unknown bank code gives an empty name and a zero limit. The token
 * is cleared after each test.
 */
package com.cyroza.fund.android.utils;

import static org.junit.Assert.assertEquals;

import com.cyroza.fund.android.application.ApplicationInstaller;
import com.galvevo.core.net.TokenProvider;
import com.galvevo.passport.PassportTestSupport;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import stubserver.StubServer;

/** The signed-in user's bank card: trade account onto the user, then the bank's name and limit. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class InfraBankUtilsTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }


    /**
     * Clearing the token after each test keeps the next test from starting signed in.
     */
    @After
    public void signOut() {
        TokenProvider.getInstance().clean();
    }

    @Test
    public void tradeAccountAndBankLimitsReachTheUser() {
        PassportTestSupport.signIn("13800000000", "abc12345");
        // The fetch is asynchronous, so the wait covers both the serial on the User and the bank
        // entry that chooseBankName and chooseBankMoney read.
        BankUtils.getUserTradeAccInfo();
        PassportTestSupport.waitFor(() -> "007".equals(ApplicationInstaller.getUser().getBankserial())
                && BankUtils.getBankBean("007") != null);
        assertEquals("TA1001", ApplicationInstaller.getUser().getTradeacco());
        assertEquals("007", ApplicationInstaller.getUser().getBankserial());
        assertEquals("招商银行", BankUtils.chooseBankName("007"));
        assertEquals(50000.00, BankUtils.chooseBankMoney("007"), 0.001);
    }

    @Test
    public void unknownBankGetsNoNameAndNoLimit() {
        // An unknown code gives an empty name and a limit of 0.0, with no sign-in needed.
        assertEquals("", BankUtils.getBankName("999"));
        assertEquals(0.0, BankUtils.chooseBankMoney("999"), 0.001);
    }
}
