/*
 * An EditText that takes its typeface from the app settings when built and adds the no-suggestions
 * flag to the input type given in XML, keeping the type's other bits. The font is not updated
 * afterwards.
 */
package pl.telrilor.emudash3.views;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

import pl.telrilor.emudash3.settings.SettingsHelper;

/**
 * EditText with custom typeface defined by settings.
 */
public class EMUEditText extends EditText {

    public EMUEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attributeSet, "attributeSet");

        setTypeface(SettingsHelper.getTypeface(context));
        setInputType(getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    }
}
