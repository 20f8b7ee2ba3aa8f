package ru.cyvatix.repositories.subscriptions

import android.content.SharedPreferences
import javax.inject.Inject

/**
 * Stores one boolean in SharedPreferences. Reading it before anything has been written returns
 * true. The setter uses apply, so the write is persisted asynchronously while later reads already
 * see the new value.
 */
class SubscriptionsPreferences @Inject constructor(
    private val preferences: SharedPreferences
) {

    fun isUserRequired(): Boolean =
        preferences.getBoolean(PREF_IS_USER_REQUIRED, true)

    fun setUserRequired(userRequired: Boolean) =
        preferences.edit()
            .putBoolean(PREF_IS_USER_REQUIRED, userRequired)
            .apply()

    @Deprecated("Deprecated")
    private companion object {
        const val PREF_IS_USER_REQUIRED = "pref_is_user_required"
    }
}
