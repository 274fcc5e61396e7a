/*
 * Rewrites successful JSON responses into a uniform envelope before converters see them. intercept
 * buffers the whole body and checks that it parses as JSON, then runs transformArray and
 * transformData in that order. It swaps in the rewritten body with the original content type.
 * Non-200 responses, and any parse failure or failure on a non-object top level, return the
 * original response unchanged.
 */
package com.galvevo.core.net;

import android.support.annotation.VisibleForTesting;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class JsonTransformerInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());

        // Only an exact 200 is rewritten; other 2xx codes such as 204 pass through untouched.
        if (response.code() != HttpURLConnection.HTTP_OK) {
            return response;
        }

        BufferedSource source = response.body().source();
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();
        // Reads from a clone so the original buffer stays unconsumed and the untouched response
        // can still be returned from the catch block.
        String data = buffer.clone().readString(Charset.forName("UTF-8"));
        MediaType contentType = response.body().contentType();

        Gson gson = new Gson();
        // check valid json
        try {
            gson.fromJson(data, JsonElement.class);
            data = transformArray(data);
            data = transformData(data);

            ResponseBody body = ResponseBody.create(contentType, data);
            //get original response ,change body and return it
            return response.newBuilder().body(body).build();
        } catch (Exception e) {
            return response;
        }
    }

    @VisibleForTesting
    String transformArray(String dataJson) {
        Gson gson = new Gson();
        JsonElement jsonElement = gson.fromJson(dataJson, JsonElement.class);
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        if (jsonObject.has("data") && jsonObject.get("data").isJsonArray()) {
            String data = jsonObject.get("data").toString();
            jsonObject.remove("data");
            jsonObject.add("data", gson.fromJson("{\"list\": " + data + "}", JsonElement.class).getAsJsonObject());
        }
        return jsonObject.toString();
    }

    @VisibleForTesting
    String transformData(String dataJson) {
        Gson gson = new Gson();
        JsonElement jsonElement = gson.fromJson(dataJson, JsonElement.class);
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        // has data.
        if (jsonObject.has("data")) {
            return dataJson;
        }

        JsonObject data = new JsonObject();
        Set<String> ignoreSet = new HashSet<>();

        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            if (!"code".equals(entry.getKey())
                    && !"success".equals(entry.getKey())
                    && !"data".equals(entry.getKey())
                    && !"msg".equals(entry.getKey())) {
                ignoreSet.add(entry.getKey());
                data.add(entry.getKey(), entry.getValue());
            }
        }

        // Keys are removed after the loop because removing them while iterating entrySet would
        // break the iteration.
        for (String key : ignoreSet) {
            jsonObject.remove(key);
        }
        jsonObject.remove("data");

        jsonObject.add("data", data);

        if (!jsonObject.has("code")) {
            jsonObject.addProperty("code", "200");
        }

        return jsonObject.toString();
    }

}
