package pl.telrilor.emudash3.ecu;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.robolectric.shadow.api.Shadow;

/**
 * Stand-in for the ECU, a Bluetooth device that can't be had here, for the start and the tests.
 * It is a device under Robolectric's Bluetooth shadows whose socket streams the bytes of a frames
 * file, read again on each pass as the ECU keeps sending, until the link is closed or dropped. It can also
 * refuse the connection and drop the link.
 */
public final class EcuStandIn {
    private static final Map<String, EcuStandIn> BY_ADDRESS = new HashMap<>();

    private final BluetoothDevice device;
    private final File frames;
    private boolean refusing;
    private BluetoothSocket socket;
    private Thread sender;
    private Thread connectingThread;

    private EcuStandIn(BluetoothDevice device, File frames) {
        this.device = device;
        this.frames = frames;
    }

    /**
     * A device the adapter lists as paired.
     */
    public static EcuStandIn pair(String name, String address, File frames) {
        EcuStandIn ecu = create(name, address, frames);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> bonded = new HashSet<>(adapter.getBondedDevices());
        bonded.add(ecu.device);
        shadowOf(adapter).setBondedDevices(bonded);
        return ecu;
    }

    /**
     * A device that a discovery scan finds: announced with ACTION_FOUND.
     */
    public static EcuStandIn discover(Context context, String name, String address, File frames) {
        EcuStandIn ecu = create(name, address, frames);
        context.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, ecu.device));
        return ecu;
    }

    private static EcuStandIn create(String name, String address, File frames) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        EcuStandIn ecu = new EcuStandIn(device, frames);
        BY_ADDRESS.put(address, ecu);
        return ecu;
    }

    public static void forgetAll() {
        for (EcuStandIn ecu : BY_ADDRESS.values()) {
            ecu.stopSending();
        }
        BY_ADDRESS.clear();
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /**
     * The thread the app last connected from.
     */
    public Thread getConnectingThread() {
        return connectingThread;
    }

    /**
     * While refusing, connecting fails as with a device out of range.
     */
    public void setRefusing(boolean refusing) {
        this.refusing = refusing;
    }

    /**
     * The link drops: sending stops and the system announces ACL_DISCONNECTED.
     */
    public void dropLink(Context context) {
        stopSending();
        context.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
    }

    /**
     * The socket the app connects with; on connect the ECU starts sending.
     */
    static BluetoothSocket openSocket(String address) throws IOException {
        EcuStandIn ecu = BY_ADDRESS.get(address);
        BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
        if (ecu != null) {
            ecu.connectingThread = Thread.currentThread();
        }
        if (ecu == null || ecu.refusing) {
            // The shadow socket fails its connect with this exception once it is closed.
            shadowOf(socket).setConnectException(new IOException("read failed, socket might closed or timeout"));
            socket.close();
        } else {
            ecu.startSending(socket);
        }
        return socket;
    }

    private synchronized void startSending(BluetoothSocket socket) {
        stopSending();
        this.socket = socket;
        final OutputStream out = shadowOf(socket).getInputStreamFeeder();
        sender = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (!Thread.currentThread().isInterrupted()) {
                        out.write(Files.readAllBytes(frames.toPath()));
                        out.flush();
                        Thread.sleep(100);
                    }
                } catch (IOException | InterruptedException e) {
                    // The app closed the socket or the link dropped.
                }
            }
        }, "ecu-" + device.getAddress());
        sender.setDaemon(true);
        sender.start();
    }

    private synchronized void stopSending() {
        if (sender != null) {
            sender.interrupt();
            sender = null;
        }
    }
}
