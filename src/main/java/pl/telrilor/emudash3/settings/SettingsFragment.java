/*
 * Shows the settings screen and handles its taps. The colour and font rows open a dialog built by
 * DialogBuildersKt. A choice in it writes to the settings of EMUDash3.C, then applySettings
 * applies them, closes the dialog and has the controller open this screen again. The reset,
 * disconnect and reconnect buttons share one listener that acts on the tapped view's id.
 */
package pl.telrilor.emudash3.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import pl.telrilor.emudash3.EMUDash3;
import pl.telrilor.emudash3.MainActivityFragments;
import pl.telrilor.emudash3.R;
import pl.telrilor.emudash3.base.BaseFragment;
import pl.telrilor.emudash3.dialogs.DialogBuildersKt;
import pl.telrilor.emudash3.main.MainActivity;
import pl.telrilor.emudash3.main.MainController;
import pl.telrilor.emudash3.settings.accent_color.SettingsAccentColorDialogView;
import pl.telrilor.emudash3.settings.font.FontType;
import pl.telrilor.emudash3.settings.font.SettingsFontDialogView;

/**
 * Accent colour, font, resets and the connection. A new colour or font is stored at once and the
 * screen is built again to show it.
 */
public final class SettingsFragment extends BaseFragment {
    public static final Companion Companion = new Companion();

    /**
     * The dialog last opened here, kept so applySettings can close it after a choice.
     */
    private MaterialDialog dialog;

    public static final class Companion {
        private Companion() {
        }

        public final SettingsFragment newInstance() {
            return new SettingsFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.accentColorView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs when the user picks a colour. It does not close the dialog
                // itself; applySettings does.
                showDialog(DialogBuildersKt.accentColorDialog(newDialogBuilder(),
                        new SettingsAccentColorDialogView.ColorSelectionListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {
                                // Stored before applySettings, which applies what is stored.
                                EMUDash3.C.getSETTINGS().setAccentColor(selectedColor);
                                applySettings();
                            }
                        }));
            }
        });
        view.findViewById(R.id.fontView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(DialogBuildersKt.fontDialog(newDialogBuilder(),
                        new SettingsFontDialogView.FontSelectionListener() {
                            @Override
                            public void onFontSelected(FontType fontType) {
                                EMUDash3.C.getSETTINGS().setFontType(fontType);
                                applySettings();
                            }
                        }));
            }
        });
        // One listener serves four buttons, told apart by view id. An id not listed does nothing.
        View.OnClickListener actionListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainController controller = getMainListener();
                // With no controller the tap does nothing.
                if (controller == null) {
                    return;
                }
                switch (v.getId()) {
                    case R.id.resetSettingsBtn:
                        controller.resetSettings();
                        // Opens this screen again after the reset, so the rows show the reset
                        // values.
                        controller.openSettings();
                        break;
                    case R.id.resetLayoutBtn:
                        // The only action here that does not reopen the settings screen.
                        controller.resetLayout();
                        break;
                    case R.id.disconnectBtn:
                        controller.disconnectDevice();
                        break;
                    case R.id.reconnectBtn:
                        controller.reconnect();
                        break;
                    default:
                        break;
                }
            }
        };
        view.findViewById(R.id.resetSettingsBtn).setOnClickListener(actionListener);
        view.findViewById(R.id.resetLayoutBtn).setOnClickListener(actionListener);
        view.findViewById(R.id.disconnectBtn).setOnClickListener(actionListener);
        view.findViewById(R.id.reconnectBtn).setOnClickListener(actionListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each screen sets this on resume, so the state names the screen resumed last.
        MainActivity.state.setCurrentFragment(MainActivityFragments.SETTINGS);
    }

    private MaterialDialog.Builder newDialogBuilder() {
        // Every dialog here starts from a builder with the accent colours applied.
        return DialogBuildersKt.applyAccentColors(new MaterialDialog.Builder(getContext()));
    }

    private void showDialog(MaterialDialog.Builder builder) {
        // Nothing opens while the UI is blocked, and the activity's dialog is closed first.
        if (MainActivity.state.isUiBlocked()) {
            return;
        }
        // Closes any dialog held in the activity's shared state, so it does not stay under the new
        // one.
        MaterialDialog activityDialog = MainActivity.state.getCurrentDialog();
        if (activityDialog != null) {
            activityDialog.dismiss();
        }
        // The negative button just closes the dialog. Its callback's dialog parameter hides the
        // field of the same name.
        dialog = builder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction action) {
                dialog.dismiss();
            }
        }).build();
        // The field is set before show, so applySettings can reach the dialog on screen.
        dialog.show();
    }

    private void applySettings() {
        // Order matters: settings are applied first, then the picker is closed, then the screen is
        // rebuilt with the new colour or font. A null dialog is skipped.
        EMUDash3.C.applySettings();
        if (dialog != null) {
            dialog.dismiss();
        }
        MainController controller = getMainListener();
        if (controller != null) {
            controller.openSettings();
        }
    }
}
