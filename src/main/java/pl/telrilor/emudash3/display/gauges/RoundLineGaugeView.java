/*
 * Draws the round gauge's scale as a thick arc: a full track in the scale colour, with the filled
 * part drawn over it.
 */
package pl.telrilor.emudash3.display.gauges;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * The round scale as an arc, filled up to the value.
 */
@SuppressLint({"ViewConstructor"})
public final class RoundLineGaugeView extends RoundGaugeView {
    // Reused on every draw, so onDraw allocates nothing.
    private final RectF arcBounds = new RectF();

    public RoundLineGaugeView(Context context, GaugeSettingsDto gaugeSettings) {
        super(context, gaugeSettings);
        // Stroke style draws the arc as a line, and with useCenter false it is not closed into a
        // wedge.
        this.scalePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void drawScale(Canvas canvas, float radius, float fraction, int fillColor, int scaleColor) {
        float centerX = this.getCenterPoint().x;
        float centerY = this.getCenterPoint().y;
        this.arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        this.scalePaint.setStrokeWidth(radius * 0.12F);
        this.scalePaint.setColor(scaleColor);
        canvas.drawArc(this.arcBounds, START_ANGLE, SWEEP_ANGLE, false, this.scalePaint);
        this.scalePaint.setColor(fillColor);
        // Sweeps in proportion to the value. Fraction 0.5 sweeps 135 degrees and ends straight up,
        // at 270.
        canvas.drawArc(this.arcBounds, START_ANGLE, SWEEP_ANGLE * fraction, false, this.scalePaint);
    }
}
