/*
 * Wraps Flurry analytics: init builds the agent with logging on, and logEvent opens a session,
 * records one event whose single parameter "p" carries the given value, then closes that session
 * again.
 */
package com.example.administrator.cleaner;

import android.content.Context;

import com.example.administrator.cleaner.base.app.BaseApplication;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;

public class Analytics {
    public static void init(Context ctx, String apiKey) {
        new FlurryAgent.Builder()
                .withLogEnabled(true)
                .build(ctx, apiKey);
    }

    public static void logEvent(String eventName, final String value) {
        FlurryAgent.onStartSession(BaseApplication.getAppContext());
        FlurryAgent.logEvent(eventName, new HashMap<String, String>() {{
            put("p", value);
        }});
        FlurryAgent.onEndSession(BaseApplication.getAppContext());
    }
}
