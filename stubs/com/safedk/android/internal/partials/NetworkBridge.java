/* Stand-in for the SafeDK SDK, which no registry serves: only the members the app calls, passing through what they are handed. */
package com.safedk.android.internal.partials;

import android.webkit.WebView;

import com.safedk.android.internal.f;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetworkBridge {
    public static final Map<HttpURLConnection, f> a = new HashMap<>();
    public static final Map<Integer, RequestInfo> b = new HashMap<>();

    public static void logWebviewLoadURLRequest(String sdk, WebView view, String url) {
    }

    public static class RequestInfo {
        private final List<String> urls = new ArrayList<>();

        public RequestInfo(String sdk, String url) {
            urls.add(url);
        }

        public void a(String url) {
            urls.add(url);
        }
    }
}
