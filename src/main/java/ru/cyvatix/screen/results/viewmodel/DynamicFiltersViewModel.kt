/*
 * Describes the dynamic filters state for results: either Empty, or SmartFilters holding the
 * direct leg's airport text and optional filter type, plus optional return-leg values.
 */
package ru.cyvatix.screen.results.viewmodel

sealed class DynamicFiltersViewModel {
    object Empty: DynamicFiltersViewModel()

    data class SmartFilters(
        val directAirportInViCase: String,
        val directFilterType: String? = null,
        val returnAirportInViCase: String? = null,
        val returnFilterType: String? = null
    ) : DynamicFiltersViewModel() {

        companion object {
            const val TIME_FILTERS_DAY = "time_filters_day"
            const val TIME_FILTERS_EVENING = "time_filters_evening"
            const val TIME_FILTERS_MORNING = "time_filters_morning"
        }
    }
}
