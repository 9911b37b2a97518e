/*
 * Base for a dashboard view that shows one sensor channel's reading with a label, and switches to
 * a warning colour when the reading passes the gauge's alert value. The constructor resolves the
 * channel's symbol and the value limit from the gauge settings. A subclass sets up its paints
 * after the view is measured, either through drawAfterMeasure or its own posted task, and that
 * setup turns on canDraw and canRefresh. New readings enter through updateValue, which stores
 * value, text and history, widens the symbol's measured min and max, and calls the subclass's
 * refreshView. drawValues asks the subclass for its sizes through updateLayoutSizes, then draws
 * the text centred on centerPoint.
 */
package pl.telrilor.emudash3.display.gauges;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.support.v4.content.ContextCompat;
import android.widget.FrameLayout;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import pl.telrilor.emudash3.R;
import pl.telrilor.emudash3.data.EcuChannels;
import pl.telrilor.emudash3.data.SensorDataKt;
import pl.telrilor.emudash3.data.SymbolDto;
import pl.telrilor.emudash3.settings.SettingsHelper;

public abstract class BaseGaugeView extends FrameLayout {
    private boolean attached;
    /**
     * False until the posted setup has run; subclasses check it before drawing anything.
     */
    private boolean canDraw;
    /**
     * When true, updateValue ignores a reading equal to the current value.
     */
    private boolean animate;
    private GaugeSettingsDto gaugeSettings;
    private SymbolDto symbol;
    private int normalColor;
    private int accentColor;
    private int enabledWarningColor;
    private int disabledWarningColor;
    private int maskColor;
    private float value;
    private String textValue;
    private ArrayList<Float> valuesHistory;
    /**
     * Upper bound used when placing values on the scale: the gauge's own max value if it has one,
     * else the symbol's gauge max.
     */
    private float valueLimit;
    /**
     * Starts as the settings' alert value; the warning flag in updateValue compares against the
     * settings, not this field.
     */
    private float warningValue;
    private boolean warning;
    /**
     * Stamped for every reading that passes the animate check, even one then dropped because
     * canRefresh is false.
     */
    private long lastUpdateTime;
    /**
     * False before attach or setup and while a refresh is running; readings that arrive then are
     * dropped, not queued.
     */
    private boolean canRefresh;
    private Paint valuePaint;
    private Paint descriptionPaint;
    private String descriptionText;
    /**
     * Both sizes come from the measure specs in onMeasure and are zero until the first measure.
     */
    private float viewWidth;
    private float viewHeight;
    private Point centerPoint;
    private float valueTextSize;
    private float descriptionTextSize;
    private float valueTopMargin;
    private float descriptionTopMargin;

    public final void updateValue(float newValue, String newTextValue, ArrayList<Float> newValuesHistory) {
        Intrinsics.checkParameterIsNotNull(newTextValue, "textValue");
        Intrinsics.checkParameterIsNotNull(newValuesHistory, "valuesHistory");
        // With animate false this test always passes, so every reading is handled even when
        // unchanged.
        if(!(this.value == newValue & this.animate)) {
            this.lastUpdateTime = System.currentTimeMillis();
            // A dropped reading is simply lost; the next one replaces the shown value.
            if(canRefresh) {
                canRefresh = false;
                this.value = newValue;
                this.textValue = newTextValue;
                this.valuesHistory = newValuesHistory;
                // Strictly greater: a reading equal to the alert value shows no warning.
                this.warning = newValue > this.gaugeSettings.getAlertValue();
                // Widens the symbol's recorded range, which the min-corrected values and the scale
                // span read afterwards; for example, a min of 0 and a reading of -5 make the min
                // -5.
                if(newValue < getMeasuredMin()) {
                    this.symbol.setMeasuredMin(newValue);
                }
                if(newValue > getMeasuredMax()) {
                    this.symbol.setMeasuredMax(newValue);
                }
                // refreshView runs while canRefresh is false, so any reading delivered during it
                // is ignored.
                this.refreshView();
                this.canRefresh = true;
            }
        }
    }

    /**
     * Shifts the value up by the size of the measured minimum and caps the value, not the sum, at
     * valueLimit. For example, min -20, limit 120 and value 150 give 20 + 120 = 140. A positive
     * minimum is added too, and a value below the minimum is not clamped.
     */
    public final float getNumberValueCorrectedByMin() {
        float absMin = Math.abs(getMeasuredMin());
        float clampedValue = this.value > this.valueLimit?this.valueLimit:this.value;
        return absMin + clampedValue;
    }

    /**
     * Applies the same shift and cap to the warning value, so a warning line drawn from it matches
     * values from getNumberValueCorrectedByMin.
     */
    public final float getWarningValueCorrectedByMin() {
        float absMin = Math.abs(getMeasuredMin());
        float clampedValue = this.warningValue > this.valueLimit?this.valueLimit:this.warningValue;
        return absMin + clampedValue;
    }

    public final float getMeasuredMax() {
        return this.symbol.getMeasuredMax();
    }

    private final float getMeasuredMin() {
        return this.symbol.getMeasuredMin();
    }

    protected final float getValuesRange() {
        // This span is the divisor for getScaleFraction and for the plot's vertical scale.
        return SensorDataKt.offsetFrom(this.symbol, this.valueLimit);
    }

    protected final void drawValues(Canvas canvas) {
        // The value colour is chosen on every call from the latest warning flag.
        this.valuePaint.setColor(this.warning?this.enabledWarningColor:this.normalColor);
        // Runs first so the margins used below are the subclass's current ones; both strings are
        // centred by subtracting half their measured width from centerPoint.x.
        this.updateLayoutSizes();
        if(canvas != null) {
            canvas.drawText(this.textValue, this.centerPoint.x - this.valuePaint.measureText(this.textValue) / 2, this.centerPoint.y + this.valueTopMargin, this.valuePaint);
        }
        if(canvas != null) {
            canvas.drawText(this.descriptionText, this.centerPoint.x - this.descriptionPaint.measureText(this.descriptionText) / 2, this.centerPoint.y + this.descriptionTopMargin, this.descriptionPaint);
        }
    }

    /**
     * How much of the scale, from the symbol's minimum to the value limit, the value fills: 0 to 1.
     */
    protected final float getScaleFraction() {
        // The ratio is clamped both ways: 1.3 becomes 1 and -0.2 becomes 0.
        return Math.max(0.0F, Math.min(1.0F, SensorDataKt.offsetFrom(this.symbol, this.value) / getValuesRange()));
    }

    /**
     * Inflates the gauge and starts drawing once the view has been measured, since every size
     * comes from it. The label and the text paints take the chosen font.
     */
    protected final void drawAfterMeasure() {
        inflate(getContext(), R.layout.view_gauge, this);
        setWillNotDraw(false);
        // post defers the setup to a later turn of the UI thread's queue. Until it runs, canDraw
        // stays false, so subclasses that check it draw nothing.
        post(new Runnable() {
            public final void run() {
                // Replaces the "[]" placeholder label set in the constructor.
                descriptionText = SensorDataKt.getLabel(symbol);
                valuePaint.setAntiAlias(true);
                valuePaint.setTypeface(SettingsHelper.getTypeface(getContext()));
                descriptionPaint.setColor(ContextCompat.getColor(getContext(), R.color.gray_text));
                descriptionPaint.setAntiAlias(true);
                descriptionPaint.setTypeface(SettingsHelper.getTypeface(getContext()));
                canDraw = true;
                canRefresh = true;
                invalidate();
            }
        });
    }

    /**
     * Centres the value on the view with the label below it, in the given text sizes.
     */
    protected final void setTextSizes(float valueTextSize, float descriptionTextSize) {
        // Reads the current view size, so this belongs after measuring. For example, a 400 by 200
        // view with sizes 60 and 20 puts the centre at (200, 100), the value baseline 20 px below
        // it and the label baseline 20 + 40 = 60 px below it.
        this.centerPoint.set((int) (this.viewWidth / 2), (int) (this.viewHeight / 2));
        this.valueTextSize = valueTextSize;
        this.descriptionTextSize = descriptionTextSize;
        this.valueTopMargin = valueTextSize / 3.0F;
        this.descriptionTopMargin = this.valueTopMargin + descriptionTextSize * 2.0F;
        this.valuePaint.setTextSize(valueTextSize);
        this.descriptionPaint.setTextSize(descriptionTextSize);
    }

    protected final boolean isWarning() {
        return this.warning;
    }

    public abstract void refreshView();

    public abstract void updateLayoutSizes();

    protected final int getAccentColor() {
        return this.accentColor;
    }

    protected final boolean getCanDraw() {
        return this.canDraw;
    }

    public final boolean getCanRefresh() {
        return this.canRefresh;
    }

    protected final Point getCenterPoint() {
        return this.centerPoint;
    }

    protected final Paint getDescriptionPaint() {
        return this.descriptionPaint;
    }

    protected final String getDescriptionText() {
        return this.descriptionText;
    }

    protected final float getDescriptionTextSize() {
        return this.descriptionTextSize;
    }

    protected final float getDescriptionTopMargin() {
        return this.descriptionTopMargin;
    }

    protected final int getDisabledWarningColor() {
        return this.disabledWarningColor;
    }

    protected final int getEnabledWarningColor() {
        return this.enabledWarningColor;
    }

    protected final int getMaskColor() {
        return this.maskColor;
    }

    public final SymbolDto getSymbol() {
        return this.symbol;
    }

    protected final Paint getValuePaint() {
        return this.valuePaint;
    }

    protected final float getValueTextSize() {
        return this.valueTextSize;
    }

    protected final float getValueTopMargin() {
        return this.valueTopMargin;
    }

    protected final ArrayList<Float> getValuesHistory() {
        return this.valuesHistory;
    }

    protected final float getViewHeight() {
        return this.viewHeight;
    }

    protected final float getViewWidth() {
        return this.viewWidth;
    }

    protected final float getWarningValue() {
        return this.warningValue;
    }

    protected final void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
    }

    protected final void setCanDraw(boolean canDraw) {
        this.canDraw = canDraw;
    }

    public final void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    protected final void setCenterPoint(Point centerPoint) {
        Intrinsics.checkParameterIsNotNull(centerPoint, "<set-?>");
        this.centerPoint = centerPoint;
    }

    protected final void setDescriptionPaint(Paint descriptionPaint) {
        Intrinsics.checkParameterIsNotNull(descriptionPaint, "<set-?>");
        this.descriptionPaint = descriptionPaint;
    }

    protected final void setDescriptionText(String descriptionText) {
        Intrinsics.checkParameterIsNotNull(descriptionText, "<set-?>");
        this.descriptionText = descriptionText;
    }

    protected final void setDescriptionTextSize(float descriptionTextSize) {
        this.descriptionTextSize = descriptionTextSize;
    }

    protected final void setDescriptionTopMargin(float descriptionTopMargin) {
        this.descriptionTopMargin = descriptionTopMargin;
    }

    protected final void setDisabledWarningColor(int disabledWarningColor) {
        this.disabledWarningColor = disabledWarningColor;
    }

    protected final void setEnabledWarningColor(int enabledWarningColor) {
        this.enabledWarningColor = enabledWarningColor;
    }

    protected final void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
    }

    public final void setSymbol(SymbolDto symbol) {
        Intrinsics.checkParameterIsNotNull(symbol, "<set-?>");
        this.symbol = symbol;
    }

    protected final void setValuePaint(Paint valuePaint) {
        Intrinsics.checkParameterIsNotNull(valuePaint, "<set-?>");
        this.valuePaint = valuePaint;
    }

    protected final void setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }

    protected final void setValueTopMargin(float valueTopMargin) {
        this.valueTopMargin = valueTopMargin;
    }

    protected final void setValuesHistory(ArrayList<Float> valuesHistory) {
        Intrinsics.checkParameterIsNotNull(valuesHistory, "<set-?>");
        this.valuesHistory = valuesHistory;
    }

    protected final void setViewHeight(float viewHeight) {
        this.viewHeight = viewHeight;
    }

    protected final void setViewWidth(float viewWidth) {
        this.viewWidth = viewWidth;
    }

    protected final void setWarning(boolean warning) {
        this.warning = warning;
    }

    protected final void setWarningValue(float warningValue) {
        this.warningValue = warningValue;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        // Attaching re-enables readings, which can then be stored even before the posted setup has
        // set canDraw.
        this.canRefresh = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        this.attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the spec sizes directly, which for an AT_MOST or UNSPECIFIED spec can differ from
        // the size the view finally gets.
        this.viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        this.viewHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    public BaseGaugeView(Context context, GaugeSettingsDto gaugeSettings, boolean animate) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(gaugeSettings, "gaugeSettings");
        this.gaugeSettings = gaugeSettings;
        this.animate = animate;
        // Every min, max and label this view reads goes through this symbol, found by the channel
        // id in the settings.
        this.symbol = EcuChannels.Companion.channelForId(this.gaugeSettings.getChannel());
        this.normalColor = Color.WHITE;
        this.accentColor = SettingsHelper.getAccentColor();
        this.enabledWarningColor = SettingsHelper.getEnableWarningColor();
        this.disabledWarningColor = SettingsHelper.getDisableWarningColor();
        this.maskColor = ContextCompat.getColor(context, R.color.colorPrimary);
        this.warningValue = this.gaugeSettings.getAlertValue();
        // Uses the gauge's own max when hasMaxValue reports one, otherwise the symbol's default
        // gauge max.
        this.valueLimit = GaugeValuesKt.hasMaxValue(this.gaugeSettings)?this.gaugeSettings.getMaxValue():this.symbol.getGaugeMax();
        this.valuesHistory = new ArrayList<>();
        // Placeholders shown until the first reading and the posted label setup replace them.
        this.textValue = "0.0";
        this.descriptionText = "[]";
        this.valuePaint = new Paint();
        this.descriptionPaint = new Paint();
        this.centerPoint = new Point();
    }

    // Default-arguments constructor: bit 4 of the mask makes animate fall back to false.
    public BaseGaugeView(Context context, GaugeSettingsDto gaugeSettings, boolean animate, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, gaugeSettings, (defaultsMask & 4) != 0 ? false : animate);
    }
}
