package com.galvevo.core.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.galvevo.core.CoreTestMapper;
import com.galvevo.core.R;
import com.galvevo.core.adapter.BaseAdapter;
import com.galvevo.core.adapter.SingleTypeAdapter;
import com.galvevo.core.bean.DataList;
import com.galvevo.core.databinding.EmptyPageBinding;
import com.galvevo.core.databinding.RecyclerViewBinding;
import com.galvevo.core.utils.GsonUtil;
import com.galvevo.core.viewmodel.ListViewModel;
import com.galvevo.mvvm.BindingConfig;
import com.galvevo.mvvm.navigator.Navigator;
import com.galvevo.mvvm.viewmodel.BaseViewModel;
import com.google.gson.reflect.TypeToken;

import org.junit.BeforeClass;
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
            return new Navigator(this);
        }

        @Override
        public BaseViewModel createViewModel() {
            return new ListViewModel<String, Navigator>(this) {
                @Override
                protected BaseAdapter createAdapter(List list) {
                    return new SingleTypeAdapter<String>(getContext(), list) {
                        @Override
                        protected void initBindingConfigMap(HashMap<Integer, BindingConfig> map) {
                            map.put(1, new BindingConfig.Builder().setLayoutResource(R.layout.empty_page).createBindingConfig());
                        }

                        @Override
                        protected BaseViewModel createViewModel(int position) {
                            return new BaseViewModel();
                        }
                    };
                }

                @Override
                protected Observable<DataList<String>> getDataObservable() {
                    DataList<String> list = GsonUtil.getInstance().fromJson("{\"list\":[\"a\",\"b\",\"c\"]}",
                            new TypeToken<DataList<String>>() {
                            }.getType());
                    return Observable.just(list);
                }
            };
        }

        @Override
        public BindingConfig createBindingConfig() {
            return new BindingConfig.Builder().setLayoutResource(R.layout.recycler_view).createBindingConfig();
        }
    }

    @BeforeClass
    public static void mapLayouts() throws Exception {
        CoreTestMapper.install().map(R.layout.recycler_view, RecyclerViewBinding::new)
                .map(R.layout.empty_page, EmptyPageBinding::new);
    }

    @Test
    public void listScreenOpensWithItsBindingViewModelAndRows() {
        ListActivity activity = Robolectric.buildActivity(ListActivity.class).setup().get();
        activity.setTitle("银行卡");
        ShadowLooper.idleMainLooper();

        RecyclerViewBinding binding = (RecyclerViewBinding) activity.getViewDataBinding();
        ListViewModel viewModel = (ListViewModel) activity.getViewModel();
        assertSame(viewModel, binding.getViewModel());
        assertSame(binding, viewModel.getBinding());
        assertSame(activity.getNavigator(), viewModel.getNavigator());
        assertEquals(View.VISIBLE, binding.swipeToRefresh.getVisibility());
        assertEquals(3, binding.recyclerView.getAdapter().getItemCount());
        assertEquals("银行卡", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertTrue(activity.getSupportActionBar() != null);
    }
}
