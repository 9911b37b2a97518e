/*
 * Called back when a Bluetooth link drops, as DisconnectReceiver reports it.
 */
package pl.telrilor.emudash3.main;

public interface DisconnectListener {
	void onDisconnected();
}
