/*
 * Helpers that fill a MaterialDialog.Builder with the app's dialog texts and options and return
 * that same builder, so callers can chain more calls before building or showing it. Each one first
 * checks its arguments for null. applyAccentColors tints the positive, neutral and negative
 * buttons with the accent color and makes the dialog neither cancelable nor auto-dismissed. The
 * three settings pickers do the reverse: they turn both on and set a custom view built from the
 * builder's context.
 */
package pl.telrilor.emudash3.dialogs;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.jvm.internal.Intrinsics;

import pl.telrilor.emudash3.display.layout.LayoutSettingsContainer;
import pl.telrilor.emudash3.settings.SettingsHelper;
import pl.telrilor.emudash3.settings.accent_color.SettingsAccentColorDialogView;
import pl.telrilor.emudash3.settings.font.SettingsFontDialogView;

public final class DialogBuildersKt {
    public static final MaterialDialog.Builder applyAccentColors(MaterialDialog.Builder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        // The accent color is read from SettingsHelper once per button; with autoDismiss off,
        // button handlers must dismiss the dialog themselves.
        builder.positiveColor(SettingsHelper.getAccentColor()).neutralColor(SettingsHelper.getAccentColor()).negativeColor(SettingsHelper.getAccentColor()).cancelable(false).autoDismiss(false);
        return builder;
    }

    /**
     * The error code is appended to the message unformatted; for example, 3 ends it with "(Error
     * code: 3)". Labels are set for scan, reconnect and exit choices.
     */
    public static final MaterialDialog.Builder connectionErrorDialog(MaterialDialog.Builder builder, int errorCode) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        builder.title("Connection").content("Unfortunately there was a problem with connection between Android device and EMU device. Please try to reconnect, if the problem persist chose scan for devices option.\n(Error code: " + errorCode + ")").positiveText("Scan for devices").negativeText("Reconnect").neutralText("Exit");
        return builder;
    }

    public static final MaterialDialog.Builder layoutDialog(MaterialDialog.Builder builder, LayoutSettingsContainer.LayoutSettingsListener layoutSettingsListener) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        Intrinsics.checkParameterIsNotNull(layoutSettingsListener, "listener");
        // The custom view receives the listener and the builder's context; passing false to
        // customView leaves it without a scroll wrapper, and Cancel closes the dialog because
        // autoDismiss is on.
        builder.title("Layout").negativeText("Cancel").customView(new LayoutSettingsContainer(builder.getContext(), layoutSettingsListener), false).cancelable(true).autoDismiss(true);
        return builder;
    }

    public static final MaterialDialog.Builder accentColorDialog(MaterialDialog.Builder builder, SettingsAccentColorDialogView.ColorSelectionListener colorSelectionListener) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        Intrinsics.checkParameterIsNotNull(colorSelectionListener, "listenerAccent");
        // Same shape as layoutDialog, with the color picker view receiving colorSelectionListener.
        builder.title("Accent color").negativeText("Cancel").customView(new SettingsAccentColorDialogView(builder.getContext(), colorSelectionListener), false).cancelable(true).autoDismiss(true);
        return builder;
    }

    public static final MaterialDialog.Builder fontDialog(MaterialDialog.Builder builder, SettingsFontDialogView.FontSelectionListener fontSelectionListener) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        Intrinsics.checkParameterIsNotNull(fontSelectionListener, "listener");
        // Same shape again, with the font picker view.
        builder.title("Font").negativeText("Cancel").customView(new SettingsFontDialogView(builder.getContext(), fontSelectionListener), false).cancelable(true).autoDismiss(true);
        return builder;
    }

    public static final MaterialDialog.Builder permissionsDialog(MaterialDialog.Builder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        // Offers only retry or exit; no cancelable flag is set here, so the builder's own setting
        // applies unless applyAccentColors is chained.
        builder.title("Permissions").content("You cannot pass into application without permissions to bluetooth and location.").positiveText("Try again").negativeText("Exit");
        return builder;
    }

    public static final MaterialDialog.Builder notConnectedDialog(MaterialDialog.Builder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        // The positive button leads to choosing a device and the negative one ignores the prompt;
        // the actual actions come from callbacks set by the caller.
        builder.title("Connection").content("Not connected to any device.").positiveText("Choose device").negativeText("Ignore");
        return builder;
    }

    public static final MaterialDialog.Builder exitDialog(MaterialDialog.Builder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        builder.title("Exit").content("Close the application?").positiveText("Yes").negativeText("No");
        return builder;
    }
}
