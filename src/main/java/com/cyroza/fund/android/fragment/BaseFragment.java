/*
 * Base of the fund app's fragments. onCreateView takes the view from initView and binds the
 * ButterKnife fields to it, then initMySwipeRefreshView; once the activity is created,
 * initFragmentData, initData and initEvent run in that order. mActivity is the activity the last
 * fragment was attached to (static: some fragments read it from static code).
 */
package com.cyroza.fund.android.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {
    protected final String TAG = getClass().getSimpleName();
    public static Activity mActivity;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container);
        unbinder = ButterKnife.bind(this, view);
        initMySwipeRefreshView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initFragmentData();
        initData();
        initEvent();
        initListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    protected abstract View initView(LayoutInflater inflater, ViewGroup container);

    protected void initData() {
    }

    protected void initEvent() {
    }

    protected void initListener() {
    }

    protected void initMySwipeRefreshView() {
    }

    protected void initFragmentData() {
    }
}
