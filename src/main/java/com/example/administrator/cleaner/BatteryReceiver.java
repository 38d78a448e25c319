/*
 * Receives the broadcasts BatteryMonitor registers for and hands each intent, with the monitor
 * reference, to a BatteryChangeTask run through ThreadUtil.executeTask.
 */
package com.example.administrator.cleaner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.safedk.android.utils.Logger;

/**
 * 电池变化检测
 */
class BatteryReceiver extends BroadcastReceiver {
	final BatteryMonitor monitor;
	BatteryReceiver(BatteryMonitor monitor) {
		this.monitor = monitor;
	}

	/**
	 * No filtering here; BatteryChangeTask checks the action itself.
	 */
	public void handleReceive(Context context, Intent intent) {
		ThreadUtil.executeTask(new BatteryChangeTask(this, intent));
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.d("ButterKnife|SafeDK: Execution> Lcom/example/administrator/cleaner/BatteryReceiver;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
		handleReceive(context, intent);
	}
}
