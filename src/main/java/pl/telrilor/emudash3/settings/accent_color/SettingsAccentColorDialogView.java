/*
 * Builds the body of an accent-color picker. It inflates a layout of twelve swatch views, looks
 * each one up by id, and gives each found swatch a click handler that reports one fixed color to
 * the listener passed into the constructor. The caller supplies a ColorSelectionListener and
 * receives an ARGB int on every tap; what happens to that value, such as saving it or closing a
 * dialog, is up to the caller. The twelve fields are filled once in the constructor, and the
 * getters and setters only read or replace those references.
 */
package pl.telrilor.emudash3.settings.accent_color;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import pl.telrilor.emudash3.R;

/**
 * Each field holds the swatch whose layout id has the same name, and is null when the layout has
 * no view with that id.
 */
public final class SettingsAccentColorDialogView extends LinearLayout {
    private View strongBlueBtn;
    private View normalBlueBtn;
    private View darkBlueBtn;

    private View strongGreenBtn;
    private View normalGreenBtn;
    private View darkGreenBtn;

    private View strongYellowBtn;
    private View normalYellowBtn;
    private View darkYellowBtn;

    private View strongPurpleBtn;
    private View normalPurpleBtn;
    private View darkPurpleBtn;

    /**
     * Getters return whatever the constructor found or a setter last stored, so they can return
     * null.
     */
    public final View getDarkBlueBtn() {
        return darkBlueBtn;
    }

    public final View getDarkGreenBtn() {
        return darkGreenBtn;
    }

    public final View getDarkPurpleBtn() {
        return darkPurpleBtn;
    }

    public final View getDarkYellowBtn() {
        return darkYellowBtn;
    }

    public final View getNormalBlueBtn() {
        return normalBlueBtn;
    }

    public final View getNormalGreenBtn() {
        return normalGreenBtn;
    }

    public final View getNormalPurpleBtn() {
        return normalPurpleBtn;
    }

    public final View getNormalYellowBtn() {
        return normalYellowBtn;
    }

    public final View getStrongBlueBtn() {
        return strongBlueBtn;
    }

    public final View getStrongGreenBtn() {
        return strongGreenBtn;
    }

    public final View getStrongPurpleBtn() {
        return strongPurpleBtn;
    }

    public final View getStrongYellowBtn() {
        return strongYellowBtn;
    }

    /**
     * Setters only replace the stored reference and attach no click handler; the handler set in
     * the constructor stays on the originally inflated view, which keeps reporting its color.
     */
    public final void setDarkBlueBtn(View view) {
        darkBlueBtn = view;
    }

    public final void setDarkGreenBtn(View view) {
        darkGreenBtn = view;
    }

    public final void setDarkPurpleBtn(View view) {
        darkPurpleBtn = view;
    }

    public final void setDarkYellowBtn(View view) {
        darkYellowBtn = view;
    }

    public final void setNormalBlueBtn(View view) {
        normalBlueBtn = view;
    }

    public final void setNormalGreenBtn(View view) {
        normalGreenBtn = view;
    }

    public final void setNormalPurpleBtn(View view) {
        normalPurpleBtn = view;
    }

    public final void setNormalYellowBtn(View view) {
        normalYellowBtn = view;
    }

    public final void setStrongBlueBtn(View view) {
        strongBlueBtn = view;
    }

    public final void setStrongGreenBtn(View view) {
        strongGreenBtn = view;
    }

    public final void setStrongPurpleBtn(View view) {
        strongPurpleBtn = view;
    }

    public final void setStrongYellowBtn(View view) {
        strongYellowBtn = view;
    }


    /**
     * Callback fired on each swatch tap with the color as a packed ARGB int; repeated taps on the
     * same swatch call it again with the same value.
     */
    public interface ColorSelectionListener {
        void onColorSelected(int selectedColor);
    }

    /**
     * Every click handler captures the listener, which is used only when a swatch is tapped, not
     * during construction.
     */
    public SettingsAccentColorDialogView(Context context, final ColorSelectionListener settingsAccentColorDialogListener) {
        super(context);

        // Clears any children before inflating, so the view's children are exactly the ones from
        // the layout.
        removeAllViews();
        // With this as root, inflate attaches the layout's contents as children; this must come
        // before the findViewById calls, which search only among existing children.
        inflate(context, R.layout.view_settings_accent_color_dialog_content, this);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);

        // Each lookup returns null if the layout has no view with that id, which the checks below
        // allow for.
        strongBlueBtn = findViewById(R.id.strongBlueBtn);
        normalBlueBtn = findViewById(R.id.normalBlueBtn);
        darkBlueBtn = findViewById(R.id.darkBlueBtn);

        strongGreenBtn = findViewById(R.id.strongGreenBtn);
        normalGreenBtn = findViewById(R.id.normalGreenBtn);
        darkGreenBtn = findViewById(R.id.darkGreenBtn);

        strongYellowBtn = findViewById(R.id.strongYellowBtn);
        normalYellowBtn = findViewById(R.id.normalYellowBtn);
        darkYellowBtn = findViewById(R.id.darkYellowBtn);

        strongPurpleBtn = findViewById(R.id.strongPurpleBtn);
        normalPurpleBtn = findViewById(R.id.normalPurpleBtn);
        darkPurpleBtn = findViewById(R.id.darkPurpleBtn);

        // A missing swatch is skipped instead of throwing, so that color simply cannot be chosen.
        if (strongBlueBtn != null) {
            strongBlueBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Color.parseColor reads "#rrggbb" as fully opaque, so this swatch sends
                    // 0xFF0095FF, the alpha byte 0xFF followed by the three color bytes.
                    settingsAccentColorDialogListener.onColorSelected(Color.parseColor("#0095ff"));
                }
            });
        }

        if (normalBlueBtn != null) {
            normalBlueBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    settingsAccentColorDialogListener.onColorSelected(Color.parseColor("#3fa2e3"));
                }
            });
        }

        if (darkBlueBtn != null) {
            darkBlueBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    settingsAccentColorDialogListener.onColorSelected(Color.parseColor("#05b296"));
                }
            });
        }

        if (strongGreenBtn != null) {
            strongGreenBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    settingsAccentColorDialogListener.onColorSelected(Color.parseColor("#00ff0a"));
                }
            });
        }

        if (normalGreenBtn != null) {
            normalGreenBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    settingsAccentColorDialogListener.onColorSelected(Color.parseColor("#7fef6e"));
                }
            });
        }

        if (darkGreenBtn != null) {
            darkGreenBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    settingsAccentColorDialogListener.onColorSelected(Color.parseColor("#02a54d"));
                }
            });
        }

        if (strongYellowBtn != null) {
            strongYellowBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Colors are parsed on each tap rather than stored, but the same string always
                    // gives the same int.
                    settingsAccentColorDialogListener.onColorSelected(Color.parseColor("#fff700"));
                }
            });
        }

        if (normalYellowBtn != null) {
            normalYellowBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    settingsAccentColorDialogListener.onColorSelected(Color.parseColor("#e89214"));
                }
            });
        }

        if (darkYellowBtn != null) {
            darkYellowBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    settingsAccentColorDialogListener.onColorSelected(Color.parseColor("#f37406"));
                }
            });
        }

        if (strongPurpleBtn != null) {
            strongPurpleBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    settingsAccentColorDialogListener.onColorSelected(Color.parseColor("#7b00ff"));
                }
            });
        }

        if (normalPurpleBtn != null) {
            normalPurpleBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    settingsAccentColorDialogListener.onColorSelected(Color.parseColor("#a450ff"));
                }
            });
        }

        if (darkPurpleBtn != null) {
            darkPurpleBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Last of the twelve handlers; a swatch added to the layout needs a field, a
                    // lookup and a handler like these before it can report a color.
                    settingsAccentColorDialogListener.onColorSelected(Color.parseColor("#5900bd"));
                }
            });
        }


    }


}
