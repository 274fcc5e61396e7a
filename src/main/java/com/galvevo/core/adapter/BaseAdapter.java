/*
 * A RecyclerView adapter whose rows are data-bound: each view type maps to a BindingConfig
 * (initBindingConfigMap), each row gets the view model createViewModel builds for its position,
 * with the row's binding and the adapter's navigator, and the view model's onCreate runs once bound.
 */
package com.galvevo.core.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galvevo.core.BR;
import com.galvevo.mvvm.BindingConfig;
import com.galvevo.mvvm.navigator.Navigator;
import com.galvevo.mvvm.viewmodel.BaseViewModel;
import com.galvevo.mvvm.viewmodel.NavigationViewModel;

import java.util.HashMap;

/**
 * Every view type that getItemViewType returns needs an entry in the binding config map, because
 * onCreateViewHolder looks its layout up there.
 */
public abstract class BaseAdapter extends RecyclerView.Adapter<BaseAdapter.BindingHolder> {
    private final Context mContext;
    /**
     * Filled from the constructor. In Java this runs before the subclass's own field initialisers,
     * so initBindingConfigMap cannot rely on subclass fields.
     */
    private final HashMap<Integer, BindingConfig> mBindingConfigs = new HashMap<>();
    private Navigator mNavigator;

    public BaseAdapter(Context context) {
        mContext = context;
        initBindingConfigMap(mBindingConfigs);
    }

    public Context getContext() {
        return mContext;
    }

    protected abstract void initBindingConfigMap(HashMap<Integer, BindingConfig> map);

    protected abstract BaseViewModel createViewModel(int position);

    /**
     * Returns null by default. An override gives every row the same navigator.
     */
    protected Navigator createNavigator() {
        return null;
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type with no entry makes get return null, and this call then throws.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                mBindingConfigs.get(viewType).getLayoutResource(), parent, false);
        return new BindingHolder(binding);
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
        // The navigator is created on the first bind and reused for all later rows.
        if (mNavigator == null) {
            mNavigator = createNavigator();
        }
        // A fresh view model is created on every bind, including rebinds of recycled holders, and
        // its onCreate runs each time.
        BaseViewModel viewModel = createViewModel(position);
        if (viewModel instanceof NavigationViewModel) {
            ((NavigationViewModel) viewModel).setBinding(holder.binding);
            ((NavigationViewModel) viewModel).setNavigator(mNavigator);
        }
        // Set even when null, which replaces any view model left from an earlier binding of a
        // recycled row.
        holder.binding.setVariable(BR.viewModel, viewModel);
        if (viewModel != null) {
            viewModel.onCreate();
        }
    }

    public static class BindingHolder extends RecyclerView.ViewHolder {
        public final ViewDataBinding binding;

        /**
         * Keeps the binding so onBindViewHolder can set its variables directly.
         */
        BindingHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
