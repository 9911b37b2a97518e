/*
 * Narrows the broadcasts it receives down to ACL disconnects and forwards each one to the listener
 * it was built with.
 */
package pl.telrilor.emudash3.main;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reports a dropped Bluetooth link (ACL_DISCONNECTED) to its listener.
 */
public final class DisconnectReceiver extends BroadcastReceiver {
	private final DisconnectListener listener;

	public DisconnectReceiver(DisconnectListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The device extra is not checked, so a dropped link of any device is reported.
		if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(intent.getAction())) {
			listener.onDisconnected();
		}
	}
}
