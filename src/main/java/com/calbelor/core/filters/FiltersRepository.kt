package com.calbelor.core.filters

import com.calbelor.sdk.model.GodHotel
import com.jakewharton.rxrelay2.BehaviorRelay

/**
 * The filters and the sort of the current hotel search, the results they leave (filtered and
 * sorted) and the prices the price filter is drawn from. Filters and sort are null while no search
 * runs. The filters of the previous search can be restored from their saved snapshot.
 */
interface FiltersRepository {

    val filters: Filters?

    val sort: Sort?

    val filteredAndSortedHotelsStream: BehaviorRelay<List<GodHotel>>

    /**
     * BehaviorRelay keeps the last list, so a price filter opened mid-search gets the current
     * prices at once.
     */
    val priceFilterDataStream: BehaviorRelay<List<Double>>

    /**
     * Having a snapshot and being able to restore from it are asked separately.
     */
    fun hasPreviousSearchFiltersSnapshot(): Boolean

    fun canFiltersBeRestoredFromPreviousSearchSnapshot(): Boolean

    fun restoreFiltersFromPreviousSearchSnapshot()

    fun removePreviousSearchFiltersSnapshot()
}
