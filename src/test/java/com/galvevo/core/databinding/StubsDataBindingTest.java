/*
 * Inflates generated data-binding classes directly, then checks their view fields, the link back
 * from the root view and how changes reach the views. Setting a variable or an observable field
 * only marks the binding as pending. The views change once the main looper runs the pending
 * rebind, so the checks before idling see pending work and the checks after see it done. The last
 * test inflates through DataBindingUtil with an AppCompat theme and checks that included layouts
 * get bindings of their own.
 */
package com.galvevo.core.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.galvevo.core.R;
import com.galvevo.core.adapter.BaseAdapter;
import com.galvevo.core.viewmodel.ListViewModel;
import com.galvevo.core.widget.CommonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StubsDataBindingTest {

    @Test
    public void dialogBindingMapsViewsByTagAndIdAndRebindsOnNewData() {
        CoreUiDialogCommonBinding binding = CoreUiDialogCommonBinding.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()));
        // The fields are the same view objects that the id lookup finds in the inflated tree.
        assertSame(binding.getRoot().findViewById(R.id.vg_content), binding.vgContent);
        assertSame(binding.vgContent.getChildAt(0), binding.tvContent);
        // No tag remains on the content view once the binding has been built.
        assertNull(binding.tvContent.getTag());
        // The root view leads back to its binding, so a binding can be fetched from a view alone.
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));

        CommonDialog.Param param = new CommonDialog.Param();
        param.title = "Risk notice";
        param.positiveButton = "OK";
        // Only the title and the positive button are set, and the content and cancel text stay
        // unset.
        binding.setData(param);
        assertTrue(binding.hasPendingBindings());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(binding.hasPendingBindings());
        assertEquals("OK", binding.btnConfirm.getText().toString());
        assertEquals(View.VISIBLE, binding.btnConfirm.getVisibility());
        // With no cancel text and no content, the cancel button and content view are hidden, while
        // the confirm button shows its text.
        assertEquals(View.GONE, binding.btnCancel.getVisibility());
        assertEquals(View.GONE, binding.tvContent.getVisibility());
    }

    @Test
    public void listVisibilityChangeReachesTheBoundView() {
        RecyclerViewWithoutHeaderBinding binding = RecyclerViewWithoutHeaderBinding.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()));
        // An empty stream and a null adapter, so only the visibility field is exercised.
        ListViewModel<Object, ?> viewModel = new ListViewModel<Object, com.galvevo.mvvm.navigator.Navigator>(
                RuntimeEnvironment.getApplication()) {
            @Override
            protected BaseAdapter createAdapter(List list) {
                return null;
            }

            @Override
            protected rx.Observable<com.galvevo.core.bean.DataList<Object>> getDataObservable() {
                return rx.Observable.empty();
            }
        };
        binding.setViewModel(viewModel);
        shadowOf(Looper.getMainLooper()).idle();
        // The binding copies the model's starting visibility, GONE, onto the refresh container.
        assertEquals(View.GONE, binding.swipeToRefresh.getVisibility());

        // Setting the observable field notifies the binding, which schedules a rebind instead of
        // updating the view at once.
        viewModel.visibilityOfListView.set(View.VISIBLE);
        assertTrue(binding.hasPendingBindings());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, binding.swipeToRefresh.getVisibility());
    }

    @Test
    public void inflateThroughTheMapperBindsIncludedLayouts() {
        // Inflated through DataBindingUtil with an AppCompat theme so the toolbar in this layout
        // can be built.
        WebViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light)),
                com.cyroza.fund.android.R.layout.web_view, null, false);
        assertSame(binding.getRoot().findViewById(com.cyroza.fund.android.R.id.toolbar), binding.toolbar);
        // An included layout gets its own binding, registered on its root.
        assertSame(binding.includeErrorPage, DataBindingUtil.getBinding(binding.includeErrorPage.getRoot()));
        // The SSL error page's root hangs directly under the outer root.
        assertSame(binding.getRoot(), binding.includeSslErrorPage.getRoot().getParent());
        shadowOf(Looper.getMainLooper()).idle();
        // After the looper runs, no binding work is left pending.
        assertFalse(binding.hasPendingBindings());
    }
}
