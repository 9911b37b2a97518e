/*
 * Gives top-level access to the accent color setting and the gray text color resource.
 */
package pl.telrilor.emudash3.settings

import android.content.Context
import android.support.v4.content.ContextCompat
import pl.telrilor.emudash3.R

/**
 * Has a custom getter, so it is re-read on each access and never cached.
 */
val accentColor: Int get() = SettingsHelper.getAccentColor()

fun grayTextColor(context: Context): Int = ContextCompat.getColor(context, R.color.gray_text)
