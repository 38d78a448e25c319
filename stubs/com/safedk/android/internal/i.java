/* Stand-in for the SafeDK SDK, which no registry serves: only the members the app calls, passing through what they are handed. */
package com.safedk.android.internal;

import android.webkit.WebView;

public class i {
    public static void a(String sdk, WebView view, String url) {
    }
}
