/*
 * Shows a modal loading dialog while a stream is subscribed and hides it when the stream
 * completes, fails or is unsubscribed. The dialog is built from R.layout.loading on the first
 * subscription and reused afterwards.
 */
package com.galvevo.core.rx;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;

import com.galvevo.core.R;

import rx.Observable;

public class LoadingTransformer<T> implements Observable.Transformer<T, T> {
    private Context mContext;

    private AlertDialog mProgressDialog;

    private AnimationDrawable mAnimationDrawable;

    public LoadingTransformer(Context context) {
        this.mContext = context;
    }

    /**
     * Several hooks may call hideLoading for one stream, such as completion followed by
     * unsubscription. The isShowing check makes the repeated calls harmless.
     */
    public Observable<T> call(Observable<T> observable) {
        return observable
                .doOnSubscribe(this::showLoading)
                .doOnCompleted(this::hideLoading)
                .doOnUnsubscribe(() -> hideLoading())
                .doOnError(e -> hideLoading());
    }

    private void hideLoading() {
        if (null != mProgressDialog && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private void showLoading() {
        // Built once per transformer, so streams that share an instance also share one dialog.
        if (null == mProgressDialog) {
            mProgressDialog = new AlertDialog
                    .Builder(mContext)
                    .setView(R.layout.loading).create();
            // transparent background
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mProgressDialog.show();
    }
}
