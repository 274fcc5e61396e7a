/*
 * Called with the six-digit trade password once all digits are in.
 */
package com.cyroza.fund.android.view.NumKeyboardPop;

public interface PasswordInputInterface {
    void inputFinish(String password);
}
