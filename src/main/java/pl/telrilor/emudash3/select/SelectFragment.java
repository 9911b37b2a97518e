/*
 * Lists Bluetooth devices to connect to. On resume it adds the bonded devices, registers a
 * receiver and starts discovery. Each device found goes through addDevice, which drops duplicates
 * by address, and on pause discovery is cancelled and the receiver removed. A tap on a row saves
 * that device and asks the controller to reconnect, while the no-device button turns DEBUG_MODE on
 * and goes straight to the display.
 */
package pl.telrilor.emudash3.select;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import pl.telrilor.emudash3.EMUDash3;
import pl.telrilor.emudash3.MainActivityFragments;
import pl.telrilor.emudash3.R;
import pl.telrilor.emudash3.base.BaseFragment;
import pl.telrilor.emudash3.dialogs.SettingsStore;
import pl.telrilor.emudash3.main.MainActivity;
import pl.telrilor.emudash3.main.MainController;

/**
 * Device selection: the paired devices and those a discovery scan finds, each by name and address.
 */
public final class SelectFragment extends BaseFragment {
    public static final Companion Companion = new Companion();

    /**
     * Kept in step with devicesAdapter: both get one entry per addDevice call, so row i of the
     * list is devices.get(i).
     */
    private final ArrayList<BluetoothDevice> devices = new ArrayList<>();
    private ArrayAdapter<String> devicesAdapter;

    private final BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                // Registered without a handler, so this runs on the main thread, the same thread
                // that owns the list.
                addDevice((BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE));
            }
        }
    };

    public static final class Companion {
        private Companion() {
        }

        public final SelectFragment newInstance() {
            return new SelectFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        devicesAdapter = new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1);
        ListView devicesList = (ListView) view.findViewById(R.id.devicesList);
        devicesList.setAdapter(devicesAdapter);
        devicesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                chooseDevice(devices.get(position));
            }
        });
        view.findViewById(R.id.noDeviceBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets DEBUG_MODE before the display opens. chooseDevice clears it again.
                EMUDash3.C.setDEBUG_MODE(true);
                MainController controller = getMainListener();
                if (controller != null) {
                    controller.showDisplayFragment();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.state.setCurrentFragment(MainActivityFragments.SELECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            // Bonded devices come first, then those that discovery finds. A device already listed
            // is skipped by its address.
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                addDevice(device);
            }
            // The receiver is registered before discovery starts, so no ACTION_FOUND broadcast is
            // missed.
            requireContext().registerReceiver(discoveryReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
            adapter.startDiscovery();
        }
    }

    @Override
    public void onPause() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Uses the same null test as onResume, so the receiver is unregistered only when it was
        // registered.
        if (adapter != null) {
            adapter.cancelDiscovery();
            requireContext().unregisterReceiver(discoveryReceiver);
        }
        super.onPause();
    }

    private void addDevice(BluetoothDevice device) {
        // An ACTION_FOUND broadcast without the device extra is ignored.
        if (device == null) {
            return;
        }
        for (BluetoothDevice listed : devices) {
            // A linear scan by address, so a device that is both bonded and found shows only once.
            if (listed.getAddress().equals(device.getAddress())) {
                return;
            }
        }
        devices.add(device);
        // Two lines, the name above the address. A device with no name reads "null" on the first
        // line.
        devicesAdapter.add(device.getName() + "\n" + device.getAddress());
    }

    /**
     * The choice is stored, so the next start connects to it straight away, and the controller
     * connects to the stored device.
     */
    private void chooseDevice(BluetoothDevice device) {
        SettingsStore.Companion.saveChosenDevice(device);
        // Clears the DEBUG_MODE that the no-device button may have set, then reconnects to the
        // saved device rather than opening the display directly.
        EMUDash3.C.setDEBUG_MODE(false);
        MainController controller = getMainListener();
        if (controller != null) {
            controller.reconnect();
        }
    }
}
