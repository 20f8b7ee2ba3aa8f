/*
 * Decides when to ask for a rating from three persisted values: a search countdown, a count of
 * "not now" answers and a rated flag. Searches count it down, and a "not now" or a crash raises
 * it. areConditionsMet needs zero remaining, no rating and fewer than two answers.
 */
package com.calbelor.core.rateus.tracker

import com.calbelor.core.rateus.preferences.RateUsPreferences
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RateUsConditionsTrackerImpl @Inject constructor(
    private val rateUsPreferences: RateUsPreferences
) : RateUsConditionsTracker {

    override fun onSearchSucceed() {
        rateUsPreferences.searchDownCounter.run {
            // Stops at zero, so the countdown never goes negative.
            if (get() > 0) {
                decrement()
            }
        }
    }

    override fun onRateDialogNotNow() {
        if (rateUsPreferences.rateShowsCount.get() < RateUsConditionsTracker.RATE_SHOWS_MAX_COUNT) {
            rateUsPreferences.searchDownCounter.set(RateUsConditionsTracker.SEARCHES_AFTER_NOT_NOW)
            rateUsPreferences.rateShowsCount.increment()
        }
    }

    override fun onAppRated() {
        rateUsPreferences.appRated.set(true)
    }

    override fun onCrash() {
        // Raises the countdown to at least three but never lowers it: 1 becomes 3, and 5 stays 5.
        rateUsPreferences.searchDownCounter.run {
            set(maxOf(get(), RateUsConditionsTracker.SEARCHES_TO_SHOW))
        }
    }

    override fun areConditionsMet(): Boolean {
        return rateUsPreferences.searchDownCounter.get() == 0 &&
            !isRated() &&
            rateUsPreferences.rateShowsCount.get() < RateUsConditionsTracker.RATE_SHOWS_MAX_COUNT
    }

    override fun isRated(): Boolean = rateUsPreferences.appRated.get()
}
