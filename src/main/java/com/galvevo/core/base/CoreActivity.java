/*
 * Base of the data-bound screens. onCreate builds the subclass's navigator, view model and the
 * binding of the layout its BindingConfig names, shows the binding's root, hands binding and
 * navigator to the view model, sets it as the binding's viewModel and calls its onCreate; the
 * lifecycle and Back go on to the view model. A Toolbar with id "toolbar" in the layout becomes
 * the bar: Up goes back, setTitle/setRightTxt write its title and right-hand text.
 */
package com.galvevo.core.base;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.galvevo.core.BR;
import com.galvevo.core.R;
import com.galvevo.mvvm.BindingConfig;
import com.galvevo.mvvm.navigator.Navigator;
import com.galvevo.mvvm.viewmodel.BaseViewModel;
import com.galvevo.mvvm.viewmodel.NavigationViewModel;

/**
 * N is the navigator type that getNavigator returns. The view model may be null, in which case
 * binding it and forwarding the lifecycle are skipped.
 */
public abstract class CoreActivity<N extends Navigator> extends AppCompatActivity {
    protected Toolbar mToolbar;
    private N mNavigator;
    private BaseViewModel mViewModel;
    private ViewDataBinding mViewDataBinding;

    public abstract N createNavigator();

    public abstract BaseViewModel createViewModel();

    public abstract BindingConfig createBindingConfig();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The navigator and view model are made first so both are ready to hand over as soon as
        // the layout is inflated.
        mNavigator = createNavigator();
        mViewModel = createViewModel();
        // Inflated with no parent; initToolbar then sets the root as the content view.
        mViewDataBinding = DataBindingUtil.inflate(getLayoutInflater(),
                createBindingConfig().getLayoutResource(), null, false);
        // Runs before the view model gets the binding and its onCreate, so the content view and
        // action bar already exist when the view model starts.
        initToolbar(mViewDataBinding.getRoot());
        if (mViewModel instanceof NavigationViewModel) {
            ((NavigationViewModel) mViewModel).setBinding(mViewDataBinding);
            ((NavigationViewModel) mViewModel).setNavigator(mNavigator);
        }
        if (mViewModel != null) {
            mViewDataBinding.setVariable(BR.viewModel, mViewModel);
            mViewModel.onCreate();
        }
    }

    /**
     * Shows the binding's root; its Toolbar, if any, replaces the theme's action bar.
     */
    private void initToolbar(View root) {
        // Only a Toolbar with this id is used; any other view type with the id is ignored.
        View toolbar = root.findViewById(R.id.toolbar);
        if (toolbar instanceof Toolbar) {
            // Window features must be requested before setContentView. That is why the toolbar
            // check comes first and the content is set between the two checks.
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        setContentView(root);
        if (!(toolbar instanceof Toolbar)) {
            return;
        }
        mToolbar = (Toolbar) toolbar;
        setSupportActionBar(mToolbar);
        // The built-in title is hidden; setTitle writes into toolbar_title when the toolbar has
        // one.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setNavigationIcon(android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
        // Up goes through onBackPressed, so the view model's Back handling applies to it too.
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    public N getNavigator() {
        return mNavigator;
    }

    public BaseViewModel getViewModel() {
        return mViewModel;
    }

    public ViewDataBinding getViewDataBinding() {
        return mViewDataBinding;
    }

    /**
     * Writes into toolbar_title when the toolbar has one, and otherwise falls back to the
     * Activity's own title.
     */
    public void setTitle(String title) {
        TextView titleView = mToolbar == null ? null : (TextView) mToolbar.findViewById(R.id.toolbar_title);
        if (titleView != null) {
            titleView.setText(title);
        } else {
            super.setTitle(title);
        }
    }

    /**
     * Does nothing unless the toolbar holds toolbar_right_txt. When it does, the text is also made
     * visible.
     */
    public void setRightTxt(String text, int color) {
        TextView right = mToolbar == null ? null : (TextView) mToolbar.findViewById(R.id.toolbar_right_txt);
        if (right != null) {
            right.setText(text);
            right.setTextColor(color);
            right.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the same lookup as setRightTxt, so without that view the listener is dropped.
     */
    public void setRightListener(View.OnClickListener listener) {
        TextView right = mToolbar == null ? null : (TextView) mToolbar.findViewById(R.id.toolbar_right_txt);
        if (right != null) {
            right.setOnClickListener(listener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mViewModel != null) {
            mViewModel.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mViewModel != null) {
            mViewModel.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mViewModel != null) {
            mViewModel.onDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        // The view model's onBackPressed returning true consumes Back; otherwise the default
        // handling runs.
        if (mViewModel != null && mViewModel.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mViewModel != null) {
            mViewModel.onActivityResult(requestCode, resultCode, data);
        }
    }
}
