/*
 * Singleton that holds remote configuration as string values and serves it to the ad
 * configuration. On creation it registers on the default EventBus, applies the stored response or
 * else forces a server fetch, then installs providers into AdConfigCenter. A fetch posts an
 * encrypted request on a background task. applyConfigJson decrypts a successful response and
 * rebuilds the values, key sets and status object. When saving, it also stores the response and
 * timestamps. It then posts a ToolbarEvent. Value reads lock configValues and status lookups lock
 * statusJson.
 */
package com.example.administrator.cleaner;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.example.administrator.cleaner.base.app.BaseApplication;
import com.memory.cleaner.master.R;
import com.safedk.android.internal.partials.ButterKnifeNetworkBridge;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteConfigManager {


    /**
     * Decoded key to raw string value; cleared and refilled on every successful apply under its
     * own lock.
     */
    private Map<String, String> configValues = new HashMap<String, String>();
    private static RemoteConfigManager instance = null;
    private SharedPreferences prefs = BaseApplication.getInstance()
            .getSharedPreferences("com.memory.cleaner.master_sp_s_d_tx_s", 0);
    /**
     * In-memory time of the last fetch attempt, kept apart from the stored time of the last saved
     * response; both throttle non-forced fetches.
     */
    private long lastUpdateTime = 0;


    /**
     * Filled in applyConfigJson from the raw-key rule: one set by prefix, the other by exact
     * match.
     */
    private Set<String> enabledKeys = new HashSet<String>();
    private Set<String> flagKeys = new HashSet<String>();
    /**
     * Parsed from one config entry; the int and boolean getters read nested objects from it and
     * fall back to defaults when it is empty.
     */
    private JSONObject statusJson = new JSONObject();

    private RemoteConfigManager() {
        // Registration comes first so ServiceEvent and ConfigReloadEvent trigger fetches from the
        // moment the instance exists.
        EventBus.getDefault().register(this);

        // The stored copy is applied with save=false, leaving timestamps alone; a forced fetch
        // starts only if there is no copy or it fails to parse or decrypt.
        if (!loadSavedConfig()) {
            fetchConfigFromServer(true);
        }
        registerCallbacks();
    }

    /**
     * Sets the config provider, initialises AdConfigCenter, then sets the settings provider, in
     * that order; the config provider maps its three calls to getIntSetting, getIntConfig and
     * getBooleanConfig.
     */
    private void registerCallbacks() {
        AdConfigCenter.getInstance().setConfigProvider(new ConfigProvider() {
            @Override
            public int settingValue(String key) {
                return getIntSetting(key);
            }

            @Override
            public int configValue(String key) {
                return getIntConfig(key);
            }

            @Override
            public boolean configFlag(String key) {
                return getBooleanConfig(key);
            }
        });

        AdConfigCenter.getInstance().init(BaseApplication.getInstance());
        AdConfigCenter.getInstance().setSettingsProvider(new AdSettingsProvider() {
            @Override
            public long getInterval(String placementId, String type) {
                return AdStrategy.getInterval(placementId, type);
            }

            @Override
            public int getInterstitialLayout(String placementId, String type) {
                // A type matching the empty base name gets the first native interstitial layout;
                // any other type gets the second.
                if (AdUtils.equalsBaseName(type, "")) {
                    return R.layout.fb_native_interstitial;
                } else {
                    return R.layout.admob_native_interstitial;
                }
            }

            @Override
            public AdSizeConfig createAdSizeConfig(String placementId, String type) {
                return new NativeAdViewIds();
            }

            @Override
            public int getLimit(String placementId, String type) {
                // AdStrategy receives 16 as the default limit.
                return AdStrategy.getLimit(placementId, type, 16);
            }

            @Override
            public long getDelay(String placementId, String type) {
                return AdStrategy.getDelay(placementId, type);
            }
        });
    }

    private boolean loadSavedConfig(){
        // An empty default means nothing was stored, so the caller falls back to a forced fetch.
        String saved = prefs.getString("sr_con_data_encrypt", "");

        if(!TextUtils.isEmpty(saved)){
            return applyConfigJson(saved, false);

        } else {

            return false;
        }
    }

    /**
     * Non-forced fetch, so the one-hour and 20-minute throttles apply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callEvent(ServiceEvent event) {
        fetchConfigFromServer(false);
    }

    /**
     * Lazy creation inside a class lock, rechecking null so two racing callers do not both
     * construct an instance.
     */
    public static RemoteConfigManager getInstance() {
        if (instance == null) {
            synchronized (RemoteConfigManager.class) {
                if (instance == null) {
                    instance = new RemoteConfigManager();
                }
            }
        }
        return instance;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callEvent(ConfigReloadEvent event) {
        fetchConfigFromServer(true);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callEvent(ConfigNoopEvent event) {

    }


    /**
     * Becomes true once any server response has been applied with save, since that stores a
     * nonzero local timestamp.
     */
    public boolean hasUpdatedConfig() {
        return PreferencesManager.getInstance().getLong("last_update_config_local_timestamp", 0) != 0;
    }

    /**
     * A non-forced call returns if the last saved response is under an hour old or the last
     * attempt under 20 minutes old. With a save 70 minutes ago and an attempt 10 minutes ago it
     * skips; with both older it fetches.
     */
    private void fetchConfigFromServer(boolean force) {
        if (!force) {
            long lastUpdateTime = PreferencesManager.getInstance().getLong("last_update_config_local_timestamp", 0);
            if (System.currentTimeMillis() - lastUpdateTime < 60 * 60 * 1000) {
                return;
            }

            if (System.currentTimeMillis() - this.lastUpdateTime < 20 * 60 * 1000) {
                return;
            }
        }

        // Set before the request, so failed or aborted attempts also open a new 20-minute window.
        this.lastUpdateTime = System.currentTimeMillis();

        ThreadUtil.submitTask(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String, Object>();

                JSONObject content = RequestParams.create();
                // Without request parameters no request is sent, although the attempt time has
                // already moved.
                if (content == null) return;

                // The body carries a single "data" parameter holding the request JSON encrypted by
                // AesCipher.
                params.put("data", AesCipher.getInstance().encrypt(content.toString()));
                try {
                    HttpClient.post("https://cms.app.example/api/v1/configuration",
                            params, new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    try {
                                        // Network failures are only logged; no retry happens until
                                        // the next event passes the throttles.
                                        Analytics.logEvent("connect_ret", "error##" + e.getLocalizedMessage());
                                    } catch (Exception ignored) {
                                    }

                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    // Only a 200 response is applied, with save=true on the HTTP
                                    // callback thread; other codes close the response and log the
                                    // code.
                                    if (response.isSuccessful()&& 200 == response.code()) {
                                        applyConfigJson(ButterKnifeNetworkBridge.okhttp3Response_body(response).string(), true);
                                        try {
                                            Analytics.logEvent("connect_ret", "success_" + 200);
                                        } catch (Exception ignored) {
                                        }

                                    } else {
                                        response.close();
                                        try {
                                            Analytics.logEvent("connect_ret", "success_" + response.code());
                                        } catch (Exception ignored) {
                                        }

                                    }
                                }
                            });
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Reads an int field from the object under moduleName; any missing object or field yields
     * Integer.MAX_VALUE.
     */
    private int getIntConfig(String moduleName) {
        synchronized (statusJson) {
            try {
                return statusJson.getJSONObject(moduleName).getInt(TextCodec.decode(""));
            } catch (Exception e) {
            }

            return Integer.MAX_VALUE;
        }
    }

    /**
     * Any missing object or key yields false.
     */
    private boolean getBooleanConfig(String configKey) {
        synchronized (statusJson) {
            try {
                return statusJson.getJSONObject(TextCodec.decode("")).getBoolean(configKey);
            } catch (Exception e) {
            }

            return false;
        }
    }

    /**
     * save is true when the config was obtained from the server (it is then stored),
     * false when it was loaded from preferences.
     */
    private boolean applyConfigJson(String configJson, boolean save) {

        // Expects an object with "status" and an encrypted "data" string that decrypts to a JSON
        // object. The old values are cleared only after parsing and decryption succeed, so a bad
        // response keeps them. A failure inside the key loop leaves the collections partly filled.
        synchronized (configValues) {
            boolean applied = false;
            try {
                JSONObject content = new JSONObject(configJson);
                JSONObject status = content.getJSONObject("status");
                JSONObject data = new JSONObject(AesCipher.getInstance().decrypt(content.getString("data")));

                configValues.clear();
                flagKeys.clear();
                enabledKeys.clear();

                Iterator<String> keys = data.keys();
                while (keys.hasNext()) {
                    String rawKey = keys.next();
                    // The raw key decides which set the entry joins, while the decoded key is what
                    // is stored and later looked up.
                    String key = TextCodec.decodeKey(rawKey);
                    if (rawKey.startsWith(TextCodec.decode(""))) {
                        enabledKeys.add(key);
                    } else if (rawKey.equals(TextCodec.decode(""))) {
                        flagKeys.add(key);
                    }
                    configValues.put(key, data.getString(rawKey));
                }

                if (save) {
                    // Only server responses carry the needed "millisecond" status field; a missing
                    // one aborts the save and the method returns false.
                    long serverTime = status.getLong("millisecond");
                    PreferencesManager.getInstance().putLong("last_server_timestamp", serverTime);
                    PreferencesManager.getInstance().putLong("last_update_config_local_timestamp", System.currentTimeMillis());

                    // The first-install server time is written once, while the stored value is
                    // still 0.
                    long oldInstallServerTime = PreferencesManager.getInstance().getLong("first_install_server_timestamp", 0);
                    if (0 == oldInstallServerTime) {
                        PreferencesManager.getInstance().putLong("first_install_server_timestamp", serverTime);
                    }

                    // The raw response is stored whole, so loadSavedConfig parses and decrypts it
                    // again on the next launch.
                    prefs.edit().putString("sr_con_data_encrypt", configJson).apply();
                }


                // Queued before statusJson is rebuilt below and delivered 10 ms later on the main
                // thread.
                ThreadUtil.postToMainDelayed(10, new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new ToolbarEvent());
                    }
                });

                // Set before statusJson is parsed, so a failing status parse still returns true
                // with the new values in place.
                applied = true;

                synchronized (statusJson) {
                    if (configValues.containsKey("")) {
                        // With no status entry, statusJson becomes an empty object and the int and
                        // boolean getters return their defaults.
                        statusJson = new JSONObject(configValues.get(""));
                    } else {
                        statusJson = new JSONObject();
                    }
                }
            } catch (Exception e) {
            }
            return applied;
        }
    }

    private int getIntSetting(String configKey) {
        synchronized (statusJson) {
            try {
                return statusJson.getJSONObject(configKey).getInt(TextCodec.decode(""));
            } catch (Exception e) {
            }

            return Integer.MAX_VALUE;
        }
    }

    /**
     * A copy is returned so callers cannot change the internal set.
     */
    public Set<String> getEnabledKeys() {
        synchronized (configValues) {
            return new HashSet<>(enabledKeys);
        }
    }

    public boolean hasKey(String key) {
        synchronized (configValues) {
            return configValues.containsKey(key);
        }
    }

    /**
     * A null default makes a missing key return the type's zero value.
     */
    public <T> T getValue(String key, Class<T> cls) {
        return getValueOrDefault(key, cls, null);
    }

    /**
     * For a missing key it returns a non-null default, else 0, false, an empty string or an empty
     * list by type, or null for other types. A present key is parsed by type, and Integer, Long
     * and Float parse errors reach the caller. Boolean is true only for "true" in any case. A List
     * is built from a JSON string array, for example ["a","b"] gives [a, b]; a malformed array
     * keeps the entries read before the error.
     */
    public <T> T getValueOrDefault(String key, Class<T> cls, T defaultValue) {
        synchronized (configValues) {
            if (!configValues.containsKey(key)) {
                if (defaultValue != null) {
                    return defaultValue;
                }

                if (cls == Integer.class) {
                    return (T) Integer.valueOf(0);
                } else if (cls == Long.class) {
                    return (T) Long.valueOf(0L);
                } else if (cls == Float.class) {
                    return (T) Float.valueOf(0f);
                } else if (cls == List.class) {
                    return (T) new ArrayList<Object>();
                } else if (cls == Boolean.class) {
                    return (T) Boolean.valueOf(false);
                } else if (cls == String.class) {
                    return (T) "";
                } else {
                    ignoreType(cls);
                }
            }

            String value = configValues.get(key);

            if (cls == Integer.class) {
                return (T) Integer.valueOf(Integer.parseInt(value));
            } else if (cls == String.class) {
                return (T) String.valueOf(value);
            } else if (cls == Long.class) {
                return (T) Long.valueOf(Long.parseLong(value));
            } else if (cls == Boolean.class) {
                return (T) Boolean.valueOf(Boolean.parseBoolean(value));
            } else if (cls == Float.class) {
                return (T) Float.valueOf(Float.parseFloat(value));
            } else if (cls == List.class) {
                List<Object> list = new ArrayList<Object>();
                try {
                    JSONArray array = new JSONArray(value);
                    for (int i = 0, count = array.length(); i < count; i++) {
                        list.add(array.getString(i));
                    }
                } catch (Exception e) {
                }
                return (T) list;
            } else {
                ignoreType(cls);
            }

            return null;
        }
    }

    private void ignoreType(Class cls) {
    }
}
