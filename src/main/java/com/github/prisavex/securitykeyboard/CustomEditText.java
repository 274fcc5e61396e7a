/*
 * Replaces the system keyboard with one driven by a SecurityKeyboardManager. A touch hides the
 * system input method, then asks the manager to show its keyboard 500 ms later. Gaining focus
 * schedules the same delayed show, and losing focus hides the manager's keyboard. Back is offered
 * to the manager before the input method sees it. init must be called before any touch, focus or
 * key event, because mKeyboardManager is used without a null check.
 */
package com.github.prisavex.securitykeyboard;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class CustomEditText extends EditText {

    private SecurityKeyboardManager mKeyboardManager;

    private final Runnable mShowKeyboardRunnable = new Runnable() {
        @Override
        public void run() {
            mKeyboardManager.showKeyboard();
        }
    };

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Back is consumed only when hideKeyboard reports true; otherwise the key goes on to the
        // normal pre-IME handling.
        if(keyCode == KeyEvent.KEYCODE_BACK && mKeyboardManager.hideKeyboard()) {
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }


    /**
     * 初始化子类的控件
     * @param km 键盘管理类
     */
    public void init(SecurityKeyboardManager km){
        this.mKeyboardManager = km;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);

        hideSystemKeyboard();
        CustomEditText.this.postDelayed(mShowKeyboardRunnable,500);

        // Returns true whatever super returned, so this view claims every touch stream.
        return true;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if(!focused) {
            CustomEditText.this.removeCallbacks(mShowKeyboardRunnable);
            mKeyboardManager.hideKeyboard();
        }else{
            CustomEditText.this.postDelayed(mShowKeyboardRunnable,500);
        }
    }

    /**
     * Closes any soft input open on this view's window, with no hide flags.
     */
    private void hideSystemKeyboard(){
        ((InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(this.getWindowToken(), 0);
    }
}
