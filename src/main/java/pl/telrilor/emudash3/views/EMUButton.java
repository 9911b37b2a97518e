/*
 * A Button that takes its typeface from the app settings when built and adds the no-suggestions
 * flag to its input type. The font is set once, so a settings change affects only buttons created
 * later.
 */
package pl.telrilor.emudash3.views;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.Button;

import kotlin.jvm.internal.Intrinsics;

import pl.telrilor.emudash3.settings.SettingsHelper;

/**
 * Button with default {@link android.graphics.Typeface} defined by {@link pl.telrilor.emudash3.settings.font.FontType}
 */
public class EMUButton extends Button {

    public EMUButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attributeSet, "attributeSet");

        setTypeface(SettingsHelper.getTypeface(context));
        // The OR keeps the input type bits already set and only adds the flag.
        setInputType(getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    }
}
