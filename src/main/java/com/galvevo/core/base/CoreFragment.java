/*
 * The Fragment form of CoreActivity: onCreateView builds the navigator, view model and binding,
 * onActivityCreated calls the view model's onCreate, and the lifecycle goes on to it.
 */
package com.galvevo.core.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvevo.core.BR;
import com.galvevo.mvvm.BindingConfig;
import com.galvevo.mvvm.navigator.Navigator;
import com.galvevo.mvvm.viewmodel.BaseViewModel;
import com.galvevo.mvvm.viewmodel.NavigationViewModel;

/**
 * Unlike CoreActivity, there is no toolbar handling and no forwarding of Back or activity results.
 */
public abstract class CoreFragment extends Fragment {
    private Navigator mNavigator;
    private BaseViewModel mViewModel;
    private ViewDataBinding mViewDataBinding;

    public abstract Navigator createNavigator();

    public abstract BaseViewModel createViewModel();

    public abstract BindingConfig createBindingConfig();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // A new navigator, view model and binding are made each time the view is created, such as
        // when the fragment's view is rebuilt from the back stack. They replace the earlier ones.
        mNavigator = createNavigator();
        mViewModel = createViewModel();
        // Inflated against container without attaching; the returned root is attached by the
        // fragment framework.
        mViewDataBinding = DataBindingUtil.inflate(inflater,
                createBindingConfig().getLayoutResource(), container, false);
        if (mViewModel instanceof NavigationViewModel) {
            ((NavigationViewModel) mViewModel).setBinding(mViewDataBinding);
            ((NavigationViewModel) mViewModel).setNavigator(mNavigator);
        }
        // Only the binding variable is set here. onCreate waits for onActivityCreated.
        if (mViewModel != null) {
            mViewDataBinding.setVariable(BR.viewModel, mViewModel);
        }
        return mViewDataBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so by now the view model already holds the binding and
        // navigator.
        if (mViewModel != null) {
            mViewModel.onCreate();
        }
    }

    public Navigator getNavigator() {
        return mNavigator;
    }

    public BaseViewModel getViewModel() {
        return mViewModel;
    }

    public ViewDataBinding getViewDataBinding() {
        return mViewDataBinding;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mViewModel != null) {
            mViewModel.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mViewModel != null) {
            mViewModel.onPause();
        }
    }

    @Override
    public void onDestroy() {
        // The view model is destroyed with the fragment itself, not when only its view goes.
        super.onDestroy();
        if (mViewModel != null) {
            mViewModel.onDestroy();
        }
    }
}
