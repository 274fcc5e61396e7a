/*
 * Opens screens by path. Router.put registers a pattern such as
 * "/fund/invest/detail/:fundCode/:userRiskLevel?" ("?" marks an optional part, "@name" a
 * Serializable extra) for an Activity class, optionally behind an Interceptor. A call
 * getInstance(ctx).url("/fund/invest/detail/001").addParam("userRiskLevel", "3").open() picks the
 * registered pattern with the longest fixed prefix that fits the path, puts the path parts, the
 * query and the params into the Intent as extras under their names, lets the interceptor block it,
 * and starts the Activity. A path with no route opens nothing.
 */
package com.galvevo.core.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Router {
    private static final String TAG = "Router";
    /**
     * Shared by every Router and guarded by locking the list itself; its order decides ties in
     * match.
     */
    private static final List<Route> sRoutes = new ArrayList<>();

    /**
     * A fresh Param per getInstance call keeps one navigation's params out of the next.
     */
    private final Param mParam = new Param();

    private Router(Context context) {
        mParam.context = context;
    }

    public static Router getInstance(Context context) {
        return new Router(context);
    }

    public static void put(String pattern, Class<?> target) {
        put(pattern, target, null);
    }

    public static void put(String pattern, Class<?> target, Interceptor interceptor) {
        synchronized (sRoutes) {
            // Walking backwards keeps remove(i) from skipping the element shifted into slot i;
            // only a textually equal pattern is replaced.
            for (int i = sRoutes.size() - 1; i >= 0; i--) {
                if (sRoutes.get(i).pattern.equals(pattern)) {
                    sRoutes.remove(i);
                }
            }
            sRoutes.add(new Route(pattern, target, interceptor));
        }
    }

    public Router url(String url) {
        mParam.url = url;
        return this;
    }

    public Router addParam(String key, String value) {
        mParam.extras.putString(key, value);
        return this;
    }

    public Router addParam(String key, int value) {
        mParam.extras.putInt(key, value);
        return this;
    }

    /**
     * Stored as its String.valueOf text; null stays a null String.
     */
    public Router addParam(String key, Object value) {
        mParam.extras.putString(key, value == null ? null : String.valueOf(value));
        return this;
    }

    public Router addSerializableParam(String key, Serializable value) {
        mParam.extras.putSerializable(key, value);
        return this;
    }

    /**
     * Replaces any earlier flag rather than combining with it; open may still add
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public Router flag(int flag) {
        mParam.flag = flag;
        return this;
    }

    public Router isFlagTransitive(boolean transitive) {
        mParam.isFlagTransitive = transitive;
        return this;
    }

    public void open() {
        // A null url parses as empty, giving no segments, which only a route with no fixed parts
        // can match.
        Uri uri = Uri.parse(mParam.url == null ? "" : mParam.url);
        List<String> segments = uri.getPathSegments();
        Route route = match(segments);
        if (route == null) {
            Log.w(TAG, "no route for " + mParam.url);
            return;
        }
        // Path parts fill the pattern's named parts in order; the query adds the rest.
        for (int i = route.fixedCount; i < segments.size(); i++) {
            // matches bounds the segment count by fixedCount plus names.size(), so the index stays
            // in range: for "/fund/invest/detail/:fundCode/:userRiskLevel?" and
            // "/fund/invest/detail/001", i starts at 3 and puts fundCode="001", overwriting a
            // same-named addParam value.
            mParam.extras.putString(route.names.get(i - route.fixedCount), segments.get(i));
        }
        // Query values go in last, overriding same-named path parts and params; a repeated name
        // yields only its first value.
        for (String name : uri.getQueryParameterNames()) {
            mParam.extras.putString(name, uri.getQueryParameter(name));
        }
        mParam.target = route.target;
        // A true result stops the navigation, and it comes before the Activity check below.
        if (route.interceptor != null && route.interceptor.intercept(mParam)) {
            return;
        }
        if (!Activity.class.isAssignableFrom(route.target)) {
            Log.w(TAG, route.target.getName() + " is not an Activity: " + mParam.url);
            return;
        }
        Intent intent = new Intent(mParam.context, route.target);
        intent.putExtras(mParam.extras);
        int flags = mParam.flag;
        // A non-Activity context such as the Application needs a new task to start an Activity.
        if (!(mParam.context instanceof Activity)) {
            flags |= Intent.FLAG_ACTIVITY_NEW_TASK;
        }
        intent.addFlags(flags);
        mParam.context.startActivity(intent);
    }

    private static Route match(List<String> segments) {
        Route best = null;
        synchronized (sRoutes) {
            for (Route route : sRoutes) {
                // Strict > keeps the earlier route on a tie; with "/a/:x" and "/a/b" registered,
                // path "/a/b" picks "/a/b", which has two fixed parts.
                if (route.matches(segments) && (best == null || route.fixedCount > best.fixedCount)) {
                    best = route;
                }
            }
        }
        return best;
    }

    /**
     * What an Interceptor sees of the route being opened.
     */
    public static class Param {
        public Context context;
        public String url;
        public int flag;
        public boolean isFlagTransitive;
        public Class<?> target;
        public Bundle extras = new Bundle();
    }

    private static class Route {
        final String pattern;
        final Class<?> target;
        final Interceptor interceptor;
        final List<String> fixed = new ArrayList<>();
        final List<String> names = new ArrayList<>();
        final int fixedCount;

        Route(String pattern, Class<?> target, Interceptor interceptor) {
            this.pattern = pattern;
            this.target = target;
            this.interceptor = interceptor;
            // Empty parts from leading or doubled slashes are skipped; ":" parts become names
            // without "?", "@" parts join neither list and never take a segment, and the rest are
            // fixed.
            for (String part : pattern.split("/")) {
                if (TextUtils.isEmpty(part)) {
                    continue;
                }
                if (part.startsWith(":")) {
                    names.add(part.substring(1).replace("?", ""));
                } else if (!part.startsWith("@")) {
                    fixed.add(part);
                }
            }
            fixedCount = fixed.size();
        }

        boolean matches(List<String> segments) {
            // Every named part counts as optional here: "/a/:b/:c?" has one fixed part and two
            // names, so paths of one to three segments pass.
            if (segments.size() < fixedCount || segments.size() > fixedCount + names.size()) {
                return false;
            }
            // Fixed parts are compared in order and case-sensitively against the leading segments.
            return segments.subList(0, fixedCount).equals(fixed);
        }
    }
}
