/*
 * Messages go only to logcat here.
 */
package com.google.firebase.crash;

import android.util.Log;

/**
 * Stand-in for the crash reporting service, which is not served here. Log lines go to the device
 * log instead of a crash report.
 */
public final class FirebaseCrash {
    private FirebaseCrash() {
    }

    public static void log(String message) {
        Log.i("FirebaseCrash", message);
    }
}
