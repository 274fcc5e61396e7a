/*
 * Builds a GomeToggleButton directly in a bare Activity, taps it twice, and checks that isOpen
 * flips with each tap and that the listener receives each new state in order.
 */
package com.cyroza.fund.android.intelligent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cyroza.fund.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The stop-profit switch of the plan form: a tap flips it and reports the new state. */
@RunWith(RobolectricTestRunner.class)
public class IntelligentToggleButtonTest {

    @Test
    public void tapsOpenAndCloseAndReportEachChange() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric's attribute set supplies slide_radius, because the view is constructed here
        // rather than inflated from a layout.
        GomeToggleButton toggle = new GomeToggleButton(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.slide_radius, "12dp").build());
        List<Boolean> changes = new ArrayList<>();
        // changes::add records every state the listener reports.
        toggle.setOnChangeListener(changes::add);
        toggle.performClick();
        assertTrue(toggle.isOpen());
        toggle.performClick();
        assertFalse(toggle.isOpen());
        assertEquals("[true, false]", changes.toString());
    }
}
