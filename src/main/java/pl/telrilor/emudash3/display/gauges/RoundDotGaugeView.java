/*
 * Draws the round gauge's scale as 28 evenly spaced dots, each coloured by whether the value
 * reaches its place on the arc.
 */
package pl.telrilor.emudash3.display.gauges;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;

/**
 * The round scale as a row of dots, lit up to the value.
 */
@SuppressLint({"ViewConstructor"})
public final class RoundDotGaugeView extends RoundGaugeView {
    private static final int DOT_COUNT = 28;

    public RoundDotGaugeView(Context context, GaugeSettingsDto gaugeSettings) {
        super(context, gaugeSettings);
    }

    @Override
    protected void drawScale(Canvas canvas, float radius, float fraction, int fillColor, int scaleColor) {
        for (int i = 0; i < DOT_COUNT; i++) {
            // Spreads the dots from 0 to 1, so the first sits at 135 degrees and the last at 405,
            // the lower right. With fraction 0.5, dots 0 to 13 are lit, since 13/27 is about 0.48
            // and 14/27 about 0.52.
            float position = (float) i / (DOT_COUNT - 1);
            double angle = Math.toRadians(START_ANGLE + SWEEP_ANGLE * position);
            // The first dot is lit by any value above the minimum.
            boolean lit = fraction > 0.0F && position <= fraction;
            this.scalePaint.setColor(lit ? fillColor : scaleColor);
            canvas.drawCircle(this.getCenterPoint().x + (float) (radius * Math.cos(angle)),
                    this.getCenterPoint().y + (float) (radius * Math.sin(angle)), radius * 0.06F, this.scalePaint);
        }
    }
}
