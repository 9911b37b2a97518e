/*
 * Holds the four dashboard layouts of the current display and maps a dashboard code to its layout.
 */
package pl.telrilor.emudash3.display;

import pl.telrilor.emudash3.DisplayCodes;
import pl.telrilor.emudash3.base.BaseModel;
import pl.telrilor.emudash3.display.dashboard.DashboardLayout;

/**
 * This class represents current display model
 * It stores actual display settings
 */
public final class DashboardSlots extends BaseModel {
    /**
     * Each slot starts out with a default layout.
     */
    private DashboardLayout dashboard1 = new DashboardLayout();
    private DashboardLayout dashboard2 = new DashboardLayout();
    private DashboardLayout dashboard3 = new DashboardLayout();
    private DashboardLayout dashboard4 = new DashboardLayout();

    /**
     * The code is tested against the four DisplayCodes constants in order, so the first match
     * wins; a code that matches none of them gets the first layout.
     */
    public DashboardLayout getDashboard(int dashboardCode) {

        if (dashboardCode == DisplayCodes.getDASHBOARD_ONE()) {
            return dashboard1;
        } else if (dashboardCode == DisplayCodes.getDASHBOARD_TWO()) {
            return dashboard2;
        } else if (dashboardCode == DisplayCodes.getDASHBOARD_THREE()) {
            return dashboard3;
        } else if (dashboardCode == DisplayCodes.getDASHBOARD_FOUR()) {
            return dashboard4;
        } else {
            return dashboard1;
        }
    }

}
