/*
 * Runnable for connection-state changes; it rebuilds the StatusBarManager's actions through the
 * receiver.
 */
package com.example.administrator.cleaner;

class ConnectionStateTask implements Runnable {
	private final BluetoothReceiver receiver;

	ConnectionStateTask(BluetoothReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void run() {
		receiver.manager.refreshActions();
	}
}
