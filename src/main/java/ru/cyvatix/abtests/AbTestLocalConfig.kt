/*
 * Stores per-key string overrides in private shared preferences and reads them back only when
 * isDebug is true, so other builds get null even for keys written with put.
 */
package ru.cyvatix.abtests

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class AbTestLocalConfig(context: Context, private val isDebug: Boolean) {

    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun getString(key: String): String? {
        // local overrides are only honoured in debug builds
        return prefs.getString(key, null).takeIf { isDebug }
    }

    fun put(key: String, value: String?) {
        // A null value removes the key rather than storing it, so put(key, null) clears an
        // override.
        prefs.edit { value?.let { putString(key, it) } ?: remove(key) }
    }

    private companion object {
        private const val PREFS_NAME = "ab-tests-local-config"
    }
}
