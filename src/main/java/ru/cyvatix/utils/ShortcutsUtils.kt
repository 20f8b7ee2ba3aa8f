/*
 * Builds a dynamic launcher shortcut that relaunches the calling activity's own class with the
 * last-search action. Each call publishes the shortcut under one fixed id, so calling it again
 * refreshes that shortcut instead of adding a second one.
 */
package ru.cyvatix.utils

import android.app.Activity
import android.content.Intent

import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat

import ru.cyvatix.core.R
import ru.cyvatix.launch_features.LaunchIntentHolder

/**
 * Launcher shortcuts of the app.
 */
object ShortcutsUtils {

    /**
     * The id is what ShortcutManagerCompat matches on, so a later add with this id updates the
     * existing shortcut.
     */
    private const val LAST_SEARCH_SHORTCUT_ID = "last_search"

    /**
     * Adds (or refreshes) the launcher shortcut that repeats the last search.
     */
    @JvmStatic
    fun addLastSearchShortcut(activity: Activity) {
        // The shortcut targets the class of the activity that added it. CLEAR_TOP brings an
        // existing instance of that activity forward and closes the activities above it.
        val intent = Intent(activity, activity.javaClass)
            .setAction(LaunchIntentHolder.SHORTCUT_ACTION_LAST_SEARCH)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val shortcut = ShortcutInfoCompat.Builder(activity, LAST_SEARCH_SHORTCUT_ID)
            .setShortLabel(activity.getString(R.string.shortcut_last_search))
            .setIcon(IconCompat.createWithResource(activity, R.drawable.nav_search))
            .setIntent(intent)
            .build()
        ShortcutManagerCompat.addDynamicShortcuts(activity, listOf(shortcut))
    }
}
