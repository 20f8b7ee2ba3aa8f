package com.calbelor.ui.screen.filters.price

import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.search.priceformatter.CurrencySignFormatter
import com.calbelor.core.search.priceformatter.PriceFormatter
import com.calbelor.sdk.SearchRepository
import com.calbelor.utils.DistanceFormatter
import com.ixdelia.utils.rx.RxSchedulers

/** What this screen needs from the core components. */
interface PriceFilterDependencies {

    fun rxSchedulers(): RxSchedulers

    fun distanceFormatter(): DistanceFormatter

    fun priceFormatter(): PriceFormatter

    fun currencySignFormatter(): CurrencySignFormatter

    fun profilePreferences(): ProfilePreferences

    fun filtersRepository(): FiltersRepository

    fun searchRepository(): SearchRepository
}
