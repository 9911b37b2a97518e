/*
 * Static accessors that read the settings held by EMUDash3.C on every call, so views always get
 * the current value without keeping the settings object.
 */
package pl.telrilor.emudash3.settings;

import android.content.Context;
import android.graphics.Typeface;

import pl.telrilor.emudash3.EMUDash3;

/**
 * Reads the current user settings for the views.
 */
public final class SettingsHelper {
    private SettingsHelper() {
    }

    public static int getAccentColor() {
        return EMUDash3.C.getSETTINGS().getAccentColor();
    }

    public static int getEnableWarningColor() {
        return EMUDash3.C.getSETTINGS().getEnableWarningColor();
    }

    public static int getDisableWarningColor() {
        return EMUDash3.C.getSETTINGS().getDisableWarningColor();
    }

    public static int getLastVisibleDisplay() {
        return EMUDash3.C.getSETTINGS().getLastVisibleDisplay();
    }

    /**
     * The chosen font from assets/fonts, as SettingsFontDialogView previews it.
     */
    public static Typeface getTypeface(Context context) {
        String file;
        // A null font type throws here, as any switch on a null enum throws NullPointerException.
        // Any type other than LCD and OPTIMA gets Roboto.
        switch (EMUDash3.C.getSETTINGS().getFontType()) {
            case LCD:
                file = "fonts/LCDML.TTF";
                break;
            case OPTIMA:
                file = "fonts/OPTIMA.TTF";
                break;
            default:
                file = "fonts/ROBOTO.TTF";
                break;
        }
        // Each call loads the file from assets again.
        return Typeface.createFromAsset(context.getAssets(), file);
    }
}
