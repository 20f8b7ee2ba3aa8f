/*
 * Lists seven objects the rating card graph can inject, with no formatters or profile preferences,
 * unlike the price card; RatingFilterCardDependenciesComponent implements it.
 */
package com.calbelor.ui.screen.search.list.card.rating

import com.calbelor.analytics.filters.FiltersAnalytics
import com.calbelor.analytics.filters.FiltersAnalyticsData
import com.calbelor.analytics.filters.FiltersAnalyticsInteractor
import com.calbelor.analytics.search.SearchAnalyticsData
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.sdk.SearchRepository
import com.ixdelia.utils.rx.RxSchedulers

/** What this screen needs from the core components. */
interface RatingFilterCardDependencies {

    /**
     * Dagger calls these methods on each injection, so the objects are shared only if the
     * supplying API shares them.
     */
    fun rxSchedulers(): RxSchedulers

    fun searchAnalyticsData(): SearchAnalyticsData

    fun filtersAnalyticsInteractor(): FiltersAnalyticsInteractor

    fun filtersAnalytics(): FiltersAnalytics

    fun filtersRepository(): FiltersRepository

    fun filtersAnalyticsData(): FiltersAnalyticsData

    fun searchRepository(): SearchRepository
}
