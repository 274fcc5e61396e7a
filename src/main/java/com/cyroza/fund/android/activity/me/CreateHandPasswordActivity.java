/*
 * Gesture password set from the security settings: the same drawing, check and store as the screen
 * offered after the first login.
 */
package com.cyroza.fund.android.activity.me;

public class CreateHandPasswordActivity extends CreateHandPasswordFirstLoginActivity {
}
