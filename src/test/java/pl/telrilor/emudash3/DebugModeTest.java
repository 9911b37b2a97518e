/*
 * Continuing without a device still reaches the dashboard. A not-connected label appears, and its
 * dialog either keeps the user on the dashboard or goes back to device selection. The record
 * button does nothing in this mode.
 */
package pl.telrilor.emudash3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.afollestad.materialdialogs.DialogAction;

import org.junit.Test;

import pl.telrilor.emudash3.main.MainActivity;

public class DebugModeTest extends AppTest {

    @Test
    public void goingOnWithoutADeviceShowsTheNotConnectedLabelAndItsDialog() throws Exception {
        launchUntil(MainActivityFragments.SELECT, frames(1, 3000));
        host.activity.findViewById(R.id.noDeviceBtn).performClick();
        runUntil(MainActivityFragments.DISPLAY);
        View label = host.activity.findViewById(R.id.notConnectedBtn);
        assertEquals(View.VISIBLE, label.getVisibility());

        label.performClick();
        host.run(100);
        assertEquals("Not connected to any device.", shownDialog().getContentView().getText().toString());
        // Negative closes the dialog and leaves the dashboard as it was.
        press(DialogAction.NEGATIVE);
        assertNull(shownDialog());
        assertEquals(MainActivityFragments.DISPLAY, MainActivity.state.getCurrentFragment());

        label.performClick();
        host.run(100);
        // Positive returns to device selection, and the longer run gives that change time to
        // complete.
        press(DialogAction.POSITIVE);
        host.run(2600);
        assertEquals(MainActivityFragments.SELECT, MainActivity.state.getCurrentFragment());
    }

    @Test
    public void theRecordButtonDoesNothingWithoutADevice() throws Exception {
        launchUntil(MainActivityFragments.SELECT, frames(1, 3000));
        host.activity.findViewById(R.id.noDeviceBtn).performClick();
        runUntil(MainActivityFragments.DISPLAY);
        host.activity.findViewById(R.id.recordBtn).performClick();
        host.run(500);
        // With no device connected, a tap on record leaves recording off.
        assertFalse(MainActivity.state.isRecording());
    }
}
