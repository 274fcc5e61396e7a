package com.cyroza.fund.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyroza.fund.android.view.lockpattern.util.LockPatternUtil;
import com.cyroza.fund.android.view.lockpattern.widget.LockPatternView;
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

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private void show(View view, int width, int height) {
        activity.setContentView(view, new ViewGroup.LayoutParams(width, height));
        ShadowLooper.idleMainLooper();
    }

    private static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(t, t, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void lockPatternDrawnReachesListenerAndMatchesItsHash() {
        LockPatternView view = new LockPatternView(activity);
        show(view, 300, 300);
        final List<List<LockPatternView.Cell>> completed = new ArrayList<>();
        final int[] starts = {0};
        view.setOnPatternListener(new LockPatternView.OnPatternListener() {
            @Override
            public void onPatternStart() {
                starts[0]++;
            }

            @Override
            public void onPatternComplete(List<LockPatternView.Cell> pattern) {
                completed.add(pattern);
            }
        });
        // An L: top row left to right, then down the right column.
        touch(view, MotionEvent.ACTION_DOWN, 50, 50);
        touch(view, MotionEvent.ACTION_MOVE, 150, 50);
        touch(view, MotionEvent.ACTION_MOVE, 250, 50);
        touch(view, MotionEvent.ACTION_MOVE, 250, 150);
        touch(view, MotionEvent.ACTION_UP, 250, 150);

        assertEquals(1, starts[0]);
        assertEquals(1, completed.size());
        List<LockPatternView.Cell> pattern = completed.get(0);
        List<Integer> indexes = new ArrayList<>();
        for (LockPatternView.Cell cell : pattern) {
            indexes.add(cell.getIndex());
        }
        assertEquals(Arrays.asList(0, 1, 2, 5), indexes);

        byte[] stored = LockPatternUtil.patternToHash(pattern);
        assertTrue(LockPatternUtil.checkPattern(pattern, stored));
        assertFalse(LockPatternUtil.checkPattern(pattern.subList(0, 3), stored));
        assertFalse(LockPatternUtil.checkPattern(pattern, null));
    }

    @Test
    public void pagingListAsksForNextPageAtItsEndOncePerLoad() {
        PagingListView listView = new PagingListView(activity);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            rows.add("row " + i);
        }
        final int[] loads = {0};
        listView.setLoadMoreListener(new PagingListView.OnLoadMoreListener() {
            @Override
            public void loadMore() {
                loads[0]++;
            }
        });
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
        listView.loadFinish(true);
        show(listView, 300, 400);
        assertEquals(0, loads[0]);

        listView.setSelection(39);
        ShadowLooper.idleMainLooper();
        assertEquals(1, loads[0]);
        assertEquals(View.VISIBLE, listView.getLoadingView().getVisibility());

        // Still loading: scrolling at the end does not ask again.
        listView.setSelection(38);
        ShadowLooper.idleMainLooper();
        assertEquals(1, loads[0]);

        // The last page came back: no more asks.
        listView.loadFinish(false);
        listView.setSelection(39);
        ShadowLooper.idleMainLooper();
        assertEquals(1, loads[0]);
        assertEquals(View.GONE, listView.getLoadingView().getVisibility());
    }

    @Test
    public void tagLayoutShowsItsTagsInRowsAndReportsTaps() {
        final TagFlowLayout layout = new TagFlowLayout(activity);
        final String[] tags = {"000001", "110022", "易方达", "华夏成长", "519066"};
        layout.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = new TextView(activity);
                tv.setText(s);
                tv.setLayoutParams(new ViewGroup.MarginLayoutParams(100, 40));
                return tv;
            }
        });
        final int[] tapped = {-1};
        layout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                tapped[0] = position;
                return true;
            }
        });
        FrameLayout root = new FrameLayout(activity);
        root.addView(layout, new FrameLayout.LayoutParams(250, ViewGroup.LayoutParams.WRAP_CONTENT));
        show(root, 250, 500);

        assertEquals(tags.length, layout.getChildCount());
        assertEquals("华夏成长", ((TextView) layout.getChildAt(3)).getText().toString());
        // Two tags fit a 250 px row: five tags take three rows.
        assertEquals(120, layout.getHeight());
        assertEquals(40, layout.getChildAt(2).getTop());
        assertEquals(0, layout.getChildAt(2).getLeft());

        layout.getChildAt(4).performClick();
        assertEquals(4, tapped[0]);
    }
}
