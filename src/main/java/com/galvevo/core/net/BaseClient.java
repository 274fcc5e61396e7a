/*
 * Builds a Retrofit instance on top of an OkHttp client whose settings come from static fields, so
 * initHost must run before the first request. createOkHttpClient puts interceptors in a fixed
 * order: a pass-through, a header stamper that adds the session cookie and device details, a
 * logger that pretty-prints JSON lines, and then any subclass interceptors. It also adds an
 * optional disk cache and, when a subclass names a certificate asset, an SSL context built from
 * that certificate. getRetrofit builds one instance per client object and reuses it. Subclasses
 * customise the client through getEndPoint, getCustomInterceptors and getCertificateName.
 */
package com.galvevo.core.net;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.galvevo.core.CoreModular;
import com.galvevo.core.utils.AppUtils;
import com.galvevo.core.utils.PhoneInfoUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.platform.Platform;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseClient {
    /**
     * Base URL returned by getEndPoint; it is read when this object's Retrofit is first built, so
     * later changes do not reach an existing instance.
     */
    public static String HOST;
    public static String H5_GOME;
    /**
     * Shared by the cache setup, every header built by HeaderInterceptor and the top-activity
     * lookup, so it must be set before any request is sent.
     */
    public static Context mContext;
    private static String IMEI = "";

    private Retrofit mRetrofit;

    /**
     * Writes shared static state used by every BaseClient subclass; call it once at application
     * start, before getRetrofit.
     */
    public static void initHost(String useHost, String useH5, Application context) {
        HOST = useHost;
        H5_GOME = useH5;
        mContext = context;
    }

    public String getEndPoint() {
        return HOST;
    }

    /**
     * Bodies and headers are logged only when AppUtils.isDebug is set; otherwise the logger is
     * attached but prints nothing.
     */
    protected HttpLoggingInterceptor.Level getLogLevel() {
        if (AppUtils.isDebug) {
            return HttpLoggingInterceptor.Level.BODY;
        } else {
            return HttpLoggingInterceptor.Level.NONE;
        }
    }

    /**
     * OkHttp runs application interceptors in the order they are added, so the logger sees the
     * headers added by HeaderInterceptor but not changes that custom interceptors make to the
     * request. It does see the responses those custom interceptors return.
     */
    public OkHttpClient createOkHttpClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(getLogger());
        logging.setLevel(getLogLevel());

        SSLContext sslCongfig = getSSLConfig();

        // A null cache is accepted by the builder and means no disk caching, so any failure here
        // only disables caching.
        Cache cache = null;
        try {
            File httpCacheDirectory = new File(mContext.getCacheDir(), "httpcache");
            if (httpCacheDirectory != null) {
                // 10 * 1024 * 1024 = 10,485,760 bytes of response cache, kept in a httpcache
                // folder under the app cache directory.
                cache = new Cache(httpCacheDirectory, 10 * 1024 * 1024);
            }
        } catch (Exception e) {
        }

        // Connect timeout is 3 s and read timeout 30 s; no write timeout is set here, so OkHttp's
        // default applies.
        OkHttpClient.Builder client = new OkHttpClient.Builder().addInterceptor(new BaseInterceptor())
                .addInterceptor(new HeaderInterceptor()).cache(cache).addInterceptor(logging)
                .connectTimeout(3000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS);

        Interceptor[] interceptors = getCustomInterceptors();
        for (Interceptor interceptor : interceptors) {
            client.addInterceptor(interceptor);
        }

        // With no certificate name, or if loading it fails, the platform's default socket factory
        // stays in place.
        if (sslCongfig != null) {
            client.sslSocketFactory(sslCongfig.getSocketFactory());
        }

        return client.build();
    }

    protected Interceptor[] getCustomInterceptors() {
        return new Interceptor[0];
    }

    /**
     * The Gson converter parses bodies, and the RxJava call adapter lets service interfaces return
     * Observable types.
     */
    protected Retrofit createRetrofit() {
        Retrofit.Builder retrofit = new Retrofit.Builder().client(createOkHttpClient())
                .baseUrl(getEndPoint()).addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create());

        return retrofit.build();
    }

    /**
     * Lazily created on first call and cached in this object, so later changes to HOST or the
     * interceptors take effect only in a new BaseClient.
     */
    protected Retrofit getRetrofit() {
        if (mRetrofit == null) {
            mRetrofit = createRetrofit();
        }
        return mRetrofit;
    }

    /**
     * Rebuilds the request without changes and forwards it, so it has no effect on the request or
     * the response.
     */
    static class BaseInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            return chain.proceed(chain.request().newBuilder()
                    .build());
        }


    }

    static class HeaderInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();

            // The Cookie header is added only when both the session id and the token are
            // non-empty; clearing either one stops it.
            if (!TextUtils.isEmpty(TokenProvider.getInstance().getSessionId())
                    && !TextUtils.isEmpty(TokenProvider.getInstance().getToken())) {
                builder.addHeader("Cookie", "sessionId=" + TokenProvider.getInstance().getSessionId());
            }

            // Looked up on every request; a null class name becomes an empty pagecode header
            // rather than a missing one.
            String pagecode = getRunningActivityName();
            if (pagecode == null) {
                pagecode = "";
            }
            builder.addHeader("channel", CoreModular.getAppChannel()).addHeader("pagecode", pagecode);
            builder.addHeader("mobile_model", PhoneInfoUtil.getPhoneModel() + "");
            builder.addHeader("os_version", "Android " + PhoneInfoUtil.getPhoneVersion());
            builder.addHeader("network_type", PhoneInfoUtil.getNetWorkStatus(mContext));
            builder.addHeader("rom_info", PhoneInfoUtil.getRomSpace(mContext) + "");
            builder.addHeader("macaddress", PhoneInfoUtil.MD5Encrypt(PhoneInfoUtil.getMacAddress()));
            builder.addHeader("sver", PhoneInfoUtil.getCurrentVersion(mContext));
            builder.addHeader("plant", "Android");
            // The imei header is always sent: without READ_PHONE_STATE it carries the MD5Encrypt
            // result of an empty string instead of the real identifier.
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                builder.addHeader("imei", PhoneInfoUtil.MD5Encrypt(""));
            } else {
                builder.addHeader("imei", PhoneInfoUtil.MD5Encrypt(PhoneInfoUtil.getPhoneIMEI(mContext)));
            }

            return chain.proceed(builder.build());
        }
    }

    /**
     * Each log line that parses as JSON is reparsed and re-serialized with pretty
     * printing before being written at INFO level through OkHttp's Platform logger.
     */
    private HttpLoggingInterceptor.Logger getLogger() {
        return new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                if (isJson(message)) {
                    JsonParser jsonParser = new JsonParser();
                    JsonElement json = jsonParser.parse(message);
                    message = new GsonBuilder().setPrettyPrinting().create().toJson(json);
                }
                Platform.get().log(Platform.INFO, message, null);
            }
        };
    }

    /**
     * Returns true when Gson can parse the text into any Object, and false for null, empty or
     * syntax errors.
     */
    private boolean isJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        Gson gson = new Gson();
        try {
            gson.fromJson(json, Object.class);
            return true;
        } catch (JsonParseException e) {
            return false;
        }
    }

    /**
     * Loads the named asset as a single X.509 certificate and stores it under the alias "ca" in an
     * empty key store. It builds trust managers from that store only, so TLS connections accept
     * chains anchored at that certificate. Any of the caught exceptions makes it return null.
     */
    private SSLContext getSSLConfig() {
        if (TextUtils.isEmpty(getCertificateName())) {
            return null;
        }

        try {
            // 生成证书, schema x509
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            InputStream in = CoreModular.getApplication().getResources().getAssets().open(getCertificateName());
            Certificate certificate;
            try {
                certificate = certificateFactory.generateCertificate(in);
            } finally {
                in.close();
            }

            // 本地证书密钥库
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", certificate);

            // ssl algorithm
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(tmfAlgorithm);
            trustManagerFactory.init(keyStore);

            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
            return sslContext;
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 返回当前栈顶 Activity 的类名
     */
    private static String getRunningActivityName() {
        // Asks ActivityManager for at most one task and reads its top activity; HeaderInterceptor
        // calls this on every request.
        ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return null;
        }
        return tasks.get(0).topActivity.getClassName();
    }

    /**
     * Returns null by default, which disables the custom SSL setup; a subclass returns the asset
     * file name of its certificate.
     */
    protected String getCertificateName() {
        return null;
    }
}
