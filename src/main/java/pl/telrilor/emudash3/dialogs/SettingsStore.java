/*
 * Persists the chosen Bluetooth device, the dashboard slots and the user settings as JSON strings
 * in one private SharedPreferences file, through static methods on Companion. Every load, save and
 * clear goes through getPreferences, which needs the application instance and wipes the file on
 * first use. Loads swallow every exception: a missing or unreadable device gives null, while
 * missing or unreadable slots or settings give fresh default objects. A single Gson with a custom
 * BluetoothDevice adapter does the conversion.
 */
package pl.telrilor.emudash3.dialogs;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

import pl.telrilor.emudash3.EMUDash3;
import pl.telrilor.emudash3.display.DashboardSlots;
import pl.telrilor.emudash3.settings.UserSettingsDto;

public final class SettingsStore {
    public static final Companion Companion = new Companion();
    /**
     * Shared by all calls; it converts DashboardSlots and UserSettingsDto by reflection and
     * BluetoothDevice through the adapter below.
     */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(BluetoothDevice.class, new BluetoothDeviceJson())
            .create();

    /**
     * Keeps a device as its address. Since Android 12 the device's own fields hold a binder token
     * that Gson cannot build again, so the adapter gives the device back from its address.
     */
    private static final class BluetoothDeviceJson implements JsonSerializer<BluetoothDevice>, JsonDeserializer<BluetoothDevice> {
        @Override
        public JsonElement serialize(BluetoothDevice device, Type type, JsonSerializationContext context) {
            JsonObject json = new JsonObject();
            // Only the address is written, as a JSON object with one mAddress property; no other
            // device state is kept.
            json.addProperty("mAddress", device.getAddress());
            return json;
        }

        @Override
        public BluetoothDevice deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            // Needs a default Bluetooth adapter and a valid address; any failure here surfaces in
            // loadChosenDevice, which turns it into null.
            return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(json.getAsJsonObject().get("mAddress").getAsString());
        }
    }

    public static final class Companion {
        private Companion() {
        }

        private final Gson getGSON() {
            return SettingsStore.GSON;
        }

        /**
         * Throws a NullPointerException when the application instance is not yet set.
         */
        private final SharedPreferences getPreferences() {
            // Reaching this before the application instance is set throws, which the loads catch
            // but saves and clears do not.
            EMUDash3 instance = EMUDash3.C.getINSTANCE();
            if (instance == null) {
                Intrinsics.throwNpe();
            }
            SharedPreferences sharedPreferences = instance.getSharedPreferences("SHARED_PREFERENCES", Context.MODE_PRIVATE);
            // Stored preferences are wiped once, then the flag prevents further clearing
            if (sharedPreferences.getInt("FORCE_CLEAR_PREFS", 0) != 1) {
                // The clear is applied before the flag write; in the other order the clear would
                // also remove the new flag and the wipe would repeat on the next call.
                sharedPreferences.edit().clear().apply();
                sharedPreferences.edit().putInt("FORCE_CLEAR_PREFS", 1).apply();
            }
            Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "sharedPreferences");
            return sharedPreferences;
        }

        public final BluetoothDevice loadChosenDevice() {
            BluetoothDevice bluetoothDevice = null;
            try {
                // A missing key gives a null string, for which Gson returns null, so having no
                // saved device also yields null.
                bluetoothDevice = getGSON().fromJson(getPreferences().getString("CHOSEN_DEVICE", null), BluetoothDevice.class);
            } catch (Exception unused) {
            }
            return bluetoothDevice;
        }

        public final void saveChosenDevice(BluetoothDevice bluetoothDevice) {
            Intrinsics.checkParameterIsNotNull(bluetoothDevice, "bluetoothDevice");
            // Stores only the address through the adapter; unlike the loads, a failure here is not
            // caught.
            getPreferences().edit().putString("CHOSEN_DEVICE", getGSON().toJson(bluetoothDevice)).apply();
        }

        public final void saveDisplaySettings(DashboardSlots dashboardSlots) {
            Intrinsics.checkParameterIsNotNull(dashboardSlots, "displaySettingsDto");
            getPreferences().edit().putString("DISPLAY_SETTINGS", getGSON().toJson(dashboardSlots)).apply();
        }

        public final void saveUserSettings(UserSettingsDto userSettingsDto) {
            Intrinsics.checkParameterIsNotNull(userSettingsDto, "userSettings");
            getPreferences().edit().putString("USER_SETTINGS", getGSON().toJson(userSettingsDto)).apply();
        }

        public final void clearChosenDevice() {
            getPreferences().edit().remove("CHOSEN_DEVICE").apply();
        }

        public final DashboardSlots loadDisplaySettings() {
            DashboardSlots dashboardSlots;
            try {
                Object fromJson = getGSON().fromJson(getPreferences().getString("DISPLAY_SETTINGS", null), DashboardSlots.class);
                // A missing key makes fromJson return null, which this check turns into an
                // exception, so absent and unreadable settings both fall through to a new
                // DashboardSlots.
                Intrinsics.checkExpressionValueIsNotNull(fromJson, "GSON.fromJson(getSharedP…ySettingsDto::class.java)");
                dashboardSlots = (DashboardSlots) fromJson;
            } catch (Exception unused) {
                dashboardSlots = new DashboardSlots();
            }
            return dashboardSlots;
        }

        public final void clearDisplaySettings() {
            // After removal, loadDisplaySettings returns a new default DashboardSlots.
            getPreferences().edit().remove("DISPLAY_SETTINGS").apply();
        }

        public final UserSettingsDto loadUserSettings() {
            UserSettingsDto userSettingsDto;
            try {
                Object fromJson = getGSON().fromJson(getPreferences().getString("USER_SETTINGS", null), UserSettingsDto.class);
                // As in loadDisplaySettings, a missing key fails this check, so the catch returns
                // fixed defaults.
                Intrinsics.checkExpressionValueIsNotNull(fromJson, "GSON.fromJson(getSharedP…rSettingsDto::class.java)");
                userSettingsDto = (UserSettingsDto) fromJson;
            } catch (Exception unused) {
                userSettingsDto = new UserSettingsDto(0, 0, 0, null, 0, 0L, false, 127, null);
            }
            return userSettingsDto;
        }

        public final void clearUserSettings() {
            getPreferences().edit().remove("USER_SETTINGS").apply();
        }
    }
}
