/*
 * Composes the loading transformer onto subjects that the test ends by hand. The spinner dialog
 * must be showing while the stream is open, and it must close both after normal completion and
 * after an error. The error handler given to subscribe keeps the failure from being thrown.
 */
package com.galvevo.core.rx;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import rx.subjects.PublishSubject;

@RunWith(RobolectricTestRunner.class)
public class CoreLoadingTransformerTest {

    @Test
    public void theSpinnerShowsWhileTheStreamRuns() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PublishSubject<String> done = PublishSubject.create();
        // Subscribing shows the spinner at once, before any item arrives.
        done.compose(new LoadingTransformer<>(activity)).subscribe(s -> { }, e -> { });
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner.isShowing());
        done.onCompleted();
        assertFalse(spinner.isShowing());

        PublishSubject<String> failed = PublishSubject.create();
        failed.compose(new LoadingTransformer<>(activity)).subscribe(s -> { }, e -> { });
        spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner.isShowing());
        failed.onError(new RuntimeException("timeout"));
        assertFalse(spinner.isShowing());
    }
}
