package pl.telrilor.emudash3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;

import org.junit.Test;

import pl.telrilor.emudash3.dialogs.SettingsStore;
import pl.telrilor.emudash3.ecu.EcuStandIn;
import pl.telrilor.emudash3.main.MainActivity;
import pl.telrilor.emudash3.start.Host;

public class ConnectionTest extends AppTest {
    /**
     * A single frame: channel 1 at 3000.
     */
    private static final byte[] RPM = frames(1, 3000);

    @Test
    public void choosingADeviceConnectsToItAndShowsTheDashboard() throws Exception {
        launchUntil(MainActivityFragments.SELECT, RPM);
        // A second device found while scanning is listed after the paired one, shown as its name
        // and address on two lines.
        EcuStandIn.discover(host.activity, "EMU Spare", "00:04:3E:5A:09:99", framesFile(RPM));
        host.run(100);
        ListView devices = host.activity.findViewById(R.id.devicesList);
        assertEquals(2, devices.getCount());
        assertEquals("EMU Spare\n00:04:3E:5A:09:99", devices.getItemAtPosition(1));

        chooseDevice(0);
        host.run(100);
        // The progress overlay covers the screen while the connection is made and is gone once the
        // dashboard shows.
        assertEquals(View.VISIBLE, host.activity.findViewById(R.id.progressBackgroundView).getVisibility());
        runUntil(MainActivityFragments.DISPLAY);
        assertEquals(View.GONE, host.activity.findViewById(R.id.progressBackgroundView).getVisibility());
        // The chosen device is stored, which is what the next start relies on.
        assertEquals(ECU_ADDRESS, SettingsStore.Companion.loadChosenDevice().getAddress());
        // The blocking connect runs on a worker thread, so a slow device doesn't freeze the screen.
        assertNotSame(Looper.getMainLooper().getThread(), ecu.getConnectingThread());
    }

    @Test
    public void theNextStartConnectsToTheStoredDeviceStraightAway() throws Exception {
        launchToDashboard(RPM);
        // The system ends the process in the background, without destroying the activity.
        host.controller.pause().stop();

        // The static screen state outlives the host, so it is set back to WELCOME, as a new
        // process would start.
        MainActivity.state.setCurrentFragment(MainActivityFragments.WELCOME);
        host = Host.launch();
        for (int i = 0; i < 800 && MainActivity.state.getCurrentFragment() != MainActivityFragments.DISPLAY; i++) {
            host.run(50);
            // Checked on every pass, because the app must never go through device selection on its
            // way to the dashboard.
            assertTrue(MainActivity.state.getCurrentFragment() != MainActivityFragments.SELECT);
        }
        assertEquals(MainActivityFragments.DISPLAY, MainActivity.state.getCurrentFragment());
    }

    @Test
    public void aRefusedConnectionShowsError1AndScanForDevicesForgetsTheDevice() throws Exception {
        connectRefused();
        // Positive is the scan-for-devices button: it returns to SELECT and clears the stored
        // device.
        press(DialogAction.POSITIVE);
        host.run(500);
        assertEquals(MainActivityFragments.SELECT, MainActivity.state.getCurrentFragment());
        assertNull(SettingsStore.Companion.loadChosenDevice());
    }

    @Test
    public void reconnectTriesTheSameDeviceAgain() throws Exception {
        connectRefused();
        // With refusal turned off, the negative (reconnect) button reaches the dashboard on the
        // same device.
        ecu.setRefusing(false);
        press(DialogAction.NEGATIVE);
        runUntil(MainActivityFragments.DISPLAY);
    }

    @Test
    public void exitOnTheErrorDialogClosesTheApp() throws Exception {
        connectRefused();
        // Neutral is the exit button.
        press(DialogAction.NEUTRAL);
        assertTrue(host.activity.isFinishing());
    }

    @Test
    public void aDroppedLinkShowsError2() throws Exception {
        launchToDashboard(RPM);
        // Cutting the link while the dashboard is shown raises the error dialog with code 2.
        ecu.dropLink(host.activity);
        host.run(100);
        assertTrue(shownDialog().getContentView().getText().toString().endsWith("(Error code: 2)"));
    }

    private void connectRefused() throws Exception {
        launchUntil(MainActivityFragments.SELECT, RPM);
        ecu.setRefusing(true);
        chooseDevice(0);
        // The connector waits 3 s on its worker thread, in real time.
        Thread.sleep(3000);
        host.run(500);
        assertTrue(shownDialog().getContentView().getText().toString().endsWith("(Error code: 1)"));
    }
}
