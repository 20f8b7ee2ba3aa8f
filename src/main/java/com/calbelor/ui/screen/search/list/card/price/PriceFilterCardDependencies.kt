/*
 * Lists the eleven objects the price card graph can inject. PriceFilterCardDependenciesComponent
 * implements it, and PriceFilterCardComponent.Factory takes it.
 */
package com.calbelor.ui.screen.search.list.card.price

import com.calbelor.analytics.filters.FiltersAnalytics
import com.calbelor.analytics.filters.FiltersAnalyticsData
import com.calbelor.analytics.filters.FiltersAnalyticsInteractor
import com.calbelor.analytics.search.SearchAnalyticsData
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.search.priceformatter.CurrencySignFormatter
import com.calbelor.core.search.priceformatter.PriceFormatter
import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.SearchRepository
import com.ixdelia.utils.rx.RxSchedulers

/** What this screen needs from the core components. */
interface PriceFilterCardDependencies {

    /**
     * This type and PriceFormatter are also in SearchFeatureDependencies, so the card and the
     * results feature each get their own binding for them.
     */
    fun currencySignFormatter(): CurrencySignFormatter

    fun filtersAnalytics(): FiltersAnalytics

    fun filtersAnalyticsData(): FiltersAnalyticsData

    fun filtersAnalyticsInteractor(): FiltersAnalyticsInteractor

    fun filtersRepository(): FiltersRepository

    fun priceFormatter(): PriceFormatter

    fun profilePreferences(): ProfilePreferences

    fun rxSchedulers(): RxSchedulers

    fun searchAnalyticsData(): SearchAnalyticsData

    /**
     * Dagger calls this on every injection of SearchPreferences, so whether screens share one
     * instance depends on the API that supplies it.
     */
    fun searchPreferences(): SearchPreferences

    fun searchRepository(): SearchRepository
}
