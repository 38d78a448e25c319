/*
 * Opens the screen behind a toolbar button. routeAction reads an integer remote setting; when
 * AdStateChecker allows ads it starts FbExampleActivity with the button id, and otherwise it calls
 * launchActivity directly with interstitial id -1. Every start goes through
 * startActivityFromApplication using the application context.
 */
package com.example.administrator.cleaner.toolbar;

import android.app.Application;
import android.content.Intent;

import com.example.administrator.cleaner.activity.BatteryActivity;
import com.example.administrator.cleaner.activity.BoostActivity;
import com.example.administrator.cleaner.activity.CleanActivity;
import com.example.administrator.cleaner.activity.CoolerActivity;
import com.example.administrator.cleaner.base.activity.FbExampleActivity;
import com.example.administrator.cleaner.base.app.BaseApplication;
import com.example.administrator.cleaner.AdStateChecker;
import com.example.administrator.cleaner.RemoteConfigManager;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class ToolbarRouter {

    // Toolbar button ids mapped to the activities they open
    private static Map<Integer, Class> buttonActivities = new HashMap<Integer, Class>() {{
        put(10087, BoostActivity.class);
        put(10086, CleanActivity.class);
        put(10089, CoolerActivity.class);
        put(10088, BatteryActivity.class);
    }};

    public static void routeAction(int buttonId, Intent intent) {
        int adSetting = RemoteConfigManager.getInstance().getValue("5OpXoH84ZPlkRp6PEilDrh3Ne1ajGWyFX/nSaQHCoDE=", Integer.class);
        if (AdStateChecker.isAdEnabled(adSetting)) {
            Intent splashIntent = new Intent(BaseApplication.getInstance(), FbExampleActivity.class);
            splashIntent.putExtra("btnid", buttonId);
            // The flag is needed for the same reason as in launchActivity: the start is made from
            // the application, outside any task.
            splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityFromApplication(BaseApplication.getInstance(), splashIntent);
        } else {
            // When the ad screen is skipped, -1 goes into the intent_splash_interstitial_id extra.
            launchActivity(buttonId, -1);
        }
    }

    public static void launchActivity(int buttonId, int interstitialId) {
        // buttonId must be one of the four keys 10086 to 10089. FLAG_ACTIVITY_NEW_TASK is required
        // because the start comes from the application context, not from an activity.
        Intent intent = new Intent(BaseApplication.getInstance(), buttonActivities.get(buttonId));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("intent_splash_interstitial_id", interstitialId);
        startActivityFromApplication(BaseApplication.getInstance(), intent);
    }

    public static void startActivityFromApplication(Application application, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Application;->startActivity(Landroid/content/Intent;)V");
        // A null intent returns before the ad-click check and the start, so callers get no error.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        application.startActivity(intent);
    }
}
