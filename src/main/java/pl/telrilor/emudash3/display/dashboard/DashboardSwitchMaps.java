/*
 * Maps enum constants to small case numbers, one array per mapping, each sized to its enum's
 * constant count and filled once in the static block. Two tables key DashboardType and number its
 * constants in different orders, so a case number is only meaningful with its own table. Any
 * constant not assigned here keeps the array default of 0, which matches no numbered case.
 */
package pl.telrilor.emudash3.display.dashboard;

import pl.telrilor.emudash3.DashboardType;
import pl.telrilor.emudash3.GaugeType;

// Ordinal lookup tables used by switches over DashboardType and GaugeType.
public final class DashboardSwitchMaps {
    public static final int[] DASHBOARD_TYPE_GAUGE_CASES = new int[DashboardType.values().length];
    public static final int[] GAUGE_TYPE_CASES;
    public static final int[] DASHBOARD_TYPE_LAYOUT_CASES;

    static {
        // SIX_SMALL is case 1 here but case 3 in DASHBOARD_TYPE_LAYOUT_CASES.
        DASHBOARD_TYPE_GAUGE_CASES[DashboardType.SIX_SMALL.ordinal()] = 1;
        DASHBOARD_TYPE_GAUGE_CASES[DashboardType.ONE_BIG_AND_TWO_SMALL.ordinal()] = 2;
        DASHBOARD_TYPE_GAUGE_CASES[DashboardType.TWO_SMALL_AND_ONE_BIG.ordinal()] = 3;
        GAUGE_TYPE_CASES = new int[GaugeType.values().length];
        GAUGE_TYPE_CASES[GaugeType.TEXT.ordinal()] = 1;
        GAUGE_TYPE_CASES[GaugeType.ROUND_LINE.ordinal()] = 2;
        GAUGE_TYPE_CASES[GaugeType.ROUND_DOT.ordinal()] = 3;
        GAUGE_TYPE_CASES[GaugeType.PLOT.ordinal()] = 4;
        DASHBOARD_TYPE_LAYOUT_CASES = new int[DashboardType.values().length];
        DASHBOARD_TYPE_LAYOUT_CASES[DashboardType.ONE_BIG_AND_TWO_SMALL.ordinal()] = 1;
        DASHBOARD_TYPE_LAYOUT_CASES[DashboardType.TWO_SMALL_AND_ONE_BIG.ordinal()] = 2;
        DASHBOARD_TYPE_LAYOUT_CASES[DashboardType.SIX_SMALL.ordinal()] = 3;
    }
}
