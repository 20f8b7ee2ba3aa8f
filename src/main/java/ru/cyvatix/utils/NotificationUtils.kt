package ru.cyvatix.utils

import android.app.Notification

import androidx.core.content.edit

import ru.cyvatix.di.AppComponent

/**
 * Posts and removes the app's notifications. Ids come from a counter kept in the preferences, so
 * notifications of earlier runs are not replaced.
 */
object NotificationUtils {

    private const val KEY_LAST_NOTIFICATION_ID = "last_notification_id"

    @JvmStatic
    @Synchronized
    fun retrieveNextNotificationId(): Int {
        // Synchronized, so concurrent callers never get the same id. A stored Int.MAX_VALUE gives
        // 0 + 1 = 1, so the counter wraps without overflowing.
        val preferences = AppComponent.get().sharedPreferences()
        // Stays positive: negative ids are fixed ids of single notifications (e.g. -666).
        val next = (preferences.getInt(KEY_LAST_NOTIFICATION_ID, 0) % Int.MAX_VALUE) + 1
        // edit applies in memory at once, so the next call sees this id even before the write
        // reaches disk.
        preferences.edit { putInt(KEY_LAST_NOTIFICATION_ID, next) }
        return next
    }

    @JvmStatic
    fun notify(id: Int, notification: Notification) {
        AppComponent.get().notificationManager().notify(id, notification)
    }

    @JvmStatic
    fun dismissNotification(id: Int) {
        AppComponent.get().notificationManager().cancel(id)
    }
}
