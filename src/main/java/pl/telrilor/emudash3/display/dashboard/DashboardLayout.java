/*
 * Holds the dashboard's chosen arrangement and the settings for its six gauge slots. It starts
 * with a one-big-and-two-small arrangement: round-line, text and plot gauges fill the first three
 * slots, and three small slots have no gauge type set. Callers read a slot through its own getter
 * or, by display code, through getGaugeById. Only the arrangement can be replaced; the six slot
 * references are fixed when the layout is built.
 */
package pl.telrilor.emudash3.display.dashboard;

import kotlin.jvm.internal.Intrinsics;

import pl.telrilor.emudash3.DashboardType;
import pl.telrilor.emudash3.DisplayCodes;
import pl.telrilor.emudash3.GaugeType;
import pl.telrilor.emudash3.base.BaseModel;
import pl.telrilor.emudash3.display.gauges.GaugeSettingsDto;

public final class DashboardLayout extends BaseModel {
    /**
     * Which arrangement a screen uses; the constructor sets ONE_BIG_AND_TWO_SMALL.
     */
    private DashboardType dashboardType;
    private GaugeSettingsDto roundLineGauge;
    private GaugeSettingsDto textGauge;
    private GaugeSettingsDto plotGauge;
    private GaugeSettingsDto smallGaugeOne;
    private GaugeSettingsDto smallGaugeTwo;
    private GaugeSettingsDto smallGaugeThree;

    public final DashboardType getDashboardType() {
        return this.dashboardType;
    }

    public final GaugeSettingsDto getGaugeById(int gaugeId) {
        // GAUGE_ONE to GAUGE_SIX select a slot. Any other id, including a negative one, silently
        // returns the round-line gauge instead of null.
        return gaugeId == DisplayCodes.getGAUGE_ONE() ? this.roundLineGauge : (gaugeId == DisplayCodes.getGAUGE_TWO() ? this.textGauge : (gaugeId == DisplayCodes.getGAUGE_THREE() ? this.plotGauge : (gaugeId == DisplayCodes.getGAUGE_FOUR() ? this.smallGaugeOne : (gaugeId == DisplayCodes.getGAUGE_FIVE() ? this.smallGaugeTwo : (gaugeId == DisplayCodes.getGAUGE_SIX() ? this.smallGaugeThree : this.roundLineGauge)))));
    }

    public final void setDashboardType(DashboardType dashboardType) {
        // A null arrangement throws here rather than being stored.
        Intrinsics.checkParameterIsNotNull(dashboardType, "<set-?>");
        this.dashboardType = dashboardType;
    }

    public final GaugeSettingsDto getRoundLineGauge() {
        return this.roundLineGauge;
    }

    public final GaugeSettingsDto getTextGauge() {
        return this.textGauge;
    }

    public final GaugeSettingsDto getPlotGauge() {
        return this.plotGauge;
    }

    public final GaugeSettingsDto getSmallGaugeOne() {
        return this.smallGaugeOne;
    }

    public final GaugeSettingsDto getSmallGaugeTwo() {
        return this.smallGaugeTwo;
    }

    public final GaugeSettingsDto getSmallGaugeThree() {
        return this.smallGaugeThree;
    }

    public DashboardLayout() {
        // Each layout builds its own six settings objects, so two layouts never share a slot's
        // settings.
        super();
        this.dashboardType = DashboardType.ONE_BIG_AND_TWO_SMALL;
        this.roundLineGauge = new GaugeSettingsDto(GaugeType.ROUND_LINE, 1, 0.0F, 0.0F, 12, null);
        this.textGauge = new GaugeSettingsDto(GaugeType.TEXT, 13, 0.0F, 0.0F, 12, null);
        this.plotGauge = new GaugeSettingsDto(GaugeType.PLOT, 22, 0.0F, 0.0F, 12, null);
        // The small slots pass null for the gauge type, while the three big slots are fixed to
        // ROUND_LINE, TEXT and PLOT.
        this.smallGaugeOne = new GaugeSettingsDto(null, 2, 0.0F, 0.0F, 13, null);
        this.smallGaugeTwo = new GaugeSettingsDto(null, 5, 0.0F, 0.0F, 13, null);
        this.smallGaugeThree = new GaugeSettingsDto(null, 10, 0.0F, 0.0F, 13, null);
    }
}
