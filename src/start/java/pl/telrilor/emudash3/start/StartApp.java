/*
 * Runs the app end to end in one test. EcuStandIn.pair registers a device that streams the frames
 * file, and Host launches MainActivity. A loop of 50 ms steps then reads the current screen from
 * MainActivity.state, taps the first device row once the select screen lists one, and saves a PNG
 * whenever the screen name changes. It stops 60 steps after the display first shows, or after 2000
 * steps.
 */
package pl.telrilor.emudash3.start;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import pl.telrilor.emudash3.MainActivityFragments;
import pl.telrilor.emudash3.R;
import pl.telrilor.emudash3.ecu.EcuStandIn;
import pl.telrilor.emudash3.main.MainActivity;

/**
 * The start: launches the app as Android would, under Robolectric, and plays the host's part. It
 * grants the permissions the app asks for, pairs the ECU stand-in streaming the frames file given
 * as -Dframes, lets the app's clock run, and saves a PNG of each screen reached under
 * target/screens while printing its name. On the select screen it picks the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Relative to the working directory; mkdirs creates it when missing.
     */
    private final File screens = new File("target/screens");
    private int screenCount;
    private String lastScreen = "";

    @Test
    public void start() throws Exception {
        // -Dframes overrides the default frames path.
        File frames = new File(System.getProperty("frames", "stubs/ecu/sample.frames"));
        EcuStandIn.pair("EMU Black", "00:04:3E:5A:01:23", frames);
        screens.mkdirs();
        Host host = Host.launch();
        MainActivity activity = host.activity;
        boolean picked = false;
        long liveSince = -1;
        // Runs at most 2000 steps, 100 s of app clock. Once DISPLAY is reached, 60 more steps (3
        // s) keep it running before the final shot.
        for (int step = 0; step < 2000 && (liveSince < 0 || step - liveSince < 60); step++) {
            MainActivityFragments current = MainActivity.state.getCurrentFragment();
            if (current == MainActivityFragments.SELECT && !picked) {
                ListView devices = activity.findViewById(R.id.devicesList);
                if (devices != null && devices.getCount() > 0) {
                    screen(activity, "SELECT");
                    // performItemClick returns true only when a click listener handled the click;
                    // otherwise the next step tries again.
                    picked = devices.performItemClick(devices, 0, 0);
                }
            }
            if (current == MainActivityFragments.DISPLAY && liveSince < 0) {
                liveSince = step;
            }
            // Saved only when the name differs from the one last saved, so a screen that does not
            // change gives one file.
            screen(activity, current.name());
            host.run(50);
        }
        screen(activity, "DISPLAY-live");
        host.close();
        EcuStandIn.forgetAll();
    }

    /**
     * Saves the screen when it differs from the last one saved, with any dialog drawn over it.
     */
    private void screen(Activity activity, String name) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            name = name + "-dialog";
        }
        // Names ending in live are saved even when they repeat the last name.
        if (name.equals(lastScreen) && !name.endsWith("live")) {
            return;
        }
        lastScreen = name;
        System.out.println("screen: " + name);
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View dialogView = dialog.getWindow().getDecorView();
            // Centres the dialog over the window: a 600 by 400 dialog on a 1080 by 1920 window is
            // drawn at (240, 760).
            canvas.translate((root.getWidth() - dialogView.getWidth()) / 2f, (root.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        // Files are numbered in the order they are saved; for example, a third screen saved as
        // SETTINGS becomes 03-SETTINGS.png.
        File file = new File(screens, String.format("%02d-%s.png", ++screenCount, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
