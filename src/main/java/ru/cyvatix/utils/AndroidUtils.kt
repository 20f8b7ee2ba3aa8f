/*
 * Answers questions about the device, screen, window, network, Play Services, installed packages
 * and location from the context it is given, and holds no state of its own. Size and orientation
 * checks read the current resource configuration, so they give the answer for the moment of the
 * call. addStatusBarPaddingToView chains activityFrom, isFullScreen and getStatusBarHeight, so a
 * view is moved down only when its window actually draws under the status bar.
 */
package ru.cyvatix.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.WindowManager

import androidx.core.content.ContextCompat

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

import ru.cyvatix.core.clientinfo.Coordinates

/**
 * Device and screen helpers of the flights side.
 */
object AndroidUtils {

    /**
     * Smallest screen width, in dp, from which a device counts as a tablet. smallestScreenWidthDp
     * is the shorter side, so rotating the device does not change the answer.
     */
    private const val TABLET_MIN_WIDTH_DP = 600
    /** Play Services version the maps and location code needs. */
    private const val MIN_GOOGLE_SERVICES_VERSION = 11_000_000

    @JvmStatic
    fun isTablet(context: Context): Boolean =
        context.resources.configuration.smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP

    @JvmStatic
    fun isPhone(context: Context): Boolean = !isTablet(context)

    @JvmStatic
    fun isPortrait(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    @JvmStatic
    fun isLandscape(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    @JvmStatic
    fun isLandscapeTablet(context: Context): Boolean = isTablet(context) && isLandscape(context)

    /**
     * Truncates rather than rounds: 1.5dp at density 1.5 is 2.25 and gives 2 px.
     */
    @JvmStatic
    fun convertDPtoPixels(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

    @JvmStatic
    fun getDisplayWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val resources = context.resources
        // Looks the height up among the platform's own dimension resources; if no such resource is
        // found, 0 is returned.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }

    @JvmStatic
    fun getToolbarHeight(context: Context): Int {
        val value = TypedValue()
        // Resolves the theme's action bar size attribute; a theme without it gives 0.
        return if (context.theme.resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            TypedValue.complexToDimensionPixelSize(value.data, context.resources.displayMetrics)
        } else 0
    }

    /**
     * The activity behind a (possibly wrapped) context, or null.
     */
    @JvmStatic
    fun activityFrom(context: Context?): Activity? {
        var current = context
        // Unwraps ContextWrapper layers, such as a themed wrapper around an activity, until it
        // reaches an Activity or a context that is not a wrapper.
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    /**
     * The activity draws under the status bar (full screen or translucent status bar).
     */
    @JvmStatic
    fun isFullScreen(activity: Activity?): Boolean {
        // No activity, window or attributes counts as not full screen.
        val flags = activity?.window?.attributes?.flags ?: return false
        return flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0 ||
            flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS != 0 ||
            flags and WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS != 0
    }

    /**
     * Moves the view's content below the status bar when its activity draws under it.
     */
    @JvmStatic
    fun addStatusBarPaddingToView(view: View) {
        // Adds to the view's current top padding instead of replacing it, so each call moves the
        // content down by another status bar height.
        if (!isFullScreen(activityFrom(view.context))) return
        view.setPadding(
            view.paddingLeft,
            view.paddingTop + getStatusBarHeight(view.context),
            view.paddingRight,
            view.paddingBottom
        )
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun isOnline(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // A missing service or no active network gives false.
        return manager?.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun checkPlayServices(context: Context): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

    /**
     * Reports failure when the installed Play Services is older than MIN_GOOGLE_SERVICES_VERSION,
     * not only when it is missing.
     */
    @JvmStatic
    fun isGoogleServicesActual(context: Context): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context, MIN_GOOGLE_SERVICES_VERSION) ==
            ConnectionResult.SUCCESS

    /**
     * Maps need Play Services.
     */
    @JvmStatic
    fun canShowMap(context: Context): Boolean = checkPlayServices(context)

    @JvmStatic
    fun isApplicationInstalled(packageManager: PackageManager, packageName: String): Boolean =
        try {
            // Flags 0 asks for no extra package details; only whether the lookup throws matters.
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    /**
     * Either the coarse or the fine permission is enough.
     */
    @JvmStatic
    fun isLocationPermissionGranted(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED

    /**
     * The freshest location any provider already knows, without waiting for a new fix; null
     * without the location permission.
     */
    @JvmStatic
    @SuppressWarnings("MissingPermission")
    fun getFastLocation(context: Context): Coordinates? {
        if (!isLocationPermissionGranted(context)) return null
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return null
        val location: Location = try {
            // Takes each enabled provider's cached fix, skips providers that have none, and keeps
            // the one with the latest fix time. A SecurityException from these calls gives null.
            manager.getProviders(true)
                .mapNotNull { manager.getLastKnownLocation(it) }
                .maxBy { it.time }
        } catch (e: SecurityException) {
            null
        } ?: return null
        return Coordinates(location.latitude, location.longitude)
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getAppVersionCode(context: Context): Long {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        // longVersionCode exists from API 28; older releases only have the int versionCode, which
        // is widened to Long.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()
    }
}
