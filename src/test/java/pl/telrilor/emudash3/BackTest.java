package pl.telrilor.emudash3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;

import com.afollestad.materialdialogs.DialogAction;

import org.junit.Test;
import org.robolectric.Shadows;

import pl.telrilor.emudash3.start.Host;

public class BackTest extends AppTest {

    @Test
    public void backLeavesSettingsAndStatusForTheDashboard() throws Exception {
        launchToDashboard(frames(1, 3000));
        host.activity.findViewById(R.id.settingsBtn).performClick();
        runUntil(MainActivityFragments.SETTINGS);
        host.activity.onBackPressed();
        runUntil(MainActivityFragments.DISPLAY);
        host.activity.findViewById(R.id.carStatusBtn).performClick();
        runUntil(MainActivityFragments.STATUS);
        host.activity.onBackPressed();
        runUntil(MainActivityFragments.DISPLAY);
    }

    @Test
    public void backAtTheFirstScreenAsksWhetherToClose() throws Exception {
        launchUntil(MainActivityFragments.SELECT, frames(1, 3000));
        host.activity.onBackPressed();
        assertEquals("Close the application?", shownDialog().getContentView().getText().toString());
        press(DialogAction.NEGATIVE);
        assertFalse(host.activity.isFinishing());

        host.activity.onBackPressed();
        press(DialogAction.POSITIVE);
        assertTrue(host.activity.isFinishing());
    }

    @Test
    public void closingLeavesBluetoothOffWhenItWasOffAtLaunch() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Shadows.shadowOf(adapter).setEnabled(false);
        host = Host.launch();
        host.run(1100);
        assertTrue(adapter.isEnabled());
        host.close();
        assertFalse(adapter.isEnabled());
    }
}
