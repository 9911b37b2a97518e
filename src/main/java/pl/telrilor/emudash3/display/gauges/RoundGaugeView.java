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
    protected static final float START_ANGLE = 135.0F;
    protected static final float SWEEP_ANGLE = 270.0F;

    protected final Paint scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int scaleColor;
    private float radius;

    protected RoundGaugeView(Context context, GaugeSettingsDto gaugeSettings) {
        super(context, gaugeSettings, false, 4, null);
        this.scaleColor = ContextCompat.getColor(context, R.color.plot_lines);
        inflate(context, R.layout.view_gauge, this);
        this.setWillNotDraw(false);
        // Sizes come from the measured view, so drawing starts once it has been measured.
        this.post(new Runnable() {
            public final void run() {
                RoundGaugeView.this.initTextPaints();
                RoundGaugeView.this.setCanDraw(true);
                RoundGaugeView.this.setCanRefresh(true);
                RoundGaugeView.this.invalidate();
            }
        });
    }

    /**
     * Draws the scale around the centre, the part up to the value in the fill colour.
     */
    protected abstract void drawScale(Canvas canvas, float radius, float fraction, int fillColor, int scaleColor);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.getCanDraw()) {
            this.updateLayoutSizes();
            int fillColor = this.isWarning() ? this.getEnabledWarningColor() : this.getAccentColor();
            this.drawScale(canvas, this.radius, this.getScaleFraction(), fillColor, this.scaleColor);
            this.drawValues(canvas);
        }
    }

    @Override
    public void refreshView() {
        this.invalidate();
    }

    @Override
    public void updateLayoutSizes() {
        this.getCenterPoint().set((int) (this.getViewWidth() / 2), (int) (this.getViewHeight() / 2));
        this.radius = Math.min(this.getViewWidth(), this.getViewHeight()) * 0.4F;
        this.setValueTextSize(this.radius * 0.55F);
        this.setDescriptionTextSize(this.radius * 0.18F);
        this.setValueTopMargin(this.getValueTextSize() / 3.0F);
        this.setDescriptionTopMargin(this.getValueTopMargin() + this.getDescriptionTextSize() * 2.0F);
        this.getValuePaint().setTextSize(this.getValueTextSize());
        this.getDescriptionPaint().setTextSize(this.getDescriptionTextSize());
    }
}
