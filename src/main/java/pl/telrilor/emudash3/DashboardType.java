/*
 * Three dashboard layouts; the last two differ only in big/small order.
 */
package pl.telrilor.emudash3;

public enum DashboardType {
    SIX_SMALL,
    ONE_BIG_AND_TWO_SMALL,
    TWO_SMALL_AND_ONE_BIG;
}
