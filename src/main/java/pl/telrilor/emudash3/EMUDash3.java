/*
 * Keeps app-wide state in static fields, all reached through the single Companion C: the running
 * Application, the user settings, the dashboard slot layout and two flags. onCreate stores the
 * instance and then swaps the placeholder settings and display for those loaded by SettingsStore,
 * so code that reads them before onCreate sees the defaults. The reset methods reload from the
 * store and drop in-memory edits. The apply methods save the current objects, so changes made
 * through the setters last only after apply.
 */
package pl.telrilor.emudash3;

import android.app.Application;

import pl.telrilor.emudash3.dialogs.SettingsStore;
import pl.telrilor.emudash3.display.DashboardSlots;
import pl.telrilor.emudash3.settings.UserSettingsDto;

public final class EMUDash3 extends Application {

    public static final Companion C = new Companion();
    private static EMUDash3 INSTANCE;
    /**
     * Placeholder that stays in use until onCreate loads the stored settings.
     */
    private static UserSettingsDto SETTINGS = new UserSettingsDto(0, 0, 0,
            null, 0, 0L, false, 127, null);
    private static DashboardSlots DISPLAY = new DashboardSlots();
    /**
     * Both flags start false and are not loaded or saved with the store, so each new process
     * starts with them false.
     */
    private static boolean ACTIVITY_RUNNING;
    private static boolean DEBUG_MODE;

    @Override
    public void onCreate() {
        super.onCreate();
        C.setINSTANCE(this);
        C.setSETTINGS(SettingsStore.Companion.loadUserSettings());
        C.setDISPLAY(SettingsStore.Companion.loadDisplaySettings());
    }

    public static final class Companion {
        public final EMUDash3 getINSTANCE() {
            return EMUDash3.INSTANCE;
        }

        public final UserSettingsDto getSETTINGS() {
            return EMUDash3.SETTINGS;
        }

        public final void setSETTINGS(UserSettingsDto arg) {
            EMUDash3.SETTINGS = arg;
        }

        public final void setINSTANCE(EMUDash3 arg) {
            EMUDash3.INSTANCE = arg;
        }

        public final DashboardSlots getDISPLAY() {
            return EMUDash3.DISPLAY;
        }

        public final void setDISPLAY(DashboardSlots arg) {
            EMUDash3.DISPLAY = arg;
        }

        public final boolean getACTIVITY_RUNNING() {
            return EMUDash3.ACTIVITY_RUNNING;
        }

        /**
         * FrameRecorder checks this flag on every pass of its loop, so setting it false ends a
         * recording in progress.
         */
        public final void setACTIVITY_RUNNING(boolean arg) {
            EMUDash3.ACTIVITY_RUNNING = arg;
        }

        public final boolean getDEBUG_MODE() {
            return EMUDash3.DEBUG_MODE;
        }

        public final void setDEBUG_MODE(boolean arg) {
            EMUDash3.DEBUG_MODE = arg;
        }

        public final void resetSettings() {
            setSETTINGS(SettingsStore.Companion.loadUserSettings());
        }

        public final void applySettings() {
            SettingsStore.Companion.saveUserSettings(getSETTINGS());
        }

        public final void resetDisplay() {
            setDISPLAY(SettingsStore.Companion.loadDisplaySettings());
        }

        public final void applyDisplay() {
            SettingsStore.Companion.saveDisplaySettings(getDISPLAY());
        }

        /**
         * The private constructor means C is the only Companion.
         */
        private Companion() {
        }

    }
}
