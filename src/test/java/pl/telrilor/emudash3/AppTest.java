package pl.telrilor.emudash3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowDialog;

import pl.telrilor.emudash3.data.PacketReader;
import pl.telrilor.emudash3.display.DisplayFragment;
import pl.telrilor.emudash3.display.gauges.BaseGaugeView;
import pl.telrilor.emudash3.ecu.EcuStandIn;
import pl.telrilor.emudash3.main.MainActivity;
import pl.telrilor.emudash3.record.FrameRecorder;
import pl.telrilor.emudash3.start.Host;

/**
 * Runs the app from its start under Robolectric with the ECU stand-in. The app's statics live as
 * long as the test JVM, so each test starts them as a new process would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public abstract class AppTest {
    protected static final String ECU_ADDRESS = "00:04:3E:5A:01:23";
    /**
     * Compared with text and paint colours after the strong-green swatch is picked on the settings
     * screen.
     */
    protected static final int GREEN = 0xFF00FF0A;

    /**
     * Gives each test its own directory for stream files, which JUnit deletes after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set by launchUntil and replaced when a test relaunches; closeApp closes only the host held
     * here.
     */
    protected Host host;
    protected EcuStandIn ecu;

    /**
     * Puts the statics back to a fresh start: the welcome screen, no dialog, no recording, debug
     * mode off, reader and recorder not stopped, and the pager idle. Without this, a test would
     * start from whatever screen or flag the previous test left behind.
     */
    @Before
    public void newProcess() {
        MainActivity.state.setCurrentFragment(MainActivityFragments.WELCOME);
        MainActivity.state.setCurrentDialog(null);
        MainActivity.state.setRecording(false);
        EMUDash3.C.setDEBUG_MODE(false);
        PacketReader.Companion.setStopped(false);
        FrameRecorder.Companion.setStopped(false);
        DisplayFragment.Companion.setPagerScrollState(ViewPager.SCROLL_STATE_IDLE);
    }

    @After
    public void closeApp() {
        // host is null when a test never launched or failed before launching; forgetAll runs
        // either way, so the next test pairs from an empty list.
        if (host != null) {
            host.close();
        }
        EcuStandIn.forgetAll();
    }

    /**
     * Five-byte frames: channel, 0xA3, value high, value low, checksum.
     */
    protected static byte[] frames(int... channelsAndValues) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < channelsAndValues.length; i += 2) {
            // Each value fills two bytes, high then low. Values wider than 16 bits keep only their
            // low 16, and a negative value goes out in two's complement, so -20 gives 0xFF, 0xEC.
            // An odd number of arguments throws ArrayIndexOutOfBoundsException when the missing
            // value is read.
            int[] frame = {channelsAndValues[i], 0xA3, (channelsAndValues[i + 1] >> 8) & 0xff, channelsAndValues[i + 1] & 0xff};
            for (int b : frame) {
                out.write(b);
            }
            // The checksum is the low byte of the sum of the four bytes: for frames(1, 3000) that
            // is 1 + 0xA3 + 0x0B + 0xB8 = 359, which is written as 103.
            out.write((frame[0] + frame[1] + frame[2] + frame[3]) & 0xff);
        }
        return out.toByteArray();
    }

    protected File framesFile(byte[] bytes) throws IOException {
        File file = folder.newFile();
        Files.write(file.toPath(), bytes);
        return file;
    }

    /**
     * Starts the app with the stand-in paired and runs until the given screen shows.
     */
    protected void launchUntil(MainActivityFragments screen, byte[] streamed) throws IOException {
        ecu = EcuStandIn.pair("EMU Black", ECU_ADDRESS, framesFile(streamed));
        host = Host.launch();
        runUntil(screen);
    }

    protected void runUntil(MainActivityFragments screen) {
        // Gives up after 800 passes of run(50), so the assertion below fails and names the screen
        // actually current instead of the test hanging.
        for (int i = 0; i < 800 && MainActivity.state.getCurrentFragment() != screen; i++) {
            host.run(50);
        }
        assertEquals(screen, MainActivity.state.getCurrentFragment());
    }

    /**
     * From the start to the live dashboard, choosing the stand-in on the select screen.
     */
    protected void launchToDashboard(byte[] streamed) throws IOException {
        launchUntil(MainActivityFragments.SELECT, streamed);
        chooseDevice(0);
        runUntil(MainActivityFragments.DISPLAY);
        // The last run lets frames arrive and the gauges draw before the test inspects them.
        host.run(1500);
    }

    protected void chooseDevice(int position) {
        ListView devices = host.activity.findViewById(R.id.devicesList);
        // Goes through the list's item click listener as a tap would, with the id passed equal to
        // the position.
        devices.performItemClick(devices, position, position);
    }

    protected static MaterialDialog shownDialog() {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Null when no dialog has been shown or the latest one is closed, so callers can assert
        // that a dialog went away. press and pick throw NullPointerException when no dialog is up.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    protected void press(DialogAction action) {
        shownDialog().getActionButton(action).performClick();
        // Gives the click's handlers, and any dialog closing, time to run before the caller checks
        // the result.
        host.run(100);
    }

    /**
     * On the settings screen, opens the row's dialog and taps the choice, which closes it.
     */
    protected void pick(int row, int choice) {
        host.activity.findViewById(row).performClick();
        host.run(100);
        shownDialog().getCustomView().findViewById(choice).performClick();
        host.run(200);
        // Confirms that the tap alone closed the dialog and left the app on settings.
        assertNull(shownDialog());
        assertEquals(MainActivityFragments.SETTINGS, MainActivity.state.getCurrentFragment());
    }

    /**
     * The gauge in the given container of the dashboard page on screen.
     */
    protected BaseGaugeView gauge(int containerId) {
        ViewPager pager = host.activity.findViewById(R.id.dashboardsViewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // Pages that are not laid out have width 0. Of the laid-out pages, the one whose left
            // edge equals the pager's scroll offset is the one in view.
            if (page.getWidth() > 0 && page.getLeft() == pager.getScrollX()) {
                // Takes the container's first child. An empty container yields null, and a child
                // that is not a BaseGaugeView throws ClassCastException.
                return (BaseGaugeView) ((ViewGroup) page.findViewById(containerId)).getChildAt(0);
            }
        }
        throw new AssertionError("no page on screen");
    }

    /**
     * Draws the view and tells what it drew.
     */
    protected static ShadowLegacyCanvas draw(View view) {
        // Bitmap.createBitmap rejects a zero width or height, so a view that is not laid out still
        // gets a 1×1 bitmap.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        // In LEGACY graphics mode the canvas's shadow is a ShadowLegacyCanvas that records draw
        // calls, which is what makes this cast and the history queries work.
        return (ShadowLegacyCanvas) Shadow.extract(canvas);
    }

    protected static List<String> drawnTexts(View view) {
        ShadowLegacyCanvas canvas = draw(view);
        List<String> texts = new ArrayList<>();
        // The texts come in the order they were drawn, so index 0 is the first text the view drew.
        for (int i = 0; i < canvas.getTextHistoryCount(); i++) {
            texts.add(canvas.getDrawnTextEvent(i).text);
        }
        return texts;
    }
}
