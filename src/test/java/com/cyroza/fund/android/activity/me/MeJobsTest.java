package com.cyroza.fund.android.activity.me;

import static com.cyroza.fund.android.activity.me.MeTestSupport.hold;
import static com.cyroza.fund.android.activity.me.MeTestSupport.open;
import static com.cyroza.fund.android.activity.me.MeTestSupport.signIn;
import static com.cyroza.fund.android.activity.me.MeTestSupport.text;
import static com.cyroza.fund.android.activity.me.MeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.cyroza.fund.android.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import stubserver.State;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MeJobsTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void holdingsListTheHeldFundsAndTheirTotal() throws Exception {
        State.User u = signIn();
        hold(u, "110011", 1000);
        HoldFundActivity page = open(HoldFundActivity.class, null);
        ListView lv = page.findViewById(R.id.lv);
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2);
        assertEquals("1852.30", text(page, R.id.tv_total_assets));
    }
}
