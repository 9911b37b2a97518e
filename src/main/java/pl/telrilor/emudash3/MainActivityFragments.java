/*
 * Seven screen identifiers; UNKNOWN is declared last, with ordinal 6.
 */
package pl.telrilor.emudash3;

public enum MainActivityFragments {
    WELCOME,
    SELECT,
    DISPLAY,
    EDIT,
    SETTINGS,
    STATUS,
    UNKNOWN;
}
