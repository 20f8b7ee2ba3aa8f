package com.calbelor.analytics.filters

/**
 * What the component of this module hands out.
 */
interface FiltersAnalyticsApi {

    /**
     * The analytics, its data holder and interactor, as for the app and search areas.
     */
    fun filtersAnalytics(): FiltersAnalytics

    fun filtersAnalyticsData(): FiltersAnalyticsData

    fun filtersAnalyticsInteractor(): FiltersAnalyticsInteractor
}
