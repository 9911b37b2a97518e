/*
 * Holds the user's settings as mutable fields; only accent colour and font type have setters here.
 * The default-arguments constructor replaces each field whose mask bit is set with its default,
 * then passes everything to the main constructor.
 */
package pl.telrilor.emudash3.settings;

import kotlin.jvm.internal.DefaultConstructorMarker;

import pl.telrilor.emudash3.settings.font.FontType;

/**
 * The user's settings as SettingsStore keeps them in Gson JSON.
 */
public final class UserSettingsDto {
    private int accentColor;
    private int enableWarningColor;
    private int disableWarningColor;
    /**
     * Can be null through the main constructor. SettingsHelper.getTypeface switches on it.
     */
    private FontType fontType;
    private int lastVisibleDisplay;
    private long lastUpdateTime;
    private boolean modified;

    /**
     * Takes every value as given, with no checks.
     */
    public UserSettingsDto(int accentColor, int enableWarningColor, int disableWarningColor, FontType fontType,
                           int lastVisibleDisplay, long lastUpdateTime, boolean modified) {
        this.accentColor = accentColor;
        this.enableWarningColor = enableWarningColor;
        this.disableWarningColor = disableWarningColor;
        this.fontType = fontType;
        this.lastVisibleDisplay = lastVisibleDisplay;
        this.lastUpdateTime = lastUpdateTime;
        this.modified = modified;
    }

    // Default-arguments constructor: a set bit i of the mask gives field i its default.
    public UserSettingsDto(int accentColor, int enableWarningColor, int disableWarningColor, FontType fontType,
                           int lastVisibleDisplay, long lastUpdateTime, boolean modified, int defaultsMask,
                           DefaultConstructorMarker marker) {
        // Mask bits: 1 accent colour, 2 enable-warning colour, 4 disable-warning colour, 8 font
        // (ROBOTO), 16 last visible display (1), 32 last update time (0) and 64 modified (false).
        // Mask 48 sets the last visible display to 1 and the last update time to 0 and keeps the
        // rest. Mask 127 gives every default, and the marker argument is never read.
        this((defaultsMask & 1) != 0 ? 0xFF0095FF : accentColor,
                (defaultsMask & 2) != 0 ? 0xFFFF1744 : enableWarningColor,
                (defaultsMask & 4) != 0 ? 0xFF5A2A2A : disableWarningColor,
                (defaultsMask & 8) != 0 ? FontType.ROBOTO : fontType,
                (defaultsMask & 16) != 0 ? 1 : lastVisibleDisplay,
                (defaultsMask & 32) != 0 ? 0L : lastUpdateTime,
                (defaultsMask & 64) != 0 ? false : modified);
    }

    public final int getAccentColor() {
        return this.accentColor;
    }

    public final void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
    }

    public final int getEnableWarningColor() {
        return this.enableWarningColor;
    }

    public final int getDisableWarningColor() {
        return this.disableWarningColor;
    }

    public final FontType getFontType() {
        return this.fontType;
    }

    public final void setFontType(FontType fontType) {
        this.fontType = fontType;
    }

    public final int getLastVisibleDisplay() {
        return this.lastVisibleDisplay;
    }
}
