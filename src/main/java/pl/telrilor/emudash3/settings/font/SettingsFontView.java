/*
 * Shows the font setting row. It inflates its layout, colours the preview text with the accent
 * colour and fills it with the name of the font held in the app settings. Both are read once in
 * the constructor, so a later change shows only once the view is created again.
 */
package pl.telrilor.emudash3.settings.font;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import pl.telrilor.emudash3.EMUDash3;
import pl.telrilor.emudash3.R;
import pl.telrilor.emudash3.settings.SettingsHelper;
import pl.telrilor.emudash3.views.EMUTextView;

/**
 * View to display current font selection option.
 */
public final class SettingsFontView extends RelativeLayout {

    private EMUTextView titleView;

    private EMUTextView previewView;

    public SettingsFontView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attributeSet, "attributeSet");

        RelativeLayout.inflate(getContext(), R.layout.view_settings_font, this);

        titleView = (EMUTextView) findViewById(R.id.fontTxt);
        previewView = (EMUTextView) findViewById(R.id.previewFontView);

        if (previewView != null) {
            previewView.setTextColor(SettingsHelper.getAccentColor());
        }

        if (previewView != null) {
            previewView.setText(fontName());
        }
    }

    /**
     * Maps the stored FontType to the label shown in the preview. The default branch throws
     * NoWhenBranchMatchedException, and it is reached only by an enum constant that has no case
     * here.
     */
    private String fontName() {

        FontType type = EMUDash3.C.getSETTINGS().getFontType();
        switch (type) {
            case ROBOTO: return "ROBOTO";
            case LCD: return "LCD";
            case OPTIMA: return "OPTIMA";
            default: throw new NoWhenBranchMatchedException();

        }
    }
}
