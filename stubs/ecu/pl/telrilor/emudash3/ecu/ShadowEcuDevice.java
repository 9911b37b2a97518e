/*
 * Routes every device's insecure RFCOMM socket to EcuStandIn.openSocket, keyed by the device's
 * address.
 */
package pl.telrilor.emudash3.ecu;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.util.UUID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothDevice;

/**
 * Part of the ECU stand-in: Robolectric shadows the secure RFCOMM socket but not the insecure one
 * the app opens, so this gives each device its own socket from EcuStandIn.
 */
@Implements(BluetoothDevice.class)
public class ShadowEcuDevice extends ShadowBluetoothDevice {
    @RealObject
    private BluetoothDevice device;

    @Implementation
    protected BluetoothSocket createInsecureRfcommSocketToServiceRecord(UUID uuid) throws IOException {
        return EcuStandIn.openSocket(device.getAddress());
    }
}
