/*
 * Provides a singleton that keeps the filters snapshot in the app's default shared preferences
 * under a single key. It wraps those preferences in a PreferenceDelegate and exposes the stored
 * value as a FiltersSnapshotValue.
 */
package com.calbelor.core.filters.impl

import android.app.Application
import android.preference.PreferenceManager
import com.calbelor.core.filters.FiltersPreferences
import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.delegate.PreferenceDelegate
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FiltersPreferencesImpl @Inject constructor(
    app: Application
): FiltersPreferences {
    private val keyValueDelegate: KeyValueDelegate = PreferenceDelegate(
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(app)
    )

    /**
     * Reads and writes go through FiltersSnapshotValue, which serializes the map to a string.
     */
    override val filtersSnapshot = FiltersSnapshotValue(keyValueDelegate, FILTERS_SNAPSHOT)

    companion object {
        private const val FILTERS_SNAPSHOT = "FILTERS_SNAPSHOT"
    }
}
