/*
 * Drives custom views and whole screens with simulated touches, flings and clicks on Robolectric
 * activities, then checks what they show. Gestures are replayed on a three-by-three pad by turning
 * grid cells into pixel centres. A list screen subclass records each page request so the paging
 * rule can be checked. Tag layouts are measured inside parents of fixed size. The shared activity
 * supplies the context for preferences, the cache and views built by hand. Steps that post work
 * are followed by idling the main looper before anything is asserted.
 */
package com.cyroza.fund.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyroza.fund.android.view.lockpattern.widget.LockPatternView;
import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.market.FundSearchActivity;
import com.cyroza.fund.android.activity.me.CreateHandPasswordFirstLoginActivity;
import com.cyroza.fund.android.activity.me.HandPasswordLoginActivity;
import com.cyroza.fund.android.adapter.base.ViewHolder;
import com.cyroza.fund.android.base.GeneralListViewActivity;
import com.cyroza.fund.android.utils.ACache;
import com.cyroza.fund.android.utils.SPUtils;
import com.cyroza.fund.android.view.padinglistview.PagingListView;
import com.cyroza.fund.android.view.tagflower.FlowLayout;
import com.cyroza.fund.android.view.tagflower.TagAdapter;
import com.cyroza.fund.android.view.tagflower.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewsWidgetsTest {

    /**
     * A plain activity taken through its full lifecycle. It hosts views passed to show() and
     * serves as the context for preferences, the cache and hand-built views.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private void show(View view, int width, int height) {
        activity.setContentView(view, new ViewGroup.LayoutParams(width, height));
        // Runs pending main-thread work so the layout pass is finished before the caller reads
        // sizes and positions.
        ShadowLooper.idleMainLooper();
    }

    private static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are both now, and the last argument is the meta state, 0 for no
        // modifier keys. The event comes from a pool, so it is recycled once it has been
        // dispatched.
        MotionEvent event = MotionEvent.obtain(t, t, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Draws through the dots at the given (column, row) grid points of a pad. */
    private static void draw(LockPatternView pad, int... colRows) {
        // Each cell is a third of the pad's width and height, and a pair (col, row) maps to the
        // centre of its cell. On a 300 by 300 pad, (2, 1) becomes x 250, y 150.
        float cw = pad.getWidth() / 3f, ch = pad.getHeight() / 3f;
        // Index of the last pair's column, where the finger is lifted to end the stroke.
        int last = colRows.length - 2;
        for (int i = 0; i < colRows.length; i += 2) {
            // The first point presses down and every later point moves, so the pad sees one
            // continuous stroke.
            touch(pad, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
                    (colRows[i] + 0.5f) * cw, (colRows[i + 1] + 0.5f) * ch);
        }
        // Lifting at the last point ends the stroke, and the looper then runs whatever the screen
        // posts in response.
        touch(pad, MotionEvent.ACTION_UP, (colRows[last] + 0.5f) * cw, (colRows[last + 1] + 0.5f) * ch);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void gestureSetOnTheCreateScreenIsCheckedByTheGestureLogin() {
        // Seeds the phone number in preferences. The saved gesture is later looked up in the cache
        // under this same value.
        SPUtils.putString(activity, "phone", "13800000001");
        Activity create = Robolectric.buildActivity(CreateHandPasswordFirstLoginActivity.class).setup().get();
        LockPatternView pad = (LockPatternView) create.findViewById(R.id.lockPatternView);
        TextView message = (TextView) create.findViewById(R.id.messageTv);
        // Three dots in one row are rejected as too short.
        draw(pad, 0, 0, 1, 0, 2, 0);
        assertEquals(create.getString(R.string.gesture_too_short), message.getText().toString());
        // An L, drawn twice: top row left to right, then down the right column.
        draw(pad, 0, 0, 1, 0, 2, 0, 2, 1);
        // A four-dot gesture passes the length check, and the screen asks for it to be drawn
        // again.
        assertEquals(create.getString(R.string.gesture_draw_again), message.getText().toString());
        draw(pad, 0, 0, 1, 0, 2, 0, 2, 1);
        // A matching second drawing saves the gesture and closes the create screen.
        assertTrue(create.isFinishing());
        final byte[] stored = ACache.getInstance(activity).getAsBinary("13800000001");
        assertNotNull(stored);

        // The gesture login checks what is drawn on its pad against the stored gesture.
        Activity login = Robolectric.buildActivity(HandPasswordLoginActivity.class).setup().get();
        TextView loginMessage = (TextView) login.findViewById(R.id.messageTv);
        // The path (0,0), (1,1), (2,2), (2,1) differs from the stored L, so the login pad shows
        // its error string with 4 formatted into it.
        draw((LockPatternView) login.findViewById(R.id.lockPatternView), 0, 0, 1, 1, 2, 2, 2, 1);
        assertEquals(String.format(login.getString(R.string.gesture_error), 4), loginMessage.getText().toString());
    }

    /** The program's paged-list screen base, with pages of ten rows. */
    public static class PagedListActivity extends GeneralListViewActivity<String> {
        /**
         * Every dataIndex the base class asks for, in order, so the test can see when pages are
         * requested.
         */
        final List<Integer> requests = new ArrayList<>();
        /**
         * Count of pages built so far. It is written into each row's text so rows from different
         * pages differ.
         */
        int pages;

        private List<String> page(int size) {
            List<String> rows = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                rows.add("page " + pages + " row " + i);
            }
            pages++;
            return rows;
        }

        @Override
        protected void loadData(int dataIndex) {
            requests.add(dataIndex);
            // Only the first request is answered at once. Later requests stay pending until the
            // test calls answerMore, like a request still in flight.
            if (dataIndex == 0) {
                loadDataFinish(page(10), 0);
            }
        }

        void answerMore(int size) {
            // Answers a pending request for more rows, passing 2, the value the base class sent as
            // dataIndex for those requests.
            loadDataFinish(page(size), 2);
        }

        @Override
        protected void initMyView() {
        }

        @Override
        protected int onCreatLayoutId() {
            return 0;
        }

        @Override
        protected int onCreatItemLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void onSetItemData(ViewHolder holder, String obj) {
        }
    }

    private static PagingListView list(Activity activity) {
        return (PagingListView) activity.findViewById(R.id.listView);
    }

    private static void scrollToEnd(PagedListActivity activity) {
        // The user flings the list on to its end.
        list(activity).fling(100000);
        // Idles two seconds of looper time so the fling ends and any end-of-list callback has run.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
    }

    @Test
    public void pagedListAsksForItsNextPageAtItsEndUntilAShortPage() {
        PagedListActivity activity = Robolectric.buildActivity(PagedListActivity.class).setup().get();
        // Setting up the activity has already asked for the first page, with index 0.
        assertEquals(Arrays.asList(0), activity.requests);

        scrollToEnd(activity);
        assertEquals(Arrays.asList(0, 2), activity.requests);
        // The footer loading view shows while the second request is still unanswered.
        assertEquals(View.VISIBLE, list(activity).getLoadingView().getVisibility());
        // Still loading: reaching the end again does not ask again.
        scrollToEnd(activity);
        assertEquals(2, activity.requests.size());

        // A full page of ten rows means more may follow, so reaching the end again sends one more
        // request.
        activity.answerMore(10);
        scrollToEnd(activity);
        assertEquals(Arrays.asList(0, 2, 2), activity.requests);

        // A short page is the last one, and its rows are shown.
        activity.answerMore(4);
        scrollToEnd(activity);
        assertEquals(3, activity.requests.size());
        // 10 rows from the first page, 10 from the second and 4 from the short page give 24.
        assertEquals(24, activity.getAdapter(null).getCount());
        // No further page is expected after the short one, so the footer is hidden.
        assertEquals(View.GONE, list(activity).getLoadingView().getVisibility());
    }

    @Test
    public void searchHistoryShowsAsTagsInRowsAndATapFillsTheSearchBox() {
        // History is kept as one comma-separated string, and each entry becomes one tag in the
        // order given.
        SPUtils.putString(activity, "historyList", "000001,易方达,华夏成长");
        Activity search = Robolectric.buildActivity(FundSearchActivity.class).setup().get();
        TagFlowLayout tags = (TagFlowLayout) search.findViewById(R.id.id_flowlayout);
        assertEquals(3, tags.getChildCount());
        assertEquals("易方达", ((TextView) tags.getChildAt(1)).getText().toString());

        // Clicking the third tag puts its text into the search box.
        tags.getChildAt(2).performClick();
        assertEquals("华夏成长", ((EditText) search.findViewById(R.id.et_fund_search)).getText().toString());
    }

    @Test
    public void flowLayoutWrapsTagsIntoRows() {
        TagFlowLayout layout = new TagFlowLayout(activity);
        // Every tag is a 100 by 40 view, so where rows break depends only on the parent's width of
        // 250 pixels.
        layout.setAdapter(new TagAdapter<String>(new String[]{"a", "b", "c", "d", "e"}) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = new TextView(activity);
                tv.setLayoutParams(new ViewGroup.MarginLayoutParams(100, 40));
                return tv;
            }
        });
        FrameLayout root = new FrameLayout(activity);
        root.addView(layout, new FrameLayout.LayoutParams(250, ViewGroup.LayoutParams.WRAP_CONTENT));
        show(root, 250, 500);
        // Two tags fit a 250 px row: five tags take three rows.
        assertEquals(120, layout.getHeight());
        // The third tag starts the second row, at the left edge and 40 pixels down.
        assertEquals(0, layout.getChildAt(2).getLeft());
        assertEquals(40, layout.getChildAt(2).getTop());
    }
}
