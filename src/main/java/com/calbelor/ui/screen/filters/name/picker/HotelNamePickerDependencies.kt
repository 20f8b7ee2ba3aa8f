package com.calbelor.ui.screen.filters.name.picker

import com.calbelor.core.filters.FiltersRepository
import com.calbelor.sdk.SearchRepository
import com.ixdelia.utils.rx.RxSchedulers

/** What this screen needs from the core components. */
interface HotelNamePickerDependencies {

    fun searchRepository(): SearchRepository

    fun rxSchedulers(): RxSchedulers

    fun filtersRepository(): FiltersRepository
}
