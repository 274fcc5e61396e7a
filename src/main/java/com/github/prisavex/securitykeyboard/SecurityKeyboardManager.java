/*
 * The in-app keyboard of the password fields: a bar of keys in a PopupWindow at the bottom of the
 * field's window (digits, letters, delete, done) that types into the CustomEditText given to
 * initKeyboard, so the system input method never sees the password.
 */
package com.github.prisavex.securitykeyboard;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public class SecurityKeyboardManager {
    private static final String[] ROWS = {"1234567890", "qwertyuiop", "asdfghjkl", "zxcvbnm"};
    private static final String DELETE = "删除";
    private static final String DONE = "完成";

    private CustomEditText mEditText;
    private PopupWindow mPopup;
    private View mParent;

    public static SecurityKeyboardManager newInstance() {
        return new SecurityKeyboardManager();
    }

    /**
     * @param parent where the keyboard shows; null means the edit text's own window
     */
    public void initKeyboard(Context context, View parent, CustomEditText editText) {
        mEditText = editText;
        mParent = parent;
        editText.init(this);
        LinearLayout keyboard = new LinearLayout(context);
        keyboard.setOrientation(LinearLayout.VERTICAL);
        keyboard.setBackgroundColor(Color.parseColor("#D1D5DB"));
        for (int i = 0; i < ROWS.length; i++) {
            LinearLayout row = new LinearLayout(context);
            for (char c : ROWS[i].toCharArray()) {
                row.addView(key(context, String.valueOf(c)));
            }
            if (i == ROWS.length - 1) {
                row.addView(key(context, DELETE));
                row.addView(key(context, DONE));
            }
            keyboard.addView(row);
        }
        mPopup = new PopupWindow(keyboard, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private Button key(Context context, final String label) {
        Button button = new Button(context);
        button.setText(label);
        button.setAllCaps(false);
        button.setTextColor(Color.BLACK);
        button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        button.setOnClickListener(v -> press(label));
        return button;
    }

    void press(String label) {
        Editable text = mEditText.getText();
        int start = Math.max(0, mEditText.getSelectionStart());
        int end = Math.max(0, mEditText.getSelectionEnd());
        if (DONE.equals(label)) {
            hideKeyboard();
        } else if (DELETE.equals(label)) {
            if (start != end) {
                text.delete(Math.min(start, end), Math.max(start, end));
            } else if (start > 0) {
                text.delete(start - 1, start);
            }
        } else {
            text.replace(Math.min(start, end), Math.max(start, end), label);
        }
    }

    public void showKeyboard() {
        View anchor = mParent != null ? mParent : mEditText.getRootView();
        if (mPopup != null && !mPopup.isShowing() && anchor.getWindowToken() != null) {
            mPopup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * @return true when the keyboard was showing and is now hidden
     */
    public boolean hideKeyboard() {
        if (mPopup != null && mPopup.isShowing()) {
            mPopup.dismiss();
            return true;
        }
        return false;
    }
}
