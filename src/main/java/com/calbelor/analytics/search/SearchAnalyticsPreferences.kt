package com.calbelor.analytics.search

import android.app.Application
import android.preference.PreferenceManager

import com.calbelor.analytics.AnalyticsValues

import io.pritavia.typedvalue.date.LocalDateTimeValue
import io.pritavia.typedvalue.delegate.PreferenceDelegate

import javax.inject.Inject

/**
 * Storage for analytics related preferences.
 */
class SearchAnalyticsPreferences @Inject constructor(app: Application) {
    /**
     * All values share the app's default shared preferences, so these key names must not clash
     * with other keys stored there.
     */
    private val delegate = PreferenceDelegate(PreferenceManager.getDefaultSharedPreferences(app))

    /**
     * Date and time of previous search.
     */
    val previousSearchDate = LocalDateTimeValue(delegate, "PREVIOUS_SEARCH_DATE")

    /**
     * Date and time of previous search finish.
     */
    val previousSearchFinishDate = LocalDateTimeValue(delegate, "PREVIOUS_SEARCH_FINISH_DATE")

    /**
     * Stage of previous search.
     */
    val previousSearchStage = AnalyticsValues.SearchStageValue(delegate, "PREVIOUS_SEARCH_STAGE")
}
