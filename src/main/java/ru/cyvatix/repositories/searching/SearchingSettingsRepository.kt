/*
 * Persists in SharedPreferences whether the user has made a first search yet.
 */
package ru.cyvatix.repositories.searching

import android.content.SharedPreferences

import javax.inject.Inject

class SearchingSettingsRepository @Inject constructor(internal val prefs: SharedPreferences) {

    companion object {
        private const val WAS_FIRST_SEARCH = "was_first_search"
    }

    /**
     * Defaults to true, so it reports a first search until setFirstSearchDone stores false.
     */
    fun isFirstSearch() = prefs.getBoolean(WAS_FIRST_SEARCH, true)

    fun setFirstSearchDone() = prefs.edit().putBoolean(WAS_FIRST_SEARCH, false).apply()
}
