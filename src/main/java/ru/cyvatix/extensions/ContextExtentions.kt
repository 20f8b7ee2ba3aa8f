/*
 * Context helpers for launching implicit intents and for checking device type, orientation and
 * whether the app is in the foreground.
 */
package ru.cyvatix.extensions

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import ru.cyvatix.core.R

/**
 * Starts the intent only if an activity resolves it; otherwise onError runs.
 */
fun Context.launchImplicitIntent(intent: Intent, onError: () -> Unit) {
    if (intent.resolveActivity(packageManager) != null) startActivity(intent) else onError()
}

fun Context.isTablet(): Boolean = resources.getBoolean(R.bool.is_tablet)

/**
 * With an undefined orientation, both isPortrait and isLandscape return false.
 */
fun Context.isPortrait(): Boolean {
    return resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
}

fun Context.isLandscape(): Boolean {
    return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}

/**
 * True if any running process with this app's uid has foreground importance; a null process list
 * is treated as empty and gives false.
 */
fun Context.isAppOnForeground(): Boolean {
    val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    val appProcesses = activityManager.runningAppProcesses ?: listOf()
    return appProcesses.any {
        it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
            it.uid == applicationInfo.uid
    }
}

fun Context.isAppOnBackground() = !isAppOnForeground()

fun Context.isPhone(): Boolean = !isTablet()

fun Context.isLandscapeTablet(): Boolean =
    isTablet() && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
