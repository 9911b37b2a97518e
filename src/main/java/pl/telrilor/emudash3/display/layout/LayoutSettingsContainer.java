/*
 * Builds the layout choice panel from its XML and wires each of three buttons to report one fixed
 * DashboardType to the listener given at construction.
 */
package pl.telrilor.emudash3.display.layout;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import pl.telrilor.emudash3.DashboardType;
import pl.telrilor.emudash3.R;

/**
 * Body of the layout dialog: one choice per DashboardType, reported to the listener on a tap.
 */
public final class LayoutSettingsContainer extends LinearLayout {

    public interface LayoutSettingsListener {
        void onLayoutSelected(DashboardType dashboardType);
    }

    public LayoutSettingsContainer(Context context, final LayoutSettingsListener listener) {
        super(context);
        // Inflating into this view must come first, or findViewById in bindChoice finds no
        // buttons.
        inflate(context, R.layout.view_layout_settings, this);
        setOrientation(LinearLayout.VERTICAL);
        bindChoice(R.id.sixSmallBtn, DashboardType.SIX_SMALL, listener);
        bindChoice(R.id.oneBigTwoSmallBtn, DashboardType.ONE_BIG_AND_TWO_SMALL, listener);
        bindChoice(R.id.twoSmallOneBigBtn, DashboardType.TWO_SMALL_AND_ONE_BIG, listener);
    }

    private void bindChoice(int viewId, final DashboardType dashboardType, final LayoutSettingsListener listener) {
        findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap is reported again, even the same choice twice. Closing the dialog is
                // left to the listener.
                listener.onLayoutSelected(dashboardType);
            }
        });
    }
}
