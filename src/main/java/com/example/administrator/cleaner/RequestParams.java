/*
 * Builds a new JSONObject on each call with the keys pkg, sdk, model, country, language and
 * channel. Values are read at call time, so a channel saved later shows up in the next call.
 */
package com.example.administrator.cleaner;

import android.os.Build;

import com.example.administrator.cleaner.base.app.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * What the app tells its server about itself: package, device and locale, and the
 * install channel once known. Null if it cannot be built.
 */
public class RequestParams {
    public static JSONObject create() {
        try {
            JSONObject params = new JSONObject();
            params.put("pkg", BaseApplication.getContext().getPackageName());
            params.put("sdk", Build.VERSION.SDK_INT);
            params.put("model", Build.MODEL);
            params.put("country", Locale.getDefault().getCountry());
            params.put("language", Locale.getDefault().getLanguage());
            // channelName reads as an empty string until a channel has been stored.
            params.put("channel", PreferencesManager.getInstance().getString("channelName", ""));
            return params;
        } catch (JSONException e) {
            return null;
        }
    }
}
