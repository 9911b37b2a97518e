/*
 * Replaces SystemClock.sleep in the Robolectric run and picks its behaviour by the calling thread.
 */
package pl.telrilor.emudash3.start;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * The host's clock: SystemClock.sleep on a worker thread really sleeps, as on a device, instead
 * of moving Robolectric's clock, so the app's polling loops neither spin nor race the main looper.
 */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class ShadowHostSystemClock extends ShadowPausedSystemClock {
    @Implementation
    protected static void sleep(long millis) {
        // On the main looper the inherited sleep is kept, which advances Robolectric's clock
        // instead of blocking.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ShadowPausedSystemClock.sleep(millis);
            return;
        }
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller's loop can see it and stop.
            Thread.currentThread().interrupt();
        }
    }
}
