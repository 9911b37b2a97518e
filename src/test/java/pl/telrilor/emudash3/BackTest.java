/*
 * Checks the back key. Coming back from settings or status restores the dashboard page the user
 * left and applies a colour picked in the meantime. Back on the select screen asks before closing,
 * and closing forgets the device and turns Bluetooth off again if it was off at launch.
 */
package pl.telrilor.emudash3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;

import org.junit.Test;
import org.robolectric.Shadows;

import pl.telrilor.emudash3.display.gauges.BaseGaugeView;
import pl.telrilor.emudash3.start.Host;

public class BackTest extends AppTest {

    @Test
    public void backReturnsToThePageLeftDrawnInTheColourPicked() throws Exception {
        launchToDashboard(frames(1, 3000));
        // The third button selects pager index 2, which is checked after coming back.
        host.activity.findViewById(R.id.dashboard3btn).performClick();
        host.run(500);
        host.activity.findViewById(R.id.settingsBtn).performClick();
        runUntil(MainActivityFragments.SETTINGS);
        pick(R.id.accentColorView, R.id.strongGreenBtn);
        host.activity.onBackPressed();
        runUntil(MainActivityFragments.DISPLAY);
        host.run(500);
        assertEquals(2, ((ViewPager) host.activity.findViewById(R.id.dashboardsViewPager)).getCurrentItem());
        assertEquals(GREEN, ((TextView) host.activity.findViewById(R.id.dashboard3btn)).getCurrentTextColor());
        // The second arc that gauge 1 draws carries the accent colour, so it must now be the
        // picked green.
        assertEquals(GREEN, draw(gauge(R.id.gauge1container)).getDrawnArc(1).paint.getColor());
        // The plot's axis, drawn last above the text, reaches into the gauge's right third.
        BaseGaugeView plot = gauge(R.id.gauge3container);
        assertTrue(draw(plot).getLastDrawnRect().right > plot.getWidth() * 2 / 3f);

        // The status screen is a second way off the dashboard, and back from it must also keep
        // page index 2.
        host.activity.findViewById(R.id.carStatusBtn).performClick();
        runUntil(MainActivityFragments.STATUS);
        host.activity.onBackPressed();
        runUntil(MainActivityFragments.DISPLAY);
        host.run(500);
        assertEquals(2, ((ViewPager) host.activity.findViewById(R.id.dashboardsViewPager)).getCurrentItem());
    }

    @Test
    public void backAtTheFirstScreenAsksWhetherToCloseAndClosingForgetsTheDevice() throws Exception {
        launchToDashboard(frames(1, 3000));
        host.activity.onBackPressed();
        runUntil(MainActivityFragments.SELECT);
        // On the select screen, back does not navigate but opens the close dialog.
        host.activity.onBackPressed();
        assertEquals("Close the application?", shownDialog().getContentView().getText().toString());
        press(DialogAction.NEGATIVE);
        assertFalse(host.activity.isFinishing());

        host.activity.onBackPressed();
        press(DialogAction.POSITIVE);
        assertTrue(host.activity.isFinishing());
        // A relaunch that stops at SELECT, rather than going on to DISPLAY, shows that closing
        // forgot the chosen device.
        host.close();
        host = Host.launch();
        runUntil(MainActivityFragments.SELECT);
    }

    @Test
    public void closingLeavesBluetoothOffWhenItWasOffAtLaunch() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Shadows.shadowOf(adapter).setEnabled(false);
        host = Host.launch();
        // By this point the app has switched Bluetooth on, so the assertion after close proves
        // that close turned it off again, not that it simply stayed off.
        host.run(1100);
        assertTrue(adapter.isEnabled());
        host.close();
        assertFalse(adapter.isEnabled());
    }
}
