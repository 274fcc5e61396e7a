/*
 * Sends GET, form POST and JSON POST requests through one shared OkHttpClient and hands the
 * results back on the main thread. The static get, post and postJson methods fetch the lazily
 * created singleton, which builds the request and passes it to deliveryResult. deliveryResult
 * enqueues the call and, on a response, reads the body as text and parses a session id from
 * Set-Cookie when none is stored yet. It then passes either the raw string or an object
 * deserialized into the callback's captured type. Both outcomes are posted through a main-looper
 * Handler, so ResultCallback methods always run on the UI thread.
 */
package com.cyroza.fund.android.net;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.net.HttpHeaderUtil.GetSecureCode;
import com.cyroza.fund.android.net.cookie.PersistentCookieStore;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.JsonUtils;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.SPUtils;
import com.cyroza.fund.android.utils.ToolsUtil;
import com.galvevo.core.net.TokenProvider;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.internal.$Gson$Types;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpHelper {
    private final static String TAG = "OkHttpHelper";
    /**
     * volatile, so the double-checked locking in getmInstance never hands out a partly constructed
     * instance.
     */
    private volatile static OkHttpHelper mInstance;
    private OkHttpClient mOkHttpClient;
    private Handler mDelivery;
    /**
     * Static and shared by all callers; clearCookies skips the removal while it is null.
     */
    private static PersistentCookieStore mPersistentCookieStore;

    private OkHttpHelper() {
        LogInterceptor logInterceptor = new LogInterceptor();
        // The interceptor is still added to the client below, but with level NONE it is configured
        // to log nothing.
        logInterceptor.setLogLevel(LogInterceptor.LogLevel.NONE);

        // Connect and write time out after 10 s and reads after 30 s; a timeout surfaces as an
        // IOException in onFailure.
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(logInterceptor)
                .readTimeout(30, TimeUnit.SECONDS).build();
        // Bound to the main looper, so every callback posted through it runs on the UI thread,
        // whichever OkHttp thread produced the result.
        mDelivery = new Handler(Looper.getMainLooper());
    }

    /**
     * The first check avoids locking once the instance exists; the second, inside the lock, stops
     * two threads that both saw null from each building a client.
     */
    private static OkHttpHelper getmInstance() {
        if (mInstance == null) {
            synchronized (OkHttpHelper.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpHelper();
                }
            }
        }
        return mInstance;
    }

    public static void clearCookies() {
        if (mPersistentCookieStore != null) {
            mPersistentCookieStore.removeAll();
        }
    }

    /**
     * Unlike the POST builders, GET requests carry no resolution, token or secure-code headers.
     */
    private void getRequest(String url, final ResultCallback callback) {
        final Request request = new Request.Builder().url(url).build();
        deliveryResult(callback, request);
    }

    private void postRequest(String url, final ResultCallback callback, List<Param> params) {
        Request request = buildPostRequest(url, params);
        deliveryResult(callback, request);
    }

    private void postRequestJson(String url, final ResultCallback callback, String json) {
        Request request = buildPostRequestJson(url, json);
        deliveryResult(callback, request);
    }

    private void deliveryResult(final ResultCallback callback, Request request) {
        // enqueue runs these callbacks on OkHttp's worker threads, so the results are reposted to
        // mDelivery rather than handed straight to the caller.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailCallback(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Taken from the request that actually reached the network, so a redirected
                    // call is matched by its final address.
                    final String url = response.networkResponse().request().url().toString();
                    // 图片验证码接口返回的是图片流 (recognised by its path, whichever host serves it)
                    if (url.contains("/restful/user/vcode")) {
                        Constants.vcodeBitmap = BitmapFactory.decodeStream(response.body().byteStream());
                    }
                    String string = response.body().string();

                    // The Set-Cookie value is only parsed while Constants.SESSIONVALUE is still
                    // the empty string.
                    if (response.headers().get("Set-Cookie") != null) {
                        if (Constants.SESSIONVALUE.equals("")) {
                            ToolsUtil.getSessionId(response.headers().get("Set-Cookie"));
                        }
                    }

                    // A callback declared as ResultCallback<String> gets the raw body; for any
                    // other type argument, such as a bean class, the body goes through
                    // JsonUtils.deserialize first.
                    if (callback.mType == String.class) {
                        sendSuccessCallBack(callback, string);
                    } else {
                        Object o = JsonUtils.deserialize(string, callback.mType);
                        sendSuccessCallBack(callback, o);
                    }

                } catch (Exception e) {
                    LogUtils.e(TAG, "convert json failure", e);
                    sendFailCallback(callback, e);
                }
            }
        });
    }

    private void sendFailCallback(final ResultCallback callback, final Exception e) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                // A null callback is ignored here, so a failed request with no listener is
                // silently dropped.
                if (callback != null)
                    callback.onFailure(e);
            }
        });
    }

    private void sendSuccessCallBack(final ResultCallback callback, final Object obj) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(obj);
                }
            }
        });
    }

    private Request buildPostRequest(String url, List<Param> params) {

        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            try {
                for (Param param : params) {
                    // A null value becomes "" because FormBody.Builder.add rejects nulls; the
                    // caller's Param object is changed in place.
                    if (param.value == null) {
                        param.value = "";
                    }
                    builder.add(param.key, param.value);
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        RequestBody requestBody = builder.build();
        // The resolution header falls back to "" when no value is stored in preferences; the token
        // and secure code are read fresh for every request.
        return new Request.Builder().url(url)
                .addHeader(Constants.resolution, SPUtils.getString(ApplicationInstaller.getContext(), Constants.resolution,""))
                .addHeader("passportToken", TokenProvider.getInstance().getToken())
                .addHeader(Constants.secureCode, GetSecureCode.getInstance(ApplicationInstaller.getContext()).getSecureCode())
                .post(requestBody).build();
    }

    private Request buildPostRequestJson(String url, String json) {
        // The JSON string is sent as-is with a UTF-8 JSON media type; no form encoding is applied.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return new Request.Builder().url(url)
                .addHeader(Constants.resolution, SPUtils.getString(ApplicationInstaller.getContext(), Constants.resolution,""))
                .addHeader("passportToken", TokenProvider.getInstance().getToken())
                .addHeader(Constants.secureCode, GetSecureCode.getInstance(ApplicationInstaller.getContext()).getSecureCode())
                .post(requestBody).build();
    }

    /**
     * Callers must instantiate a subclass, usually anonymous, such as new ResultCallback<String>()
     * {}, so that the type argument survives erasure and can be read back in the constructor.
     */
    public static abstract class ResultCallback<T> {
        Type mType;

        public ResultCallback() {
            mType = getSuperclassTypeParameter(getClass());
        }

        static Type getSuperclassTypeParameter(Class<?> subclass) {
            Type superclass = subclass.getGenericSuperclass();
            if (superclass instanceof Class) {
                // A subclass that extends the raw ResultCallback has a plain Class as its
                // superclass, so construction fails at once, not later when the response arrives.
                throw new RuntimeException("Missing type parameter.");
            }
            ParameterizedType parameterized = (ParameterizedType) superclass;
            // Only the first type argument is used, put into Gson's canonical form so JsonUtils
            // can deserialize generic types such as lists.
            return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
        }

        public abstract void onSuccess(T response);

        public abstract void onFailure(Exception e);
    }

    public static class Param {
        public Param() {}
        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }
        String key;
        String value;
    }

    /**
     * Static entry points; each call goes through the lazily created singleton, so all requests
     * share one client and one Handler.
     */
    public static void get(String url, ResultCallback callback) {
        OkHttpHelper.getmInstance().getRequest(url, callback);
    }

    public static void post(String url, ResultCallback callback, List<Param> params) {
        OkHttpHelper.getmInstance().postRequest(url, callback, params);
    }

    public static void postJson(String url, ResultCallback callback, String json) {
        OkHttpHelper.getmInstance().postRequestJson(url, callback, json);
    }
}
