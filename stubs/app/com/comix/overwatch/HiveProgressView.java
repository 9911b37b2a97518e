/*
 * Only a stock indeterminate ProgressBar spins here.
 */
package com.comix.overwatch;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Stand-in for the hive-shaped progress spinner library, which is not served here: a plain
 * indeterminate progress bar.
 */
public class HiveProgressView extends ProgressBar {
    public HiveProgressView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setIndeterminate(true);
    }
}
