/*
 * Turns the default Bluetooth adapter on when run, and does nothing on a device without one.
 * resetBluetooth posts it 1000 ms after turning the adapter off.
 */
package pl.telrilor.emudash3.main;

import android.bluetooth.BluetoothAdapter;

final class BluetoothEnabler implements Runnable {
	public static final BluetoothEnabler INSTANCE = new BluetoothEnabler();

	@Override
	public final void run() {
		BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
		if (btAdapter != null) {
			btAdapter.enable();
		}
	}

	BluetoothEnabler() {
	}
}
