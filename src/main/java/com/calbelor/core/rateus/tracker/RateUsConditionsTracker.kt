/*
 * Declares the events that drive a rate-the-app prompt, a check for whether to show it, and the
 * thresholds it uses.
 */
package com.calbelor.core.rateus.tracker

interface RateUsConditionsTracker {

    fun onSearchSucceed()

    fun onRateDialogNotNow()

    fun onAppRated()

    fun onCrash()

    fun areConditionsMet(): Boolean

    fun isRated(): Boolean

    companion object {

        const val SEARCHES_TO_SHOW = 3
        const val RATE_SHOWS_MAX_COUNT = 2
        const val SEARCHES_AFTER_NOT_NOW = 6
    }
}
