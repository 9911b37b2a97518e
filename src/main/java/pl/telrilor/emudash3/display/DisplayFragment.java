/*
 * Runs the main display screen: a pager of four dashboards under a bar of buttons for car status,
 * recording, settings, layout editing and a not-connected prompt. onViewCreated binds the views
 * and listeners, and a runnable posted to the pager later builds the adapter with the pager's size
 * and adds a page-change listener that keeps selectedPage and the highlighted button in step.
 * Dashboard buttons move the pager only while the static scroll state is idle. EventBus events,
 * received between onStart and onStop, refresh the car-status and record icons, and onResume
 * replays the last visible dashboard as a button click.
 */
package pl.telrilor.emudash3.display;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.telrilor.emudash3.DashboardType;
import pl.telrilor.emudash3.DisplayCodes;
import pl.telrilor.emudash3.EMUDash3;
import pl.telrilor.emudash3.MainActivityFragments;
import pl.telrilor.emudash3.R;
import pl.telrilor.emudash3.base.BaseFragment;
import pl.telrilor.emudash3.dialogs.DialogBuildersKt;
import pl.telrilor.emudash3.display.layout.LayoutSettingsContainer;
import pl.telrilor.emudash3.model.EmptyHolder;
import pl.telrilor.emudash3.model.FrameCounter;
import pl.telrilor.emudash3.main.MainActivity;
import pl.telrilor.emudash3.main.MainController;
import pl.telrilor.emudash3.settings.SettingsHelper;
import pl.telrilor.emudash3.views.EMUButton;
import pl.telrilor.emudash3.views.EMUTextView;

public final class DisplayFragment extends BaseFragment {
    /**
     * Inflated root view; it stays null when onCreateView gets no inflater, and then bindViews
     * leaves every view field null, which the later null checks skip.
     */
    private RelativeLayout rootLayout;
    private ImageView carStatusButton;
    private ImageView recordButton;
    private ImageView settingsButton;
    private EMUButton dashboard1Button;
    private EMUButton dashboard2Button;
    private EMUButton dashboard3Button;
    private EMUButton dashboard4Button;
    private EMUTextView notConnectedView;
    private RelativeLayout topContainer;
    private ImageView editLayoutButton;
    /**
     * 1-based page number, set to pager position + 1 on each page change; highlightSelectedButton
     * compares it with the DisplayCodes constants and the layout dialog uses it as the slot code.
     */
    private int selectedPage = 1; // default dashboard

    /**
     * This is static, so it is shared by every instance and kept when the fragment is recreated.
     * The dashboard buttons move the pager only while it is idle.
     */
    private static int pagerScrollState = ViewPager.SCROLL_STATE_IDLE;
    /**
     * Found in setupViewPager; its adapter and page-change listener are attached later by a posted
     * runnable, not at lookup time.
     */
    private ViewPager dashboardPager;

    /**
     * The layout callback only checks that this is non-null, then writes through
     * EMUDash3.C.getDISPLAY() itself.
     */
    private DashboardSlots dashboards;

    /**
     * Last state drawn on the car-status icon: true is the white icon, false the red one. It
     * starts true, and onResume redraws from it with force.
     */
    private boolean carStatus = true;

    /**
     * Milliseconds the record button stays disabled after each icon refresh: 2000 ms, two seconds.
     */
    private static final long feedbackDelay = 2000;

    public static final Companion Companion = new Companion();

    /**
     * Last layout dialog built by the edit-layout button, kept so the layout callback, which gets
     * no dialog argument, can dismiss it.
     */
    private MaterialDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With attachToRoot false the inflated view is only returned; the fragment manager adds it
        // to the container.
        rootLayout = (RelativeLayout) (inflater != null ? inflater.inflate(R.layout.fragment_display, container, false) : null);

        return rootLayout;
    }

    @Override
    public void onDestroyView() {

        // Removes every page-change listener, including the one added in setupViewPager, so the
        // pager keeps no callback into this fragment after its view is destroyed.
        if (dashboardPager != null) {
            dashboardPager.clearOnPageChangeListeners();
        }

        super.onDestroyView();
    }

    /**
     * A value of 0 means status true and the white icon, any other value false and the red icon;
     * force is false, so the icon is redrawn only when the status changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FrameCounter changeCarStatus) {
        updateCarStatusIcon(changeCarStatus.getValue() == 0, false);
    }

    /**
     * Any EmptyHolder event refreshes the record icon; the event's content is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EmptyHolder changeRecordStatus) {
        updateRecordIcon();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the last shown dashboard by simulating a button click. That click only moves
        // the pager when its scroll state is idle, and does nothing if the value matches no
        // code.
        MainActivity.state.setCurrentFragment(MainActivityFragments.DISPLAY);

        int lastVisibleDisplay = SettingsHelper.getLastVisibleDisplay();
        if (lastVisibleDisplay == DisplayCodes.getDASHBOARD_ONE()) {
            if (dashboard1Button != null) dashboard1Button.performClick();
        } else if (lastVisibleDisplay == DisplayCodes.getDASHBOARD_TWO()) {
            if (dashboard2Button != null) dashboard2Button.performClick();
        } else if (lastVisibleDisplay == DisplayCodes.getDASHBOARD_THREE()) {
            if (dashboard3Button != null) dashboard3Button.performClick();
        } else if (lastVisibleDisplay == DisplayCodes.getDASHBOARD_FOUR()) {
            if (dashboard4Button != null) dashboard4Button.performClick();
        }
        updateRecordIcon();
        // force set to true repaints the car icon from the stored carStatus even if it is
        // unchanged, so a newly bound button shows the last known state.
        updateCarStatusIcon(carStatus, true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration spans onStart to onStop, so icon events sent while the fragment is stopped
        // do not reach it; onResume then repaints both icons.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        dashboards = EMUDash3.C.getDISPLAY();

        bindViews();
    }

    /**
     * Looks up the pager in the given view and posts a runnable to it that creates the adapter and
     * registers the page-change listener; if the view or pager is null nothing is scheduled.
     */
    private void setupViewPager(View view) {
        dashboardPager = view != null ? (ViewPager) view.findViewById(R.id.dashboardsViewPager) : null;
        if (dashboardPager != null) {
            // Keeps up to 4 pages on each side of the current one, so with 4 pages every dashboard
            // fragment stays alive and none is recreated while swiping.
            dashboardPager.setOffscreenPageLimit(4);
        }
        if (dashboardPager != null) {
            // the adapter needs the pager's measured size, so wait until it is laid out
            dashboardPager.post(new Runnable() {
                @Override
                public void run() {
                    int height = 0;
                    int width = 0;

                    if (dashboardPager != null) {
                        // The size is read once here; the adapter stores it and hands the same
                        // values to every page it creates, so a later resize of the pager does not
                        // reach them.
                        height = dashboardPager.getHeight();
                        width = dashboardPager.getWidth();
                    }
                    // An adapter is created only if none is set yet, so a second run on the same
                    // pager keeps the existing adapter and its pages.
                    if ((dashboardPager != null ? dashboardPager.getAdapter() : null) == null) {
                        if (dashboardPager != null) {
                            // The child fragment manager ties the dashboard fragments to this
                            // fragment rather than to the activity.
                            FragmentManager childFragmentManager = getChildFragmentManager();
                            dashboardPager.setAdapter(new DashboardPagerAdapter(childFragmentManager, height, width));
                        }
                    }

                    if (dashboardPager != null) {
                        // Each run adds one more listener; onDestroyView clears all of them.
                        dashboardPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageSelected(int position) {
                                // Positions 0 to 3 map to pages 1 to 4; swiping to position 2, for
                                // example, sets selectedPage to 3 before the buttons are
                                // recoloured.
                                selectedPage = position + 1;
                                highlightSelectedButton();
                            }

                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                                // Stores the scroll state in the static value. The dashboard
                                // buttons act only while it is idle.
                                Companion.setPagerScrollState(state);
                            }
                        });
                    }
                }
            });

        }
    }

    /**
     * Looks up each view in rootLayout and attaches its click listener; the four dashboard buttons
     * share one listener that branches on view id.
     */
    private void bindViews() {
        topContainer = rootLayout != null ? (RelativeLayout) rootLayout.findViewById(R.id.topContainer) : null;

        View.OnClickListener carStatusListener = createCarStatusListener();
        View.OnClickListener recordListener = createRecordListener();
        View.OnClickListener settingsListener = createSettingsListener();
        View.OnClickListener editLayoutListener = createEditLayoutListener();
        View.OnClickListener dashboardButtonListener = createDashboardButtonListener();
        View.OnClickListener connectListener = createConnectListener();

        carStatusButton = rootLayout != null ? (ImageView) rootLayout.findViewById(R.id.carStatusBtn) : null;
        if (carStatusButton != null) {
            carStatusButton.setOnClickListener(carStatusListener);
        }
        recordButton = rootLayout != null ? (ImageView) rootLayout.findViewById(R.id.recordBtn) : null;
        if (recordButton != null) {
            recordButton.setOnClickListener(recordListener);
        }
        settingsButton = rootLayout != null ? (ImageView) rootLayout.findViewById(R.id.settingsBtn) : null;
        if (settingsButton != null) {
            settingsButton.setOnClickListener(settingsListener);
        }

        editLayoutButton = rootLayout != null ? (ImageView) rootLayout.findViewById(R.id.editLayoutBtn) : null;
        if (editLayoutButton != null) {
            editLayoutButton.setOnClickListener(editLayoutListener);
        }

        dashboard1Button = rootLayout != null ? (EMUButton) rootLayout.findViewById(R.id.dashboard1btn) : null;
        dashboard2Button = rootLayout != null ? (EMUButton) rootLayout.findViewById(R.id.dashboard2btn) : null;
        dashboard3Button = rootLayout != null ? (EMUButton) rootLayout.findViewById(R.id.dashboard3btn) : null;
        dashboard4Button = rootLayout != null ? (EMUButton) rootLayout.findViewById(R.id.dashboard4btn) : null;

        if (dashboard1Button != null) dashboard1Button.setOnClickListener(dashboardButtonListener);
        if (dashboard2Button != null) dashboard2Button.setOnClickListener(dashboardButtonListener);
        if (dashboard3Button != null) dashboard3Button.setOnClickListener(dashboardButtonListener);
        if (dashboard4Button != null) dashboard4Button.setOnClickListener(dashboardButtonListener);

        // Colours the button for the current selectedPage, which is 1 on a new fragment, before
        // the pager reports any page change.
        highlightSelectedButton();

        notConnectedView = rootLayout != null ? (EMUTextView) rootLayout.findViewById(R.id.notConnectedBtn) : null;
        if (notConnectedView != null) {
            // The not-connected view is shown only in debug mode and is gone otherwise.
            notConnectedView.setVisibility(EMUDash3.C.getDEBUG_MODE() ? View.VISIBLE : View.GONE);
        }
        if (notConnectedView != null) {
            notConnectedView.setOnClickListener(connectListener);
        }

        // bind view pager
        setupViewPager(rootLayout);
    }

    /**
     * Unless the UI is blocked, dismisses the activity's current dialog and opens the
     * not-connected dialog; its positive button dismisses it and asks the main controller to
     * disconnect the device, its negative button only dismisses it.
     */
    private View.OnClickListener createConnectListener() {
        return new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                if (!MainActivity.state.isUiBlocked()) {
                    MaterialDialog dialog = MainActivity.state.getCurrentDialog();
                    // Closing the activity's current dialog first keeps the new dialog from
                    // opening on top of it.
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    DialogBuildersKt.notConnectedDialog(DialogBuildersKt.applyAccentColors(new MaterialDialog.Builder(getContext())))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public final void onClick(MaterialDialog dialog, DialogAction action) {
                                    dialog.dismiss();

                                    MainController mainController = getMainListener();
                                    if (mainController != null) {
                                        mainController.disconnectDevice();
                                    }

                                }
                            })
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public final void onClick(MaterialDialog dialog, DialogAction action) {
                                    dialog.dismiss();
                                }
                            })
                            .build()
                            .show();
                }
            }
        };
    }

    /**
     * Ignored in debug mode; otherwise asks the main controller, if attached, to toggle recording.
     * The listener does not change the icon itself; updateRecordIcon does that on EmptyHolder
     * events and in onResume.
     */
    private View.OnClickListener createRecordListener() {
        return new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                if (!EMUDash3.C.getDEBUG_MODE()) {
                    MainController mainController = getMainListener();

                    if (mainController != null) {
                        mainController.toggleRecording();
                    }
                }
            }
        };
    }

    /**
     * Opens the status screen through the main controller; does nothing if getMainListener returns
     * null.
     */
    private View.OnClickListener createCarStatusListener() {
        return new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MainController mainController = getMainListener();

                if (mainController != null) {
                    mainController.showStatusFragment();
                }
            }
        };
    }

    private View.OnClickListener createSettingsListener() {
        return new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MainController mainController = getMainListener();

                if (mainController != null) {
                    mainController.showSettingsFragment();
                }
            }
        };
    }

    /**
     * Unless the UI is blocked, dismisses the activity's current dialog and shows a layout picker.
     * Choosing a layout stores it as the type of the slot whose code equals selectedPage, calls
     * applyDisplay, asks the main controller to open the display again and dismisses the picker;
     * the negative button only dismisses it.
     */
    private View.OnClickListener createEditLayoutListener() {
        return new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                if (!MainActivity.state.isUiBlocked()) {

                    MaterialDialog activityDialog = MainActivity.state.getCurrentDialog();
                    if (activityDialog != null) {
                        activityDialog.dismiss();
                    }

                    // Stored in the field before it is shown, because onLayoutSelected dismisses
                    // the picker through this field.
                    dialog = DialogBuildersKt.layoutDialog(
                            DialogBuildersKt.applyAccentColors(
                                    new MaterialDialog.Builder(getContext())),
                            new LayoutSettingsContainer.LayoutSettingsListener() {
                                @Override
                                public void onLayoutSelected(DashboardType dashboardType) {
                                    // selectedPage is read when the layout is chosen, so the type
                                    // goes to the page shown at that moment; on the second page,
                                    // for example, getDashboard(2) receives it.
                                    if (dashboards != null) {
                                        EMUDash3.C.getDISPLAY().getDashboard(selectedPage).setDashboardType(dashboardType);
                                        EMUDash3.C.applyDisplay();

                                        MainController mainController = getMainListener();
                                        if (mainController != null) {
                                            mainController.openDisplay();
                                        }

                                        // The local shadows the field, and a local is already in
                                        // scope in its own initializer, so the field must be named
                                        // as DisplayFragment.this.dialog.
                                        MaterialDialog dialog = DisplayFragment.this.dialog;
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                    }
                                }
                            })
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public final void onClick(MaterialDialog dialog, DialogAction action) {
                                    dialog.dismiss();
                                }
                            })
                            .build();

                    if (dialog != null) {
                        dialog.show();
                    }
                }
            }
        };
    }

    /**
     * Shared by the four dashboard buttons and also reached from onResume through performClick;
     * any other view id does nothing.
     */
    private View.OnClickListener createDashboardButtonListener() {
        return new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Button taps move the pager only while it is idle. Each case jumps to the
                // 0-based position of its button, with smooth scrolling.
                if (Companion.getPagerScrollState() == ViewPager.SCROLL_STATE_IDLE) {
                    switch (view.getId()) {
                        case R.id.dashboard1btn:
                            if (dashboardPager != null) {
                                // Position 0 is page 1, matching selectedPage = position + 1 in
                                // onPageSelected.
                                dashboardPager.setCurrentItem(0, true);
                            }
                            break;
                        case R.id.dashboard2btn:
                            if (dashboardPager != null) {
                                dashboardPager.setCurrentItem(1, true);
                            }
                            break;
                        case R.id.dashboard3btn:
                            if (dashboardPager != null) {
                                dashboardPager.setCurrentItem(2, true);
                            }
                            break;
                        case R.id.dashboard4btn:
                            if (dashboardPager != null) {
                                dashboardPager.setCurrentItem(3, true);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        };
    }

    /**
     * Redraws the car icon when status differs from carStatus or force is true, storing status
     * first even when the button is null.
     */
    private void updateCarStatusIcon(boolean status, boolean force) {

        // The non-short-circuit | evaluates both sides but gives the same result as ||. Example:
        // carStatus true and an event value of 5 give status false and a red redraw; further
        // non-zero values change nothing until a value of 0 turns it white again.
        if (carStatus != status | force) {
            carStatus = status;
            if (carStatus) {
                if (carStatusButton != null)
                    carStatusButton.setImageResource(R.drawable.ic_directions_car_white_36dp);
            } else {
                if (carStatusButton != null)
                    carStatusButton.setImageResource(R.drawable.ic_directions_car_red_500_36dp);
            }
        }
    }

    /**
     * Picks the recording or idle SD-card icon from MainActivity.state, then disables the record
     * button for feedbackDelay and re-enables it from a posted runnable.
     */
    private void updateRecordIcon() {
        if (MainActivity.state.isRecording()) {
            if (recordButton != null)
                recordButton.setImageResource(R.drawable.ic_sd_card_white_record_36dp);
        } else {
            if (recordButton != null)
                recordButton.setImageResource(R.drawable.ic_sd_card_white_36dp);
        }

        if (recordButton != null)
            recordButton.setEnabled(false);

        // Each call starts its own timer: calls at 0 ms and 1000 ms queue re-enables at 2000 ms
        // and 3000 ms, so the button is usable again 1000 ms after the second call. The
        // no-argument Handler uses the calling thread's looper; both callers, onResume and the
        // MAIN-mode subscriber, run on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The field is read when the runnable fires, so it enables whichever record button
                // is bound at that time.
                if (recordButton != null)
                    recordButton.setEnabled(true);
            }
        }, Companion.getFeedbackDelay());
    }

    /**
     * Resets all four buttons to white, then gives the accent colour to the one whose DisplayCodes
     * constant equals selectedPage; if none matches, all stay white.
     */
    private void highlightSelectedButton() {
        resetButtonColors();
        int page = selectedPage;
        if (page == DisplayCodes.getDASHBOARD_ONE()) {
            if (dashboard1Button != null)
                dashboard1Button.setTextColor(SettingsHelper.getAccentColor());
        } else if (page == DisplayCodes.getDASHBOARD_TWO()) {
            if (dashboard2Button != null)
                dashboard2Button.setTextColor(SettingsHelper.getAccentColor());
        } else if (page == DisplayCodes.getDASHBOARD_THREE()) {
            if (dashboard3Button != null)
                dashboard3Button.setTextColor(SettingsHelper.getAccentColor());
        } else if (page == DisplayCodes.getDASHBOARD_FOUR()) {
            if (dashboard4Button != null)
                dashboard4Button.setTextColor(SettingsHelper.getAccentColor());
        }
    }

    private void resetButtonColors() {
        if (dashboard1Button != null)
            dashboard1Button.setTextColor(Color.WHITE);
        if (dashboard2Button != null)
            dashboard2Button.setTextColor(Color.WHITE);
        if (dashboard3Button != null)
            dashboard3Button.setTextColor(Color.WHITE);
        if (dashboard4Button != null)
            dashboard4Button.setTextColor(Color.WHITE);
    }

    /**
     * Static holder for the factory and the shared pager scroll state.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Creates a fragment with no arguments; the page to show comes from the settings read in
         * onResume.
         */
        public final DisplayFragment newInstance() {
            return new DisplayFragment();
        }

        private long getFeedbackDelay() {
            return feedbackDelay;
        }

        public final int getPagerScrollState() {
            return pagerScrollState;
        }

        /**
         * Called by the page-change listener in setupViewPager; since the field is static, every
         * instance reads the last state any pager reported.
         */
        public final void setPagerScrollState(int state) {
            pagerScrollState = state;
        }
    }
}
