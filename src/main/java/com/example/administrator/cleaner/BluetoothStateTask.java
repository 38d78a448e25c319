/*
 * Runnable that rebuilds the StatusBarManager's actions, reached through the given Bluetooth
 * receiver.
 */
package com.example.administrator.cleaner;

class BluetoothStateTask implements Runnable {
	private final BluetoothReceiver receiver;

	BluetoothStateTask(BluetoothReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void run() {
		receiver.manager.refreshActions();
	}
}
