/*
 * Shows a gauge as text only: the base view draws the value and the label, at sizes set here from
 * the view.
 */
package pl.telrilor.emudash3.display.gauges;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;

/**
 * The value in large text with the symbol's label below it.
 */
@SuppressLint({"ViewConstructor"})
public final class TextGaugeView extends BaseGaugeView {

    public TextGaugeView(Context context, GaugeSettingsDto gaugeSettings) {
        super(context, gaugeSettings, false, 4, null);
        this.drawAfterMeasure();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.getCanDraw()) {
            this.drawValues(canvas);
        }
    }

    @Override
    public void refreshView() {
        this.invalidate();
    }

    @Override
    public void updateLayoutSizes() {
        // A 600 by 300 view gives min(100, 150) = 100 for the value text and about 33 for the
        // label.
        float valueTextSize = Math.min(this.getViewHeight() / 3.0F, this.getViewWidth() / 4.0F);
        this.setTextSizes(valueTextSize, valueTextSize / 3.0F);
    }
}
