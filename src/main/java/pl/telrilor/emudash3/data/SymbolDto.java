/*
 * Holds one symbol's settings and live readings as 27 fields: strings such as name, unit, colour
 * and text format, float and int settings such as divider, gauge range, tick and precision, and
 * two lists. Every setting is fixed at construction; only value, measuredMax, measuredMin,
 * customNumberValue and customTextValue have setters. The two lists are returned by their getters
 * as the stored objects themselves, so callers change them in place. Instances come from the full
 * constructor, the no-argument constructor with fixed defaults, or the mask constructor that mixes
 * given values with those defaults. Equality, hashing and text form cover all 27 fields in
 * declaration order.
 */
package pl.telrilor.emudash3.data;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import pl.telrilor.emudash3.display.gauges.BaseGaugeView;

/**
 * Serializable with no transient fields, so default Java serialization writes all 27 fields,
 * including the elements of both lists.
 */
public final class SymbolDto implements Serializable {

    /**
     * These fields from name through gaugeMax have no setter, so they can be set only through a
     * constructor.
     */
    private String name;
    private String storage;
    private String type;
    private float divider;
    private String unit;
    private String group;
    private String gauge;
    private float gaugeMin;
    private float gaugeMax;
    private float tick;
    private float gaugeDiv;
    private String color;
    private float priority;
    private int channel;
    private String userName;
    /**
     * Stored and compared as a float even though it holds an index-like setting; hashing uses its
     * float bits.
     */
    private float evaluatorIndex;
    private int precision;
    private float interpolate;
    /**
     * Only the constructors and setValue write value; neither bounds it against gaugeMin or
     * gaugeMax.
     */
    private float value;
    private boolean customSelected;
    private float measuredMax;
    private float measuredMin;
    private float customNumberValue;
    private String customTextFormat;
    private String customTextValue;
    /**
     * Its getter hands out this list itself rather than a copy, so any element a caller adds
     * changes equals and hashCode at once.
     */
    private ArrayList<Float> customValuesHistory;
    /**
     * Included in equals, hashCode and toString, so comparing two symbols also compares the gauge
     * views they list.
     */
    private ArrayList<BaseGaugeView> customGaugesToRefresh;

    public SymbolDto() {
        // Fields get these defaults in declaration order: divider, gaugeMax, tick, gaugeDiv and
        // interpolate are 1.0, precision is 1, measuredMax 1.0, measuredMin 0.0, text format
        // "%.0f", text value "0.0". Each call builds two new lists, so no two default instances
        // share a history or refresh list.
        this("", "", "", 1.0F, "", "", "", 0.0F, 1.0F, 1.0F, 1.0F, "", 0.0F, 0, "", 0.0F, 1, 1.0F, 0.0F, false, 1.0F, 0.0F, 0.0F, "%.0f", "0.0", new ArrayList<Float>(), new ArrayList<BaseGaugeView>());
    }

    /**
     * Stores each argument as given, with no null checks or range checks, and keeps the list
     * references, so a list the caller still holds is the same object this instance uses.
     */
    public SymbolDto(
            String name,
            String storage,
            String type,
            float divider,
            String unit,
            String group,
            String gauge,
            float gaugeMin,
            float gaugeMax,
            float tick,
            float gauge_div,
            String color,
            float priority,
            int channel,
            String userName,
            float evaluatorIndex,
            int precision,
            float interpolate,
            float value,
            boolean custom_selected,
            float measured_max,
            float measured_min,
            float custom_number_value,
            String custom_text_format,
            String custom_text_value,
            ArrayList<Float> custom_values_history,
            ArrayList<BaseGaugeView> custom_gauges_to_refresh) {
        super();
        this.name = name;
        this.storage = storage;
        this.type = type;
        this.divider = divider;
        this.unit = unit;
        this.group = group;
        this.gauge = gauge;
        this.gaugeMin = gaugeMin;
        this.gaugeMax = gaugeMax;
        this.tick = tick;
        this.gaugeDiv = gauge_div;
        this.color = color;
        this.priority = priority;
        this.channel = channel;
        this.userName = userName;
        this.evaluatorIndex = evaluatorIndex;
        this.precision = precision;
        this.interpolate = interpolate;
        this.value = value;
        this.customSelected = custom_selected;
        this.measuredMax = measured_max;
        this.measuredMin = measured_min;
        this.customNumberValue = custom_number_value;
        this.customTextFormat = custom_text_format;
        this.customTextValue = custom_text_value;
        this.customValuesHistory = custom_values_history;
        this.customGaugesToRefresh = custom_gauges_to_refresh;

    }

    // Default-arguments constructor: a set bit i of the mask gives field i the default of the
    // no-argument constructor.
    public SymbolDto(
            String name,
            String storage,
            String type,
            float divider,
            String unit,
            String group,
            String gauge,
            float gaugeMin,
            float gaugeMax,
            float tick,
            float gauge_div,
            String color,
            float priority,
            int channel,
            String userName,
            float evaluatorIndex,
            int precision,
            float interpolate,
            float value,
            boolean custom_selected,
            float measured_max,
            float measured_min,
            float custom_number_value,
            String custom_text_format,
            String custom_text_value,
            ArrayList<Float> custom_values_history,
            ArrayList<BaseGaugeView> custom_gauges_to_refresh,
            int defaultsMask,
            DefaultConstructorMarker marker) {
        // Each bit picks the default for one field in declaration order, from bit 0 (1) for name
        // to bit 26 (67108864) for custom_gauges_to_refresh. For example, mask 264 is 8 + 256, so
        // divider and gaugeMax become 1.0 and every other field takes its argument. The marker
        // argument is never read. A set list bit creates a new empty list for this instance only.
        this(
                (defaultsMask & 1) != 0 ? "" : name,
                (defaultsMask & 2) != 0 ? "" : storage,
                (defaultsMask & 4) != 0 ? "" : type,
                (defaultsMask & 8) != 0 ? 1.0F : divider,
                (defaultsMask & 16) != 0 ? "" : unit,
                (defaultsMask & 32) != 0 ? "" : group,
                (defaultsMask & 64) != 0 ? "" : gauge,
                (defaultsMask & 128) != 0 ? 0.0F : gaugeMin,
                (defaultsMask & 256) != 0 ? 1.0F : gaugeMax,
                (defaultsMask & 512) != 0 ? 1.0F : tick,
                (defaultsMask & 1024) != 0 ? 1.0F : gauge_div,
                (defaultsMask & 2048) != 0 ? "" : color,
                (defaultsMask & 4096) != 0 ? 0.0F : priority,
                (defaultsMask & 8192) != 0 ? 0 : channel,
                (defaultsMask & 16384) != 0 ? "" : userName,
                (defaultsMask & 32768) != 0 ? 0.0F : evaluatorIndex,
                (defaultsMask & 65536) != 0 ? 1 : precision,
                (defaultsMask & 131072) != 0 ? 1.0F : interpolate,
                (defaultsMask & 262144) != 0 ? 0.0F : value,
                (defaultsMask & 524288) != 0 ? false : custom_selected,
                (defaultsMask & 1048576) != 0 ? 1.0F : measured_max,
                (defaultsMask & 2097152) != 0 ? 0.0F : measured_min,
                (defaultsMask & 4194304) != 0 ? 0.0F : custom_number_value,
                (defaultsMask & 8388608) != 0 ? "%.0f" : custom_text_format,
                (defaultsMask & 16777216) != 0 ? "0.0" : custom_text_value,
                (defaultsMask & 33554432) != 0 ? new ArrayList<Float>() : custom_values_history,
                (defaultsMask & 67108864) != 0 ? new ArrayList<BaseGaugeView>() : custom_gauges_to_refresh);
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Does not touch measuredMin or measuredMax; those change only through their own setters or a
     * constructor.
     */
    public final void setValue(float value) {
        this.value = value;
    }

    public final void setCustomTextValue(String customTextValue) {
        // Throws on null, so this setter can never leave customTextValue null, though the
        // constructors accept null.
        Intrinsics.checkParameterIsNotNull(customTextValue, "<set-?>");
        this.customTextValue = customTextValue;
    }

    public final float getDivider() {
        return this.divider;
    }

    /**
     * Replaces the stored maximum outright; it is not compared with the current value or the old
     * maximum.
     */
    public final void setMeasuredMax(float measuredMax) {
        this.measuredMax = measuredMax;
    }

    public final String getUnit() {
        return this.unit;
    }

    /**
     * Replaces the stored minimum outright, with no comparison against measuredMax.
     */
    public final void setMeasuredMin(float measuredMin) {
        this.measuredMin = measuredMin;
    }

    public final float getGaugeMin() {
        return this.gaugeMin;
    }

    public final void setCustomNumberValue(float customNumberValue) {
        this.customNumberValue = customNumberValue;
    }

    public final float getGaugeMax() {
        return this.gaugeMax;
    }

    /**
     * Same reference returns true at once. Strings and lists go through Intrinsics.areEqual, which
     * treats two nulls as equal and otherwise calls equals. Floats use Float.compare, so NaN
     * equals NaN while 0.0 and -0.0 differ. Lists compare element by element through
     * ArrayList.equals.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof SymbolDto)) {
                return false;
            }
            SymbolDto symbolDto = (SymbolDto) obj;
            // Checks fields in declaration order and stops at the first mismatch. Because five of
            // these fields have setters, two instances equal now can stop being equal after
            // setValue or a similar call.
            if (!Intrinsics.areEqual(this.name, symbolDto.name) || !Intrinsics.areEqual(this.storage, symbolDto.storage) || !Intrinsics.areEqual(this.type, symbolDto.type) || Float.compare(this.divider, symbolDto.divider) != 0 || !Intrinsics.areEqual(this.unit, symbolDto.unit) || !Intrinsics.areEqual(this.group, symbolDto.group) || !Intrinsics.areEqual(this.gauge, symbolDto.gauge) || Float.compare(this.gaugeMin, symbolDto.gaugeMin) != 0 || Float.compare(this.gaugeMax, symbolDto.gaugeMax) != 0 || Float.compare(this.tick, symbolDto.tick) != 0 || Float.compare(this.gaugeDiv, symbolDto.gaugeDiv) != 0 || !Intrinsics.areEqual(this.color, symbolDto.color) || Float.compare(this.priority, symbolDto.priority) != 0 || this.channel != symbolDto.channel || !Intrinsics.areEqual(this.userName, symbolDto.userName) || Float.compare(this.evaluatorIndex, symbolDto.evaluatorIndex) != 0 || this.precision != symbolDto.precision || Float.compare(this.interpolate, symbolDto.interpolate) != 0 || Float.compare(this.value, symbolDto.value) != 0 || this.customSelected != symbolDto.customSelected || Float.compare(this.measuredMax, symbolDto.measuredMax) != 0 || Float.compare(this.measuredMin, symbolDto.measuredMin) != 0 || Float.compare(this.customNumberValue, symbolDto.customNumberValue) != 0 || !Intrinsics.areEqual(this.customTextFormat, symbolDto.customTextFormat) || !Intrinsics.areEqual(this.customTextValue, symbolDto.customTextValue) || !Intrinsics.areEqual(this.customValuesHistory, symbolDto.customValuesHistory) || !Intrinsics.areEqual(this.customGaugesToRefresh, symbolDto.customGaugesToRefresh)) {
                return false;
            }
        }
        return true;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final float getValue() {
        return this.value;
    }

    public final float getMeasuredMax() {
        return this.measuredMax;
    }

    /**
     * Folds all 27 fields with the multiply-by-31 rule, in the same order equals checks them. A
     * null counts as 0 and floats are hashed by Float.floatToIntBits, which maps every NaN to one
     * value and keeps 0.0 apart from -0.0, matching Float.compare in equals. Int overflow wraps
     * without error.
     */
    public int hashCode() {
        String name = this.name;
        int gaugesHash = 0;
        // Each step multiplies the running total by 31 before the next field is added. For
        // example, a null name and a null storage give nameHash 0 and storageHash (0 + 0) * 31 =
        // 0.
        int nameHash = (name != null ? name.hashCode() : 0) * 31;
        String storage = this.storage;
        int storageHash = (nameHash + (storage != null ? storage.hashCode() : 0)) * 31;
        String type = this.type;
        int dividerHash = (((storageHash + (type != null ? type.hashCode() : 0)) * 31) + Float.floatToIntBits(this.divider)) * 31;
        String unit = this.unit;
        int unitHash = (dividerHash + (unit != null ? unit.hashCode() : 0)) * 31;
        String group = this.group;
        int groupHash = (unitHash + (group != null ? group.hashCode() : 0)) * 31;
        String gauge = this.gauge;
        int gaugeDivHash = (((((((((groupHash + (gauge != null ? gauge.hashCode() : 0)) * 31) + Float.floatToIntBits(this.gaugeMin)) * 31) + Float.floatToIntBits(this.gaugeMax)) * 31) + Float.floatToIntBits(this.tick)) * 31) + Float.floatToIntBits(this.gaugeDiv)) * 31;
        String color = this.color;
        int priorityHash = (((gaugeDivHash + (color != null ? color.hashCode() : 0)) * 31) + Float.floatToIntBits(this.priority)) * 31;
        int channel = this.channel;
        String userName = this.userName;
        int evaluatorIndexHash = (((((priorityHash + channel) * 31) + (userName != null ? userName.hashCode() : 0)) * 31) + Float.floatToIntBits(this.evaluatorIndex)) * 31;
        int precision = this.precision;
        int valueHash = (((((evaluatorIndexHash + precision) * 31) + Float.floatToIntBits(this.interpolate)) * 31) + Float.floatToIntBits(this.value)) * 31;
        boolean customSelected = this.customSelected;
        // Maps true to 1 and false to 0 instead of using Boolean.hashCode.
        int selectedHash = customSelected ? 1 : 0;
        int customNumberValueHash = (((((((valueHash + selectedHash) * 31) + Float.floatToIntBits(this.measuredMax)) * 31) + Float.floatToIntBits(this.measuredMin)) * 31) + Float.floatToIntBits(this.customNumberValue)) * 31;
        String customTextFormat = this.customTextFormat;
        int customTextFormatHash = (customNumberValueHash + (customTextFormat != null ? customTextFormat.hashCode() : 0)) * 31;
        String customTextValue = this.customTextValue;
        int customTextValueHash = (customTextFormatHash + (customTextValue != null ? customTextValue.hashCode() : 0)) * 31;
        ArrayList<Float> customValuesHistory = this.customValuesHistory;
        int historyHash = (customTextValueHash + (customValuesHistory != null ? customValuesHistory.hashCode() : 0)) * 31;
        ArrayList<BaseGaugeView> customGaugesToRefresh = this.customGaugesToRefresh;
        // The last field is added without the trailing multiply by 31, so a null list simply adds
        // 0.
        if (customGaugesToRefresh != null) {
            gaugesHash = customGaugesToRefresh.hashCode();
        }
        // This result moves whenever a setter runs or a list changes, so an instance's hash does
        // not stay fixed over its life.
        return historyHash + gaugesHash;
    }

    public final float getMeasuredMin() {
        return this.measuredMin;
    }

    public final float getCustomNumberValue() {
        return this.customNumberValue;
    }

    public final String getCustomTextFormat() {
        return this.customTextFormat;
    }

    public final String getCustomTextValue() {
        return this.customTextValue;
    }

    /**
     * Returns the stored list, not a copy; callers append to it in place.
     */
    public final ArrayList<Float> getCustomValuesHistory() {
        return this.customValuesHistory;
    }

    /**
     * Returns the stored list, not a copy, and its contents take part in equality and hashing.
     */
    public final ArrayList<BaseGaugeView> getCustomGaugesToRefresh() {
        return this.customGaugesToRefresh;
    }

    /**
     * Prints fields in declaration order. The later labels use the underscore names
     * (custom_selected, measured_max and so on), not the field names. Both lists print through
     * ArrayList.toString, which calls toString on each element, including every gauge view.
     */
    public String toString() {
        return "SymbolDto(name=" + this.name + ", storage=" + this.storage + ", type=" + this.type + ", divider=" + this.divider + ", unit=" + this.unit + ", group=" + this.group + ", gauge=" + this.gauge + ", gaugeMin=" + this.gaugeMin + ", gaugeMax=" + this.gaugeMax + ", tick=" + this.tick + ", gaugeDiv=" + this.gaugeDiv + ", color=" + this.color + ", priority=" + this.priority + ", channel=" + this.channel + ", userName=" + this.userName + ", evaluatorIndex=" + this.evaluatorIndex + ", precision=" + this.precision + ", interpolate=" + this.interpolate + ", value=" + this.value + ", custom_selected=" + this.customSelected + ", measured_max=" + this.measuredMax + ", measured_min=" + this.measuredMin + ", custom_number_value=" + this.customNumberValue + ", custom_text_format=" + this.customTextFormat + ", custom_text_value=" + this.customTextValue + ", custom_values_history=" + this.customValuesHistory + ", custom_gauges_to_refresh=" + this.customGaugesToRefresh + ")";
    }
}
