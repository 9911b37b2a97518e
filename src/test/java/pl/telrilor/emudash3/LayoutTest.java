/*
 * Checks the layout dialog on the dashboard. The arrangement picked applies only to the page in
 * view, is stored, and decides which gauge is drawn big. choose opens the dialog from the
 * edit-layout button, taps an option, and checks that the dialog was the Layout one and that the
 * dashboard stays current.
 */
package pl.telrilor.emudash3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import pl.telrilor.emudash3.dialogs.SettingsStore;
import pl.telrilor.emudash3.display.DashboardSlots;
import pl.telrilor.emudash3.main.MainActivity;

public class LayoutTest extends AppTest {

    @Test
    public void theChosenArrangementAppliesToThePageShownAndIsStored() throws Exception {
        launchToDashboard(frames(1, 3000, 10, 40));
        host.activity.findViewById(R.id.dashboard2btn).performClick();
        host.run(500);
        choose(R.id.sixSmallBtn);
        host.activity.findViewById(R.id.dashboard2btn).performClick();
        host.run(500);
        // Only the six-small arrangement has a sixth gauge.
        assertNotNull(gauge(R.id.gauge6container));

        DashboardSlots stored = SettingsStore.Companion.loadDisplaySettings();
        assertEquals(DashboardType.SIX_SMALL, stored.getDashboard(2).getDashboardType());
        // Page 1 keeps the default arrangement, so only the page in view changed.
        assertEquals(DashboardType.ONE_BIG_AND_TWO_SMALL, stored.getDashboard(1).getDashboardType());
    }

    @Test
    public void theBigGaugeIsTheOneItsArrangementNames() throws Exception {
        launchToDashboard(frames(1, 3000));
        // In the default arrangement gauge 1 is the big one; after choosing two small and one big,
        // gauge 3 is.
        assertTrue(gauge(R.id.gauge1container).getHeight() > gauge(R.id.gauge3container).getHeight());
        choose(R.id.twoSmallOneBigBtn);
        assertTrue(gauge(R.id.gauge3container).getHeight() > gauge(R.id.gauge1container).getHeight());
    }

    private void choose(int layoutChoice) {
        host.activity.findViewById(R.id.editLayoutBtn).performClick();
        host.run(100);
        assertEquals("Layout", shownDialog().getTitleView().getText().toString());
        shownDialog().getCustomView().findViewById(layoutChoice).performClick();
        host.run(1000);
        assertEquals(MainActivityFragments.DISPLAY, MainActivity.state.getCurrentFragment());
    }
}
