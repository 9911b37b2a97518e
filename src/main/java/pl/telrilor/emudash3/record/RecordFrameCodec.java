/*
 * Turns a frame into its five bytes in field order, channel id first and checksum last.
 */
package pl.telrilor.emudash3.record;

public final class RecordFrameCodec {
    public static final byte[] toBytes(RecordFrame frame) {
        return new byte[]{frame.getChannelId(), frame.getControlCode(), frame.getDataValueHi(),
                frame.getDataValueLo(), frame.getChecksum()};
    }
}
