package pl.telrilor.emudash3;

/**
 * There are two numbering runs: CODE_ONE to CODE_FOUR give 1 to 4, and CODE_FIVE to CODE_TEN
 * restart at 1 and give 1 to 6. A value alone does not tell which code it came from.
 */
public final class DisplayCodes {

    private static int CODE_ONE = 1;
    private static int CODE_TWO = 2;
    private static int CODE_THREE = 3;
    private static int CODE_FOUR = 4;
    private static int CODE_FIVE = 1;
    private static int CODE_SIX = 2;
    private static int CODE_SEVEN = 3;
    private static int CODE_EIGHT = 4;
    private static int CODE_NINE = 5;
    private static int CODE_TEN = 6;

    public final static int getCODE_ONE() {
        return CODE_ONE;
    }

    public final static int getCODE_TWO() {
        return CODE_TWO;
    }

    public final static int getCODE_THREE() {
        return CODE_THREE;
    }

    public final static int getCODE_FOUR() {
        return CODE_FOUR;
    }

    public final static int getCODE_FIVE() {
        return CODE_FIVE;
    }

    public final static int getCODE_SIX() {
        return CODE_SIX;
    }

    public final static int getCODE_SEVEN() {
        return CODE_SEVEN;
    }

    public final static int getCODE_EIGHT() {
        return CODE_EIGHT;
    }

    public final static int getCODE_NINE() {
        return CODE_NINE;
    }

    public final static int getCODE_TEN() {
        return CODE_TEN;
    }

}
