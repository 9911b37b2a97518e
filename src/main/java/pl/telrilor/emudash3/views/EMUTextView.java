/*
 * A TextView that takes its typeface from the app settings when built and adds the no-suggestions
 * flag to its input type. Only the context is checked for null.
 */
package pl.telrilor.emudash3.views;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import pl.telrilor.emudash3.settings.SettingsHelper;

/**
 * TextView with custom font style.
 */
public class EMUTextView extends TextView {

    public EMUTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");

        setTypeface(SettingsHelper.getTypeface(context));
        setInputType(getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    }
}
