package com.calbelor.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Point
import android.os.Build
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import java.util.Locale
import kotlin.math.min

/**
 * Screen, locale and permission facts the hotels screens and analytics ask for. Contexts may be
 * passed as they come from fragments (nullable) but must be set, as they are while a fragment is
 * attached.
 */
object AndroidUtils {

    /**
     * The usual smallest-width threshold for tablet layouts.
     */
    private const val TABLET_MIN_WIDTH_DP = 600
    private const val LANGUAGE_RUSSIAN = "ru"

    /**
     * Whether the current configuration is laid out as a tablet (smallest width 600dp and up).
     */
    fun isTablet(context: Context?): Boolean =
        context!!.resources.configuration.smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP

    /**
     * Follows the window's configuration, so a tablet in a narrow window counts as a phone here.
     */
    fun isPhone(context: Context?): Boolean = !isTablet(context)

    /**
     * Whether the device itself is a phone, judged by the physical screen's smaller side, so a
     * tablet in a narrow split-screen window still counts as a tablet.
     */
    fun isDevicePhone(context: Context?): Boolean {
        val size = deviceScreenSize(context)
        val density = context!!.resources.displayMetrics.density
        // The division is done in floats. For example, a 1080×2340 px screen at density 2.75 has a
        // smaller side of about 392.7dp, which is a phone.
        return min(size.x, size.y) / density < TABLET_MIN_WIDTH_DP
    }

    fun isPortrait(context: Context?): Boolean =
        context!!.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    fun isLandscape(context: Context?): Boolean =
        context!!.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * Whether the screen is notably longer than usual (for example 18:9).
     */
    fun isLong(context: Context?): Boolean =
        context!!.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_LONG_MASK ==
            Configuration.SCREENLAYOUT_LONG_YES

    /**
     * There is no multi-window mode before API 24, so this is false there even for a null
     * activity. From API 24 on, a null activity throws.
     */
    fun isInMultiWindowMode(activity: Activity?): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity!!.isInMultiWindowMode

    /**
     * toInt truncates, so 1dp at density 1.5 gives 1px.
     */
    fun dpToPx(context: Context?, dp: Int): Int =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            context!!.resources.displayMetrics
        ).toInt()

    /**
     * The full size of the physical screen in pixels, system bars included.
     */
    fun deviceScreenSize(context: Context?): Point {
        // getRealMetrics counts the system bars, unlike getMetrics.
        val windowManager = context!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getRealMetrics(metrics)
        return Point(metrics.widthPixels, metrics.heightPixels)
    }

    /**
     * A model that already starts with the manufacturer's name is returned alone. Otherwise both
     * are joined with a space.
     */
    fun deviceModel(): String =
        if (Build.MODEL.startsWith(Build.MANUFACTURER, ignoreCase = true)) {
            Build.MODEL
        } else {
            "${Build.MANUFACTURER} ${Build.MODEL}"
        }

    /**
     * Read on each call, so it follows a change of the default locale.
     */
    fun currentLocale(): Locale = Locale.getDefault()

    /**
     * The ISO 639 language code, lower case, as in "ru".
     */
    fun languageCode(): String = currentLocale().language

    fun isCurrentLanguageRussian(): Boolean = languageCode() == LANGUAGE_RUSSIAN

    /**
     * Either fine or coarse location counts as granted.
     */
    fun hasLocationPermission(context: Context?): Boolean =
        ContextCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED

    /**
     * Checks whether the user has turned notifications off for the app.
     */
    fun hasNotificationsPermission(context: Context?): Boolean =
        NotificationManagerCompat.from(context!!).areNotificationsEnabled()

    /**
     * The activity a context belongs to, looking through context wrappers; null when there is
     * none.
     */
    fun activityFrom(context: Context?): Activity? {
        // A null context, or a chain whose base is not a wrapper (such as the application's),
        // yields null.
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    /**
     * Focuses [view] and shows the keyboard for it after [delayMs] milliseconds, once the view is
     * attached and laid out.
     */
    fun showKeyboardDelayed(view: View, delayMs: Long) {
        view.postDelayed({
            // Focus comes first, since the keyboard is shown for the focused view.
            view.requestFocus()
            val inputMethodManager =
                view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputMethodManager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }, delayMs)
    }
}
