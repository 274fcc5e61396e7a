/*
 * Builds a small list screen on the core base activity and on the base fragment, then checks how
 * their parts are wired. Each host supplies a navigator, a view model and a binding config that
 * names its layout. The shared listViewModel helper gives both hosts a list model. Its stream
 * emits three strings parsed from JSON, and its adapter maps a type key to a layout. The tests
 * read back the binding, the view model and the navigator, confirm that they point at one another,
 * and check that three rows reach the recycler view.
 */
package com.galvevo.core.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.galvevo.core.R;
import com.galvevo.core.adapter.BaseAdapter;
import com.galvevo.core.adapter.SingleTypeAdapter;
import com.galvevo.core.bean.DataList;
import com.galvevo.core.databinding.RecyclerViewBinding;
import com.galvevo.core.databinding.RecyclerViewWithoutHeaderBinding;
import com.galvevo.core.utils.GsonUtil;
import com.galvevo.core.viewmodel.ListViewModel;
import com.galvevo.mvvm.BindingConfig;
import com.galvevo.mvvm.navigator.Navigator;
import com.galvevo.mvvm.viewmodel.BaseViewModel;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class CoreActivityTest {

    /**
     * The recycler list screen: three rows from its view model, titled in the toolbar.
     */
    public static class ListActivity extends CoreActivity<Navigator> {
        @Override
        public Navigator createNavigator() {
            // The navigator is built on the activity itself, and the test expects the view model
            // to hold this same instance.
            return new Navigator(this);
        }

        @Override
        public BaseViewModel createViewModel() {
            return listViewModel(this);
        }

        @Override
        public BindingConfig createBindingConfig() {
            // The layout resource decides the generated binding class, which the test casts the
            // binding to.
            return new BindingConfig.Builder().setLayoutResource(R.layout.recycler_view).createBindingConfig();
        }
    }

    /**
     * The same list as a fragment.
     */
    public static class ListFragment extends CoreFragment {
        @Override
        public Navigator createNavigator() {
            // Uses the host activity, so it only works once the fragment is attached.
            return new Navigator(getActivity());
        }

        @Override
        public BaseViewModel createViewModel() {
            return listViewModel(getActivity());
        }

        @Override
        public BindingConfig createBindingConfig() {
            // A layout without the toolbar header. The fragment test casts to its binding class.
            return new BindingConfig.Builder().setLayoutResource(R.layout.recycler_view_without_header).createBindingConfig();
        }
    }

    static ListViewModel<String, Navigator> listViewModel(Context context) {
        // Each call returns a new model, so the activity and the fragment share no list state.
        return new ListViewModel<String, Navigator>(context) {
            @Override
            protected BaseAdapter createAdapter(List list) {
                return new SingleTypeAdapter<String>(getContext(), list) {
                    @Override
                    protected void initBindingConfigMap(HashMap<Integer, BindingConfig> map) {
                        // Maps key 1 to the empty-page layout, the only entry in the map.
                        map.put(1, new BindingConfig.Builder().setLayoutResource(R.layout.empty_page).createBindingConfig());
                    }

                    @Override
                    protected BaseViewModel createViewModel(int position) {
                        // Rows get a plain base view model, since the tests only count items.
                        return new BaseViewModel();
                    }
                };
            }

            @Override
            protected Observable<DataList<String>> getDataObservable() {
                // Parsed with Gson through a TypeToken so the generic element type is kept. The
                // JSON holds three items, the count both tests expect from the adapter.
                DataList<String> list = GsonUtil.getInstance().fromJson("{\"list\":[\"a\",\"b\",\"c\"]}",
                        new TypeToken<DataList<String>>() {
                        }.getType());
                // Emits the whole list once and then completes, with no network involved.
                return Observable.just(list);
            }
        };
    }

    @Test
    public void listScreenOpensWithItsBindingViewModelAndRows() {
        ListActivity activity = Robolectric.buildActivity(ListActivity.class).setup().get();
        // The title is set after setup, and the toolbar title view must show it once the looper
        // has run.
        activity.setTitle("银行卡");
        ShadowLooper.idleMainLooper();

        RecyclerViewBinding binding = (RecyclerViewBinding) activity.getViewDataBinding();
        ListViewModel viewModel = (ListViewModel) activity.getViewModel();
        // Binding and view model must refer to each other in both directions.
        assertSame(viewModel, binding.getViewModel());
        assertSame(binding, viewModel.getBinding());
        // The model holds the very navigator that the activity created.
        assertSame(activity.getNavigator(), viewModel.getNavigator());
        assertEquals(View.VISIBLE, binding.swipeToRefresh.getVisibility());
        assertEquals(3, binding.recyclerView.getAdapter().getItemCount());
        assertEquals("银行卡", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertTrue(activity.getSupportActionBar() != null);
    }

    @Test
    public void listFragmentBindsItsViewModelOnceAttached() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ListFragment fragment = new ListFragment();
        // commitNow runs the add at once, so the fragment's view and binding exist before the
        // looper is idled.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();

        RecyclerViewWithoutHeaderBinding binding = (RecyclerViewWithoutHeaderBinding) fragment.getViewDataBinding();
        assertSame(fragment.getViewModel(), binding.getViewModel());
        assertEquals(3, binding.recyclerView.getAdapter().getItemCount());
    }
}
