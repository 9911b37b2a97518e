/*
 * Lays out a circular gauge. updateLayoutSizes sets the radius and text sizes from the view size,
 * and onDraw draws the value texts and then has the subclass draw the scale at that radius. The
 * fill colour switches to the warning colour while the base view reports a warning.
 */
package pl.telrilor.emudash3.display.gauges;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;

import pl.telrilor.emudash3.R;

/**
 * A round scale of 270 degrees, from the symbol's minimum at the lower left to the value limit at
 * the lower right, with the value and label inside. Subclasses draw the scale.
 */
@SuppressLint({"ViewConstructor"})
public abstract class RoundGaugeView extends BaseGaugeView {
    // Canvas angles grow clockwise from three o'clock, so 135 is the lower left, and 135 + 270 =
    // 405, the same as 45, is the lower right.
    protected static final float START_ANGLE = 135.0F;
    protected static final float SWEEP_ANGLE = 270.0F;

    // Shared with subclasses, which set its colour, and its stroke where needed, on each draw.
    protected final Paint scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int scaleColor;
    private float radius;

    protected RoundGaugeView(Context context, GaugeSettingsDto gaugeSettings) {
        super(context, gaugeSettings, false, 4, null);
        this.scaleColor = ContextCompat.getColor(context, R.color.plot_lines);
        this.drawAfterMeasure();
    }

    /**
     * Draws the scale around the centre, the part up to the value in the fill colour.
     */
    protected abstract void drawScale(Canvas canvas, float radius, float fraction, int fillColor, int scaleColor);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.getCanDraw()) {
            // drawValues sizes the layout, the radius with it, before the scale is drawn around.
            this.drawValues(canvas);
            int fillColor = this.isWarning() ? this.getEnabledWarningColor() : this.getAccentColor();
            this.drawScale(canvas, this.radius, this.getScaleFraction(), fillColor, this.scaleColor);
        }
    }

    @Override
    public void refreshView() {
        this.invalidate();
    }

    @Override
    public void updateLayoutSizes() {
        // A 300 by 200 view gives a radius of 80, value text of 44 and label text of 14.4.
        this.radius = Math.min(this.getViewWidth(), this.getViewHeight()) * 0.4F;
        this.setTextSizes(this.radius * 0.55F, this.radius * 0.18F);
    }
}
