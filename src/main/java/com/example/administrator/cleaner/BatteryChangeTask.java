/*
 * Applies one battery broadcast to the shared BatteryMonitor fields, persists the charging flag
 * and posts EventBus events; BatteryReceiver creates one of these per broadcast.
 */
package com.example.administrator.cleaner;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.SystemClock;

import org.greenrobot.eventbus.EventBus;

class BatteryChangeTask implements Runnable {
	private final BatteryReceiver receiver;
	private final Intent intent;

	BatteryChangeTask(BatteryReceiver receiver, Intent intent) {
		this.receiver = receiver;
		this.intent = intent;
	}

	@Override
	public void run() {
		final String action = intent.getAction();
		// Other actions, such as the close-system-dialogs broadcast the monitor also receives,
		// change nothing.
		if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
			receiver.monitor.savedCharging = PrefsHelper.getInt(receiver.monitor.context, "adfASssfs342DF", 0);
			final int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
			switch (plugged) {
				case BatteryManager.BATTERY_PLUGGED_AC:
				case BatteryManager.BATTERY_PLUGGED_USB:
				case BatteryManager.BATTERY_PLUGGED_WIRELESS:
					// The event and chargeLevel are set only on the change from not charging to
					// charging, so repeated plugged broadcasts post nothing more.
					if (!receiver.monitor.charging) {
						EventBus.getDefault().post(new BooleanHolder(true));
						receiver.monitor.chargeLevel = intent.getIntExtra("level", 0);
					}

					receiver.monitor.charging = true;
					// Set only while still zero, so later plugged broadcasts keep the first start
					// time.
					if(receiver.monitor.chargeStartTime == 0){
						receiver.monitor.chargeStartTime = SystemClock.elapsedRealtime();

					}
					break;
				default:
					if (receiver.monitor.charging) {
						EventBus.getDefault().post(new BooleanHolder(false));
					}

					receiver.monitor.charging = false;
					break;
			}

			receiver.monitor.level = intent.getIntExtra("level", 0);
			// The extra is in tenths of a degree, so 315 becomes 31.5.
			receiver.monitor.temperature = intent.getIntExtra("temperature", 0) / 10f;
			PrefsHelper.putInt(receiver.monitor.context, "adfASssfs342DF", receiver.monitor.charging ? 1 : 0);
			EventBus.getDefault().post(new BatteryEvent(receiver.monitor.level, plugged));
		}
	}
}
