/*
 * Four gauge drawing styles: text, two round styles, or a plot.
 */
package pl.telrilor.emudash3;

public enum GaugeType {
    TEXT,
    ROUND_LINE,
    ROUND_DOT,
    PLOT;
}
