package pl.telrilor.emudash3.data;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.SystemClock;

import java.io.InputStream;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs on a worker thread: the wait and the blocking socket connect stay off the main looper.
 */
public final class BluetoothConnector implements Runnable {

    private final BluetoothDevice device;

    private BluetoothSocket socket;

    private InputStream inputStream;

    private ConnectionListener connectionListener;

    private long connectDelayMillis = 3000;

    public interface ConnectionListener {
        void onConnected(BluetoothSocket bluetoothSocket, InputStream inputStream);

        void onConnectionFailed(BluetoothSocket bluetoothSocket, InputStream inputStream, Exception exc);
    }

    public BluetoothConnector(BluetoothDevice bluetoothDevice, ConnectionListener connectionListener) {
        Intrinsics.checkParameterIsNotNull(connectionListener, "connectionListener");
        this.device = bluetoothDevice;
        this.connectionListener = connectionListener;
    }

    /**
     * fetchUuidsWithSdp returns immediately and its failure is ignored; the connection attempt
     * waits connectDelayMillis, 3000 ms, on this thread, so discovery can finish first.
     */
    public void run() {
        try {
            BluetoothDevice bluetoothDevice = this.device;
            if (bluetoothDevice != null) {
                bluetoothDevice.fetchUuidsWithSdp();
            }
        } catch (Exception unused) {
        }
        SystemClock.sleep(this.connectDelayMillis);
        try {
            BluetoothDevice bluetoothDevice = device;
            // Serial Port Profile UUID
            socket = bluetoothDevice != null
                    ? bluetoothDevice.createInsecureRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))
                    : null;
            // With a null device no connect happens and onConnected still fires with a
            // null socket and stream, so listeners must handle nulls.
            if (socket != null) {
                socket.connect();
            }
            inputStream = socket != null ? socket.getInputStream() : null;
            connectionListener.onConnected(socket, inputStream);
        } catch (Exception e) {
            // Receives whatever socket and stream were created before the failure; either
            // may be null.
            connectionListener.onConnectionFailed(socket, inputStream, e);
        }
    }
}
