/*
 * Shows the current accent color setting. It inflates its layout, keeps the text label and a
 * preview view, and paints the preview once with SettingsHelper.getAccentColor() during
 * construction.
 */
package pl.telrilor.emudash3.settings.accent_color;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import pl.telrilor.emudash3.R;
import pl.telrilor.emudash3.settings.SettingsHelper;
import pl.telrilor.emudash3.views.EMUTextView;

public final class SettingsAccentColorView extends RelativeLayout {
    private EMUTextView accentColorTxt;
    private View previewColorView;

    public final EMUTextView getAccentColorTxt() {
        return accentColorTxt;
    }

    public final View getPreviewColorView() {
        return previewColorView;
    }

    public final void setAccentColorTxt(EMUTextView emuTextView) {
        accentColorTxt = emuTextView;
    }

    public final void setPreviewColorView(View view) {
        previewColorView = view;
    }


    /**
     * Later changes to the accent color do not repaint the preview; code holding this view must
     * call setBackgroundColor on getPreviewColorView() itself.
     */
    public SettingsAccentColorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflate(context, R.layout.view_settings_accent_color, this);

        // The cast throws ClassCastException if the view with this id is not an EMUTextView, and
        // the field is null if the id is absent.
        this.accentColorTxt = (EMUTextView) findViewById(R.id.accentColorTxt);
        this.previewColorView = findViewById(R.id.previewColorView);
        if (this.previewColorView != null) {
            previewColorView.setBackgroundColor(SettingsHelper.getAccentColor());
        }
    }

}
