/*
 * Obtains the Google Play install referrer and reports it to a channel endpoint. From the reply it
 * stores the channel name, the sub-channel, and a flag that the user path is recorded. The
 * singleton registers with EventBus when created and runs a check at once and on every
 * ReferrerCheckEvent. A check is skipped if one ran within the last 20 minutes or if a recorded
 * result is less than 24 hours old. Otherwise it reports the stored referrer, or queries Play's
 * referrer service with up to five attempts 15 seconds apart.
 */
package com.example.administrator.cleaner;

import android.text.TextUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import com.example.administrator.cleaner.base.app.BaseApplication;
import com.safedk.android.internal.partials.ButterKnifeNetworkBridge;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Statistical user channel tracking
 */
public class ReferrerTracker {
    private static ReferrerTracker instance;
    InstallReferrerStateListener referrerListener;
    InstallReferrerClient referrerClient;
    /**
     * Time of the last check that went on to fetch or report. It starts at zero, so the first
     * check is never throttled.
     */
    long lastCheckTime;
    /**
     * Number of failed referrer queries so far. Reaching 5 stops the retries and closes the
     * client.
     */
    int retryCount;

    private AtomicBoolean isParsing = new AtomicBoolean(false);

    private ReferrerTracker() {
        EventBus.getDefault().register(this);
        checkAndFetchChannel();
    }

    private void checkAndFetchChannel() {
        // Throttle: a check 10 minutes after the last one returns here, and only after 20 minutes
        // does it go further.
        if (System.currentTimeMillis() - lastCheckTime <= 20 * 60 * 1000) {
            return;
        }

        //超过24小时
        boolean neverRetry = System.currentTimeMillis() - PreferencesManager.getInstance().getLong("last_parse_user_info_time", 0)
                > 24 * 3600 * 1000;

        boolean hasRecord = PreferencesManager.getInstance().getBoolean("has_record_user_path", false);
        // A recorded path is refreshed only after 24 hours. When nothing is recorded, the check
        // passes this step.
        if (hasRecord && !neverRetry) {
            return;
        }

        if (isParsing.get()) {
            return;
        }
        isParsing.set(true);

        // A referrer saved by an earlier query is reused instead of asking Play again.
        if (!PreferencesManager.getInstance().contains("referrer")) {
            lastCheckTime = System.currentTimeMillis();
            queryInstallReferrer();
        } else {
            lastCheckTime = System.currentTimeMillis();
            reportReferrer(PreferencesManager.getInstance().getString("referrer", ""));
        }

        isParsing.set(false);
    }

    /**
     * Lazy creation with a double check. The constructor also subscribes to EventBus and starts
     * the first check.
     */
    public static ReferrerTracker getInstance() {
        if (instance == null) {
            synchronized (ReferrerTracker.class) {
                if (instance == null) {
                    instance = new ReferrerTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Runs on the main thread for each posted ReferrerCheckEvent and is subject to the same
     * throttling as any other check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReferrerCheckEvent event) {
        checkAndFetchChannel();
    }

    /**
     * Get Google Play's install referrer, retrying up to five times.
     */
    private void queryInstallReferrer() {
        // After five failed attempts, the connection is closed and the query gives up. This class
        // never resets retryCount, so later checks also stop here at once.
        if (retryCount >= 5) {
            if (referrerClient != null) {
                try {
                    referrerClient.endConnection();
                } catch (Exception e) {
                    // ignored
                }
            }
            return;
        }
        // The client and listener are created once and reused by every retry.
        if (referrerClient == null) {
            referrerClient = InstallReferrerClient.newBuilder(BaseApplication.getContext()).build();
        }
        if (referrerListener == null) {
            referrerListener = new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    boolean isSuccess = false;
                    if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                        try {
                            String referrer = referrerClient.getInstallReferrer().getInstallReferrer();
                            // Only a non-empty referrer counts as success: it is saved, the
                            // connection is closed, and the value is reported. An empty referrer,
                            // a non-OK response or an exception schedules a retry in 15 seconds.
                            if (!TextUtils.isEmpty(referrer)) {
                                PreferencesManager.getInstance().putString("referrer", referrer);
                                referrerClient.endConnection();
                                reportReferrer(referrer);
                                isSuccess = true;
                            }
                            Analytics.logEvent("install_referrer", TextUtils.isEmpty(referrer) ? "Empty" : referrer);
                        } catch (Exception ignored) {
                        }
                    }
                    if (!isSuccess) {
                        retryCount++;
                        ThreadUtil.scheduleTask(15 * 1000, new Runnable() {
                            @Override
                            public void run() {
                                queryInstallReferrer();
                            }
                        });
                    }
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {

                }
            };
        }

        try {
            // The result arrives later in onInstallReferrerSetupFinished. An exception thrown here
            // is ignored and schedules no retry.
            referrerClient.startConnection(referrerListener);
        } catch (Exception e) {
            // ignored
        }
    }


    /**
     * Pass channel data to server
     *
     */
    private void reportReferrer(String referrer) {
        // The referrer is added to the JSON from RequestParams.create(), and the whole JSON is
        // encrypted by AesCipher into a single data field.
        JSONObject params = RequestParams.create();
        Map<String, Object> map = null;
        try {
            params.put("referrer", referrer);
            map = new HashMap<>();
            map.put("data", AesCipher.getInstance().encrypt(params.toString()));
        } catch (Exception ignored) {
        }
        // On a 200 response with a body, the encrypted data field is decrypted and must contain
        // channelName and subCh. Any parsing failure drops the result without a trace.
        HttpClient.post("https://cms.app.example/api/v1/channel", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() == 200 && ButterKnifeNetworkBridge.okhttp3Response_body(response) != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(ButterKnifeNetworkBridge.okhttp3Response_body(response).string());
                        JSONObject result = new JSONObject(AesCipher.getInstance().decrypt(jsonObject.getString("data")));
                        String channelName = result.getString("channelName");
                        String subChannel = result.getString("subCh");
                        // This flag is read before it is set below, so first_path_ret is logged
                        // only when an earlier report already left a record.
                        boolean hasRecord = PreferencesManager.getInstance().getBoolean("has_record_user_path", false);
                        if (hasRecord) {
                            Analytics.logEvent("first_path_ret", channelName);
                        }

                        PreferencesManager.getInstance().putString("channelName", channelName);
                        PreferencesManager.getInstance().putString("subCh", subChannel);
                        PreferencesManager.getInstance().putBoolean("has_record_user_path", true);
                        PreferencesManager.getInstance().putLong("last_parse_user_info_time", System.currentTimeMillis());

                        Analytics.logEvent("channelName", channelName);
                        try {
                            // The server time is optional: a missing status or millisecond field
                            // is ignored, and a value of zero is not stored.
                            long serverTime = jsonObject.getJSONObject("status").getLong("millisecond");
                            if (serverTime != 0) {
                                PreferencesManager.getInstance().putLong("last_server_timestamp", serverTime);
                            }
                        } catch (Exception e) {
                            // ignored
                        }
                        // Posted only after every value above has been saved.
                        EventBus.getDefault().post(new ChannelRecordedEvent());
                    } catch (Exception ignored) {

                    }
                } else {
                    // Responses that are not 200 or that have no body are closed and logged with
                    // their status code.
                    response.close();
                    Analytics.logEvent("first_path_ret", "net error:" + response.code());
                }
            }
        });
    }
}
