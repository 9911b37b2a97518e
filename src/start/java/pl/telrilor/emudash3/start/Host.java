/*
 * Drives MainActivity under Robolectric's paused looper. launch builds the activity from the
 * package's launcher intent and takes it through setup. Each step of run answers any new
 * permission request, sleeps 10 ms of real time for worker threads, advances the looper clock and
 * draws the window. close finishes the lifecycle only if the activity has not already done so.
 */
package pl.telrilor.emudash3.start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.time.Duration;
import java.util.Arrays;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import pl.telrilor.emudash3.main.MainActivity;

/**
 * The host's part under Robolectric: launches MainActivity by its launcher intent, answers the
 * permission requests and lets the app's clock run beside the worker threads.
 */
public final class Host {
    private static final long STEP_MILLIS = 50;

    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    /**
     * Starts true, so requests are granted until setGranting(false) is called.
     */
    private boolean granting = true;
    /**
     * Compared by identity, so each request is answered only once, even though the shadow keeps
     * returning it.
     */
    private ShadowActivity.PermissionsRequest answered;
    private Bitmap screen;

    private Host(ActivityController<MainActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
    }

    public static Host launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() takes the activity through create, start, resume and visible before Host gets
        // it.
        return new Host(Robolectric.buildActivity(MainActivity.class, launch).setup());
    }

    /**
     * Whether the user grants or denies the permissions asked from now on.
     */
    public void setGranting(boolean granting) {
        this.granting = granting;
    }

    /**
     * Runs the app's clock for the given time, answering permission requests on the way and
     * drawing the screen after each step, as the display would. The worker threads get real time
     * to read and record frames between the steps.
     */
    public void run(long millis) {
        // Runs whole 50 ms steps until millis is reached, rounding up: run(120) makes three steps,
        // 150 ms of app time.
        for (long time = 0; time < millis; time += STEP_MILLIS) {
            answerPermissions();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // Advances the paused main looper's clock by one step and runs every task due within
            // it.
            shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(STEP_MILLIS));
            drawScreen();
        }
    }

    private void drawScreen() {
        View root = activity.getWindow().getDecorView();
        // Nothing is drawn before the window is laid out. The bitmap is made once, at the first
        // size seen, and reused after that.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            if (screen == null) {
                screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            }
            root.draw(new Canvas(screen));
        }
    }

    private void answerPermissions() {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null && request != answered) {
            answered = request;
            // Zeros mean PERMISSION_GRANTED. A denial fills the array with -1, PERMISSION_DENIED.
            int[] results = new int[request.requestedPermissions.length];
            if (granting) {
                // Also grants in the shadow application, so later permission checks by the app
                // find the permissions granted.
                shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
            } else {
                Arrays.fill(results, -1);
            }
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
    }

    /**
     * Closes the app as the system would when it leaves.
     */
    public void close() {
        // Skips the lifecycle calls when the activity has already been destroyed.
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }
}
