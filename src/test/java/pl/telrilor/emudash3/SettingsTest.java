/*
 * Drives the settings screen opened from the dashboard. The accent colour and font pickers store
 * their choice and show it, and the reset buttons bring back the default colour and page layout in
 * memory and in storage. Disconnect returns to device selection and ends the reader thread, and
 * reconnect connects to the stored device again until frames reach the gauges. openSettings is the
 * shared start: it launches to the dashboard with one frame of 3000 on channel 1 and taps
 * settings.
 */
package pl.telrilor.emudash3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import pl.telrilor.emudash3.data.PacketReader;
import pl.telrilor.emudash3.dialogs.SettingsStore;
import pl.telrilor.emudash3.main.MainActivity;
import pl.telrilor.emudash3.settings.font.FontType;
import pl.telrilor.emudash3.start.Host;

public class SettingsTest extends AppTest {
    private static final byte[] RPM = frames(1, 3000);

    @Test
    public void aSwatchBecomesTheAccentColourAlsoAfterARestart() throws Exception {
        openSettings();
        pick(R.id.accentColorView, R.id.strongGreenBtn);
        // The preview swatch shows the new colour at once, and the store already holds it.
        assertEquals(GREEN, ((ColorDrawable) host.activity.findViewById(R.id.previewColorView).getBackground()).getColor());
        assertEquals(GREEN, SettingsStore.Companion.loadUserSettings().getAccentColor());

        // Stopped without closing, as when the system ends the process. The relaunch goes straight
        // to the dashboard because the device is stored, and the colour comes back from storage.
        host.controller.pause().stop();
        host = Host.launch();
        runUntil(MainActivityFragments.DISPLAY);
        assertEquals(GREEN, ((TextView) host.activity.findViewById(R.id.dashboard1btn)).getCurrentTextColor());
    }

    @Test
    public void theChosenFontIsNamedOnTheFontRow() throws Exception {
        openSettings();
        pick(R.id.fontView, R.id.lcdBtn);
        // The preview row names the chosen font.
        assertEquals("LCD", ((TextView) host.activity.findViewById(R.id.previewFontView)).getText().toString());
        assertEquals(FontType.LCD, SettingsStore.Companion.loadUserSettings().getFontType());
    }

    @Test
    public void resetsBringBackTheDefaultSettingsAndLayout() throws Exception {
        EMUDash3.C.getDISPLAY().getDashboard(1).setDashboardType(DashboardType.SIX_SMALL);
        // Applied before settings open, so the six-small page is in place for the reset layout
        // button to undo.
        EMUDash3.C.applyDisplay();
        openSettings();
        pick(R.id.accentColorView, R.id.strongGreenBtn);
        host.activity.findViewById(R.id.resetSettingsBtn).performClick();
        host.run(200);
        // After the reset, the preview shows the default accent colour instead of green.
        assertEquals(0xFF0095FF, ((ColorDrawable) host.activity.findViewById(R.id.previewColorView).getBackground()).getColor());

        host.activity.findViewById(R.id.resetLayoutBtn).performClick();
        assertEquals(DashboardType.ONE_BIG_AND_TWO_SMALL, EMUDash3.C.getDISPLAY().getDashboard(1).getDashboardType());
        // The reset layout button changes both the display in memory and the stored settings.
        assertEquals(DashboardType.ONE_BIG_AND_TWO_SMALL, SettingsStore.Companion.loadDisplaySettings().getDashboard(1).getDashboardType());
    }

    @Test
    public void disconnectGoesBackToDeviceSelectionAndStopsTheReader() throws Exception {
        openSettings();
        // A reader is running while connected, so the check after disconnect means something.
        assertTrue(aReaderRuns());
        host.activity.findViewById(R.id.disconnectBtn).performClick();
        host.run(100);
        // The progress view shows while disconnecting.
        assertEquals(View.VISIBLE, host.activity.findViewById(R.id.progressView).getVisibility());
        host.run(2600);
        assertEquals(MainActivityFragments.SELECT, MainActivity.state.getCurrentFragment());
        assertNull(SettingsStore.Companion.loadChosenDevice());
        // The device is forgotten and no thread is still inside the reader's run.
        assertFalse(aReaderRuns());
    }

    private static boolean aReaderRuns() {
        // Searches every live thread's stack for a PacketReader.run frame, so it finds the reader
        // whatever its thread is called. A reader thread that has not yet entered run, or has
        // already left it, is not counted.
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement call : stack) {
                if (call.getClassName().equals(PacketReader.class.getName()) && call.getMethodName().equals("run")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void reconnectConnectsToTheStoredDeviceAgain() throws Exception {
        openSettings();
        // Dropping the link brings up the error dialog, which is dismissed so the reconnect button
        // can be tapped.
        ecu.dropLink(host.activity);
        host.run(100);
        shownDialog().dismiss();
        host.activity.findViewById(R.id.reconnectBtn).performClick();
        host.run(100);
        assertEquals(View.VISIBLE, host.activity.findViewById(R.id.progressView).getVisibility());
        // The connector waits 3 s on its worker thread, in real time.
        Thread.sleep(3000);
        host.run(500);
        assertEquals(View.GONE, host.activity.findViewById(R.id.progressView).getVisibility());
        // No error dialog after the wait means the reconnect succeeded.
        assertNull(shownDialog());
        host.activity.onBackPressed();
        runUntil(MainActivityFragments.DISPLAY);
        // The reader takes the stream in once more than 30 bytes wait, six passes of this one.
        Thread.sleep(1500);
        host.run(200);
        // Gauge 1 drawing the streamed 3000 shows that frames are flowing again over the new link.
        assertTrue(drawnTexts(gauge(R.id.gauge1container)).contains("3000"));
    }

    private void openSettings() throws Exception {
        launchToDashboard(RPM);
        host.activity.findViewById(R.id.settingsBtn).performClick();
        runUntil(MainActivityFragments.SETTINGS);
    }
}
