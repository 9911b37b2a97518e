/*
 * Immutable holder of one int, set by the constructor and read back by getValue.
 */
package pl.telrilor.emudash3.model;

public final class FrameCounter {
    private final int value;

    public FrameCounter(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
