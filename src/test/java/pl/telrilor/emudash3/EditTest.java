/*
 * Exercises the gauge editor, which a long press on a gauge opens. Set stores the channel, gauge
 * type and limits and returns to the page the user came from, while cancel changes nothing. The
 * value fields read empty or unparsable text as no limit and treat a comma as a decimal point. The
 * stream carries 3000 on channel 1 and 90 on channel 24, the channel the CLT button picks.
 */
package pl.telrilor.emudash3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.view.ViewPager;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowLegacyCanvas;

import pl.telrilor.emudash3.dialogs.SettingsStore;
import pl.telrilor.emudash3.display.gauges.GaugeSettingsDto;
import pl.telrilor.emudash3.display.gauges.GaugeValuesKt;
import pl.telrilor.emudash3.display.gauges.TextGaugeView;
import pl.telrilor.emudash3.settings.SettingsHelper;

public class EditTest extends AppTest {
    private static final byte[] RPM_AND_CLT = frames(1, 3000, 24, 90);

    @Test
    public void setStoresTheChosenSymbolTypeAndAlertValueAndShowsThemOnThePageLeft() throws Exception {
        launchToDashboard(RPM_AND_CLT);
        // Edits from the second page, pager index 1, which the stored settings call dashboard 2.
        host.activity.findViewById(R.id.dashboard2btn).performClick();
        host.run(500);
        editGauge1();
        host.activity.findViewById(R.id.CLTBtn).performClick();
        host.activity.findViewById(R.id.textGaugeBtn).performClick();
        type(R.id.alertValue, "80");
        host.activity.findViewById(R.id.setBtn).performClick();
        runUntil(MainActivityFragments.DISPLAY);
        host.run(1500);

        assertEquals(1, ((ViewPager) host.activity.findViewById(R.id.dashboardsViewPager)).getCurrentItem());
        // Read back from storage rather than memory, so this proves that set persisted the edit.
        GaugeSettingsDto stored = SettingsStore.Companion.loadDisplaySettings().getDashboard(2).getRoundLineGauge();
        assertEquals(24, stored.getChannel());
        assertEquals(GaugeType.TEXT, stored.getGaugeType());
        assertEquals(80f, stored.getAlertValue(), 0f);
        assertEquals(TextGaugeView.class, gauge(R.id.gauge1container).getClass());
        ShadowLegacyCanvas canvas = draw(gauge(R.id.gauge1container));
        // The stream's 90 is above the alert value 80, so the text gauge draws it, as its first
        // text, in the warning colour.
        assertEquals("90", canvas.getDrawnTextEvent(0).text);
        assertEquals(SettingsHelper.getEnableWarningColor(), canvas.getDrawnTextEvent(0).paint.getColor());
    }

    @Test
    public void cancelGoesBackWithNothingChanged() throws Exception {
        launchToDashboard(RPM_AND_CLT);
        editGauge1();
        host.activity.findViewById(R.id.CLTBtn).performClick();
        type(R.id.alertValue, "80");
        host.activity.findViewById(R.id.cancelBtn).performClick();
        runUntil(MainActivityFragments.DISPLAY);
        GaugeSettingsDto gauge = EMUDash3.C.getDISPLAY().getDashboard(1).getRoundLineGauge();
        // Channel 1 is what gauge 1 showed before editing, so the CLT choice was thrown away.
        assertEquals(1, gauge.getChannel());
        assertFalse(gauge.getAlertValue() == 80f);
    }

    @Test
    public void anEmptyOrUnparsableValueMeansNoLimitAndACommaIsAPoint() throws Exception {
        launchToDashboard(RPM_AND_CLT);
        editGauge1();
        type(R.id.alertValue, "");
        type(R.id.maxValue, "abc");
        host.activity.findViewById(R.id.setBtn).performClick();
        runUntil(MainActivityFragments.DISPLAY);
        GaugeSettingsDto gauge = EMUDash3.C.getDISPLAY().getDashboard(1).getRoundLineGauge();
        assertEquals(GaugeValuesKt.getNoValueLimit(), gauge.getAlertValue(), 0f);
        // Both the empty field and the unparsable one map to the same no-limit value.
        assertEquals(GaugeValuesKt.getNoValueLimit(), gauge.getMaxValue(), 0f);

        // Lets the dashboard settle before the next long press.
        host.run(500);
        editGauge1();
        // A no-limit value shows as an empty field when the editor is reopened, not as a number.
        assertEquals("", ((EditText) host.activity.findViewById(R.id.alertValue)).getText().toString());
        assertEquals("", ((EditText) host.activity.findViewById(R.id.maxValue)).getText().toString());
        type(R.id.maxValue, "7000,5");
        host.activity.findViewById(R.id.setBtn).performClick();
        runUntil(MainActivityFragments.DISPLAY);
        // The comma was read as a decimal point.
        assertEquals(7000.5f, EMUDash3.C.getDISPLAY().getDashboard(1).getRoundLineGauge().getMaxValue(), 0f);
    }

    private void editGauge1() {
        // Gauge 1 of the page in view; the long press is what opens the editor.
        gauge(R.id.gauge1container).performLongClick();
        runUntil(MainActivityFragments.EDIT);
    }

    private void type(int input, String text) {
        ((EditText) host.activity.findViewById(input)).setText(text);
    }
}
