/*
 * Lifts a stream of Response<T> into a stream of T. Successful responses are unwrapped to their
 * data, a 401 code sends the user to the login route, and any other code goes to
 * interceptResponse. Errors are reported through NetExceptionProcessor only when mShowError is
 * set, and they are not passed on to the subscriber, which is completed instead.
 */
package com.galvevo.core.rx;

import android.content.Context;

import com.galvevo.core.bean.Response;
import com.galvevo.core.net.NetExceptionProcessor;
import com.galvevo.core.router.Router;
import com.galvevo.core.utils.ToastUtil;

import rx.Subscriber;

import timber.log.Timber;

public class ApiErrorOperators<T> extends AbsApiErrorOperators<T, Response<T>> {

    public ApiErrorOperators(Context context) {
        super(context);
    }

    public ApiErrorOperators(Context context, String successCode) {
        super(context, successCode);
    }

    public ApiErrorOperators(Context context, String successCode, boolean showError) {
        super(context, successCode, showError);
    }

    public Subscriber<? super Response<T>> call(Subscriber<? super T> subscriber) {
        return new Subscriber<Response<T>>() {
            @Override
            public void onCompleted() {
                // Completion is forwarded only while the downstream is still subscribed.
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onCompleted();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mShowError) {
                    NetExceptionProcessor.processNetException(mContext, e);
                } else {
                    Timber.e(e);
                }
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onCompleted();
                }
            }

            @Override
            public void onNext(Response<T> response) {
                // Responses that arrive after unsubscription are dropped without any UI.
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                if (isSuccess(response)) {
                    // An exception thrown by the downstream onNext is logged and swallowed, so it
                    // never turns into an onError.
                    try {
                        subscriber.onNext(response.getData());
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                } else if ("401".equals(response.getCode())) {
                    // Without a context the 401 case does nothing, not even the toast.
                    if (mContext == null) {
                        return;
                    }
                    ToastUtil.showToast(mContext, "登录已失效，请重新登录");
                    Router.getInstance(mContext).url("/passport/login").open();
                } else {
                    interceptResponse(response);
                }
            }
        };
    }
}
