/*
 * View helpers.
 */
package com.cyroza.fund.android.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class ViewUtils {

    /**
     * Keeps a ScrollView at the top while its content is filled: the focus a list or an input
     * inside would take (and scroll to) goes to the scroll view's own content instead.
     */
    public static void disableAutoScrollToBottom(ScrollView scrollView) {
        if (scrollView == null) {
            return;
        }
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, android.view.MotionEvent event) {
                v.requestFocusFromTouch();
                return false;
            }
        });
    }
}
