/*
 * Shows the shared loading spinner and dialogs on a bare fragment activity and checks what each
 * one does. The spinner test mixes the spinner's own show helper with a second tagged show and an
 * early dismiss. It checks that the spinner is added only once and still closes. The dialog tests
 * press the confirm button and read which activity or action is started next. Fragment
 * transactions take effect once the main looper is idled, which happens before each check.
 */
package com.cyroza.fund.android.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.utils.Constants;
import com.galvevo.passport.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The spinner and the dialogs most screens share. */
@RunWith(RobolectricTestRunner.class)
public class InfraDialogsTest {
    private FragmentActivity activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void loadingSpinnerShowsOnceAndCloses() {
        LoadingDialog loading = new LoadingDialog();
        loading.show(activity);
        // A second show under another tag must not add a second copy, so looking up that tag below
        // finds nothing.
        loading.show(activity.getFragmentManager(), "again");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loading.isAdded());
        assertEquals(null, activity.getFragmentManager().findFragmentByTag("again"));
        loading.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isAdded());
        // Dismissing a spinner that is already closed must not throw.
        loading.dismiss();
        // a request that ends before the spinner's add has run still closes it
        loading.show(activity);
        // Dismisses right after show, before the looper has run the add. Both steps are then
        // pending together, and the spinner must still end up removed.
        loading.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isAdded());
    }

    @Test
    public void expiredLoginOffersTheLoginPage() {
        // two expired-login replies before the first show has run show it once
        LoginAgainDialog again = new LoginAgainDialog();
        again.show(activity.getSupportFragmentManager(), "login");
        // The repeated show under the same tag must leave a single dialog, which the confirm
        // button then closes.
        again.show(activity.getSupportFragmentManager(), "login");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Button) dialog.findViewById(R.id.bt_ok)).performClick();
        assertFalse(dialog.isShowing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loginProblemLeadsToCustomerServiceOrPasswordReset() {
        new SolveProblemDialog(activity, "账户已锁定", Constants.CUSTOMER_SERVICE).show();
        ((Button) ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok)).performClick();
        // With the customer service target, the confirm button starts a dial intent.
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());

        new SolveProblemDialog(activity, "密码错误", Constants.FORGOT_PWD).show();
        ((Button) ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok)).performClick();
        // With the forgot-password target, the confirm button opens the screen named by the
        // dialog's own constant.
        assertEquals(SolveProblemDialog.FORGOT_PWD_ACTIVITY,
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
