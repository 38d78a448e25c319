/*
 * Tracks Bluetooth adapter and connection changes in StatusBarManager.bluetoothState and triggers
 * a rebuild of the manager's actions once a signal reading also exists.
 */
package com.example.administrator.cleaner;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.safedk.android.utils.Logger;

/**
 * 蓝牙状态广播接收器
 */
class BluetoothReceiver extends BroadcastReceiver {
	final StatusBarManager manager;

	BluetoothReceiver(StatusBarManager manager) {
		this.manager = manager;
	}

	public void handleReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Both actions write the same field, each from its own extra, and store 0 when that extra
		// is absent.
		if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
			manager.bluetoothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
			// -1 means no signal reading yet; until one exists, Bluetooth changes only update the
			// field and start no rebuild.
			if (manager.signalStrength != -1) {
				ThreadUtil.executeTask(new BluetoothStateTask(BluetoothReceiver.this));
			}
		} else if (action.equals(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)) {
			manager.bluetoothState = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, 0);
			if (manager.signalStrength != -1) {
				ThreadUtil.executeTask(new ConnectionStateTask(BluetoothReceiver.this));
			}
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.d("ButterKnife|SafeDK: Execution> Lcom/example/administrator/cleaner/BluetoothReceiver;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
		handleReceive(context, intent);
	}
}
