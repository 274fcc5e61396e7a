/*
 * The "加载中" spinner shown while a request runs. A DialogFragment of the activity's fragment
 * manager; show(Context) and showDialog(Context) find that manager from the activity. Showing it
 * while it is already up, or dismissing it when it is not, does nothing.
 */
package com.cyroza.fund.android.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Bundle;

public class LoadingDialog extends DialogFragment {
    private static final String TAG = "LoadingDialog";
    /**
     * Set when the add is committed and cleared on dismiss, covering the gap before isAdded()
     * turns true, so two quick show calls add the fragment only once.
     */
    private boolean showing;
    /**
     * Manager of the last show, which dismiss uses to remove a fragment whose add has not run yet.
     */
    private FragmentManager pendingManager;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back does not close it; only dismiss does.
        setCancelable(false);
        return new LoadDialog(getActivity());
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (showing || isAdded()) {
            return;
        }
        showing = true;
        pendingManager = manager;
        // Allowing state loss lets it be shown after the activity saved its state without an
        // exception.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    public void show(Context context) {
        Activity activity = findActivity(context);
        // A finishing activity, or a context with no activity behind it, shows nothing.
        if (activity != null && !activity.isFinishing()) {
            show(activity.getFragmentManager(), TAG);
        }
    }

    public void showDialog(Context context) {
        show(context);
    }

    @Override
    public void dismiss() {
        // Pending means show was called but the add has not run yet; such a fragment is removed by
        // a queued remove, since there is no dialog to dismiss.
        boolean pending = showing && !isAdded();
        showing = false;
        if (isAdded()) {
            dismissAllowingStateLoss();
        } else if (pending && pendingManager != null) {
            pendingManager.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Clearing the flag here too lets a later show work after the dialog closed by any path.
        showing = false;
        super.onDismiss(dialog);
    }

    static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers until an Activity turns up; a context that is not a
        // wrapper, or a chain with no activity, gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
