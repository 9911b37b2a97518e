/*
 * Value object for one five-byte record frame: a channel id, a control code, a high and a low data
 * byte, and a checksum, all set by the constructor with no setters. equals and hashCode both use
 * all five fields, so frames with the same bytes are equal and hash alike.
 */
package pl.telrilor.emudash3.record;

import pl.telrilor.emudash3.base.BaseModel;

public final class RecordFrame extends BaseModel {

    /**
     * The fields are signed bytes, so stored values above 127 read back as negative.
     */
    private byte channelId;
    private byte controlCode;
    private byte dataValueHi;
    private byte dataValueLo;
    private byte checksum;

    public final byte getChannelId() {
        return this.channelId;
    }

    public final byte getControlCode() {
        return this.controlCode;
    }

    public final byte getDataValueHi() {
        return this.dataValueHi;
    }

    public final byte getDataValueLo() {
        return this.dataValueLo;
    }

    public final byte getChecksum() {
        return this.checksum;
    }

    public RecordFrame(byte channelId, byte controlCode, byte dataValueHi, byte dataValueLo, byte checksum) {
        this.channelId = channelId;
        this.controlCode = controlCode;
        this.dataValueHi = dataValueHi;
        this.dataValueLo = dataValueLo;
        this.checksum = checksum;
    }

    @Override
    public boolean equals(Object other) {
        // The same object gives true at once; null or any other type falls through to false.
        if (this != other) {
            if (other instanceof RecordFrame) {
                RecordFrame frame = (RecordFrame)other;
                if ((this.channelId == frame.channelId) && (this.controlCode == frame.controlCode)
                        && (this.dataValueHi == frame.dataValueHi) && (this.dataValueLo == frame.dataValueLo)
                        && (this.checksum == frame.checksum)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Each byte widens to a signed int, so 0xFF adds -1. With all five fields 1 the steps give
        // 32, 993, 30784 and then 954305.
        return ((((this.channelId * 31 + this.controlCode) * 31 + this.dataValueHi) * 31 + this.dataValueLo)
                * 31 + this.checksum);
    }

    @Override
    public String toString() {
        return "RecordFrameDto(channelId=" + this.channelId + ", controlCode=" + this.controlCode + ", dataValueHi="
                + this.dataValueHi + ", dataValueLo=" + this.dataValueLo + ", checksum=" + this.checksum + ")";
    }

}
