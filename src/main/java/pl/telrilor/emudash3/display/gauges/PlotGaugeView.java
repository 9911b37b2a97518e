/*
 * Draws a line plot of the reading history in the upper part of the view, with a horizontal
 * warning line, thin bars along the left and bottom, and the current value and label below. All
 * sizes are fractions of the view's height and width. computeSizes sets them in a task posted from
 * the constructor and again on each later size change, and until that task runs canDraw is false
 * and nothing is drawn. Readings reach the view through the base class's updateValue, and
 * refreshView here only invalidates, so each onDraw rebuilds the path from the stored history.
 */
package pl.telrilor.emudash3.display.gauges;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import pl.telrilor.emudash3.R;
import pl.telrilor.emudash3.data.SensorDataKt;
import pl.telrilor.emudash3.settings.SettingsHelper;

@SuppressLint({"ViewConstructor"})
public final class PlotGaugeView extends BaseGaugeView {
    private float horizontalPadding;
    private int lineColor;
    private float plotWidth;
    private float plotHeight;
    private float strokeWidth;
    private Path plotPath;
    private Paint linePaint;
    private Paint warningPaint;
    private float warningLineHeight;
    private float warningY;
    private Paint barPaint;
    private float barWidth;
    // Horizontal step between history points, recomputed every frame from the history size.
    private float pointSpacing;
    private float startX;
    private float topMargin;
    private float baseY;
    // Pixels per unit of value, recomputed every frame from the scale span.
    private float scaleY;

    private final void computeLayout() {
        // Example: an 800 by 200 view gives padding 14, plot width 772, plot height 140 - 28 =
        // 112, startX 14, top margin 10 and a baseline at y = 122.
        this.horizontalPadding = this.getViewHeight() * 0.07F;
        this.plotWidth = this.getViewWidth() - 2.0F * this.horizontalPadding;
        this.plotHeight = this.getViewHeight() * 0.7F - 2.0F * this.horizontalPadding;
        // Always equals horizontalPadding, since plotWidth is the view width less two paddings.
        this.startX = (this.getViewWidth() - this.plotWidth) / 2.0F;
        this.topMargin = this.getViewHeight() * 0.05F;
        this.baseY = this.topMargin + this.plotHeight;
    }

    private final void initPaints() {
        this.linePaint.setColor(this.lineColor);
        // The warning line keeps the disabled-warning colour; the line colour set above is
        // replaced in each drawPlotLine.
        this.warningPaint.setColor(this.getDisabledWarningColor());
        // For a 200 px tall view the stroke is 2.8 px, which also offsets the bars.
        this.strokeWidth = this.getViewHeight() * 0.014F;
        this.linePaint.setStrokeWidth(this.strokeWidth);
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(this.getCanDraw()) {
            this.plotPath.reset();
            // With no history, only the bars and text are drawn, which also avoids dividing by a
            // zero point count.
            if(!this.getValuesHistory().isEmpty()) {
                this.scaleY = this.plotHeight / this.getValuesRange();
                // The last of n points lands n - 1 steps from startX, one step short of the right
                // edge; for example, 4 points over 772 px sit at x = 14, 207, 400 and 593.
                this.pointSpacing = this.plotWidth / this.getValuesHistory().size();
                this.drawWarningLine(canvas);
                this.drawPlotLine(canvas);
            }

            this.drawBars(canvas);
            this.drawValues(canvas);
        }
    }

    private final void drawPlotLine(Canvas canvas) {
        // Points use the raw history values measured up from baseY, so 0 sits on the baseline and
        // larger values rise.
        this.plotPath.moveTo(this.startX, this.baseY - CollectionsKt.first(this.getValuesHistory()) * this.scaleY);
        int i = 1;

        for(int lastIndex = this.getValuesHistory().size() - 1; i <= lastIndex; ++i) {
            this.plotPath.lineTo(i * this.pointSpacing + this.startX, this.baseY - this.getValuesHistory().get(i) * this.scaleY);
        }

        // The colour comes from the latest warning flag, so the whole line turns to the warning
        // colour, not just the recent points.
        this.linePaint.setColor(this.isWarning()?this.getEnabledWarningColor():this.getAccentColor());
        if(canvas != null) {
            canvas.drawPath(this.plotPath, this.linePaint);
        }

    }

    private final void initViews() {
        // Sets up both text paints itself, since this view does not call drawAfterMeasure;
        // drawValues recolours the value paint on every frame anyway.
        this.getCenterPoint().set((int)(this.getViewWidth() / 2), (int)(this.getViewHeight() / 2));
        this.setDescriptionText(SensorDataKt.getLabel(this.getSymbol()));
        this.updateLayoutSizes();
        this.getValuePaint().setColor(Color.WHITE);
        this.getValuePaint().setAntiAlias(true);
        this.getValuePaint().setTypeface(SettingsHelper.getTypeface(this.getContext()));
        this.getValuePaint().setTextSize(this.getValueTextSize());
        this.getDescriptionPaint().setColor(ContextCompat.getColor(this.getContext(), R.color.gray_text));
        this.getDescriptionPaint().setAntiAlias(true);
        this.getDescriptionPaint().setTypeface(SettingsHelper.getTypeface(this.getContext()));
        this.getDescriptionPaint().setTextSize(this.getDescriptionTextSize());
    }

    private final void drawBars(Canvas canvas) {
        if(canvas != null) {
            // The left bar sits one stroke width outside the plot's left edge and runs one stroke
            // below its base.
            canvas.drawRect(this.startX - this.barWidth - this.strokeWidth, this.topMargin, this.startX - this.strokeWidth, this.topMargin + this.plotHeight + this.strokeWidth, this.barPaint);
        }

        if(canvas != null) {
            // The bottom bar spans the plot width plus a stroke on each side.
            canvas.drawRect(this.startX - this.strokeWidth, this.topMargin + this.plotHeight - this.barWidth + this.strokeWidth, this.startX + this.plotWidth + this.strokeWidth, this.topMargin + this.plotHeight + this.strokeWidth, this.barPaint);
        }

    }

    private final void initBarStyle() {
        barPaint.setColor(ContextCompat.getColor(this.getContext(), R.color.plot_lines));
        // For a 200 px tall view the bars are 1 px thick.
        this.barWidth = this.getViewHeight() * 0.005F;
    }

    private final void drawWarningLine(Canvas canvas) {
        // Uses the min-corrected, limit-capped warning value. The band runs from startX to width -
        // startX, which is the plot's right edge.
        this.warningY = this.baseY - this.getWarningValueCorrectedByMin() * this.scaleY;
        if(canvas != null) {
            canvas.drawRect(this.startX, this.warningY, this.getViewWidth() - this.startX, this.warningY + this.warningLineHeight, this.warningPaint);
        }

    }

    private final void computeWarningHeight() {
        this.warningLineHeight = this.getViewHeight() * 0.005F;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // The posted setup can run before the view has its real size, as on a restored pager
        // page measured at width 0, so the size-based part of it runs again for the new size.
        if(this.getCanDraw()) {
            // Before the posted setup has run, canDraw is false and nothing is computed here,
            // leaving the work to that task.
            this.computeSizes();
        }
    }

    // The order matters: initViews needs the center point before computeLayout, and initPaints
    // sets the strokeWidth that the bars use.
    private final void computeSizes() {
        this.initViews();
        this.computeLayout();
        this.initPaints();
        this.computeWarningHeight();
        this.initBarStyle();
    }

    @Override
    public void refreshView() {
        // Only schedules a redraw; onDraw reads the history list that updateValue stored.
        this.invalidate();
    }

    @Override
    public void updateLayoutSizes() {
        // Example: at 200 px height the value text is 40, the label about 16.7, the value margin
        // (200 - 40) / 2.4 ≈ 66.7 and the label margin ≈ 91.7. From a centre y of 100, the
        // baselines fall near 167 and 192, below the plot's base at 122.
        this.setValueTextSize(this.getViewHeight() / 5.0F);
        this.setDescriptionTextSize(this.getViewHeight() / 12.0F);
        this.setValueTopMargin((this.getViewHeight() - this.getValueTextSize()) / 2.4F);
        this.setDescriptionTopMargin((this.getViewHeight() - this.getDescriptionTextSize()) / 2.0F);
    }

    public PlotGaugeView(Context context, GaugeSettingsDto gaugeSettings) {
        // Mask 4 makes animate false, so updateValue never skips a reading for being unchanged.
        super(context, gaugeSettings, false, 4, null);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(gaugeSettings, "gaugeSettings");
        // Non-zero placeholders until computeSizes replaces them with values from the view's size.
        this.plotWidth = 1.0F;
        this.plotHeight = 1.0F;
        this.strokeWidth = 1.0F;
        this.plotPath = new Path();
        this.linePaint = new Paint();
        this.warningPaint = new Paint();
        this.warningLineHeight = 1.0F;
        this.barPaint = new Paint();
        this.barWidth = 1.0F;
        inflate(context, R.layout.view_gauge, this);
        this.setWillNotDraw(false);
        // Setup is deferred until the view has been measured, because every size comes from the
        // view height. canDraw stays false until then, so onDraw draws nothing.
        this.post(new Runnable() {
            public final void run() {
                PlotGaugeView.this.computeSizes();
                PlotGaugeView.this.setCanDraw(true);
                PlotGaugeView.this.setCanRefresh(true);
                PlotGaugeView.this.invalidate();
            }
        });
    }
}
