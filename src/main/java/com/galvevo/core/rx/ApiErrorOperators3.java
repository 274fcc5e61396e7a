/*
 * Unwraps like ApiErrorOperators: success yields the response data, 401 opens the login route, and
 * other codes go to interceptResponse. It differs in onError, which always reports through
 * NetExceptionProcessor and then forwards the error downstream. It also has no showError
 * constructor, so its toasts always show.
 */
package com.galvevo.core.rx;

import android.content.Context;

import com.galvevo.core.bean.Response;
import com.galvevo.core.net.NetExceptionProcessor;
import com.galvevo.core.router.Router;
import com.galvevo.core.utils.ToastUtil;

import rx.Subscriber;

import timber.log.Timber;

public class ApiErrorOperators3<T> extends AbsApiErrorOperators<T, Response<T>> {

    public ApiErrorOperators3(Context context) {
        super(context);
    }

    public ApiErrorOperators3(Context context, String successCode) {
        super(context, successCode);
    }

    @Override
    public Subscriber<? super Response<T>> call(Subscriber<? super T> subscriber) {
        return new Subscriber<Response<T>>() {

            @Override
            public void onCompleted() {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onCompleted();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Reporting happens even after unsubscription. Only the forward is skipped then,
                // so subscriber error handlers run in addition to the shared handling.
                NetExceptionProcessor.processNetException(mContext, e);
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                subscriber.onError(e);
            }

            @Override
            public void onNext(Response<T> response) {
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                if (isSuccess(response)) {
                    // Downstream exceptions are logged and swallowed rather than turned into
                    // onError.
                    try {
                        subscriber.onNext(response.getData());
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                } else if ("401".equals(response.getCode())) {
                    ToastUtil.showToast(mContext, "登录已失效，请重新登录");
                    Router.getInstance(mContext).url("/passport/login").open();
                } else {
                    interceptResponse(response);
                }
            }
        };
    }
}
