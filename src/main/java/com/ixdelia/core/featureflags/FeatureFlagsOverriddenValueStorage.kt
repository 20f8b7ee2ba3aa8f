/*
 * Keeps per-flag boolean overrides in private SharedPreferences keyed by flag id. get returns null
 * for an id that was never stored, which lets FeatureFlagsRepository fall back to the shipped
 * default.
 */
package com.ixdelia.core.featureflags

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class FeatureFlagsOverriddenValueStorage(context: Context) {
    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    operator fun get(id: String): Boolean? {
        return if (prefs.contains(id)) prefs.getBoolean(id, false) else null
    }

    fun put(id: String, value: Boolean) {
        // edit applies the change asynchronously by default, but later reads see the new value at
        // once.
        prefs.edit {
            putBoolean(id, value)
        }
    }

    /**
     * Removing the key brings back the asset default for that flag, and clear does the same for
     * every flag.
     */
    fun remove(id: String) {
        prefs.edit {
            remove(id)
        }
    }

    fun clear() {
        prefs.edit {
            clear()
        }
    }

    private companion object {
        const val PREFS_NAME = "feature_flags"
    }
}
