/*
 * Draws a text label straight onto the canvas of a FrameLayout instead of using a child text view.
 * The constructor sets up the paint with the settings typeface and reads the label, size and
 * horizontal offset from XML attributes. It then posts a runnable that marks the view ready and
 * redraws it, and onDraw paints nothing until that has happened. setColor and setText store the
 * new value and request a redraw.
 */
package pl.telrilor.emudash3.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

import pl.telrilor.emudash3.R;
import pl.telrilor.emudash3.settings.SettingsHelper;

/**
 * Custom button which can be drawn on canvas.
 */
public final class EMUCanvasButton extends FrameLayout {

    private Paint paint = new Paint();
    private String label = "";
    private float textOffsetX;
    private float textSize = 20;
    private int color = Color.WHITE;
    private boolean ready = false;

    public EMUCanvasButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attributeSet, "attributeSet");

        // FrameLayout skips onDraw by default; without this the label would never be painted.
        setWillNotDraw(false);
        paint.setAntiAlias(true);
        paint.setTypeface(SettingsHelper.getTypeface(context));

        loadAttributes(context, attributeSet);

        // The runnable runs later on the UI thread, after the constructor returns; any draw before
        // then leaves the label out.
        post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                invalidate();
            }
        });
    }

    private void loadAttributes(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.EMUCanvasButton);
        if (typedArray != null) {
            label = typedArray.getString(R.styleable.EMUCanvasButton_canvasText);
            // Falls back to 10 px when the attribute is absent, which replaces the field's
            // starting value of 20.
            textSize = typedArray.getDimensionPixelSize(R.styleable.EMUCanvasButton_canvasTextSize, 10);
            textOffsetX = typedArray.getDimensionPixelSize(R.styleable.EMUCanvasButton_canvasTextOffsetX, 0);
            typedArray.recycle();
        }
    }

    private void drawLabel(Canvas canvas) {
        if (canvas != null) {
            // The baseline sits half the text size below the vertical middle; getHeight()/2 is
            // integer division, so a height of 61 and size 20 give 30 + 10 = 40.
            canvas.drawText(label, textOffsetX, (getHeight()/2) + (textSize/2), paint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(ready) {
            // Colour and size are applied on every draw, so a setColor call shows on the redraw it
            // requests.
            paint.setColor(color);
            paint.setTextSize(textSize);
            drawLabel(canvas);
        }
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setText(String text) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        this.label = text;
        invalidate();
    }
}
