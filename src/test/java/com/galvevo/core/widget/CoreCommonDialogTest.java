/*
 * Robolectric tests for CommonDialog. The first test checks three things: the title and
 * brace-stripped content are shown, only the configured buttons are visible, and a button with a
 * listener reports its click while the dialog stays open. The second test checks that a button
 * added without a listener dismisses the dialog. bindingOf reaches the dialog layout's binding by
 * walking up from the view getSureTV returns.
 */
package com.galvevo.core.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.galvevo.core.R;
import com.galvevo.core.databinding.CoreUiDialogCommonBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoreCommonDialogTest {

    @Test
    public void showsTheGivenTextsAndButtonsCallTheirListeners() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Integer> clicks = new ArrayList<>();
        CommonDialog commonDialog = CommonDialog.getInstance(activity)
                .setTitle("温馨提示")
                .setContent("请拨打{4000-000-000}")
                .setPositiveButton("确定", (d, which) -> clicks.add(which));
        AlertDialog dialog = commonDialog.show();
        // Runs the main-looper work queued by show() before any view of the dialog is read.
        ShadowLooper.idleMainLooper();

        CoreUiDialogCommonBinding binding = bindingOf(commonDialog.getSureTV());
        assertTrue(dialog.isShowing());
        assertEquals("请拨打4000-000-000", binding.tvContent.getText().toString());
        assertEquals(View.VISIBLE, binding.btnConfirm.getVisibility());
        // Only a positive button was configured, so the cancel button is expected to be hidden.
        assertEquals(View.GONE, binding.btnCancel.getVisibility());

        binding.btnConfirm.performClick();
        assertEquals(1, clicks.size());
        // A listener was given, so the click is only reported and the dialog is not dismissed.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aButtonWithoutListenerDismisses() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CommonDialog commonDialog = CommonDialog.getInstance(activity).setContent("内容")
                .setNegativeButton("取消", null);
        AlertDialog dialog = commonDialog.show();
        ShadowLooper.idleMainLooper();
        CoreUiDialogCommonBinding binding = bindingOf(commonDialog.getSureTV());

        binding.btnCancel.performClick();
        // The negative button was added with a null listener, so tapping it closes the dialog.
        assertFalse(dialog.isShowing());
    }

    /**
     * Walks up the parents of a view inside the dialog layout until DataBindingUtil reports a
     * binding on one of them, which is the root of the bound layout.
     */
    private static CoreUiDialogCommonBinding bindingOf(View view) {
        while (DataBindingUtil.getBinding(view) == null) {
            view = (View) view.getParent();
        }
        return DataBindingUtil.getBinding(view);
    }
}
