/*
 * Drives the smart-investment activities under Robolectric against StubServer, which server()
 * starts once for the class. Each test builds an activity with setup(), then polls with waitFor
 * until the server's asynchronous answers have filled its views. It then checks either the views
 * or the Intent that nextStarted reports the activity launched. Plan tests first call signIn to
 * put a passport token and a User on ApplicationInstaller. They then use confirmWithPassword to
 * click through confirmation dialogs and type the trade password on PopEnterPassword. Tests that
 * change shared State (plan buckets, the clock, user extras) put it back afterwards, several of
 * them in finally blocks, so later tests see the seed data.
 */
package com.cyroza.fund.android.intelligent;

import static com.galvevo.passport.PassportTestSupport.nextStarted;
import static com.galvevo.passport.PassportTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.products.ProductsJobsTest;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.User;
import com.cyroza.fund.android.view.NumKeyboardPop.PopEnterPassword;
import com.galvevo.passport.PassportTestSupport;
import com.cyroza.fund.android.intelligent.activity.ZNDTEntranceActivity;
import com.cyroza.fund.android.intelligent.activity.ArticleDetailActivity;
import com.cyroza.fund.android.intelligent.activity.MINEDTActivity;
import com.cyroza.fund.android.intelligent.activity.ZNDTCreateActivity;
import com.cyroza.fund.android.intelligent.activity.ZNDTFundChooseActivity;
import com.cyroza.fund.android.intelligent.activity.ZNDTPlanDetailActivity;
import com.cyroza.fund.android.intelligent.activity.ZTRadarListActivity;
import com.cyroza.fund.android.intelligent.activity.ZTYanbaoListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import stubserver.Reply;
import stubserver.State;
import stubserver.StubServer;

/** The smart-investment screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class IntelligentJobsTest {

    /**
     * Runs once before all tests in the class; every test here sends its requests to this server.
     */
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void entranceShowsLatestRadarAndResearch() {
        // setup() takes the activity through create, start and resume, which is when it sends its
        // requests.
        ZNDTEntranceActivity a = Robolectric.buildActivity(ZNDTEntranceActivity.class).setup().get();
        TextView title = a.findViewById(R.id.zhitouleida_title);
        ListView list = a.findViewById(R.id.listView);
        // Both the headline and the list arrive asynchronously, so asserting before both are set
        // would see empty views.
        waitFor(() -> title.getText().length() > 0 && list.getAdapter() != null);
        assertEquals("智投雷达：沪深300估值处于历史低位", title.getText().toString());
        assertEquals(3, list.getAdapter().getCount());
        a.findViewById(R.id.ll_leida_more).performClick();
        // The "more" link under the radar section must launch the radar list screen.
        assertEquals(ZTRadarListActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void articleOpensAsHtmlAndAnUnknownOneSaysSo() {
        // article_id selects the article, and TYPE_ZTLD under activityTitle selects the radar
        // variant of the detail screen.
        Intent i = new Intent().putExtra("article_id", "101").putExtra("activityTitle", ArticleDetailActivity.TYPE_ZTLD);
        ArticleDetailActivity a = Robolectric.buildActivity(ArticleDetailActivity.class, i).setup().get();
        // The body is loaded through loadDataWithBaseURL once the server answers, so the shadow's
        // last load is polled until it exists.
        waitFor(() -> shadowOf((android.webkit.WebView) a.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf((android.webkit.WebView) a.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data.contains("沪深300估值处于历史低位"));
        // The same Intent is reused with an id the server does not know, and the new activity must
        // answer with the not-found toast.
        i.putExtra("article_id", "999");
        Robolectric.buildActivity(ArticleDetailActivity.class, i).setup();
        waitFor(() -> "文章不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void radarAndResearchListsOpenTheirArticles() {
        ZTRadarListActivity radar = Robolectric.buildActivity(ZTRadarListActivity.class).setup().get();
        ListView rows = radar.findViewById(R.id.listView);
        // The adapter can be set before its rows arrive, so the wait also requires at least three
        // rows.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() >= 3);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        assertEquals("101", nextStarted(radar).getStringExtra("article_id"));
        ZTYanbaoListActivity research = Robolectric.buildActivity(ZTYanbaoListActivity.class).setup().get();
        ListView list = research.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 4);
        // Position 1 of the research list must pass article 202 in the launched Intent, just as
        // radar row 0 passes 101.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals("202", nextStarted(research).getStringExtra("article_id"));
    }

    /** Signs the seed user in (passport token and fund account), as the login screens leave it. */
    private static void signIn() {
        // Only the passport side is signed in through the server; the trade and bank fields that
        // the plan screens read are set directly on the User.
        PassportTestSupport.signIn("13800000000", "abc12345");
        User user = new User();
        user.setUserId("1001");
        user.setTradeacco("TA1001");
        user.setBankacco("6225880000001234");
        user.setBankserial("007");
        ApplicationInstaller.setUser(user);
        // "1" marks the fund session as logged in for ApplicationInstaller.
        ApplicationInstaller.setHangSengLogin("1");
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void toast(String text) {
        // This only compares the latest toast and keeps polling until its text equals the expected
        // one, because toasts appear after a server answer.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Confirms each dialog that comes up (plan action, risk notice), then types the trade password. */
    private static void confirmWithPassword(String password) {
        // A one-element array lets the lambda remember the dialog it already confirmed, so the
        // same dialog's OK is not clicked on every poll.
        Dialog[] confirmed = new Dialog[1];
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // Each new, showing dialog that has an OK button and is not the password pad is
            // clicked once, so a chain of dialogs advances one step per poll.
            if (d != null && d != confirmed[0] && d.isShowing() && !(d instanceof PopEnterPassword) && d.findViewById(R.id.bt_ok) != null) {
                confirmed[0] = d;
                d.findViewById(R.id.bt_ok).performClick();
            }
            // Polling ends only when the password pad itself is showing.
            return d instanceof PopEnterPassword && d.isShowing();
        });
        View keys = ((PopEnterPassword) ShadowDialog.getLatestDialog()).getPwdView();
        // One press per character: "123456" clicks the buttons labelled 1 through 6 in order.
        for (char c : password.toCharArray()) {
            press(keys, String.valueOf(c));
        }
    }

    /**
     * Depth-first search that returns the first TextView (Buttons included) whose whole text
     * equals the given text, or null when there is none.
     */
    private static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Unlike findText, this does not stop at the first match: every Button in the tree with that
     * label is clicked.
     */
    private static void press(View root, String key) {
        if (root instanceof Button && key.equals(((Button) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                press(((ViewGroup) root).getChildAt(i), key);
            }
        }
    }

    @Test
    public void chosenFundOpensThePlanForm() {
        signIn();
        ZNDTFundChooseActivity choose = open(ZNDTFundChooseActivity.class, new Intent());
        ListView funds = choose.findViewById(R.id.listView);
        waitFor(() -> funds.getAdapter() != null);
        // A null view at position 2 selects the third fund, whose id "3" must reach the plan form
        // under fundId_key.
        funds.performItemClick(null, 2, 2);
        choose.findViewById(R.id.tv_next).performClick();
        assertEquals("3", nextStarted(choose).getStringExtra(ZNDTCreateActivity.fundId_key));
    }

    @Test
    public void planIsCreatedListedPausedResumedEditedAndStopped() {
        signIn();
        ZNDTCreateActivity create = open(ZNDTCreateActivity.class, new Intent().putExtra(ZNDTCreateActivity.fundId_key, "1"));
        TextView next = create.findViewById(R.id.tv_next_tradeday);
        // The next trade day and the fund info both come from the server and must be shown before
        // the form is filled in.
        waitFor(() -> next.getText().length() > 0 && ((TextView) create.findViewById(R.id.tv_fund_info)).getText().length() > 0);
        EditText amount = create.findViewById(R.id.tv_min_money);
        amount.setText("100");
        ProductsJobsTest.readDocument(create, R.id.checkbox_selected, R.id.tv_fund_fix_agreement2);
        // An amount of 100 is below the minimum, so this submit only raises the minimum-amount
        // toast and opens no dialog.
        create.findViewById(R.id.tv_ok).performClick();
        toast("最低定投金额300元");
        amount.setText("500");
        create.findViewById(R.id.tv_ok).performClick();
        confirmWithPassword("123456");
        toast("智能定投计划创建成功");
        // The detail Intent is kept so that the same plan can be reopened later under different
        // clocks.
        Intent detailIntent = nextStarted(create);
        assertEquals(ZNDTPlanDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        // Snapshot of the plan ids after the first plan is made; the retainAll further down trims
        // the bucket back to it.
        Set<String> made = new HashSet<>(State.bucket("smartPlans").keySet());
        for (int i = 0; i < 12; i++) { // 13 plans: a page of 10 and a short page of 3
            // The form still holds 500, so each round submits another plan, and nextStarted
            // consumes the detail Intent it launches.
            create.findViewById(R.id.tv_ok).performClick();
            confirmWithPassword("123456");
            nextStarted(create);
        }
        MINEDTActivity mine = open(MINEDTActivity.class, new Intent());
        waitFor(() -> ((TextView) mine.findViewById(R.id.tv_fixed_name_code)) != null);
        assertEquals("沪深300指数增强(110033)", ((TextView) mine.findViewById(R.id.tv_fixed_name_code)).getText().toString());
        // A fling to the list's end brings the short last page: all 13 rows
        ListView plans = mine.findViewById(R.id.listView);
        // A large fling velocity scrolls to the list's end, which brings in the next page.
        plans.fling(100000);
        // The loading footer is counted by getCount, so it is subtracted before comparing with 13.
        waitFor(() -> plans.getCount() - plans.getFooterViewsCount() == 13);
        // Drops the twelve extra plans from server state so that later steps see only the first.
        State.bucket("smartPlans").keySet().retainAll(made);

        // 17:00 UTC on Wednesday 16 December, already the 17th in GMT+8: the next debit is still Friday 1 January
        State.clock = java.time.Clock.fixed(java.time.Instant.parse("2026-12-16T17:00:00Z"), java.time.ZoneId.systemDefault());
        ZNDTPlanDetailActivity detail;
        try {
            detail = open(ZNDTPlanDetailActivity.class, detailIntent);
            waitFor(() -> ((TextView) detail.findViewById(R.id.tv_date)).getText().length() > 0);
            // The label is an ISO date, two spaces, then the English weekday name.
            assertEquals("2027-01-01  Friday", ((TextView) detail.findViewById(R.id.tv_date)).getText().toString());
        } finally {
            State.clock = java.time.Clock.systemDefaultZone();
        }
        TextView day = detail.findViewById(R.id.tv_koukuanriqi);
        Button pause = detail.findViewById(R.id.btn_stop_reagain);
        waitFor(() -> day.getText().length() > 0 && ((TextView) detail.findViewById(R.id.tv_fund_description)).getText().length() > 0);
        assertEquals("每月1日", day.getText().toString());
        // its first debit (the 1st of next month, off the weekend) is listed: 定投确认中 that day, 确认成功 three days on,
        // when 已投期数 and 累计定投 count it
        java.util.Calendar first = java.util.Calendar.getInstance();
        // The expected first debit is computed here the same way: the 1st of next month, moved off
        // the weekend.
        first.add(java.util.Calendar.MONTH, 1);
        first.set(java.util.Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK gives 7 for Saturday and 1 for Sunday, so % 7 gives 0 and 1, both below 2. A
        // month starting on a Saturday therefore moves on two days to Monday.
        while (first.get(java.util.Calendar.DAY_OF_WEEK) % 7 < 2) {
            first.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        // Each row holds days after the first debit, the status expected among the records, and
        // the expected "periods|total" text. At day 0 nothing is counted yet; at day 3 one period
        // of 500.00 is.
        for (String[] shown : new String[][]{{"0", "定投确认中", "0期|0.00元"}, {"3", "确认成功", "1期|500.00元"}}) {
            State.clock = java.time.Clock.fixed(first.toInstant().plus(java.time.Duration.ofDays(Long.parseLong(shown[0]))), java.time.ZoneId.systemDefault());
            ZNDTPlanDetailActivity then = open(ZNDTPlanDetailActivity.class, detailIntent);
            View records = then.findViewById(R.id.listView);
            // The record list and both counters load asynchronously, so all three are polled
            // together.
            waitFor(() -> findText(records, shown[1]) != null && findText(records, "500.00元") != null
                    && shown[2].equals(((TextView) then.findViewById(R.id.tv_yitouqishu)).getText()
                    + "|" + ((TextView) then.findViewById(R.id.tv_leijidingtou)).getText()));
        }
        State.clock = java.time.Clock.systemDefaultZone();
        pause.performClick();
        // The wrong password is tried first and must leave the plan active, which is why pause is
        // pressed again.
        confirmWithPassword("654321");
        toast("交易密码错误");
        pause.performClick();
        confirmWithPassword("123456");
        toast("该定投计划已暂停");
        assertEquals("恢复", pause.getText().toString());
        // paused, it debits no more: seventy days on, it still lists its one debit
        State.clock = java.time.Clock.offset(java.time.Clock.systemDefaultZone(), java.time.Duration.ofDays(70));
        ListView paused = open(ZNDTPlanDetailActivity.class, detailIntent).findViewById(R.id.listView);
        waitFor(() -> findText(paused, "确认成功") != null);
        // Header and footer rows are excluded, leaving exactly the one debit record.
        assertEquals(1, paused.getCount() - paused.getHeaderViewsCount() - paused.getFooterViewsCount());
        State.clock = java.time.Clock.systemDefaultZone();
        pause.performClick();
        confirmWithPassword("123456");
        toast("该定投计划已恢复");
        // resumed, a year on it has more debits than a page: its full-height list shows them all, down to its first
        State.clock = java.time.Clock.offset(java.time.Clock.systemDefaultZone(), java.time.Duration.ofDays(435));
        ListView year = open(ZNDTPlanDetailActivity.class, detailIntent).findViewById(R.id.listView);
        String firstDay = new java.text.SimpleDateFormat("yyyy-MM-dd").format(first.getTime());
        // More than 10 rows plus the first debit's date together show the list reached its oldest
        // record.
        waitFor(() -> year.getCount() - year.getFooterViewsCount() > 10 && findText(year, firstDay) != null);
        State.clock = java.time.Clock.systemDefaultZone();

        // Modify launches the plan form with the plan prefilled; nextStarted's Intent opens it.
        detail.findViewById(R.id.btn_modify).performClick();
        ZNDTCreateActivity edit = open(ZNDTCreateActivity.class, nextStarted(detail));
        EditText editAmount = edit.findViewById(R.id.tv_min_money);
        // The form must show the plan's current amount of 500 before it is resubmitted.
        waitFor(() -> "500".equals(editAmount.getText().toString()) && ((TextView) edit.findViewById(R.id.tv_next_tradeday)).getText().length() > 0);
        ProductsJobsTest.readDocument(edit, R.id.checkbox_selected, R.id.tv_fund_fix_agreement2);
        // Resubmitting without a change is refused with the no-change toast.
        edit.findViewById(R.id.tv_ok).performClick();
        toast("您未做任何有效的修改");
        editAmount.setText("800");
        edit.findViewById(R.id.tv_ok).performClick();
        confirmWithPassword("123456");
        toast("智能定投计划修改成功");

        detail.findViewById(R.id.btn_stop).performClick();
        confirmWithPassword("123456");
        toast("该定投计划已终止");
        // Once the plan is stopped, the stopped-state button is shown.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_has_stop).getVisibility());
    }

    /** A plan's detail already open is sent another plan (as after making one): it shows that plan's fund and records. */
    @Test
    public void openPlanDetailTakesTheNextPlanItIsSent() {
        signIn();
        // Plan ids and a deep copy of the user's extra are kept so the finally block can undo this
        // test's changes.
        Set<String> before = new HashSet<>(State.bucket("smartPlans").keySet());
        com.google.gson.JsonObject extra = State.users.get("13800000000").extra.deepCopy();
        Intent[] sent = new Intent[2];
        try {
            for (int i = 0; i < 2; i++) {
                // the first plan is forty days old, with a debit; the second is new
                State.clock = java.time.Clock.offset(java.time.Clock.systemDefaultZone(), java.time.Duration.ofDays(40 * i));
                // Fund ids "1" and "2" are expected to show codes 110033 and 110077.
                ZNDTCreateActivity create = open(ZNDTCreateActivity.class, new Intent().putExtra(ZNDTCreateActivity.fundId_key, "" + (i + 1)));
                waitFor(() -> ((TextView) create.findViewById(R.id.tv_fund_info)).getText().length() > 0);
                ((EditText) create.findViewById(R.id.tv_min_money)).setText("500");
                ProductsJobsTest.readDocument(create, R.id.checkbox_selected, R.id.tv_fund_fix_agreement2);
                create.findViewById(R.id.tv_ok).performClick();
                confirmWithPassword("123456");
                sent[i] = nextStarted(create);
            }
            // The controller is kept so that a new Intent can be delivered to the running
            // activity.
            org.robolectric.android.controller.ActivityController<ZNDTPlanDetailActivity> shown =
                    Robolectric.buildActivity(ZNDTPlanDetailActivity.class, sent[0]).setup();
            ZNDTPlanDetailActivity detail = shown.get();
            TextView fund = detail.findViewById(R.id.tv_fund_description);
            ListView records = detail.findViewById(R.id.listView);
            waitFor(() -> fund.getText().toString().endsWith("(110033)") && findText(records, "500.00元") != null);
            // newIntent sends the open screen the second plan; it must reload to that fund, and
            // the first plan's 500.00 record must disappear.
            shown.newIntent(sent[1]);
            waitFor(() -> fund.getText().toString().endsWith("(110077)") && findText(records, "500.00元") == null);
            detail.findViewById(R.id.rl_fund_info).performClick();
            // Tapping the fund info must pass the newly shown plan's fund code.
            assertEquals("110077", nextStarted(detail).getStringExtra("fundCode"));
        } finally {
            State.clock = java.time.Clock.systemDefaultZone();
            State.bucket("smartPlans").keySet().retainAll(before);
            State.users.get("13800000000").extra = extra;
        }
    }

    @Test
    public void ordinaryPlansListOnTheSecondTabWithTheirState() {
        signIn();
        // Inserts an ordinary plan straight into the server bucket with state "P"; copying into a
        // HashMap keeps the map mutable.
        State.<Map<String, Object>>bucket("fixInvestPlans").put("X1", new HashMap<>(Reply.map("userId", "1001", "agreemengSerial", "X1",
                "fundcode", "110011", "fundname", "稳健成长股票A", "bankacco", "6225880000001234", "cycleunit", "0", "dtjz", "300",
                "dtzq", "8", "state", "P")));
        try {
            MINEDTActivity mine = open(MINEDTActivity.class, new Intent());
            // Switches to the ordinary-plan tab.
            mine.findViewById(R.id.tv_dingtou).performClick();
            // The whole window is searched for the row by its name-and-code text.
            View decor = mine.getWindow().getDecorView();
            waitFor(() -> findText(decor, "稳健成长股票A(110011)") != null);
            // Two parents up from the name view reach the row, which also holds the status view.
            View row = (View) findText(decor, "稳健成长股票A(110011)").getParent().getParent();
            assertEquals("已暂停", ((TextView) row.findViewById(R.id.tv_fixed_status)).getText().toString());
            assertEquals("新增定投", ((Button) mine.findViewById(R.id.btn_add_fixed)).getText().toString());
        } finally {
            State.bucket("fixInvestPlans").remove("X1");
        }
    }
}
