/*
 * Holds one gauge slot's settings as mutable fields with getters and setters. The
 * default-arguments constructor gives each field whose mask bit is set its default, then passes
 * everything to the main constructor, so both paths end in the same four assignments. GaugeValues
 * reads the limits back and compares them with getNoValueLimit() to tell a set limit from none.
 */
package pl.telrilor.emudash3.display.gauges;

import kotlin.jvm.internal.DefaultConstructorMarker;

import pl.telrilor.emudash3.GaugeType;
import pl.telrilor.emudash3.base.BaseModel;

/**
 * One gauge slot: its type, the channel it shows and its alert and max limits. A limit equal to
 * getNoValueLimit() means no limit.
 */
public final class GaugeSettingsDto extends BaseModel {
    private GaugeType gaugeType;
    private int channel;
    private float alertValue;
    private float maxValue;

    public GaugeSettingsDto(GaugeType gaugeType, int channel, float alertValue, float maxValue) {
        this.gaugeType = gaugeType;
        this.channel = channel;
        this.alertValue = alertValue;
        this.maxValue = maxValue;
    }

    // Default-arguments constructor: a set bit i of the mask gives field i its default, no type,
    // channel 0 and no limits.
    public GaugeSettingsDto(GaugeType gaugeType, int channel, float alertValue, float maxValue, int defaultsMask,
                            DefaultConstructorMarker marker) {
        // Mask bits are 1 for type, 2 for channel, 4 for alert and 8 for max. For example, mask 12
        // keeps the passed type and channel and sets both limits to getNoValueLimit(). The marker
        // argument is never read.
        this((defaultsMask & 1) != 0 ? null : gaugeType,
                (defaultsMask & 2) != 0 ? 0 : channel,
                (defaultsMask & 4) != 0 ? GaugeValuesKt.getNoValueLimit() : alertValue,
                (defaultsMask & 8) != 0 ? GaugeValuesKt.getNoValueLimit() : maxValue);
    }

    public final GaugeType getGaugeType() {
        return this.gaugeType;
    }

    public final void setGaugeType(GaugeType gaugeType) {
        this.gaugeType = gaugeType;
    }

    public final int getChannel() {
        return this.channel;
    }

    public final void setChannel(int channel) {
        this.channel = channel;
    }

    public final float getAlertValue() {
        return this.alertValue;
    }

    public final void setAlertValue(float alertValue) {
        this.alertValue = alertValue;
    }

    public final float getMaxValue() {
        return this.maxValue;
    }

    public final void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }
}
