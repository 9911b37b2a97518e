/*
 * Three recording steps, declared in order: PREPARE, SAVE, then CLOSE.
 */
package pl.telrilor.emudash3;

public enum RecordAction {
    PREPARE,
    SAVE,
    CLOSE;
}
