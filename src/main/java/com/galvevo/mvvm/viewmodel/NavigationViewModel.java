/*
 * A view model with its screen's binding and navigator. The host sets both before onCreate runs.
 * applySchedulers runs a stream on the io scheduler and delivers on the main thread;
 * bindToLifecycle ends a stream when the host is destroyed.
 */
package com.galvevo.mvvm.viewmodel;

import android.content.Context;
import android.databinding.ViewDataBinding;

import com.galvevo.mvvm.navigator.Navigator;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class NavigationViewModel<N extends Navigator, T extends ViewDataBinding> extends BaseViewModel {
    private final Context mContext;
    private T mBinding;
    private N mNavigator;
    private final PublishSubject<Void> mDestroyed = PublishSubject.create();

    public NavigationViewModel(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public T getBinding() {
        return mBinding;
    }

    @SuppressWarnings("unchecked")
    public void setBinding(ViewDataBinding binding) {
        mBinding = (T) binding;
    }

    public N getNavigator() {
        return mNavigator;
    }

    @SuppressWarnings("unchecked")
    public void setNavigator(Navigator navigator) {
        mNavigator = (N) navigator;
    }

    public <X> Observable.Transformer<X, X> applySchedulers() {
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public <X> Observable.Transformer<X, X> bindToLifecycle() {
        return observable -> observable.takeUntil(mDestroyed);
    }

    @Override
    public void onDestroy() {
        mDestroyed.onNext(null);
    }
}
