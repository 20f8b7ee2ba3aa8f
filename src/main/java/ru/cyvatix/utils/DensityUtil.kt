/*
 * Maps the screen's densityDpi onto density bucket names and flags low-density screens.
 */
package ru.cyvatix.utils

import android.content.Context
import android.util.DisplayMetrics

/**
 * Screen density helpers; density names are those of the drawable folders ("hdpi", "xxhdpi"...).
 */
object DensityUtil {

    @JvmStatic
    fun isLowDensity(context: Context?): Boolean =
        context != null && context.resources.displayMetrics.densityDpi <= DisplayMetrics.DENSITY_MEDIUM

    @JvmStatic
    fun getDensityName(context: Context): String {
        val dpi = context.resources.displayMetrics.densityDpi
        // Each branch is an inclusive upper bound, so a 400 dpi screen passes HIGH (240) and XHIGH
        // (320) and lands in "xxhdpi"; anything above XXHIGH is "xxxhdpi".
        return when {
            dpi <= DisplayMetrics.DENSITY_LOW -> "ldpi"
            dpi <= DisplayMetrics.DENSITY_MEDIUM -> "mdpi"
            dpi <= DisplayMetrics.DENSITY_HIGH -> "hdpi"
            dpi <= DisplayMetrics.DENSITY_XHIGH -> "xhdpi"
            dpi <= DisplayMetrics.DENSITY_XXHIGH -> "xxhdpi"
            else -> "xxxhdpi"
        }
    }
}
