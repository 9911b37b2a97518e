package pl.telrilor.emudash3.display.gauges;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;

import pl.telrilor.emudash3.R;

/**
 * The value in large text with the symbol's label below it.
 */
@SuppressLint({"ViewConstructor"})
public final class TextGaugeView extends BaseGaugeView {

    public TextGaugeView(Context context, GaugeSettingsDto gaugeSettings) {
        super(context, gaugeSettings, false, 4, null);
        inflate(context, R.layout.view_gauge, this);
        this.setWillNotDraw(false);
        // Sizes come from the measured view, so drawing starts once it has been measured.
        this.post(new Runnable() {
            public final void run() {
                TextGaugeView.this.initTextPaints();
                TextGaugeView.this.setCanDraw(true);
                TextGaugeView.this.setCanRefresh(true);
                TextGaugeView.this.invalidate();
            }
        });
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
        this.getCenterPoint().set((int) (this.getViewWidth() / 2), (int) (this.getViewHeight() / 2));
        this.setValueTextSize(Math.min(this.getViewHeight() / 3.0F, this.getViewWidth() / 4.0F));
        this.setDescriptionTextSize(this.getValueTextSize() / 3.0F);
        this.setValueTopMargin(this.getValueTextSize() / 3.0F);
        this.setDescriptionTopMargin(this.getValueTopMargin() + this.getDescriptionTextSize() * 2.0F);
        this.getValuePaint().setTextSize(this.getValueTextSize());
        this.getDescriptionPaint().setTextSize(this.getDescriptionTextSize());
    }
}
