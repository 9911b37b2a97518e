package pl.telrilor.emudash3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import pl.telrilor.emudash3.display.dashboard.DashboardLayout;
import pl.telrilor.emudash3.settings.SettingsHelper;

public class DashboardTest extends AppTest {

    @Test
    public void aStreamedFrameShowsOnItsGauge() throws Exception {
        // getDashboard counts from 1, so this is the first pager page.
        EMUDash3.C.getDISPLAY().getDashboard(1).setDashboardType(DashboardType.SIX_SMALL);
        launchToDashboard(frames(5, 500, 1, 3000));
        // Batt is raw 500 over the divider 37, in the symbol's "%.1f".
        assertTrue(drawnTexts(gauge(R.id.gauge5container)).contains("13.5"));
    }

    @Test
    public void eachGaugeTypeDrawsItsValue() throws Exception {
        DashboardLayout page = EMUDash3.C.getDISPLAY().getDashboard(1);
        page.setDashboardType(DashboardType.SIX_SMALL);
        page.getSmallGaugeOne().setGaugeType(GaugeType.ROUND_DOT);
        // Channels 1, 13, 22, 2 and 24 arrive in one stream, and the first four are expected on
        // gauges 1 to 4 of the six-small page.
        launchToDashboard(frames(1, 3000, 13, 4, 22, 96, 2, 110, 24, -20));
        assertTrue(drawnTexts(gauge(R.id.gauge1container)).contains("3000"));
        assertTrue(drawnTexts(gauge(R.id.gauge2container)).contains("4"));
        assertTrue(drawnTexts(gauge(R.id.gauge3container)).contains("96"));
        assertTrue(drawnTexts(gauge(R.id.gauge4container)).contains("110"));
        // Gauge 1 was made a round dot gauge and draws arcs, gauge 4 draws circles and gauge 3
        // draws a path, so each type is told apart by its draw calls.
        assertTrue(draw(gauge(R.id.gauge1container)).getArcPaintHistoryCount() > 0);
        assertTrue(draw(gauge(R.id.gauge4container)).getCirclePaintHistoryCount() > 0);
        assertTrue(draw(gauge(R.id.gauge3container)).hasDrawnPath());
    }

    @Test
    public void aStoredPageOfATypeThisVersionDoesNotKnowShowsEmpty() throws Exception {
        // commit writes synchronously, so the stored page is in place before resetDisplay runs.
        EMUDash3.C.getINSTANCE().getSharedPreferences("SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
                .putInt("FORCE_CLEAR_PREFS", 1)
                .putString("DISPLAY_SETTINGS", "{\"dashboard1\":{\"dashboardType\":\"FOUR_SMALL\"}}").commit();
        EMUDash3.C.resetDisplay();
        launchToDashboard(frames(1, 3000));
        // Gauge 1's container holds no view at all.
        assertEquals(0, ((ViewGroup) host.activity.findViewById(R.id.gauge1container)).getChildCount());
    }

    @Test
    public void theButtonsAndSwipesMoveBetweenTheFourPages() throws Exception {
        launchToDashboard(frames(1, 3000));
        ViewPager pager = host.activity.findViewById(R.id.dashboardsViewPager);
        int[] buttons = {R.id.dashboard1btn, R.id.dashboard2btn, R.id.dashboard3btn, R.id.dashboard4btn};
        // Starts from page 3 so that every click moves the pager away from the page shown.
        for (int page = 3; page >= 0; page--) {
            host.activity.findViewById(buttons[page]).performClick();
            host.run(500);
            assertEquals(page, pager.getCurrentItem());
            assertEquals(SettingsHelper.getAccentColor(), ((TextView) host.activity.findViewById(buttons[page])).getCurrentTextColor());
        }
        // A page change made without the buttons must move the highlight too: buttons[1] takes the
        // accent colour and buttons[0] goes back to opaque white.
        pager.setCurrentItem(1);
        host.run(500);
        assertEquals(SettingsHelper.getAccentColor(), ((TextView) host.activity.findViewById(buttons[1])).getCurrentTextColor());
        assertEquals(0xFFFFFFFF, ((TextView) host.activity.findViewById(buttons[0])).getCurrentTextColor());
    }
}
