package pl.telrilor.emudash3;

/**
 * There are two numbering runs: the dashboard pages DASHBOARD_ONE to DASHBOARD_FOUR give 1 to 4,
 * and the gauge slots GAUGE_ONE to GAUGE_SIX restart at 1 and give 1 to 6. A value alone does not
 * tell which code it came from.
 */
public final class DisplayCodes {

    private static int DASHBOARD_ONE = 1;
    private static int DASHBOARD_TWO = 2;
    private static int DASHBOARD_THREE = 3;
    private static int DASHBOARD_FOUR = 4;
    private static int GAUGE_ONE = 1;
    private static int GAUGE_TWO = 2;
    private static int GAUGE_THREE = 3;
    private static int GAUGE_FOUR = 4;
    private static int GAUGE_FIVE = 5;
    private static int GAUGE_SIX = 6;

    public final static int getDASHBOARD_ONE() {
        return DASHBOARD_ONE;
    }

    public final static int getDASHBOARD_TWO() {
        return DASHBOARD_TWO;
    }

    public final static int getDASHBOARD_THREE() {
        return DASHBOARD_THREE;
    }

    public final static int getDASHBOARD_FOUR() {
        return DASHBOARD_FOUR;
    }

    public final static int getGAUGE_ONE() {
        return GAUGE_ONE;
    }

    public final static int getGAUGE_TWO() {
        return GAUGE_TWO;
    }

    public final static int getGAUGE_THREE() {
        return GAUGE_THREE;
    }

    public final static int getGAUGE_FOUR() {
        return GAUGE_FOUR;
    }

    public final static int getGAUGE_FIVE() {
        return GAUGE_FIVE;
    }

    public final static int getGAUGE_SIX() {
        return GAUGE_SIX;
    }

}
