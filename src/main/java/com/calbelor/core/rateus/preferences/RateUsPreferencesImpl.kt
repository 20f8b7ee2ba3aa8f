/*
 * Stores the three rate-us values in the app's default SharedPreferences. Each value is a typed
 * wrapper around one key and uses the shared PreferenceDelegate. The file is the default shared
 * one, so these keys live alongside any other keys written there.
 */
package com.calbelor.core.rateus.preferences

import android.app.Application
import android.preference.PreferenceManager
import io.pritavia.typedvalue.common.BoolValue
import io.pritavia.typedvalue.common.IntValue
import io.pritavia.typedvalue.delegate.PreferenceDelegate
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RateUsPreferencesImpl @Inject constructor(app: Application) : RateUsPreferences {

    /**
     * One delegate is shared by all three values, so they read and write the same preferences
     * file.
     */
    private val delegate = PreferenceDelegate(PreferenceManager.getDefaultSharedPreferences(app))

    override val appRated: BoolValue = BoolValue(
        preferenceDelegate = delegate,
        key = RATE_CONDITION_RATING,
        defaultValue = false
    )

    override val rateShowsCount: IntValue = IntValue(
        preferenceDelegate = delegate,
        key = RATE_SHOWS_COUNT,
        defaultValue = 0
    )

    /**
     * Reads return 3 until a value is stored; appRated starts as false and rateShowsCount as 0.
     */
    override val searchDownCounter: IntValue = IntValue(
        preferenceDelegate = delegate,
        key = SEARCH_DOWN_COUNT,
        defaultValue = 3
    )

    companion object {
        // These key strings are persisted, so renaming one orphans the stored data and the value
        // reads as its default again.
        private const val RATE_CONDITION_RATING = "RATE_CONDITION_RATING"
        private const val RATE_SHOWS_COUNT = "RATE_SHOWS_COUNT"
        private const val SEARCH_DOWN_COUNT = "SEARCH_DOWN_COUNT"
    }

}
