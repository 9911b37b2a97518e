package pl.telrilor.emudash3.settings.font;

/**
 * Type of font to be used in application's UI.
 */
public enum  FontType {

    /**
     * Adding a constant needs a matching case in SettingsFontView.fontName.
     */
    ROBOTO,
    LCD,
    OPTIMA

}
