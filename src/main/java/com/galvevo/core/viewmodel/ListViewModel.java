/*
 * A list screen (recycler_view layouts): onCreate and every pull-to-refresh load
 * getDataObservable, give the items to the adapter createAdapter builds and show the list;
 * visibilityOfListView hides it while there is nothing to show.
 */
package com.galvevo.core.viewmodel;

import android.content.Context;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galvevo.core.R;
import com.galvevo.core.adapter.BaseAdapter;
import com.galvevo.core.bean.DataList;
import com.galvevo.mvvm.navigator.Navigator;
import com.galvevo.mvvm.viewmodel.NavigationViewModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public abstract class ListViewModel<T, N extends Navigator> extends NavigationViewModel<N, ViewDataBinding> {
    /**
     * GONE until a load delivers at least one item, and back to GONE whenever a later load is
     * empty.
     */
    public final ObservableInt visibilityOfListView = new ObservableInt(View.GONE);

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefreshLayout;

    public ListViewModel(Context context) {
        super(context);
    }

    protected abstract BaseAdapter createAdapter(List list);

    protected abstract Observable<DataList<T>> getDataObservable();

    @Override
    public void onCreate() {
        super.onCreate();
        // Needs the binding set and a layout with recycler_view; swipe_to_refresh is optional, and
        // without it there is no pull-to-refresh and stopRefreshing does nothing.
        View root = getBinding().getRoot();
        mRecyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRefreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.swipe_to_refresh);
        if (mRefreshLayout != null) {
            mRefreshLayout.setOnRefreshListener(this::loadData);
        }
        loadData();
    }

    private void loadData() {
        // No schedulers are applied here, so getDataObservable decides which thread items arrive
        // on, while the callback below touches views; bindToLifecycle ends the stream at
        // onDestroy.
        getDataObservable()
                .compose(bindToLifecycle())
                .subscribe(dataList -> {
                    // A null DataList or a null list counts as empty.
                    List<T> list = dataList == null || dataList.getList() == null
                            ? new ArrayList<>() : dataList.getList();
                    // Every emission gets a new adapter from createAdapter, replacing the old list
                    // rather than appending to it.
                    mRecyclerView.setAdapter(createAdapter(list));
                    visibilityOfListView.set(list.isEmpty() ? View.GONE : View.VISIBLE);
                    // stopRefreshing also runs on error, leaving the previous list shown, and on
                    // completion.
                    stopRefreshing();
                }, throwable -> stopRefreshing(), this::stopRefreshing);
    }

    private void stopRefreshing() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }
}
