/*
 * Robolectric tests of the app's start: each launches the activity through Host, advances time
 * with host.run, then checks MainActivity.state, the version label, Robolectric's record of
 * permission requests and the permissions dialog.
 */
package pl.telrilor.emudash3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;

import org.junit.Test;

import pl.telrilor.emudash3.main.MainActivity;
import pl.telrilor.emudash3.start.Host;

public class StartTest extends AppTest {

    @Test
    public void startsToTheWelcomeScreenWithItsVersion() {
        host = Host.launch();
        assertEquals(MainActivityFragments.WELCOME, MainActivity.state.getCurrentFragment());
        TextView version = host.activity.findViewById(R.id.versionLabel);
        assertEquals("version: 3.0.22.R (23)", version.getText().toString());
    }

    @Test
    public void asksForThePermissionsFourSecondsLaterAndOffersThemAgainWhenDenied() {
        host = Host.launch();
        host.setGranting(false);
        // No permission has been requested 3900 ms after launch, but one has after 2300 ms more
        // (6200 in all), so the request falls between those two times.
        host.run(3900);
        assertNull(shadowOf(host.activity).getLastRequestedPermission());
        host.run(2300);
        assertNotNull(shadowOf(host.activity).getLastRequestedPermission());
        assertEquals("Permissions", shownDialog().getTitleView().getText().toString());

        host.setGranting(true);
        press(DialogAction.POSITIVE);
        // With granting now on, the positive button asks again, and 2100 ms later device selection
        // is the current screen.
        host.run(2100);
        assertEquals(MainActivityFragments.SELECT, MainActivity.state.getCurrentFragment());
    }

    @Test
    public void exitOnThePermissionsDialogClosesTheApp() {
        host = Host.launch();
        host.setGranting(false);
        // 6200 ms passes the request time found above, so the dialog is up.
        host.run(6200);
        press(DialogAction.NEGATIVE);
        assertTrue(host.activity.isFinishing());
    }
}
