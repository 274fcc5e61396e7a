/*
 * Drives the secure keyboard end to end under Robolectric: a CustomEditText is set as the
 * activity's content and bound to a SecurityKeyboardManager, the buttons of the shown popup are
 * clicked by their labels, and the test then checks the field's text and the Back-key path that
 * closes the popup.
 */
package com.github.prisavex.securitykeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoreSecurityKeyboardTest {

    /**
     * Walks the view tree depth first and clicks every Button whose text equals the label, so a
     * label carried by several buttons would click each of them.
     */
    private static void press(View view, String label) {
        if (view instanceof Button && label.equals(((Button) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                press(((ViewGroup) view).getChildAt(i), label);
            }
        }
    }

    @Test
    public void theKeysTypeIntoTheFieldAndBackHidesTheKeyboard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomEditText editText = new CustomEditText(activity);
        activity.setContentView(editText);
        SecurityKeyboardManager manager = SecurityKeyboardManager.newInstance();
        manager.initKeyboard(activity, null, editText);

        manager.showKeyboard();
        // The keyboard is taken as the latest popup window the application has shown, so
        // showKeyboard must run before this lookup.
        PopupWindow keyboard = org.robolectric.Shadows.shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(keyboard.isShowing());
        for (String key : new String[] {"a", "1", "2", "删除", "3"}) {
            press(keyboard.getContentView(), key);
        }
        // The key labelled 删除 removes the 2 typed just before it, so pressing a, 1, 2, 删除, 3
        // leaves a13.
        assertEquals("a13", editText.getText().toString());

        // Back, seen before the IME, is consumed and closes the popup; hideKeyboard then returns
        // false because the keyboard is already closed.
        assertTrue(editText.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(keyboard.isShowing());
        assertFalse(manager.hideKeyboard());
    }
}
