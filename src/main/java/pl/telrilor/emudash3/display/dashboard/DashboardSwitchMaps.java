package pl.telrilor.emudash3.display.dashboard;

import pl.telrilor.emudash3.DashboardType;
import pl.telrilor.emudash3.GaugeType;

// Ordinal lookup tables used by switches over DashboardType and GaugeType.
public final class DashboardSwitchMaps {
    /**
     * Maps a DashboardType ordinal to the case number of one switch. Ordinals that are not listed
     * stay 0, which matches no case and falls to the default branch.
     */
    public static final int[] $SwitchMap$pl$telrilor$emudash3$DashboardType = new int[DashboardType.values().length];
    public static final int[] $SwitchMap$pl$telrilor$emudash3$GaugeType;
    public static final int[] $SwitchMap$pl$telrilor$emudash3$DashboardType$;

    static {
        $SwitchMap$pl$telrilor$emudash3$DashboardType[DashboardType.SIX_SMALL.ordinal()] = 1;
        $SwitchMap$pl$telrilor$emudash3$DashboardType[DashboardType.ONE_BIG_AND_TWO_SMALL.ordinal()] = 2;
        $SwitchMap$pl$telrilor$emudash3$DashboardType[DashboardType.TWO_SMALL_AND_ONE_BIG.ordinal()] = 3;
        // Case numbers 1 to 4 follow the order of the cases in the switch over GaugeType. Adding a
        // constant to that switch needs a matching entry here.
        $SwitchMap$pl$telrilor$emudash3$GaugeType = new int[GaugeType.values().length];
        $SwitchMap$pl$telrilor$emudash3$GaugeType[GaugeType.TEXT.ordinal()] = 1;
        $SwitchMap$pl$telrilor$emudash3$GaugeType[GaugeType.ROUND_LINE.ordinal()] = 2;
        $SwitchMap$pl$telrilor$emudash3$GaugeType[GaugeType.ROUND_DOT.ordinal()] = 3;
        $SwitchMap$pl$telrilor$emudash3$GaugeType[GaugeType.PLOT.ordinal()] = 4;
        // This is a second DashboardType table, used by a different switch that lists its cases in
        // a different order. Its numbers are not interchangeable with the first table's.
        $SwitchMap$pl$telrilor$emudash3$DashboardType$ = new int[DashboardType.values().length];
        $SwitchMap$pl$telrilor$emudash3$DashboardType$[DashboardType.ONE_BIG_AND_TWO_SMALL.ordinal()] = 1;
        $SwitchMap$pl$telrilor$emudash3$DashboardType$[DashboardType.TWO_SMALL_AND_ONE_BIG.ordinal()] = 2;
        $SwitchMap$pl$telrilor$emudash3$DashboardType$[DashboardType.SIX_SMALL.ordinal()] = 3;
    }
}
