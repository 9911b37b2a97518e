/*
 * Lists the navigation and connection actions that fragments ask of the activity. The fragments
 * fetch it with getMainListener and skip the call when it is null.
 */
package pl.telrilor.emudash3.main;

import pl.telrilor.emudash3.display.gauges.GaugeSettingsDto;

/**
 * What the fragments ask of their host activity.
 */
public interface MainController {
	void showEditFragment(GaugeSettingsDto gauge);

	void showDisplayFragment();

	void showSettingsFragment();

	void showStatusFragment();

	void showProgress();

	void hideProgress();

	void resetSettings();

	void resetLayout();

	void openSettings();

	void openDisplay();

	void toggleRecording();

	void disconnectDevice();

	void reconnect();
}
