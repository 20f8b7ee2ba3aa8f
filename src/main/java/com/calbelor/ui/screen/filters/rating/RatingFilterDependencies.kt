package com.calbelor.ui.screen.filters.rating

import com.calbelor.core.filters.FiltersRepository
import com.calbelor.sdk.SearchRepository
import com.ixdelia.utils.rx.RxSchedulers

/** What this screen needs from the core components. */
interface RatingFilterDependencies {

    fun filtersRepository(): FiltersRepository

    fun rxSchedulers(): RxSchedulers

    fun searchRepository(): SearchRepository
}
