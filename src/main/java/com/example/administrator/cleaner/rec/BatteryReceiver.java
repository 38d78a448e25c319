/*
 * Keeps the latest battery charge as a percentage in a static field that any code can read once a
 * broadcast has arrived.
 */
package com.example.administrator.cleaner.rec;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.safedk.android.utils.Logger;

public class BatteryReceiver extends BroadcastReceiver {
    public static int batteryLevel;

    public void handleReceive(Context context, Intent intent) {
        // Integer math truncates: level 45 on scale 50 gives 4500 / 50 = 90.
        batteryLevel = intent.getExtras().getInt("level") * 100 / intent.getExtras().getInt("scale");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d("ButterKnife|SafeDK: Execution> Lcom/example/administrator/cleaner/rec/BatteryReceiver;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
        handleReceive(context, intent);
    }
}
