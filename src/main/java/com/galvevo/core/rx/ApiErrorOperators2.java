/*
 * Passes the whole Response through instead of unwrapping its data, and never calls isSuccess.
 * Codes in the optional intercept set go to interceptResponse, 401 opens the login route, and
 * everything else reaches the subscriber, failures included. Errors always go to
 * NetExceptionProcessor and are not forwarded.
 */
package com.galvevo.core.rx;

import android.content.Context;

import com.galvevo.core.bean.Response;
import com.galvevo.core.net.NetExceptionProcessor;
import com.galvevo.core.router.Router;
import com.galvevo.core.utils.ToastUtil;

import java.util.Set;

import rx.Subscriber;

import timber.log.Timber;

public class ApiErrorOperators2<T extends Response> extends AbsApiErrorOperators<T, T> {
    /**
     * Codes handed to interceptResponse. It stays null with the first two constructors, and then
     * no code is intercepted.
     */
    private Set<String> mCodesNeedToBeIntercept;

    public ApiErrorOperators2(Context context) {
        super(context);
    }

    public ApiErrorOperators2(Context context, String successCode) {
        super(context, successCode);
    }

    /**
     * No constructor here changes mShowError, so toasts from interceptResponse always show.
     */
    public ApiErrorOperators2(Context context, String successCode, Set codesNeedToBeIntercept) {
        super(context, successCode);
        mCodesNeedToBeIntercept = codesNeedToBeIntercept;
    }

    public Subscriber<? super T> call(Subscriber<? super T> subscriber) {
        return new Subscriber<T>() {
            @Override
            public void onCompleted() {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onCompleted();
                }
            }

            @Override
            public void onError(Throwable e) {
                NetExceptionProcessor.processNetException(mContext, e);
            }

            @Override
            public void onNext(T response) {
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                // The set is checked before 401, so a set that holds "401" sends it to
                // interceptResponse instead of the login route.
                if (mCodesNeedToBeIntercept != null && mCodesNeedToBeIntercept.contains(response.getCode())) {
                    interceptResponse(response);
                } else if ("401".equals(response.getCode())) {
                    ToastUtil.showToast(mContext, "登录已失效，请重新登录");
                    Router.getInstance(mContext).url("/passport/login").open();
                } else {
                    try {
                        subscriber.onNext(response);
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                }
            }
        };
    }
}
