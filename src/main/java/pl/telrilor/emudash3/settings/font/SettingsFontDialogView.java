/*
 * Builds the content of a font-picker dialog. It inflates a layout holding three text buttons and
 * renders each button in the typeface it offers. A tap reports the matching FontType through the
 * FontSelectionListener given to the constructor. The view keeps no selection of its own and
 * neither saves nor applies the font; the listener decides what happens. A button missing from the
 * layout is skipped, so it gets neither a typeface nor a click handler.
 */
package pl.telrilor.emudash3.settings.font;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

import pl.telrilor.emudash3.R;
import pl.telrilor.emudash3.views.EMUTextView;

/**
 * View with content of dialog for font selection option
 */
public final class SettingsFontDialogView extends FrameLayout {

    private EMUTextView robotoButton;

    private EMUTextView lcdButton;

    private EMUTextView optimaButton;

    public SettingsFontDialogView(Context context, final FontSelectionListener settingsFontDialogListener) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(settingsFontDialogListener, "settingsFontDialogListener");

        // Starts from an empty container before the layout is inflated into it.
        removeAllViews();

        // Passing this as the root attaches the layout's views directly to this FrameLayout, which
        // is why the findViewById calls below can find the buttons.
        FrameLayout.inflate(getContext(), R.layout.view_settings_font_dialog_content, this);

        robotoButton = (EMUTextView) findViewById(R.id.robotoBtn);
        lcdButton = (EMUTextView) findViewById(R.id.lcdBtn);
        optimaButton = (EMUTextView) findViewById(R.id.optimaBtn);

        // Each button previews its own font, loaded from the assets folder, and a new Typeface is
        // created every time the view is built.
        if (robotoButton != null) {
            robotoButton.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/ROBOTO.TTF"));
        }
        if (lcdButton != null) {
            lcdButton.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/LCDML.TTF"));
        }
        if (optimaButton != null) {
            optimaButton.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/OPTIMA.TTF"));
        }

        if (robotoButton != null) {
            robotoButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    settingsFontDialogListener.onFontSelected(FontType.ROBOTO);
                }
            });
        }

        if (lcdButton != null) {
            lcdButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    settingsFontDialogListener.onFontSelected(FontType.LCD);
                }
            });
        }

        if (optimaButton != null) {
            optimaButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    settingsFontDialogListener.onFontSelected(FontType.OPTIMA);
                }
            });
        }


    }

    /**
     * Font selection callback
     */
    public interface FontSelectionListener {

        /**
         * Called on every tap, with the type of the tapped button, so repeated taps or taps on
         * different buttons each produce a call.
         */
        void onFontSelected(FontType fontType);
    }
}
