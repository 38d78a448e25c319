/*
 * Builds a form-encoded POST from a parameter map and sends it to the target as rewritten by
 * serverUrl. The call goes to ButterKnifeNetworkBridge together with the caller's callback.
 */
package com.example.administrator.cleaner;

import com.safedk.android.internal.partials.ButterKnifeNetworkBridge;

import java.util.Map;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Posts form fields to the app's server. The system property "cleaner.server" (a base URL
 * such as http://127.0.0.1:8765) sends the requests to another server, keeping their paths.
 */
public class HttpClient {
    /**
     * One shared OkHttpClient, so every request uses the same connection pool and dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static void post(String url, Map<String, Object> params, Callback callback) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Each value is sent through String.valueOf, so a null value becomes the text
                // "null". A null map sends an empty form.
                body.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        Request request = new Request.Builder().url(serverUrl(url)).post(body.build()).build();
        ButterKnifeNetworkBridge.okhttp3CallEnqueue(client.newCall(request), callback);
    }

    static HttpUrl serverUrl(String url) {
        // HttpUrl.get throws IllegalArgumentException for a malformed URL, for the target and the
        // override alike.
        HttpUrl target = HttpUrl.get(url);
        String server = System.getProperty("cleaner.server");
        if (server == null || server.isEmpty()) {
            return target;
        }
        HttpUrl base = HttpUrl.get(server);
        // Only scheme, host and port come from the override, while the target's path and query
        // stay unchanged.
        return target.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }
}
