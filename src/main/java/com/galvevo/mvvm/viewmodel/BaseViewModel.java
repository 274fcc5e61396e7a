/*
 * Base of every view model a binding observes. The hosting CoreActivity/CoreFragment forwards its
 * lifecycle to these hooks.
 */
package com.galvevo.mvvm.viewmodel;

import android.content.Intent;
import android.databinding.BaseObservable;

public class BaseViewModel extends BaseObservable {

    public void onCreate() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /**
     * @return true when the view model handled Back itself
     */
    public boolean onBackPressed() {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
