package cyvatix.common.ui.util

import android.content.Context

object ScreenUtils {

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /** Height of the status bar from the system dimension, 0 when the system has none. */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val resources = context.resources
        // The status bar height is looked up by resource name; getIdentifier returns 0 when the
        // system defines no such dimension.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }
}
