package com.calbelor.analytics.search

/**
 * What the component of this module hands out.
 */
interface SearchAnalyticsApi {

    /**
     * The methods are spelled "Analitics" as they stand; renaming one changes the component's API.
     */
    fun searchAnalitics(): SearchAnalytics

    fun searchAnaliticsData(): SearchAnalyticsData

    fun searchAnaliticsInteractor(): SearchAnalyticsInteractor
}
