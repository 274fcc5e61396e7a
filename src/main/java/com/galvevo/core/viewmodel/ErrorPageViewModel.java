/*
 * The view model of the error and no-network pages: their button calls reloadData, which runs the
 * reload the host hands in.
 */
package com.galvevo.core.viewmodel;

import android.view.View;

import com.galvevo.mvvm.viewmodel.BaseViewModel;

public class ErrorPageViewModel extends BaseViewModel {
    private final Runnable mReload;

    public ErrorPageViewModel(Runnable reload) {
        mReload = reload;
    }

    public void reloadData(View view) {
        if (mReload != null) {
            mReload.run();
        }
    }
}
